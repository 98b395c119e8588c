package com.bririvan.game;

import android.content.Intent;
import android.view.View;

final class MissionFailDropoutClickListener implements View.OnClickListener {
	MissionFailScreen mission4;

	public MissionFailDropoutClickListener(MissionFailScreen mission4) {
			this.mission4 = mission4;
		}

	@Override
	public void onClick(View v) {
		// Unlike the other dropout listeners, this one opens ActivitySettingDropout, the
		// withdrawal request screen.
		Intent intent = new Intent(mission4.context, ActivitySettingDropout.class);
		mission4.context.startActivity(intent);
	}
}
