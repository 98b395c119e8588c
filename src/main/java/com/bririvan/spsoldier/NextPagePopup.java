/*
 * Notice popup for code 3: its button dismisses ActivityStart.mfirstPopup and runs nextPage, which
 * logs in and opens the next screen.
 */
package com.bririvan.spsoldier;

import android.content.Context;

import com.bririvan.util.MessagePopup;

final class NextPagePopup extends MessagePopup {
	final ActivityStart activity;

	NextPagePopup(ActivityStart activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void cancelEvent() {
		activity.mfirstPopup.dismiss();
		activity.nextPage();
	}
}
