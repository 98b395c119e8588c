/*
 * Refreshes member info and then fetches the app list from the server, handing the list to the
 * second mission screen or showing the server's message as a warning.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.commonui.ServerCallThread;
import com.bririvan.util.QueryResult;

import java.util.ArrayList;

/**
 * 회원정보 갱신 후 앱 리스트 가져오기
 * @category 앱 리스트
 * 
 * 
 */
final class AppListSelectTask extends ServerCallThread {
	@Override
	public Object functionCall() {
		QueryResult cr1 = activity.appState.querySELECT.querySelect(1, activity.send);
		if(cr1 != null){
			// Any nonzero command lets the second query run, while completeHandle accepts only 1;
			// if either check fails, null is returned and completeHandle skips all handling.
			if(cr1.getResultCmd() != 0){
				ArrayList<String> receiveArray1Data = cr1.getReceiveArray1Data();
				if(receiveArray1Data != null){
					activity.appState.setMyInfo(receiveArray1Data);
					return activity.appState.querySELECT.querySelect(3, activity.send);
				}
			}
		}
		return null;
	}

	ActivityGame activity;
	AppListSelectTask(ActivityGame activity,ActivityBase myActivity){
		super(myActivity);
		this.activity = activity;
	}
	@Override
	public void completeHandle(Object result) {
		QueryResult cr = (QueryResult) result;
		if (cr != null){
		switch (cr.getResultCmd()) { // 결과값
			case 1:
					activity.missionManager.mMission2.setMyApp(cr.getReceiveArray2Data());
				break;
			default: // 오류시
				activity.warningPopup(cr.getResultData());
				break;
		}
		}
	}
}
