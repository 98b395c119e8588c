/*
 * Collects a nickname and password, keeps them in the shared session and in the local User row,
 * then opens ActivityStart and closes itself.
 */
package com.bririvan.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.spsoldier.ActivityStart;
import com.bririvan.spsoldier.R;

/**
 * 로그인 화면 : 닉네임과 비밀번호를 저장하고 시작 화면으로 돌아가 로그인한다.
 */
public class ActivityLogin extends ActivityBase implements View.OnClickListener {

	private EditText nickEdit, pwEdit;
	private TextView loginBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When redirectIfNoSession returns true, onCreate stops here and none of the views are
		// looked up.
		if(redirectIfNoSession(savedInstanceState)) return;
		setContentView(R.layout.activity_login);
		nickEdit = (EditText) findViewById(R.id.nickEdit);
		pwEdit = (EditText) findViewById(R.id.pwEdit);
		loginBtn = (TextView) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the nickname is trimmed; the password is kept exactly as typed, so surrounding
		// spaces count.
		String nick = nickEdit.getText().toString().trim();
		String pw = pwEdit.getText().toString();
		// A nickname made only of spaces counts as empty; in that case a warning shows and nothing
		// is stored.
		if (nick.length() == 0 || pw.length() == 0) {
			warningPopup(R.string.string_login_empty);
			return;
		}
		appState.user_nick = nick;
		appState.user_pw = pw;
		// Also written to the local database, because a new session object reads usernick and
		// userPw from there when it is built.
		appState.localDB.setField("User", "usernick", nick);
		appState.localDB.setField("User", "userPw", pw);
		// ActivityStart의 userLogin이 저장된 값으로 로그인한다.
		startActivity(new Intent(this, ActivityStart.class));
		finish();
	}
}
