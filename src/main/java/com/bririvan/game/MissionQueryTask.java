package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.commonui.ServerCallThread;
import com.bririvan.util.QueryResult;

/**
 * 미션 정보 조회(SELECT)와 미션 변경(UPDATE)의 공통 처리
 * @category 미션
 */
abstract class MissionQueryTask extends ServerCallThread {
	final ActivityGame activity;
	final int query;
	// 바뀔 미션. null이면 조회 쿼리
	final String mission;

	MissionQueryTask(ActivityGame activity, ActivityBase myActivity, int query, String mission) {
		super(myActivity);
		this.activity = activity;
		this.query = query;
		this.mission = mission;
	}

	@Override
	public Object functionCall() {
		if (mission == null)
			return activity.appState.querySELECT.querySelect(query, activity.send);
		return activity.appState.queryUPDATE.queryUpdate(query, activity.send);
	}

	@Override
	public void completeHandle(Object result) {
		QueryResult cr = (QueryResult) result;
		if (cr == null){
			return;
		}
		switch (cr.getResultCmd()) { // 결과값
			case 1:
				// AppState와 매니저가 같은 미션을 가진 뒤에 화면을 시작한다.
				if (mission != null) {
					activity.appState.user_mission = mission;
					activity.missionManager.mission = mission;
				}
				show(cr);
				break;
			default: // 오류시
				activity.warningPopup(cr.getResultData());
				break;
		}
	}

	/**
	 * 성공한 결과를 화면에 넘긴다.
	 */
	abstract void show(QueryResult cr);
}
