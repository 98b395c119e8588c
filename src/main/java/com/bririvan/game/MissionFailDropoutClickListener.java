/*
 * Click handler for the dropout button on the failure screen; unlike the other screens' listeners,
 * it opens the dropout settings activity directly.
 */
package com.bririvan.game;

import android.content.Intent;
import android.view.View;

final class MissionFailDropoutClickListener implements View.OnClickListener {
	MissionFailScreen missionFail;

	public MissionFailDropoutClickListener(MissionFailScreen missionFail) {
			this.missionFail = missionFail;
		}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(missionFail.context, ActivitySettingDropout.class);
		missionFail.context.startActivity(intent);
	}
}
