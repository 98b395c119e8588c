/*
 * Sends update query 9; on success MissionQueryTask records MISSIONFAIL in AppState and the
 * manager, then mMissionFail's screen starts.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.util.QueryResult;

/**
 * 미션 실패
 */
final class SetMissionFailTask extends MissionQueryTask {
	SetMissionFailTask(ActivityGame activity, ActivityBase myActivity) {
		super(activity, myActivity, 9, MissionConstants.MISSIONFAIL);
	}

	@Override
	void show(QueryResult cr) {
		activity.missionManager.mMissionFail.start();
	}
}
