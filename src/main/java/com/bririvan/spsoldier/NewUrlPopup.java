/*
 * Popup for code 5: its button dismisses ActivityStart.mfirstPopup, opens the store link built
 * from appInfo.newUrl and ends the app.
 */
package com.bririvan.spsoldier;

import android.content.Context;

import com.bririvan.util.MessagePopup;

final class NewUrlPopup extends MessagePopup {
	final ActivityStart activity;

	NewUrlPopup(ActivityStart activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void cancelEvent() {
		activity.mfirstPopup.dismiss();
		activity.newUrlVersion();
		activity.APPFINISH();
	}
}
