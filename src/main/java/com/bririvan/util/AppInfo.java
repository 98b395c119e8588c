package com.bririvan.util;

import android.content.Context;

import com.bririvan.spsoldier.R;

import java.util.ArrayList;

/**
 * 사용자 세션 정보. ActivityStart는 이 이름으로, 게임 화면은 AppState로 같은 객체를 쓴다.
 */
public class AppInfo {
	// 게임 서버 주소. 처음에는 설정 리소스에서, 버전 체크 후에는 서버가 알려준 값
	public static String ip;
	public static int port;

	public String user_nick;
	public String user_pw;
	public String user_idx;
	public String user_certi;
	public String user_mission;
	public String user_mission1;
	public String user_mission2;
	public String user_mission3;
	public String user_mission4;
	public String user_mission5;
	public String user_serverDate;
	public int user_myapp;

	public String firstMSG;
	public String newUrl;
	public int version;

	public LocalDB localDB;
	public TcpConnection tcpCon;
	// 네 종류의 쿼리는 모두 하나의 연결 객체가 보낸다.
	public TcpConnection queryLOGIN;
	public TcpConnection querySELECT;
	public TcpConnection queryINSERT;
	public TcpConnection queryUPDATE;

	AppInfo(Context context) {
		if (ip == null) {
			ip = context.getString(R.string.server_ip);
			port = Integer.parseInt(context.getString(R.string.server_port));
		}
		tcpCon = new TcpConnection();
		queryLOGIN = querySELECT = queryINSERT = queryUPDATE = tcpCon;

		// 저장된 로그인 정보를 읽는다.
		localDB = new LocalDB(context);
		user_nick = localDB.getField("User", "usernick");
		user_pw = localDB.getField("User", "userPw");
		user_certi = localDB.getField("User", "certi");
		user_idx = localDB.getField("User", "userIdx");
	}

	public static AppInfo getInstance(Context context) {
		return AppState.getInstance(context);
	}

	/**
	 * 회원정보 행 : nick, mission, mission1~5, serverDate, myapp
	 */
	public void setMyInfo(ArrayList<String> row) {
		user_nick = row.get(0);
		user_mission = row.get(1);
		user_mission1 = row.get(2);
		user_mission2 = row.get(3);
		user_mission3 = row.get(4);
		user_mission4 = row.get(5);
		user_mission5 = row.get(6);
		user_serverDate = row.get(7);
		user_myapp = Integer.parseInt(row.get(8));
	}

	/**
	 * 버전 체크 응답 : ip, port, version, firstMSG, newUrl ("" 이면 없음)
	 */
	public void setIP(ResponseData data) {
		ArrayList<String> row = data.getReceiveArray1Data();
		ip = row.get(0);
		port = Integer.parseInt(row.get(1));
		version = Integer.parseInt(row.get(2));
		firstMSG = row.get(3);
		newUrl = row.get(4);
	}
}
