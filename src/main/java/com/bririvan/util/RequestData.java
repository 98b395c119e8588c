/*
 * Holds the list of string values a query sends; TcpConnection writes them in list order.
 */
package com.bririvan.util;

import java.util.ArrayList;

/**
 * 서버로 보낼 값
 */
public class RequestData {
	ArrayList<String> receiveArray1Data = new ArrayList<String>();

	public void setReceiveArray1Data(ArrayList<String> data) {
		// Keeps the caller's list itself.
		receiveArray1Data = data;
	}

	public ArrayList<String> getReceiveArray1Data() {
		return receiveArray1Data;
	}
}
