package com.bririvan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.spsoldier.ActivityStart;
import com.bririvan.spsoldier.R;
import com.bririvan.util.AppInfo;
import com.bririvan.util.AppState;

import gameserver.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

/**
 * Starts the stand-in game server with a fresh data file for each test, and clears the app's
 * session statics so that each test starts from a new install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Application app;
	protected StandInGameServer server;
	/** The port the next stand-in listens on; 0 for any free one. */
	protected int serverPort;

	/** yyyyMMdd of today plus n days. */
	protected static String day(int n) {
		return LocalDate.now().plusDays(n).format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	/** Saved and recommend stamps at noon of the days from..to (offsets from today). */
	private static String stamps(int from, int to) {
		StringBuilder s = new StringBuilder();
		for (int n = from; n <= to; n++)
			s.append(n > from ? "," : "").append(day(n)).append("120000");
		return s.toString();
	}

	private static String user(String nick, String mission, int myapp, int friends, String coupon, String state,
			String m4start, String stamps) {
		return String.join("\t", "user", nick, "pw", mission, "" + myapp, "" + friends, coupon, state, m4start,
				stamps, stamps) + "\n";
	}

	@Before
	public void setUpSession() throws Exception {
		app = RuntimeEnvironment.getApplication();
		setStatic(AppState.class, "instance", null);
		setStatic(ActivityBase.class, "lastRequestMillis", 0L);
		startServer(1, "", "");
	}

	@After
	public void stopServer() {
		server.close();
	}

	/** Writes the data file (users at every mission) and starts the stand-in; the app points at it. */
	protected void startServer(int version, String notice, String pkg) throws Exception {
		if (server != null)
			server.close();
		Path data = folder.newFile().toPath();
		Files.writeString(data, "version\t" + version + "\nnotice\t" + notice + "\npackage\t" + pkg + "\n"
				+ user("one", "1", 0, 0, "", "0", "", "")
				+ user("twoLow", "2", 5, 0, "", "0", "", "")
				+ user("twoDone", "2", 10, 0, "", "0", "", "")
				+ user("threeLow", "3", 0, 1, "", "0", "", "")
				+ user("threeDone", "3", 0, 3, "", "0", "", "")
				+ user("fourFirst", "4", 0, 0, "", "0", day(0), "")
				+ user("fourMissed", "4", 0, 0, "", "0", day(-2), stamps(-2, -2))
				+ user("fourDone", "4", 0, 0, "", "0", day(-7), stamps(-7, -1))
				+ user("five", "5", 0, 0, "C-5555", "1", "", "")
				+ user("pending", "10", 0, 0, "C-7777", "0", "", "")
				+ user("failed", "100", 0, 0, "", "0", "", "")
				+ "app\tPuzzle\t3\tcom.example.puzzle\napp\tRunner\t7\tcom.example.runner\n");
		server = new StandInGameServer(data);
		AppInfo.ip = "127.0.0.1";
		AppInfo.port = server.start(serverPort);
	}

	/** Stores a login as ActivityLogin does, for the next session object to load. */
	protected void storeLogin(String nick, String pw) throws Exception {
		AppState state = AppState.getInstance(app);
		state.localDB.setField("User", "usernick", nick);
		state.localDB.setField("User", "userPw", pw);
		setStatic(AppState.class, "instance", null);
	}

	/** Launches the app and returns the screen it opens (or null, when it shows a popup). */
	protected Intent launch(ActivityController<ActivityStart> start) throws Exception {
		start.setup();
		return await(() -> shadowOf(start.get()).getNextStartedActivity());
	}

	/** Signs a user of the data file in through the launch screen. */
	protected AppState signIn(String nick) throws Exception {
		storeLogin(nick, "pw");
		Intent next = launch(Robolectric.buildActivity(ActivityStart.class));
		if (!next.getComponent().getClassName().endsWith("ActivityMain"))
			throw new AssertionError("sign-in failed: " + next);
		return AppState.getInstance(app);
	}

	/** Runs the main looper until the check gives a value that is neither null nor false. */
	protected static <T> T await(Callable<T> check) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			T value = check.call();
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** The text of the latest popup once it shows. */
	protected static String popupText() throws Exception {
		return await(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.popupText);
			return text == null ? null : text.getText().toString();
		});
	}

	protected static void clickPopup() {
		ShadowDialog.getLatestDialog().findViewById(R.id.popupBtn).performClick();
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
