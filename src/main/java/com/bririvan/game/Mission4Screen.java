/*
 * Checks the fourth mission from server data: each of up to seven days computed from the server
 * date and earlier than today must have both a saved and a recommend timestamp. start shows the
 * layout, wires the buttons and asks the game activity for the data. listStart takes that data and
 * fills the shared dates, today and timestamp lists, then updates the status texts, completes the
 * mission or reports failure. The range checks read those shared fields, so listStart must fill
 * them first.
 */
package com.bririvan.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririvan.spsoldier.R;

import java.util.ArrayList;

/**
 * 미션4 화면 : 최근 7일간 날짜별 보호, 추천 여부를 검증함
 * @category 미션화면 객체 Mission4Screen
 * 
 *
 */
public final class Mission4Screen implements View.OnClickListener,MissionConstants{
	Context context;
	private MissionManager manager;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View view;
	
	private TextView dayText; // xx일차
	private TextView friendText; // 친구추천
	private TextView installText; //보호
	
	private TextView installBtn; // 설치하기
	private TextView shareBtn; // 친구추천하기 btn
	
	/**
	 * Days to verify, each the first eight characters of a date string produced from the server
	 * date.
	 */
	private ArrayList<String> dates;
	private com.bririvan.util.AppState userData;
	
	private ArrayList<Long> savedDates;
	private ArrayList<Long> recommendDates;
	private String today;

	public Mission4Screen(MissionManager manager,Context context) {
		this.context = context;
		this.manager = manager;
		userData = com.bririvan.util.AppState.getInstance(context);
	}
	
	/**
     * 미션 실패
     */
	private void showMissionFail() {
		((ActivityGame)context).setMissionFail();
	}
	
	/**
	 * 기간별 보호범위, 추천범위를 ArrayList<Long>로 넣는다.
	 * 
	 * @param receiveArray2Data
	 */
	private void loadDateLists(ArrayList<ArrayList<String>> receiveArray2Data) {
		// Index 0 holds recommend entries and index 1 saved entries; each entry must parse as a
		// long, or Long.valueOf throws.
		savedDates = new ArrayList<Long>();
		recommendDates = new ArrayList<Long>();
		ArrayList<String> recommandlist = receiveArray2Data.get(0);
		for(int i=0; i<recommandlist.size(); i++){
			recommendDates.add(Long.valueOf(recommandlist.get(i)));
		}
		ArrayList<String> savedlist = receiveArray2Data.get(1);
		for(int i=0; i<savedlist.size(); i++){
			savedDates.add(Long.valueOf(savedlist.get(i)));
		}
	}
	
	/**
	 * 해당 날짜(yyyymmdd)가 보호범위에 들어가 있나 확인
	 * 
	 * @param date
	 * @return
	 */
	private boolean isInSavedRange(String date) {
		boolean checkDate = false;
		// A date D gives the bounds D000000 and D240000, both inclusive, so any timestamp of D
		// followed by six time digits falls between them.
		Long dayStart = Long.valueOf(date+"000000");
		Long dayEnd = Long.valueOf(date+"240000");
		for(int i=0; i<savedDates.size(); i++){
			if(dayStart<=savedDates.get(i) && dayEnd>=savedDates.get(i)){
				checkDate = true;
				break;
			}
		}
		return checkDate;
	}
	
	/**
	 * 각각의 날짜에 대해 보호, 추천범위에 들어가나 확인
	 * 
	 * @return
	 */
	private boolean isAllDaysCompleted() {
		// Starts true so an empty day list counts as completed; the first day missing a saved or a
		// recommend timestamp returns false.
		boolean checkDate = true;
		for(int i=0; i<dates.size(); i++){
			String date = dates.get(i);
			if(isInSavedRange(date)){
				if(isInRecommendRange(date)){
					checkDate = true;
				}else{
					checkDate = false;
					break;
				}
			}else{
				checkDate = false;
				break;
			}
		}
		return checkDate;
	}

	/**
	 * 추천범위에 들어가 있나 확인
	 * 
	 * @param date
	 * @return
	 */
	private boolean isInRecommendRange(String date) {
		boolean checkDate = false;
		Long dayStart = Long.valueOf(date+"000000");
		Long dayEnd = Long.valueOf(date+"240000");
		for(int i=0; i<recommendDates.size(); i++){
			if(dayStart<=recommendDates.get(i) && dayEnd>=recommendDates.get(i)){
				checkDate = true;
				break;
			}
		}
		return checkDate;
	}
	
	/**
	 * 현재상태에 맞게 텍스트 변경
	 */
	private void updateStatusTexts() {
		// The day number is the count of past days plus one for today, so three verified days show
		// 4 before the day suffix.
		String dayStr = (dates.size()+1)+context.getString(R.string.string_mission4_day);
		dayText.setText(dayStr);
		
		if(isInSavedRange(today)){
			installText.setText(R.string.string_mission4_saved_com);
		}else{
			installText.setText(R.string.string_mission4_saved_ing);
		}
		if(isInRecommendRange(today)){
			friendText.setText(R.string.string_mission4_recommand_com);
		}else{
			friendText.setText(R.string.string_mission4_recommand_ing);
		}
	}

	/**
	 * Server Background 검증
	 * @param receiveArray2Data
	 * @param receiveArray1Data
	 */
	public void listStart(ArrayList<ArrayList<String>> receiveArray2Data, ArrayList<String> receiveArray1Data) {
		dates = new ArrayList<String>();
		com.bririvan.util.DateUtil serverDate = new com.bririvan.util.DateUtil(receiveArray1Data.get(1));
		today = receiveArray1Data.get(0);

		// setAfterDay receives offsets -7 through -1; each result is cut to eight characters and
		// kept only if numerically below today, so at most seven days are collected.
		for(int i=7; i>0; i--){
			String day = serverDate.setAfterDay(-i);
			day = day.substring(0, 8);
			Long todayDate = Long.valueOf(today);
			Long dayDate = Long.valueOf(day);
			if(todayDate>dayDate){
				dates.add(day);
			}
		}
		
		// Timestamps are loaded here, before any range check below reads them.
		loadDateLists(receiveArray2Data);

		Log.e("Mission4","size : "+dates.size());
		// No past days: only today's status is shown. Seven days: all must pass to complete the
		// mission, else it fails. One to six days: a pass refreshes the status and a miss fails
		// the mission.
		if(dates.size()==0){
			updateStatusTexts();
		}else if(dates.size()>=7){
			if(isAllDaysCompleted()){
				((ActivityGame)context).setMission4();
			}else{
				showMissionFail();
			}
		}else{
			if(isAllDaysCompleted()){
				updateStatusTexts();
			}else{
				showMissionFail();
			}
		}
	}

	public void start() {
		// Replaces the contents of the activity's frame layout with this mission's view; context
		// must be an ActivityGame for the calls below.
		layout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);

		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission4, null);
		layout.removeAllViews();
		layout.addView(view);

		dayText = (TextView) view.findViewById(R.id.dayText);
		friendText = (TextView) view.findViewById(R.id.friendText);
		installText = (TextView) view.findViewById(R.id.installText);
		installBtn = (TextView) view.findViewById(R.id.installBtn);
		shareBtn = (TextView) view.findViewById(R.id.shareBtn);
		
		installBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);

		((ActivityGame)context).getMission4();
		// The dropout button gets its own listener, as onClick here handles only install and
		// share.
		TextView dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(new Mission4DropoutClickListener(this));
	}

	@Override
	public void onClick(View v) {
		if(v.equals(installBtn)){
			((ActivityGame)context).getMyAPP();
		}else if(v.equals(shareBtn)){
			share();
		}
	}

	/**
	 * 친구추천 글 보내기. 미션3 화면도 같은 글을 보낸다.
	 */
	void share() {
		// The message is the bracketed app name, two intro lines with the user's nickname in the
		// second, and the store URL string followed by this package name.
		String shareText = "[" + context.getString(R.string.app_name) + "]\n\n" + context.getString(R.string.activity_main_mission3_1)
				+ "\n" + String.format(context.getString(R.string.activity_main_mission3_2), userData.user_nick) + "\n\n"
				+ context.getString(R.string.google_play_url) + context.getPackageName();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		intent.setType("text/plain");
		context.startActivity(intent);
	}

	public void onDestroy() {
		
	}

	public void onResume() {
		
	}

}
