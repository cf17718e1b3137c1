/*
 * Each test starts the game from a prepared save and drives it only by taps, key events and
 * lifecycle calls through GameHost. It reads results by reflection on private fields, the dialog
 * shadow and the started-activity queue, and waits through runUntil because scenes and views are
 * built over several frames.
 */
package com.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import jp.brironor.scene.Scene01Game;
import jp.brironor.scene.Scene03ZukanStory;
import jp.brironor.scene.Scene04ZukanFriend;
import jp.brironor.scene.Scene05Help;
import jp.brironor.scene.Scene07Hatake;

import lib.system.Texture.E2dKeyFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tab bar, the help page and ad frames, the review prompt and the back key. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Tab n is tapped at x = 64 + (n - 1) * 128 on the bottom row, so tab 1 sits at x 64 and tab 5
	 * at 576 in the 640-wide game coordinates.
	 */
	private static void tab(GameHost host, int n) throws InterruptedException {
		host.tap(64 + (n - 1) * 128, 1086);
	}

	/**
	 * The button's image name shows its state: _highlighted for the screen that is up, _off for a
	 * locked one.
	 */
	private static String tabImage(GameHost host, int n) throws Exception {
		return ((lib.screen.ScreenParts) GameHost.field(host.scene(), "_tab", "_tab")).getButton(n).path();
	}

	@Test
	public void tabsOpenEachScreenAndTheCurrentOneIsIgnored() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3));
		assertEquals("btn_tab1_highlighted.png", tabImage(host, 1));
		Object room = host.scene();
		// Tapping the tab of the screen already up must leave the same scene object in place,
		// which is checked by identity.
		tab(host, 1);
		host.run(1000);
		assertTrue(room == host.scene());
		// Tabs and expected scenes pair by index, and the order ends on tab 1, so the loop returns
		// to the room.
		int[] tabs = {3, 4, 2, 5, 1};
		Class<?>[] scenes = {Scene03ZukanStory.class, Scene04ZukanFriend.class, Scene07Hatake.class, Scene05Help.class, Scene01Game.class};
		for (int i = 0; i < tabs.length; i++) {
			tab(host, tabs[i]);
			assertTrue(scenes[i].getSimpleName(), host.runUntilScene(scenes[i], 15000));
			host.run(1200);
			int tab = tabs[i];
			assertTrue(host.runUntil(() -> ("btn_tab" + tab + "_highlighted.png").equals(tabImage(host, tab)), 10000));
			// the story list asks for the icon row and the interstitial; the room for neither
			int ads = tab == 3 ? View.VISIBLE : tab == 1 ? View.GONE : -1;
			if (ads != -1) {
				assertTrue(host.runUntil(() -> ((View) GameHost.field(host.game, "_iconAdFrame")).getVisibility() == ads
						&& ((View) GameHost.field(host.game, "_imobile_big")).getVisibility() == ads, 10000));
			}
		}
		host.finish();
	}

	@Test
	public void theFarmTabIsOffUntilMealMakingOpens() throws Exception {
		// With meal making not open, the farm tab is drawn off and a tap on it changes no scene.
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3).putBoolean("_open_make_meal", false));
		assertEquals("btn_tab2_off.png", tabImage(host, 2));
		Object room = host.scene();
		tab(host, 2);
		host.run(1500);
		assertTrue(room == host.scene());
		host.finish();
	}

	@Test
	public void helpShowsTheHelpPageOverTheGame() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3));
		View help = (View) GameHost.field(host.game, "_helpFrame");
		View banner = (View) GameHost.field(host.game, "_bannerAdFrame");
		// The help frame is attached from the start but hidden, while the banner shows.
		assertNotNull(help.getParent());
		assertEquals(View.GONE, help.getVisibility());
		assertEquals(View.VISIBLE, banner.getVisibility());
		tab(host, 5);
		assertTrue(host.runUntilScene(Scene05Help.class, 15000));
		host.run(1000);
		// isShown also needs every parent to be visible, so it proves the frame is on screen and
		// not only flagged.
		assertTrue(host.runUntil(() -> help.getVisibility() == View.VISIBLE && help.isShown(), 10000));
		WebView page = (WebView) GameHost.field(help, "_webview");
		assertTrue(host.runUntil(() -> shadowOf(page).getLastLoadedUrl().endsWith("/webview.html"), 10000));
		tab(host, 1);
		assertTrue(host.runUntilScene(Scene01Game.class, 15000));
		assertTrue(host.runUntil(() -> help.getVisibility() == View.GONE, 10000));
		host.finish();
	}

	@Test
	public void theReviewPromptComesFromTheThirdStartUntilAnswered() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3).putBoolean("can_ask", true).putInt("boot_cnt", 1));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		host.controller.pause().resume();
		assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button leaves can_ask true, so the prompt must come back on the next
		// resume.
		later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(200);
		assertTrue(_PlayerData.instance()._can_ask);
		host.controller.pause().resume();
		// A new dialog object is required, so the dismissed one cannot satisfy the wait.
		assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != later && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(host.runUntil(() -> shadowOf(host.game).peekNextStartedActivity() != null, 10000));
		Intent store = shadowOf(host.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("id=com.app.yukinosyojyo"));
		// The save is written on pause, so the stored can_ask is read only after pausing.
		host.controller.pause();
		assertFalse(_PlayerData.preferences(host.game).getBoolean("can_ask", true));
		host.controller.resume();
		host.run(500);
		// The latest dialog is still the answered one, so resuming after a yes shows no new
		// prompt.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == rate);
		host.finish();
	}

	@Test
	public void theBackKeyDoesNotCloseTheGame() throws Exception {
		GameHost host = GameHost.start(null);
		assertTrue(host.runUntilScene(jp.brironor.scene.Scene01GameManga.class, 30000));
		host.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		host.run(200);
		assertFalse(host.game.isFinishing());
		host.finish();
	}
}
