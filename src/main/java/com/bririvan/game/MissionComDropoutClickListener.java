/*
 * Click handler for the dropout button on the mission-complete screen, opening the settings
 * activity with that screen's context.
 */
package com.bririvan.game;

import android.content.Intent;
import android.view.View;

final class MissionComDropoutClickListener implements View.OnClickListener {
	MissionComScreen missionCom;

	public MissionComDropoutClickListener(MissionComScreen missionCom) {
			this.missionCom = missionCom;
		}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(missionCom.context, ActivitySetting.class);
		missionCom.context.startActivity(intent);
	}
}
