/*
 * Fetches the coupon data for a member who finished the missions and passes the rows to the
 * mission-complete screen when the reply command is 1; other commands show the server message as a
 * warning.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.commonui.ServerCallThread;
import com.bririvan.util.QueryResult;

import java.util.ArrayList;

/**
 * 미션완료된 회원의 쿠폰번호 받아오기
 * @category 쿠폰번호 받아오기
 * 
 * 
 */
final class MissionComSelectTask extends ServerCallThread {
	@Override
	public Object functionCall() {
		return activity.appState.querySELECT.querySelect(4, activity.send);
	}
	ActivityGame activity;
	MissionComSelectTask(ActivityGame activity,ActivityBase myActivity){
		super(myActivity);
		this.activity = activity;
	}
	@Override
	public void completeHandle(Object result) {
		QueryResult cr = (QueryResult) result;
		if (cr == null){
			return;
		}
		switch (cr.getResultCmd()) { // 결과값
			case 1:
				ArrayList<ArrayList<String>> receiveArray2Data = cr.getReceiveArray2Data();
				// A successful reply without rows leaves the screen as it is.
				if(receiveArray2Data != null){
					activity.missionManager.mMissionCom.listStart(receiveArray2Data);
				}
				break;
			default: // 오류시
				activity.warningPopup(cr.getResultData());
				break;
		}
	}
}
