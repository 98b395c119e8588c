/*
 * Click handler for the dropout button on the fourth mission screen that opens the settings
 * activity with that screen's context.
 */
package com.bririvan.game;

import android.content.Intent;
import android.view.View;

final class Mission4DropoutClickListener implements View.OnClickListener {
	Mission4Screen mission4;

	public Mission4DropoutClickListener(Mission4Screen mission4) {
			this.mission4 = mission4;
		}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mission4.context, ActivitySetting.class);
		mission4.context.startActivity(intent);
	}
}
