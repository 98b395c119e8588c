/*
 * Runs select query 7 and, on success, passes the first value of the reply's value list to
 * mMission5.listStart.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.util.QueryResult;

/**
 * 미션5 : 카드 숫자열
 */
final class LoadMission5Task extends MissionQueryTask {
	LoadMission5Task(ActivityGame activity, ActivityBase myActivity) {
		super(activity, myActivity, 7, null);
	}

	@Override
	void show(QueryResult cr) {
		activity.missionManager.mMission5.listStart(cr.getReceiveArray1Data().get(0));
	}
}
