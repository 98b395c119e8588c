/*
 * A title-less dialog whose whole content is a ProgressBar; requestWindowFeature has to come
 * before setContentView.
 */
package com.bririvan.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 서버 요청 중에 보이는 로딩 팝업
 */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
	}
}
