package com.bririvan.util;

import java.util.ArrayList;

/**
 * 서버의 응답 : 결과 코드, 메세지, 값 목록과 행 목록
 */
public class ResponseData extends RequestData {
	int resultCmd;
	String resultData;
	ArrayList<ArrayList<String>> receiveArray2Data = new ArrayList<ArrayList<String>>();

	public int getResultCmd() {
		return resultCmd;
	}

	public String getResultData() {
		return resultData;
	}

	public ArrayList<ArrayList<String>> getReceiveArray2Data() {
		return receiveArray2Data;
	}
}
