/*
 * Popup for code 4: its button dismisses ActivityStart.mfirstPopup, opens this app's own store
 * page by package name, then ends the app.
 */
package com.bririvan.spsoldier;

import android.content.Context;

import com.bririvan.util.MessagePopup;

final class NewVersionPopup extends MessagePopup {
	final ActivityStart activity;

	NewVersionPopup(ActivityStart activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void cancelEvent() {
		activity.mfirstPopup.dismiss();
		activity.goNewVersion();
		activity.APPFINISH();
	}
}
