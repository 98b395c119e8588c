package com.bririvan.util;

import android.content.Context;

/**
 * 시작 화면의 안내 팝업
 */
public class MessagePopup extends PopupDialog {
	public MessagePopup(Context context) {
		super(context);
	}
}
