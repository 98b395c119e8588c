/*
 * A stand-in for the game server (the real one is not part of this project):
 * answers the app's queries from a data file, in memory, on 127.0.0.1.
 * For tests and local runs only.
 *
 * Usage: java gameserver.StandInGameServer <dataFile> <port>
 */
package gameserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class StandInGameServer {

	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	/** One user line; null in the list once removed. */
	private static class User {
		String nick, pw, mission, couponNumber, couponState, mission4Start, certi;
		int myapp, friends;
		List<String> recommendStamps, savedStamps;
	}

	/** What goes back on the wire. */
	private static class Reply {
		int cmd;
		String data = "";
		List<String> array1 = new ArrayList<>();
		List<List<String>> array2 = new ArrayList<>();
		Reply(int cmd) { this.cmd = cmd; }
		Reply(int cmd, String data) { this.cmd = cmd; this.data = data; }
	}

	private int version;
	private String notice = "", pkg = "";
	private final List<User> users = new ArrayList<>();
	private final List<String[]> apps = new ArrayList<>();
	private ServerSocket server;

	public StandInGameServer(Path dataFile) throws IOException {
		int n = 0;
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			n++;
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\t", -1);
			try {
				switch (f[0]) {
				case "version": version = Integer.parseInt(f[1].trim()); break;
				case "notice": notice = f.length > 1 ? f[1] : ""; break;
				case "package": pkg = f.length > 1 ? f[1] : ""; break;
				case "user": users.add(parseUser(f)); break;
				case "app": apps.add(new String[] { f[1], f[2], f[3] }); break;
				default: throw new IllegalArgumentException("unknown line type");
				}
			} catch (RuntimeException e) {
				throw new IOException(dataFile + " line " + n + ": " + e.getMessage(), e);
			}
		}
	}

	private static User parseUser(String[] f) {
		if (f.length < 11) throw new IllegalArgumentException("user needs 10 fields");
		User u = new User();
		u.nick = f[1];
		u.pw = f[2];
		u.mission = f[3];
		u.myapp = Integer.parseInt(f[4].trim());
		u.friends = Integer.parseInt(f[5].trim());
		u.couponNumber = f[6];
		u.couponState = f[7];
		u.mission4Start = f[8];
		u.recommendStamps = stamps(f[9]);
		u.savedStamps = stamps(f[10]);
		return u;
	}

	private static List<String> stamps(String s) {
		return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(",")));
	}

	public int start(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this::serve, "stand-in-game-server");
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}

	public void close() {
		try {
			if (server != null) server.close();
		} catch (IOException ignored) {
		}
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				s.setSoTimeout(10000);
				DataInputStream in = new DataInputStream(s.getInputStream());
				String kind = in.readUTF();
				int number = in.readInt();
				int n = in.readInt();
				if (n < 0 || n > 1000) throw new IOException("bad field count " + n);
				List<String> fields = new ArrayList<>();
				for (int i = 0; i < n; i++) fields.add(in.readUTF());
				write(new DataOutputStream(s.getOutputStream()), handle(kind, number, fields));
			} catch (IOException e) {
				// one bad connection (or close()) must not stop the loop
			}
		}
	}

	private static void write(DataOutputStream out, Reply r) throws IOException {
		out.writeInt(r.cmd);
		out.writeUTF(r.data);
		out.writeInt(r.array1.size());
		for (String s : r.array1) out.writeUTF(s);
		out.writeInt(r.array2.size());
		for (List<String> row : r.array2) {
			out.writeInt(row.size());
			for (String s : row) out.writeUTF(s);
		}
		out.flush();
	}

	private synchronized Reply handle(String kind, int number, List<String> a) {
		try {
			if (kind.equals("LOGIN")) return login(number, a);
			if (!kind.equals("SELECT") && !kind.equals("INSERT") && !kind.equals("UPDATE"))
				return new Reply(0, "unknown kind " + kind);
			int idx = Integer.parseInt(a.get(0));
			User u = idx >= 1 && idx <= users.size() ? users.get(idx - 1) : null;
			if (u == null) return new Reply(0, "unknown user");
			if (u.certi == null || !u.certi.equals(a.get(1))) return new Reply(2, "wrong certi");
			Reply r = new Reply(1);
			switch (kind + " " + number) {
			case "SELECT 1": userRow(u, r); break;
			case "SELECT 3":
				userRow(u, r);
				for (String[] app : apps) r.array2.add(List.of(app));
				break;
			case "SELECT 4": r.array2.add(List.of(String.valueOf(idx), u.couponNumber, u.couponState)); break;
			case "SELECT 5": r.array1.add(String.valueOf(u.friends)); break;
			case "SELECT 6":
				LocalDate today = LocalDate.now();
				LocalDate start = u.mission4Start.isEmpty() ? today : LocalDate.parse(u.mission4Start, DAY);
				r.array1.add(today.format(DAY));
				r.array1.add(start.plusDays(7).format(DAY));
				r.array2.add(u.recommendStamps);
				r.array2.add(u.savedStamps);
				break;
			case "SELECT 7":
				List<String> digits = new ArrayList<>(List.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
				Collections.shuffle(digits);
				r.array1.add(String.join("", digits));
				break;
			case "INSERT 2": u.myapp += Integer.parseInt(a.get(2)); break;
			case "INSERT 3": users.set(idx - 1, null); break;
			case "UPDATE 2": u.mission = "2"; break;
			case "UPDATE 3": u.mission = "3"; break;
			case "UPDATE 4": u.mission = "4"; u.mission4Start = LocalDate.now().format(DAY); break;
			case "UPDATE 5": u.mission = "5"; break;
			case "UPDATE 8": u.mission = "10"; break;
			case "UPDATE 9": u.mission = "100"; break;
			default: return new Reply(0, "unknown query " + kind + " " + number);
			}
			return r;
		} catch (RuntimeException e) {
			return new Reply(0, "bad request: " + e);
		}
	}

	private Reply login(int number, List<String> a) {
		Reply r = new Reply(1);
		if (number == 2) {
			r.array1.addAll(List.of("127.0.0.1", String.valueOf(server.getLocalPort()),
					String.valueOf(version), notice, pkg));
			return r;
		}
		if (number != 5) return new Reply(0, "unknown query LOGIN " + number);
		for (int i = 0; i < users.size(); i++) {
			User u = users.get(i);
			if (u != null && u.nick.equals(a.get(0)) && u.pw.equals(a.get(1))) {
				u.certi = UUID.randomUUID().toString();
				r.array1.add(String.valueOf(i + 1));
				r.array1.add(u.certi);
				return r;
			}
		}
		return new Reply(0, "wrong nick or password");
	}

	private static void userRow(User u, Reply r) {
		int m = Integer.parseInt(u.mission);
		r.array1.add(u.nick);
		r.array1.add(u.mission);
		for (int k = 1; k <= 5; k++) r.array1.add(m > k ? "1" : "0");
		r.array1.add(LocalDateTime.now().format(STAMP));
		r.array1.add(String.valueOf(u.myapp));
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: StandInGameServer <dataFile> <port>");
			System.exit(1);
		}
		StandInGameServer s = new StandInGameServer(Path.of(args[0]));
		int port = s.start(Integer.parseInt(args[1]));
		System.out.println("stand-in game server on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}
}
