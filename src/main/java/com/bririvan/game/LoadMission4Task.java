/*
 * Runs select query 6 and, on success, passes the reply's row list and then its value list to
 * mMission4.listStart.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.util.QueryResult;

/**
 * 미션4 : 오늘, 기간과 날짜별 추천, 보호 기록
 */
final class LoadMission4Task extends MissionQueryTask {
	LoadMission4Task(ActivityGame activity, ActivityBase myActivity) {
		super(activity, myActivity, 6, null);
	}

	@Override
	void show(QueryResult cr) {
		activity.missionManager.mMission4.listStart(cr.getReceiveArray2Data(), cr.getReceiveArray1Data());
	}
}
