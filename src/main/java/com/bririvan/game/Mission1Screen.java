/*
 * Shows the first mission's screen inside the activity's R.id.layout frame and routes its two
 * buttons. start() must run before any click can arrive, because it inflates the layout, replaces
 * whatever the frame held, and wires both buttons to this listener. The mission button hands off
 * to ActivityGame.setMission1, and the dropout button opens ActivitySetting.
 */
package com.bririvan.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririvan.spsoldier.R;

/**
 * 미션1 화면 : 버튼을 누르면 미션2로 넘어가고 마켓 화면을 연다.
 * @category 미션화면 객체 Mission1Screen
 */
public final class Mission1Screen implements View.OnClickListener,MissionConstants{
	Context context;
	private MissionManager manager;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View view;

	private TextView missionBtn;
	private TextView dropoutBtn;

	public Mission1Screen(MissionManager manager,Context context) {
		this.context = context;
		this.manager = manager;
	}

	public void start() {
		// context must be the hosting Activity, since it is cast to Activity here and to
		// ActivityGame in onClick.
		layout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission1, null);
		// Clearing the frame first leaves only this mission's view in it, replacing the previous
		// screen.
		layout.removeAllViews();
		layout.addView(view);

		missionBtn = (TextView) view.findViewById(R.id.missionBtn);
		missionBtn.setOnClickListener(this);
		dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched against the views found in start(), so clicks from any other view do
		// nothing.
		if(v.equals(missionBtn)){
			((ActivityGame)context).setMission1();
		}else if(v.equals(dropoutBtn)){
			context.startActivity(new Intent(context, ActivitySetting.class));
		}
	}

	public void onDestroy() {

	}

	public void onResume() {

	}

}
