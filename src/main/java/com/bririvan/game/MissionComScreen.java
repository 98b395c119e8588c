/*
 * Shows the mission-complete screen: start swaps in its layout and asks the game activity for the
 * coupon data, and listStart then writes either a pending message or the coupon number into the
 * title view.
 */
package com.bririvan.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririvan.spsoldier.R;

import java.util.ArrayList;

/**
 * 미션완료 화면 : 쿠폰번호 보여주기
 * 
 * @category 미션화면 객체 MissionComScreen
 * 
 * 
 */
public final class MissionComScreen implements MissionConstants{
	Context context;
	private MissionManager manager;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View view;
	
	/**
	 * 쿠폰번호와 쿠폰 상태를 담고있는 객체
	 * 
	 */
	private class CouponInfo{
		String couponNumber;
		String couponState;
		/**
		 * Reads index 1 as the number and index 2 as the state, so each row needs at least three
		 * entries; index 0 is not used.
		 */
		private CouponInfo(ArrayList<String> list){
			this.couponNumber = list.get(1);
			this.couponState = list.get(2);
		}
	}
	
	private com.bririvan.util.AppState userData;

	public MissionComScreen(MissionManager manager, Context context) {
		this.context = context;
		this.manager = manager;
		userData = com.bririvan.util.AppState.getInstance(context);
	}

	/**
	 * Server Background 쿠폰번호 셋팅
	 * 
	 * @param receiveArray2Data
	 */
	public void listStart(ArrayList<ArrayList<String>> receiveArray2Data) {
		CouponInfo couponInfo = new CouponInfo(receiveArray2Data.get(0));
		TextView textTitle = (TextView) ((Activity) context).findViewById(R.id.textTitle);
		// Only the first row of the reply is read; state "0" shows the pending-coupon message and
		// any other state shows the coupon number itself.
		if(couponInfo.couponState.equals("0")){
			textTitle.setText(context.getString(R.string.string_coupon_ing1));
		}else{
			textTitle.setText(couponInfo.couponNumber);
		}
	}

	public void start() {
		layout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);

		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission_com, null);
		layout.removeAllViews();
		layout.addView(view);

		((ActivityGame)context).getMissionCom();
		TextView dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(new MissionComDropoutClickListener(this));
	}

	public void onDestroy() {

	}

	public void onResume() {

	}

}
