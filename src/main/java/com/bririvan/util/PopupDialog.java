/*
 * Shows a title-less dialog with one message and one button, set up through setters that return
 * the dialog so calls can be chained before show(). The button's click goes through cancelEvent,
 * so a subclass can override that method to change what the button does.
 */
package com.bririvan.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bririvan.spsoldier.R;

/**
 * 메세지 하나와 버튼 하나의 팝업. 버튼은 cancelEvent를 부른다.
 */
public class PopupDialog extends Dialog implements View.OnClickListener {
	private TextView messageText;
	private TextView cancelBtn;

	public PopupDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_popup);
		messageText = (TextView) findViewById(R.id.popupText);
		cancelBtn = (TextView) findViewById(R.id.popupBtn);
		cancelBtn.setOnClickListener(this);
	}

	/**
	 * Takes a string resource id; the String overload below takes ready text.
	 */
	public PopupDialog setMessageText(int resId) {
		messageText.setText(resId);
		return this;
	}

	public PopupDialog setMessageText(String msg) {
		messageText.setText(msg);
		return this;
	}

	public PopupDialog setCancelText(String text) {
		cancelBtn.setText(text);
		return this;
	}

	@Override
	public void onClick(View v) {
		cancelEvent();
	}

	/**
	 * 버튼을 누르면 닫는다.
	 */
	public void cancelEvent() {
		dismiss();
	}
}
