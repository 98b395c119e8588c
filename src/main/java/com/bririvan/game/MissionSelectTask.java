/*
 * Fetches mission info, stores the member row and hands the second data list to the game
 * activity's saved-list opener when the reply command is 1; any other command starts the
 * saved-list activity and finishes the game activity.
 */
package com.bririvan.game;

import android.content.Intent;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.commonui.ServerCallThread;
import com.bririvan.savedlist.ActivitySavedNas;
import com.bririvan.util.QueryResult;

import java.util.ArrayList;

/**
 * 미션정보 받아오기, 실패시 ActivitySavedNas 로 이동
 * @category 미션정보
 * 
 *
 */
final class MissionSelectTask extends ServerCallThread {
	@Override
	public Object functionCall() {
		return activity.appState.querySELECT.querySelect(3, activity.send);
	}

	ActivityGame activity;
	MissionSelectTask(ActivityGame activity,ActivityBase myActivity){
		super(myActivity);
		this.activity = activity;
	}
	@Override
	public void completeHandle(Object result) {
		QueryResult cr = (QueryResult) result;
		// A null result returns without navigating, leaving the game activity open.
		if (cr == null){
			return;
		}
		switch (cr.getResultCmd()) { // 결과값
			case 1:
				ArrayList<String> receiveArray1Data = cr.getReceiveArray1Data();
				// A successful reply without a member row does nothing.
				if(receiveArray1Data != null){
					activity.appState.setMyInfo(receiveArray1Data);
					ActivityGame.openSavedNas(activity, cr.getReceiveArray2Data());
				}
				break;
			default: // 오류시
				Intent intent = new Intent(activity.activityContext, ActivitySavedNas.class);
				activity.activityContext.startActivity(intent);
				activity.finish();
				break;
		}
	}
}
