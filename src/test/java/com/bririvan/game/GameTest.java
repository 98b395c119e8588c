/*
 * Drives ActivityGame through each mission against the local server started in setUp, using the
 * users it seeds at each mission step. play signs a user in and builds the game screen. serverRow
 * then asks the server for that user's row, so tests check what was stored remotely and not only
 * what the screen shows. The helpers wait on the main looper, because screens fill in only after
 * background queries return.
 */
package com.bririvan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.StandInTest;
import com.bririvan.savedlist.ActivitySavedNas;
import com.bririvan.spsoldier.PackageReceiver;
import com.bririvan.spsoldier.R;
import com.bririvan.util.AppInfo;
import com.bririvan.util.AppState;
import com.bririvan.util.QueryResult;
import com.bririvan.util.RequestData;
import com.bririvan.util.TcpConnection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The game screen's missions, with a signed-in user of the stand-in. */
public class GameTest extends StandInTest {
	private AppState state;

	/**
	 * state has to come from this sign-in, because storeLogin drops the previous session object.
	 */
	private ActivityGame play(String nick) throws Exception {
		state = signIn(nick);
		return Robolectric.buildActivity(ActivityGame.class).setup().get();
	}

	/** The user's row as the stand-in has it now, or null when it has no such user. */
	private ArrayList<String> serverRow() {
		RequestData send = new RequestData();
		send.setReceiveArray1Data(new ArrayList<String>(Arrays.asList(state.user_idx, state.user_certi)));
		// Uses the session's own connection, so it follows AppInfo.port whenever a test changes
		// it.
		QueryResult r = state.querySELECT.querySelect(1, send);
		return r.getResultCmd() == 1 ? r.getReceiveArray1Data() : null;
	}

	private static String text(Activity a, int id) {
		TextView view = a.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	private static String awaitText(Activity a, int id) throws Exception {
		// Empty text counts as not ready, because a view exists before its text arrives.
		return await(() -> text(a, id) != null && !text(a, id).isEmpty() ? text(a, id) : null);
	}

	private static Intent started(Activity a) throws Exception {
		return await(() -> shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void mission1MovesToMission2AndOpensStore() throws Exception {
		ActivityGame game = play("one");
		game.findViewById(R.id.missionBtn).performClick();
		// The store link carries the app's own package name.
		assertEquals("market://details?id=" + game.getPackageName(), started(game).getDataString());
		assertTrue(game.isFinishing());
		// Column 1 of the row is the mission, which must already read 2 on the server.
		assertEquals("2", serverRow().get(1));
	}

	@Test
	public void mission2InstallIsReportedAndCounted() throws Exception {
		ActivityGame game = play("twoLow");
		// The adapter is set only when getMission2's reply reaches setMyApp, so the wait is on the
		// adapter and not on the view.
		ListView list = await(() -> {
			ListView l = game.findViewById(R.id.appList);
			return l.getAdapter() != null ? l : null;
		});
		// Both seeded apps are listed, since twoLow's 5 coins are below the threshold of 10.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(app.getString(R.string.string_mission2_coin, 5, 10), text(game, R.id.coinText));

		// Position 1 is the Runner row, whose category is 7.
		shadowOf(list).performItemClick(1);
		assertEquals("market://details?id=com.example.runner", started(game).getDataString());
		assertEquals(Arrays.asList("Runner", "7", "com.example.runner"),
				state.localDB.getDBFindByPackageName("com.example.runner"));

		Thread[] reporter = new Thread[1];
		// Wraps the insert connection to record which thread sends the install report.
		state.queryINSERT = new TcpConnection() {
			@Override
			public QueryResult queryInsert(int number, RequestData data) {
				reporter[0] = Thread.currentThread();
				return super.queryInsert(number, data);
			}
		};
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.runner"))
				.setClass(app, PackageReceiver.class));
		// The saved row disappears once the install report has been handled.
		await(() -> state.localDB.getDBFindByPackageName("com.example.runner") == null);
		// The 5 existing coins plus Runner's category 7 give 12.
		assertEquals(12, state.user_myapp);
		assertNotEquals("the report's query runs off the main thread", Looper.getMainLooper().getThread(), reporter[0]);
		assertEquals("12", serverRow().get(8));

		// Clearing the local count before reloading proves that 12 comes back from the server and
		// not from memory.
		state.user_myapp = 0;
		Thread.sleep(300);
		game.getMyInfo();
		await(() -> state.user_myapp == 12);
	}

	@Test
	public void mission2AtCoinsMovesToMission3() throws Exception {
		ActivityGame game = play("twoDone");
		// twoDone's 10 coins skip the list, and the friend text shows 0 of 3 once mission 3 loads.
		assertEquals(app.getString(R.string.string_mission3_friend, "0", 3), awaitText(game, R.id.friendText));
		assertEquals("3", game.missionManager.mission);
		assertEquals("3", serverRow().get(1));
	}

	@Test
	public void mission3CountsFriendsAndMovesToMission4() throws Exception {
		ActivityGame game = play("threeLow");
		// threeLow has 1 friend, below 3, so the count is shown instead of moving on.
		assertEquals(app.getString(R.string.string_mission3_friend, "1", 3), awaitText(game, R.id.friendText));
		game.findViewById(R.id.shareBtn).performClick();
		assertTrue(started(game).getStringExtra(Intent.EXTRA_TEXT).contains("threeLow"));

		// threeDone's 3 friends meet the threshold, so the game moves on and mission 4 shows day
		// 1.
		game = play("threeDone");
		assertEquals("1" + app.getString(R.string.string_mission4_day), awaitText(game, R.id.dayText));
		assertEquals("4", serverRow().get(1));
	}

	@Test
	public void mission4FirstDayShowsTodayShareAndSettings() throws Exception {
		ActivityGame game = play("fourFirst");
		// fourFirst started mission 4 today, so the day counter reads 1 and both records still
		// show as in progress.
		assertEquals("1" + app.getString(R.string.string_mission4_day), awaitText(game, R.id.dayText));
		assertEquals(app.getString(R.string.string_mission4_saved_ing), text(game, R.id.installText));
		assertEquals(app.getString(R.string.string_mission4_recommand_ing), text(game, R.id.friendText));

		game.findViewById(R.id.shareBtn).performClick();
		Intent share = started(game);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("fourFirst"));
		game.findViewById(R.id.dropoutBtn).performClick();
		assertEquals(ActivitySetting.class.getName(), started(game).getComponent().getClassName());
	}

	@Test
	public void mission4MissedDayFailsAndSevenDaysMoveOn() throws Exception {
		// fourMissed started two days ago with a record only on that first day, so the game
		// switches to the fail mission.
		ActivityGame game = play("fourMissed");
		await(() -> MissionConstants.MISSIONFAIL.equals(game.missionManager.mission));
		// On the fail screen the dropout button carries the dropout label and opens
		// ActivitySettingDropout.
		assertEquals(app.getString(R.string.btn_dropout), text(game, R.id.dropoutBtn));
		assertEquals("100", serverRow().get(1));
		game.findViewById(R.id.dropoutBtn).performClick();
		assertEquals(ActivitySettingDropout.class.getName(), started(game).getComponent().getClassName());

		// fourDone has records for each of the seven days before today, so mission 5's cards
		// appear and the server stores 5.
		ActivityGame done = play("fourDone");
		await(() -> done.findViewById(R.id.card0) != null);
		assertEquals("5", serverRow().get(1));
	}

	@Test
	public void mission4InstallOpensSavedList() throws Exception {
		ActivityGame game = play("fourFirst");
		awaitText(game, R.id.dayText);
		Thread.sleep(300);
		game.findViewById(R.id.installBtn).performClick();
		Intent saved = started(game);
		assertEquals(ActivitySavedNas.class.getName(), saved.getComponent().getClassName());
		assertTrue(game.isFinishing());
		ActivitySavedNas nas = Robolectric.buildActivity(ActivitySavedNas.class, saved).setup().get();
		assertEquals(6, ((ListView) nas.findViewById(R.id.savedList)).getAdapter().getCount());
	}

	@Test
	public void mission5CardsInOrderGiveCouponAndWrongCardFails() throws Exception {
		ActivityGame game = play("five");
		TextView[] cards = new TextView[10];
		int[] ids = { R.id.card0, R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6,
				R.id.card7, R.id.card8, R.id.card9 };
		// card9's tag is set only after the card numbers arrive.
		await(() -> game.findViewById(R.id.card9).getTag() != null);
		for (int id : ids) {
			TextView card = game.findViewById(id);
			// Each tag is the card's place in the sequence, so cards ends up sorted for clicking
			// in order.
			cards[(Integer) card.getTag()] = card;
		}
		for (TextView card : cards)
			card.performClick();
		// Finishing the sequence shows five's coupon and stores mission 10 on the server.
		assertEquals("C-5555", awaitText(game, R.id.textTitle));
		assertEquals("10", serverRow().get(1));

		// A fresh data file puts five back at mission 5 for the wrong-order run.
		startServer(1, "", "");
		ActivityGame wrong = play("five");
		await(() -> wrong.findViewById(R.id.card9).getTag() != null);
		for (int id : ids) {
			// Any card whose tag is not 0 is out of order as a first click.
			if (!Integer.valueOf(0).equals(wrong.findViewById(id).getTag())) {
				wrong.findViewById(id).performClick();
				break;
			}
		}
		await(() -> MissionConstants.MISSIONFAIL.equals(wrong.missionManager.mission));
	}

	@Test
	public void pendingCouponShowsWaitMessage() throws Exception {
		ActivityGame game = play("pending");
		// pending sits at mission 10 with state 0, so the wait message shows instead of a coupon.
		assertEquals(app.getString(R.string.string_coupon_ing1), awaitText(game, R.id.textTitle));
	}

	@Test
	public void settingsOpenDropoutOrClose() throws Exception {
		state = signIn("one");
		ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		setting.findViewById(R.id.dropoutBtn).performClick();
		assertEquals(ActivitySettingDropout.class.getName(), started(setting).getComponent().getClassName());
		// sendBtn closes the settings screen.
		setting.findViewById(R.id.sendBtn).performClick();
		assertTrue(setting.isFinishing());

		ActivitySettingDropout dropout = Robolectric.buildActivity(ActivitySettingDropout.class).setup().get();
		dropout.findViewById(R.id.cancelBtn).performClick();
		assertTrue(dropout.isFinishing());
	}

	@Test
	public void dropoutRemovesUserAndStoredLogin() throws Exception {
		state = signIn("one");
		ActivitySettingDropout dropout = Robolectric.buildActivity(ActivitySettingDropout.class).setup().get();
		dropout.findViewById(R.id.okBtn).performClick();
		await(dropout::isFinishing);
		// The same result code is expected from the certi failure below.
		assertEquals(4842, shadowOf(dropout).getResultCode());
		assertEquals(app.getString(R.string.string_setting_dropout_com), ShadowToast.getTextOfLatestToast());
		// The stored login goes back to the seeded placeholder values.
		assertEquals("X", state.localDB.getField("User", "usernick"));
		assertEquals("0", state.localDB.getField("User", "certi"));
		state.user_idx = "1";
		// After dropout, the server must return no row for this lookup.
		assertNull(serverRow());
	}

	@Test
	public void wrongCertiShowsCertiErrorAndSignsOut() throws Exception {
		state = signIn("pending");
		// A certi the server does not match makes the game's first query fail.
		state.user_certi = "stale";
		ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
		// Waits past any other popup until the certi error text is the one showing.
		assertEquals(app.getString(R.string.error_certi_error), await(() -> {
			String text = popupText();
			return text.equals(app.getString(R.string.error_certi_error)) ? text : null;
		}));
		// Dismissing the error both signs out locally and finishes the game screen.
		clickPopup();
		assertEquals(4842, shadowOf(game).getResultCode());
		assertTrue(game.isFinishing());
		assertEquals("X", state.localDB.getField("User", "usernick"));
	}

	@Test
	public void silentServerTimesOutAndClosesLoading() throws Exception {
		state = signIn("pending");
		// This socket is never answered, so the query hangs; after idling the looper for 20
		// seconds, the loading dialog must already be closed.
		try (ServerSocket silent = new ServerSocket(0)) {
			AppInfo.port = silent.getLocalPort();
			Robolectric.buildActivity(ActivityGame.class).setup();
			Dialog loading = await(() -> ShadowDialog.getLatestDialog());
			assertTrue(loading.isShowing());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
			assertFalse(loading.isShowing());
		}
	}
}
