package com.bririvan.game;

import android.content.Intent;
import android.view.View;

final class MissionComDropoutClickListener implements View.OnClickListener {
	MissionComScreen mission4;

	public MissionComDropoutClickListener(MissionComScreen mission4) {
			this.mission4 = mission4;
		}

	@Override
	public void onClick(View v) {
		// Opens ActivitySetting using the screen's context, so that context must be able to start
		// activities.
		Intent intent = new Intent(mission4.context, ActivitySetting.class);
		mission4.context.startActivity(intent);
	}
}
