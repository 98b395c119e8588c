/*
 * Main screen reached after login: it needs a session (otherwise it returns early), shows title
 * text built from string resources, opens ActivityGame when the start button is tapped, and needs
 * a second back press within the interval before it leaves.
 */
package com.bririvan.spsoldier;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.game.ActivityGame;

public class ActivityMain extends ActivityBase implements OnClickListener {

	/**
	 * Milliseconds within which a second back press closes the screen.
	 */
	final private long backPressInterval = 2300; // two back button pressing time interval
	private long lastBackPressTime = 0;
	 
	@Override
	public void onBackPressed() {
	    // Example: a press at 10000 ms gives 7700, which is not below lastBackPressTime 0, so it
	    // stores 10000 and shows the toast; a press at 11000 ms gives 8700 < 10000 and exits.
	    if(System.currentTimeMillis() - backPressInterval < lastBackPressTime){
	        super.onBackPressed();
	    } else {
	        lastBackPressTime = System.currentTimeMillis();
	        Toast.makeText(this, getResources().getString(R.string.msg_finish_app), Toast.LENGTH_SHORT).show();
	    } 
	}
	
	private TextView startButton;
	private TextView textView;
	
	@Override
	public void onClick(View v) {
		if(v.equals(startButton)){

			startActivity(new Intent(this, ActivityGame.class));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (redirectIfNoSession(savedInstanceState))  return;
		
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		 
		// Must come before setContentView, since Android rejects window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_main);
		
		startButton = (TextView)findViewById(R.id.startBtn);
		textView = (TextView)findViewById(R.id.textText);
		textView.setText(String.format(getString(R.string.activity_main_text1), getString(R.string.activity_main_title)) + " " + String.format(getString(R.string.activity_main_text2), getString(R.string.activity_main_title1)));
		startButton.setOnClickListener(this);
	}

	

}
