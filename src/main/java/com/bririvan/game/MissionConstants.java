package com.bririvan.game;

/**
 * Mission 번호와 관련한 Constants 상수 선언
 */
public interface MissionConstants {
	/**
	 * Mission states are compared as strings. Completion "10" and failure "100" sit outside the
	 * mission range 0 to 5.
	 */
	String MISSION0 = "0";
	String MISSION1 = "1";
	int FRIEND_INVITE = 3;
	String MISSION2 = "2";
	int MISSION2_COIN = 10;
	String MISSION3 = "3";
	String MISSION4 = "4";
	String MISSION5 = "5";
	String MISSIONCOM = "10"; // 완료
	String MISSIONFAIL = "100"; // 실패
	
}
