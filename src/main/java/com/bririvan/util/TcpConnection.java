/*
 * Sends each query over a new socket to AppInfo.ip and AppInfo.port, then reads the whole reply
 * into a QueryResult. The four public methods differ only in the kind string that is written
 * first. A request is the kind as a UTF string, the query number, a count, then that many strings.
 * A reply is a result code, a message, one counted string list, then a count of rows, each a
 * counted string list.
 */
package com.bririvan.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * 게임 서버와의 연결. 쿼리마다 새로 연결하고, 응답을 받으면 닫는다.
 */
public class TcpConnection {
	/**
	 * The socket of the latest query, kept so close() can cut a query running on another thread.
	 */
	private Socket socket;

	public QueryResult queryLogin(int number, RequestData data) {
		return query("LOGIN", number, data);
	}

	public QueryResult querySelect(int number, RequestData data) {
		return query("SELECT", number, data);
	}

	public QueryResult queryInsert(int number, RequestData data) {
		return query("INSERT", number, data);
	}

	public QueryResult queryUpdate(int number, RequestData data) {
		return query("UPDATE", number, data);
	}

	/**
	 * 종류, 번호, 값 목록을 보내고 결과를 읽는다. 연결할 수 없거나 연결이 닫히면 null
	 */
	private QueryResult query(String kind, int number, RequestData data) {
		try (Socket s = new Socket()) {
			socket = s;
			// The connect step waits up to 10 seconds; no read timeout is set, so a silent peer
			// blocks the read.
			s.connect(new InetSocketAddress(AppInfo.ip, AppInfo.port), 10000);
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			out.writeUTF(kind);
			out.writeInt(number);
			out.writeInt(data.receiveArray1Data.size());
			for (String field : data.receiveArray1Data)
				out.writeUTF(field);
			out.flush();

			DataInputStream in = new DataInputStream(s.getInputStream());
			QueryResult result = new QueryResult();
			result.resultCmd = in.readInt();
			result.resultData = in.readUTF();
			// Single values come first, then the rows, in the order the server writes them.
			result.receiveArray1Data = readList(in);
			for (int rows = in.readInt(); rows > 0; rows--)
				result.receiveArray2Data.add(readList(in));
			return result;
		} catch (IOException e) {
			// Any I/O failure, including the stream ending mid-reply, gives null instead of a
			// partial result.
			e.printStackTrace();
			return null;
		}
	}

	private static ArrayList<String> readList(DataInputStream in) throws IOException {
		ArrayList<String> list = new ArrayList<String>();
		for (int n = in.readInt(); n > 0; n--)
			list.add(in.readUTF());
		return list;
	}

	/**
	 * 진행 중인 쿼리의 연결을 닫는다.
	 */
	public void close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
