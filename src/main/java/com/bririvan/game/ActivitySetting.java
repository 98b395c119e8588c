/*
 * Settings screen with two buttons: one opens the dropout confirmation, the other just closes this
 * screen.
 */
package com.bririvan.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.spsoldier.R;

public class ActivitySetting extends ActivityBase implements
        View.OnClickListener {
    private TextView dropoutBtn, sendBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(redirectIfNoSession(savedInstanceState)) return;
        setContentView(R.layout.activity_setting);
        dropoutBtn = (TextView) findViewById(R.id.dropoutBtn);
        sendBtn = (TextView) findViewById(R.id.sendBtn);
        // Both buttons share this activity's onClick, which tells them apart by identity.
        dropoutBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.equals(dropoutBtn)) {
            // Opened for a result through ActivityBase, so when the dropout screen finishes with
            // the relogin result this screen closes too.
            startActivity(new Intent(this,ActivitySettingDropout.class));
        }
        if (view.equals(sendBtn)) {
            this.finish();
        }

    }
}
