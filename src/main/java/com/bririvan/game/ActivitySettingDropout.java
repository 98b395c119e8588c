/*
 * Confirms account dropout. OK sends the user's index, certificate and a fixed "X" through
 * DropoutInsertTask, and Cancel closes the screen. completeDropout resets the stored user to index
 * and certificate "0" and nickname and password "X", both in AppState and in the local DB's User
 * fields. It then finishes with the relogin result so the calling screens close as well.
 */
package com.bririvan.game;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.spsoldier.R;
import com.bririvan.util.RequestData;

import java.util.ArrayList;

public class ActivitySettingDropout extends ActivityBase implements
        View.OnClickListener {

    private TextView okBtn, cancelBtn;

    /**
     * 탈퇴 완료 후 저장된 사용자 정보를 초기화하고 종료한다.
     */
    static void completeDropout(ActivitySettingDropout dropout) {
        dropout.appState.user_certi = "0";
        dropout.appState.user_idx = "0";
        dropout.appState.user_nick = "X";
        dropout.appState.user_pw = "X";
        // Writes the values just set in memory, so the local DB and AppState agree after the
        // reset.
        dropout.appState.localDB.setField("User", "certi", dropout.appState.user_certi);
        dropout.appState.localDB.setField("User", "userIdx", dropout.appState.user_idx);
        dropout.appState.localDB.setField("User", "usernick", dropout.appState.user_nick);
        dropout.appState.localDB.setField("User", "userPw", dropout.appState.user_pw);
        Toast.makeText(dropout, dropout.getResources().getString(R.string.string_setting_dropout_com), Toast.LENGTH_LONG).show();
        dropout.finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(redirectIfNoSession(savedInstanceState)) return;
        setContentView(R.layout.activity_setting_dropout);
        okBtn = (TextView) findViewById(R.id.okBtn);
        cancelBtn = (TextView) findViewById(R.id.cancelBtn);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(okBtn)) {
            send = new RequestData();
            ArrayList<String> tempArray = new ArrayList<String>();
            tempArray.add(appState.user_idx);
            tempArray.add(appState.user_certi);
            // The third parameter is the fixed marker X, unlike the two-item lists sent by
            // ActivityGame.
            tempArray.add("X");
            send.setReceiveArray1Data(tempArray);
            // Creating the task queues the request through ServerCallThread's handler messages.
            task = new DropoutInsertTask(this, this);
        }
        else if (view.equals(cancelBtn)) {
            this.finish();
        }

    }
}
