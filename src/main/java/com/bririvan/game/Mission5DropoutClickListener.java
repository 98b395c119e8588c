/*
 * Click handler for the dropout button on the fifth mission screen that opens the settings
 * activity with that screen's context.
 */
package com.bririvan.game;

import android.content.Intent;
import android.view.View;

final class Mission5DropoutClickListener implements View.OnClickListener {
	Mission5Screen mission5;

	public Mission5DropoutClickListener(Mission5Screen mission5) {
			this.mission5 = mission5;
		}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mission5.context, ActivitySetting.class);
		mission5.context.startActivity(intent);
	}
}
