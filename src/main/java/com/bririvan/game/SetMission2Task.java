/*
 * Sends update query 3; on success MissionQueryTask records MISSION3 in AppState and the manager,
 * then mMission3's screen starts.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.util.QueryResult;

/**
 * 미션2 완료 : 미션3으로
 */
final class SetMission2Task extends MissionQueryTask {
	SetMission2Task(ActivityGame activity, ActivityBase myActivity) {
		super(activity, myActivity, 3, MissionConstants.MISSION3);
	}

	@Override
	void show(QueryResult cr) {
		activity.missionManager.mMission3.start();
	}
}
