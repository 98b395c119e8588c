/*
 * Shows the second mission: a list of apps to install and the coins collected so far. start()
 * inflates the screen into the activity's frame and wires the list and the dropout button. It then
 * asks ActivityGame.getMission2 for the app rows, which arrive later through setMyApp. setMyApp
 * either moves straight on through ActivityGame.setMission2, when the stored user_myapp count
 * already meets MISSION2_COIN, or fills the coin text and the list. Tapping a row saves that row
 * locally and opens its store page by package name.
 */
package com.bririvan.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.spsoldier.R;

import java.util.ArrayList;

/**
 * 미션2 화면 : 목록의 앱을 설치해 코인(카테고리 값의 합)을 MISSION2_COIN만큼 모으면 미션3으로
 * @category 미션화면 객체 Mission2Screen
 */
public final class Mission2Screen implements View.OnClickListener, AdapterView.OnItemClickListener, MissionConstants{
	Context context;
	private MissionManager manager;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View view;

	private TextView coinText; // 모은 코인
	private ListView appList; // 설치할 앱 목록
	private TextView dropoutBtn;

	/**
	 * Rows from the last setMyApp call; list positions index straight into it, so it must stay in
	 * step with the adapter built from it.
	 */
	private ArrayList<ArrayList<String>> apps;
	private com.bririvan.util.AppState userData;

	public Mission2Screen(MissionManager manager,Context context) {
		this.context = context;
		this.manager = manager;
		userData = com.bririvan.util.AppState.getInstance(context);
	}

	/**
	 * 앱 목록 : 행마다 name, category, packageName
	 * 
	 * @param receiveArray2Data
	 */
	public void setMyApp(ArrayList<ArrayList<String>> receiveArray2Data) {
		// Checked before any view is touched; with a threshold of 10, a count of 5 fills the list
		// while a count of 10 moves on.
		if(userData.user_myapp >= MISSION2_COIN){
			((ActivityGame)context).setMission2();
			return;
		}
		coinText.setText(String.format(context.getString(R.string.string_mission2_coin), userData.user_myapp, MISSION2_COIN));
		apps = receiveArray2Data;
		ArrayList<String> names = new ArrayList<String>();
		// Only column 0, the name, is shown; category and package stay in apps for the click
		// handler.
		for(int i=0; i<apps.size(); i++){
			names.add(apps.get(i).get(0));
		}
		appList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
	}

	public void start() {
		layout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission2, null);
		layout.removeAllViews();
		layout.addView(view);

		coinText = (TextView) view.findViewById(R.id.coinText);
		appList = (ListView) view.findViewById(R.id.appList);
		appList.setOnItemClickListener(this);
		dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(this);

		((ActivityGame)context).getMission2();
	}

	/**
	 * 고른 앱을 설치 대기로 저장하고 마켓 화면을 연다. 설치되면 PackageReceiver가 서버에 알린다.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position matches an index in apps because the adapter's names were added in the same
		// order.
		ArrayList<String> app = apps.get(position);
		// The whole row (name, category, package) is stored so it can be found again by package
		// name after the install.
		userData.localDB.insertAppInstall(app);
		// Column 2 is the package name, filled into the store URL format string.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.google_play_new_url), app.get(2)))));
	}

	@Override
	public void onClick(View v) {
		if(v.equals(dropoutBtn)){
			context.startActivity(new Intent(context, ActivitySetting.class));
		}
	}

	public void onDestroy() {

	}

	public void onResume() {

	}

}
