/*
 * Runs on the looper of the thread that built it, which is the main thread in
 * ActivityStart.onCreate. StartupTask can therefore post codes 1 to 5 from its background thread
 * and have the error, notice and version popups shown on the UI thread.
 */
package com.bririvan.spsoldier;

import android.os.Handler;
import android.os.Message;

final class StartMessageHandler extends Handler {
	final ActivityStart activity;

	StartMessageHandler(ActivityStart activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message mesg) {
		super.handleMessage(mesg);
		switch (mesg.what) {
		case 1:
			activity.warningPopup(R.string.activity_start_network_error);
			break;
		case 2:
			activity.warningPopup(R.string.activity_start_server_error);
			break;
		case 3:
			activity.firstMsgStart();
			break;
		case 4:
			activity.newVersionMSG();
			break;
		case 5:
			// Stored in mfirstPopup because NewUrlPopup's button dismisses that field.
			activity.mfirstPopup = new NewUrlPopup(activity, activity);
			activity.mfirstPopup.setMessageText(activity.getResources().getString(R.string.msg_newversion_msg)).show();
			break;
		default:
			break;
		}
	}
}
