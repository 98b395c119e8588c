/*
 * Launches ActivityStart, ActivityLogin and ActivityMain under Robolectric and checks where each
 * one leads: the class of the next started activity, the popup or toast text, whether the activity
 * is finishing, and the User fields in AppState's local database. Helpers inherited from
 * StandInTest store a login pair and start a server; they must be called before the launch they
 * are meant to affect. Some tests change static state (AppInfo.port, Build.FINGERPRINT,
 * serverPort) partway through, so the order of steps inside a test matters.
 */
package com.bririvan.spsoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.EditText;

import com.bririvan.StandInTest;
import com.bririvan.login.ActivityLogin;
import com.bririvan.util.AppInfo;
import com.bririvan.util.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

/** Launch, sign-in and the main screen. */
public class StartTest extends StandInTest {

	/**
	 * Only builds the controller and runs no lifecycle; callers either call setup() themselves or
	 * pass the controller to launch().
	 */
	private ActivityController<ActivityStart> start() {
		return Robolectric.buildActivity(ActivityStart.class);
	}

	/**
	 * Activities are compared by fully qualified class name, so the assertions use Class.getName()
	 * or a literal class name.
	 */
	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void storedUserReachesMainScreen() throws Exception {
		// The expected mission "2" and myapp 5 are the values the server data holds for this nick;
		// the last check shows that sign-in writes the nick into the local User row.
		AppState state = signIn("twoLow");
		assertEquals("2", state.user_mission);
		assertEquals(5, state.user_myapp);
		assertEquals("twoLow", state.localDB.getField("User", "usernick"));
	}

	@Test
	public void noStoredUserOrWrongPasswordOpensLogin() throws Exception {
		// With no login stored, the start screen sends the user straight to the login screen.
		assertEquals(ActivityLogin.class.getName(), screen(launch(start())));

		storeLogin("one", "wrong");
		assertEquals(ActivityLogin.class.getName(), screen(launch(start())));
		AppState state = AppState.getInstance(app);
		// After a rejected password, both the nick and the password read back as "X", so the
		// rejected pair is not kept.
		assertEquals("X", state.localDB.getField("User", "usernick"));
		assertEquals("X", state.localDB.getField("User", "userPw"));
	}

	@Test
	public void fallbackAddressIsTriedOnceThenServerError() throws Exception {
		int closedPort;
		// Port 0 asks for any free port, and try-with-resources closes the socket at once, leaving
		// a port with nothing listening on it.
		try (ServerSocket closed = new ServerSocket(0)) {
			closedPort = closed.getLocalPort();
		}
		AppInfo.port = closedPort;
		ActivityController<ActivityStart> start = start().setup();
		// When the connection fails, the start screen shows the server-error popup and starts no
		// other activity.
		assertEquals(app.getString(R.string.activity_start_server_error), popupText());
		assertNull(shadowOf(start.get()).getNextStartedActivity());

		serverPort = 16000; // the fallback port, at server_fallback_ip
		startServer(1, "", "");
		// AppInfo.port is set to the closed port again after startServer, so the first address
		// still fails and sign-in can succeed only through the fallback address.
		AppInfo.port = closedPort;
		storeLogin("one", "pw");
		assertEquals(ActivityMain.class.getName(), screen(launch(start())));
	}

	@Test
	public void noticeShowsPopupThenSignInGoesOn() throws Exception {
		startServer(1, "공지", "");
		storeLogin("one", "pw");
		ActivityController<ActivityStart> start = start().setup();
		// The notice text passed to startServer appears as the popup, and sign-in goes on to the
		// main screen only after the popup is clicked.
		assertEquals("공지", popupText());
		clickPopup();
		assertEquals(ActivityMain.class.getName(), screen(shadowOf(start.get()).getNextStartedActivity()));
	}

	@Test
	public void newVersionOrPackageOpensStoreAndCloses() throws Exception {
		startServer(2, "공지", "");
		ActivityController<ActivityStart> start = start().setup();
		// A server version of 2 counts as a newer app version; clicking the popup opens the store
		// page for this app's own package and closes the start screen.
		assertEquals(app.getString(R.string.msg_newversion_msg), popupText());
		clickPopup();
		assertEquals("market://details?id=" + app.getPackageName(),
				shadowOf(start.get()).getNextStartedActivity().getDataString());
		assertTrue(start.get().isFinishing());

		// When the server also sends a package name, the store link points at that package instead
		// of this app's own.
		startServer(2, "", "com.example.next");
		start = start().setup();
		assertEquals(app.getString(R.string.msg_newversion_msg), popupText());
		clickPopup();
		assertEquals("market://details?id=com.example.next", shadowOf(start.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void emulatorOrNoNetworkStopsAtWarning() throws Exception {
		// A fingerprint that begins with "generic" is taken as an emulator, which stops the start
		// screen at a warning.
		ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk/generic:15/test");
		ActivityController<ActivityStart> start = start().setup();
		assertEquals(app.getString(R.string.string_checkvm_error), popupText());
		// The pause lets any delayed activity start take place before the test asserts that
		// nothing was started.
		Thread.sleep(200);
		assertNull(shadowOf(start.get()).getNextStartedActivity());
		// The fingerprint is put back so that the network check below is not stopped by the
		// emulator check.
		ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "robolectric");

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marking the mobile network as disconnected makes the start screen report a network error
		// instead of contacting the server.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		start().setup();
		assertEquals(app.getString(R.string.activity_start_network_error), popupText());
	}

	@Test
	public void loginStoresPairAndSignsIn() throws Exception {
		ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		((EditText) login.findViewById(R.id.nickEdit)).setText("one");
		login.findViewById(R.id.loginBtn).performClick();
		// With the password field empty, the click shows the empty-field message, starts nothing
		// and leaves the stored nick as "X".
		assertEquals(app.getString(R.string.string_login_empty), popupText());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("X", AppState.getInstance(app).localDB.getField("User", "usernick"));

		((EditText) login.findViewById(R.id.pwEdit)).setText("pw");
		login.findViewById(R.id.loginBtn).performClick();
		// A successful login stores the pair and returns to ActivityStart, and a fresh launch of
		// ActivityStart then reaches the main screen.
		assertEquals(ActivityStart.class.getName(), screen(shadowOf(login).getNextStartedActivity()));
		assertEquals("pw", AppState.getInstance(app).localDB.getField("User", "userPw"));
		assertEquals(ActivityMain.class.getName(), screen(launch(start())));
	}

	@Test
	public void mainScreenStartsGameAndClosesOnSecondBack() throws Exception {
		signIn("one");
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		main.findViewById(R.id.startBtn).performClick();
		assertEquals("com.bririvan.game.ActivityGame", screen(shadowOf(main).getNextStartedActivity()));

		// The first back press only shows the exit toast; a second press finishes the activity.
		main.onBackPressed();
		assertEquals(app.getString(R.string.msg_finish_app), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
