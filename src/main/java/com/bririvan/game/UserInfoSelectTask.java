/*
 * Fetches member info and stores the returned row in the app state when the reply command is 1,
 * showing the server message as a warning otherwise.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.commonui.ServerCallThread;
import com.bririvan.util.QueryResult;

import java.util.ArrayList;

/**
 * 회원정보받기
 * @category 회원정보
 * 
 * 
 */
final class UserInfoSelectTask extends ServerCallThread {
	ActivityGame activity;
	@Override
	public Object functionCall() {
		return activity.appState.querySELECT.querySelect(1, activity.send);
	}
	UserInfoSelectTask(ActivityGame activity,ActivityBase myActivity){
		super(myActivity);
		this.activity = activity;
	}
	@Override
	public void completeHandle(Object result) {
		QueryResult cr = (QueryResult) result;
		// A null result ends handling silently.
		if (cr == null){
			return;
		}
		switch (cr.getResultCmd()) { // 결과값
			case 1:
				ArrayList<String> receiveArray1Data = cr.getReceiveArray1Data();
				// A reply of 1 with no row leaves the stored info unchanged.
				if(receiveArray1Data != null){
					activity.appState.setMyInfo(receiveArray1Data);
				}
				break;
			default: // 오류시
				activity.warningPopup(cr.getResultData());
				break;
		}
	}
}
