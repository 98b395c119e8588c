/*
 * Reports mission completion to the server and, on a reply command of 1, sets the stored and
 * managed mission state to complete and starts the completion screen; other commands show the
 * server message.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.commonui.ServerCallThread;
import com.bririvan.util.QueryResult;

/**
 * 미션완료 업데이트
 * @category 미션완료
 * 
 * 
 */
final class MissionComUpdateTask extends ServerCallThread {
	ActivityGame activity;
	@Override
	public Object functionCall() {
		return activity.appState.queryUPDATE.queryUpdate(8, activity.send);
	}
	MissionComUpdateTask(ActivityGame game,ActivityBase myActivity){
		super(myActivity);
		this.activity = game;
	}
	@Override
	public void completeHandle(Object result) {
		QueryResult cr = (QueryResult) result;
		if (cr == null){
			return;
		}
		switch (cr.getResultCmd()) { // 결과값
			case 1:
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Both the app state and the manager's copy are set, because the manager keeps its
				// own mission field.
				activity.appState.user_mission = MissionConstants.MISSIONCOM;
				activity.missionManager.mission = activity.appState.user_mission;
				activity.missionManager.mMissionCom.start();
				
				break;
			default: // 오류시
				activity.warningPopup(cr.getResultData());
				break;
		}
	}
}
