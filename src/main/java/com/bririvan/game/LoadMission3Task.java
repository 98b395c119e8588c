/*
 * Runs select query 5 and, on success, passes the first value of the reply's value list to
 * mMission3.listStart.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.util.QueryResult;

/**
 * 미션3 : 추천한 친구 수
 */
final class LoadMission3Task extends MissionQueryTask {
	LoadMission3Task(ActivityGame activity, ActivityBase myActivity) {
		super(activity, myActivity, 5, null);
	}

	@Override
	void show(QueryResult cr) {
		activity.missionManager.mMission3.listStart(cr.getReceiveArray1Data().get(0));
	}
}
