/*
 * Sends update query 4; on success MissionQueryTask records MISSION4 in AppState and the manager,
 * then mMission4's screen starts.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.util.QueryResult;

/**
 * 미션3 완료 : 미션4로
 */
final class SetMission3Task extends MissionQueryTask {
	SetMission3Task(ActivityGame activity, ActivityBase myActivity) {
		super(activity, myActivity, 4, MissionConstants.MISSION4);
	}

	@Override
	void show(QueryResult cr) {
		activity.missionManager.mMission4.start();
	}
}
