/*
 * Sends update query 5; on success MissionQueryTask records MISSION5 in AppState and the manager,
 * then mMission5's screen starts.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.util.QueryResult;

/**
 * 미션4 완료 : 미션5로
 */
final class SetMission4Task extends MissionQueryTask {
	SetMission4Task(ActivityGame activity, ActivityBase myActivity) {
		super(activity, myActivity, 5, MissionConstants.MISSION5);
	}

	@Override
	void show(QueryResult cr) {
		activity.missionManager.mMission5.start();
	}
}
