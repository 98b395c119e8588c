/*
 * Shows the mission-failure screen by replacing the activity's frame layout contents with its view
 * and wiring the dropout button; it loads no server data.
 */
package com.bririvan.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririvan.spsoldier.R;

/**
 * 미션실패
 * @category 미션화면 객체 MissionFailScreen
 * 
 *
 */
public final class MissionFailScreen implements View.OnClickListener,MissionConstants{
	Context context;
	private MissionManager manager;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View view;
	
	private com.bririvan.util.AppState userData;

	public MissionFailScreen(MissionManager manager,Context context) {
		this.context = context;
		this.manager = manager;
		userData = com.bririvan.util.AppState.getInstance(context);
	}

	public void start() {
		// context must be an Activity whose layout holds the frame with id layout, or the cast or
		// addView fails.
		layout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission_fail, null);
		layout.removeAllViews();
		layout.addView(view);

		// The dropout button is the only control wired here; this class's own onClick is not
		// registered on any view.
		TextView dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(new MissionFailDropoutClickListener(this));
	}

	@Override
	public void onClick(View v) {
		
	}

	public void onDestroy() {
		
	}

	public void onResume() {
		
	}

}
