/*
 * Hosts the mission screens: onCreate, onResume and onDestroy each read MissionManager's mission
 * string and forward the call to the matching mission object. Each set and get method puts the
 * user's index and certificate into send and then creates one ServerCallThread subclass, whose
 * constructor queues the request itself. send is filled first because the task reads it.
 * openSavedNas hands a flattened list to ActivitySavedNas and closes the game.
 */
package com.bririvan.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.savedlist.ActivitySavedNas;
import com.bririvan.spsoldier.R;
import com.bririvan.util.RequestData;

import java.util.ArrayList;

public class ActivityGame extends ActivityBase implements MissionConstants{
	MissionManager missionManager;

	/**
	 * 받은 목록들을 하나로 합쳐 ActivitySavedNas로 넘기고 종료한다.
	 */
	static void openSavedNas(ActivityGame game, ArrayList list) {
		// Flattens the rows in order, so [[a, b], [c]] becomes [a, b, c]; a null list gives an
		// empty one. Each row must be an ArrayList of Strings or the casts throw.
		ArrayList appList = new ArrayList<>();
		if (list != null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				ArrayList row = (ArrayList) list.get(i);
				int rowSize = row.size();
				for (int j = 0; j < rowSize; j++) {
					appList.add((String) row.get(j));
				}
			}
		}
		Intent intent = new Intent(game, ActivitySavedNas.class);
		intent.putExtra("myapp", appList);
		// startActivity is ActivityBase's override, so the new screen is started for a result
		// before this one finishes.
		game.startActivity(intent);
		game.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When redirectIfNoSession has launched the start screen, setup stops here and
		// missionManager stays unset.
		if(redirectIfNoSession(savedInstanceState)) return;
		// Lets every operation on this thread pass StrictMode's thread checks, including network
		// and disk access.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 화면 켜짐 유지
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀 바 숨기기
		setContentView(R.layout.activity_game);
		missionManager = new MissionManager(activityContext);
		// The mission string picks the single mission object this screen drives; an unmatched
		// string closes the screen.
		if(missionManager.mission.equals(MISSION1))
			missionManager.mMission1.start();
		else if(missionManager.mission.equals(MISSION2))
			missionManager.mMission2.start();
		else if(missionManager.mission.equals(MISSION3))
			missionManager.mMission3.start();
		else if(missionManager.mission.equals(MISSION4))
			missionManager.mMission4.start();
		else if(missionManager.mission.equals(MISSION5))
			missionManager.mMission5.start();
		else if(missionManager.mission.equals(MISSIONFAIL))
			missionManager.mMissionFail.start();
		else if(missionManager.mission.equals(MISSIONCOM))
			missionManager.mMissionCom.start();
		else
			finish();
	}
	
	
	@Override
    protected void onDestroy() {
		
		// Same dispatch as onCreate; an unmatched mission forwards nothing before the base
		// cleanup.
		if(missionManager.mission.equals(MISSION1))
			missionManager.mMission1.onDestroy();
		else if(missionManager.mission.equals(MISSION2))
			missionManager.mMission2.onDestroy();
		else if(missionManager.mission.equals(MISSION3))
			missionManager.mMission3.onDestroy();
		else if(missionManager.mission.equals(MISSION4))
			missionManager.mMission4.onDestroy();
		else if(missionManager.mission.equals(MISSION5))
			missionManager.mMission5.onDestroy();
		else if(missionManager.mission.equals(MISSIONFAIL))
			missionManager.mMissionFail.onDestroy();
		else if(missionManager.mission.equals(MISSIONCOM))
			missionManager.mMissionCom.onDestroy();
		super.onDestroy();
        
    }
    @Override
    protected void onResume() {
		
		// Forwards resume to the active mission before the base class resumes.
		if(missionManager.mission.equals(MISSION1))
			missionManager.mMission1.onResume();
		else if(missionManager.mission.equals(MISSION2))
			missionManager.mMission2.onResume();
		else if(missionManager.mission.equals(MISSION3))
			missionManager.mMission3.onResume();
		else if(missionManager.mission.equals(MISSION4))
			missionManager.mMission4.onResume();
		else if(missionManager.mission.equals(MISSION5))
			missionManager.mMission5.onResume();
		else if(missionManager.mission.equals(MISSIONFAIL))
			missionManager.mMissionFail.onResume();
		else if(missionManager.mission.equals(MISSIONCOM))
			missionManager.mMissionCom.onResume();
		super.onResume();
	}
    
	public void setGameSelect() {
	}

	public void setMission1() { // 미션 1번 선택
		//1. 업데이트 체크 쿼리 보내기
		send = new RequestData();
		// Two-item parameter list, user index then certificate; every request below uses the same
		// shape.
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		// Constructing the task queues the request. ServerCallThread's constructor posts the start
		// message, and the handler later starts whatever thread task holds at that moment.
		task = new UpdateCheckTask(this, this);
	}

	public void setMission2() { // 미션 2번 선택
		try {
			// Waits 300 ms so this request lands at least 300 ms after one recorded just before,
			// which the throttle in ServerCallThread requires. The wait blocks the calling thread.
			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new SetMission2Task(this, this);
	}

	public void setMission3() { // 미션 3번 선택
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new SetMission3Task(this, this);
	}

	public void setMission4() { // 미션 4번 선택

		try {
			// Same pause as setMission2. setMission1, setMission3, getMyInfo, getMyAPP,
			// getMission5 and getMissionCom make no pause.
			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new SetMission4Task(this, this);
	}

	public void setMissionCom() { // 수료
		
		try {
			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new MissionComUpdateTask(this, this);
	}
	
	public void setMissionFail() { // 실패
		
		try {
			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new SetMissionFailTask(this, this);
	}

	public void getMyInfo() { // 병사정보
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new UserInfoSelectTask(this, this);
	}

	public void getMyAPP() {
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new MissionSelectTask(this, this);
	}

	public void getMission2() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		// The reply reaches AppListSelectTask's completeHandle on the main thread; a null reply
		// shows the network failure popup instead.
		task = new AppListSelectTask(this, this);
	}

	public void getMission3() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new LoadMission3Task(this, this);
	}

	public void getMission4() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new LoadMission4Task(this, this);
	}

	public void getMission5() {
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		task = new LoadMission5Task(this, this);
	}

	public void getMissionCom() { // 수료후
		send = new RequestData();
		ArrayList<String> tempArray = new ArrayList<String>();
		tempArray.add(appState.user_idx);
		tempArray.add(appState.user_certi);
		send.setReceiveArray1Data(tempArray);
		// As with every request here, nothing is sent if another request began within the last 300
		// ms.
		task = new MissionComSelectTask(this, this);
	}


}
