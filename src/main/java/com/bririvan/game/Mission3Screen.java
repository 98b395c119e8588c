/*
 * Shows the third mission: how many friends have been recommended, plus a share button. start()
 * puts the screen into the activity's frame and calls ActivityGame.getMission3. The reply comes
 * back through listStart with the count as a string. Once the count reaches FRIEND_INVITE,
 * listStart calls setMission3 instead of showing the count. The share button delegates to the
 * manager's mMission4.share.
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
 * 미션3 화면 : 친구를 FRIEND_INVITE명 추천하면 미션4로
 * @category 미션화면 객체 Mission3Screen
 */
public final class Mission3Screen implements View.OnClickListener,MissionConstants{
	Context context;
	private MissionManager manager;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View view;

	private TextView friendText; // 추천한 친구 수
	private TextView shareBtn; // 친구추천하기 btn
	private TextView dropoutBtn;

	public Mission3Screen(MissionManager manager,Context context) {
		this.context = context;
		this.manager = manager;
	}

	/**
	 * Server Background 추천한 친구 수
	 * 
	 * @param friends
	 */
	public void listStart(String friends) {
		// friends must be a decimal integer string, or parseInt throws NumberFormatException; with
		// a threshold of 3, "1" shows the count while "3" moves on.
		if(Integer.parseInt(friends) >= FRIEND_INVITE){
			// setMission3은 기다리지 않으므로 앞의 요청에서 300ms가 지난 뒤에 부른다.
			try {
				// Blocks the thread that called listStart for the whole 300 ms.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			((ActivityGame)context).setMission3();
		}else{
			// The count is formatted from the string as received, not from the parsed number.
			friendText.setText(String.format(context.getString(R.string.string_mission3_friend), friends, FRIEND_INVITE));
		}
	}

	public void start() {
		layout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission3, null);
		layout.removeAllViews();
		layout.addView(view);

		friendText = (TextView) view.findViewById(R.id.friendText);
		shareBtn = (TextView) view.findViewById(R.id.shareBtn);
		shareBtn.setOnClickListener(this);
		dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(this);

		((ActivityGame)context).getMission3();
	}

	@Override
	public void onClick(View v) {
		if(v.equals(shareBtn)){
			manager.mMission4.share();
		}else if(v.equals(dropoutBtn)){
			context.startActivity(new Intent(context, ActivitySetting.class));
		}
	}

	public void onDestroy() {

	}

	public void onResume() {

	}

}
