package com.bririvan.game;

import android.content.Intent;
import android.view.View;

final class Mission5DropoutClickListener implements View.OnClickListener {
	Mission5Screen mission4;

	public Mission5DropoutClickListener(Mission5Screen mission4) {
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
