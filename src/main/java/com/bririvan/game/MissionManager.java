/*
 * Holds one instance of each mission screen and a copy of the member's mission state, all taken
 * from the shared app state when constructed. Screens and tasks reach each other through these
 * public fields, and the task classes update mission directly.
 */
package com.bririvan.game;

import android.content.Context;

/**
 * 미션매니저 객체
 * @category 미션매니저.객체
 * 
 * 
 */
public final class MissionManager{
	Context context;
	com.bririvan.util.AppState userData;
	
	public String mission3 = "0";
	public String mission4 = "0";
	public String mission5 = "0";

	public String serverDate; // 서버시간
	public String mission; // 현재 미션 상태
	public String mission1;
	public String mission2;
	
	public Mission4Screen mMission4;
	public Mission5Screen mMission5;
	public Mission1Screen mMission1;
	public Mission2Screen mMission2;
	public Mission3Screen mMission3;
	public MissionFailScreen mMissionFail;
	public MissionComScreen mMissionCom;
	
	public MissionManager(Context context) {
		this.context = context;
		userData = com.bririvan.util.AppState.getInstance(context);

		// The values are copied once; later reassignments in the app state are not seen here
		// unless also written here, as MissionComUpdateTask does.
		mission = userData.user_mission;
		mission1 = userData.user_mission1;
		mission2 = userData.user_mission2;
		mission3 = userData.user_mission3;
		mission4 = userData.user_mission4;
		mission5 = userData.user_mission5;
		serverDate = userData.user_serverDate;
		
		mMission1 = new Mission1Screen(this,context);
		mMission2 = new Mission2Screen(this,context);
		mMission3 = new Mission3Screen(this,context);
		mMission4 = new Mission4Screen(this,context);
		mMission5 = new Mission5Screen(this,context);
		mMissionFail = new MissionFailScreen(this,context);
		mMissionCom = new MissionComScreen(this,context);
	}
	
}
