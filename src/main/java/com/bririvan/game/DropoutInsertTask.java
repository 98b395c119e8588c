/*
 * Sends a withdrawal request to the server and, when the reply command is 1, lets the dropout
 * settings screen finish the withdrawal; any other command shows a network-failure warning.
 */
package com.bririvan.game;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.commonui.ServerCallThread;
import com.bririvan.spsoldier.R;
import com.bririvan.util.QueryResult;

/**
 * 탈퇴 요청 등록
 * @category 탈퇴
 * 
 *
 */
final class DropoutInsertTask extends ServerCallThread {
	@Override
	public Object functionCall() {
		return activity.appState.queryINSERT.queryInsert(3, activity.send);
	}
	ActivitySettingDropout activity;
	DropoutInsertTask(ActivitySettingDropout activity,ActivityBase myActivity){
		super(myActivity);
		this.activity = activity;
	}
	@Override
	public void completeHandle(Object result) {
		QueryResult cr = (QueryResult) result;
		// A null result ends handling silently, with no warning popup.
		if (cr == null){
			return;
		}
		switch (cr.getResultCmd()) { // 결과값
			case 1:
				ActivitySettingDropout.completeDropout(activity);
				break;
			default: // 오류시
				activity.warningPopup(R.string.error_network_fail);
				break;
		}
	}
}
