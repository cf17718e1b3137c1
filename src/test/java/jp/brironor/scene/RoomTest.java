package jp.brironor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.base.GameHost;
import com.app.base._PlayerData;
import com.app.yukinosyojyo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room (Scene01Game), played through __Game from a saved game. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
	private GameHost host;

	@After
	public void finish() throws Exception {
		if (host != null) host.finish();
	}

	private Scene01Game room(android.content.SharedPreferences.Editor save) throws Exception {
		host = GameHost.startInRoom(save);
		return (Scene01Game) host.scene();
	}

	private Object hero(String name) throws Exception {
		return GameHost.field(host.scene(), "_hero", name);
	}

	private boolean heroSays(String state) throws Exception {
		return state.equals(GameHost.field(hero("_fukidasi"), "_lastState"));
	}

	/**
	 * Taps at where() until the hero's bubble shows state. One character speaks at a time: while a
	 * friend holds the speaker slot, or the hero walks, a tap shows nothing, so each tap waits for
	 * the slot to be free and a tap that showed nothing is made again.
	 */
	private void tapUntilTheHeroSays(String state, java.util.concurrent.Callable<float[]> where) throws Exception {
		java.lang.reflect.Field speaker = GameHost.speaker();
		for (int i = 0; i < 10 && !heroSays(state); i++) {
			// A tap made while another character holds the speaker slot would show nothing.
			assertTrue(host.runUntil(() -> speaker.getInt(null) == -1, 20000));
			float[] xy = where.call();
			host.tap(xy[0], xy[1]);
			// Not asserted: a tap that showed nothing is made again, up to ten in all.
			host.runUntil(() -> heroSays(state), 2000);
		}
		// Fails here, with the last state shown, when ten taps did not do it.
		assertEquals(state, GameHost.field(hero("_fukidasi"), "_lastState"));
	}

	private boolean toolsIdle() throws InterruptedException {
		return host.runUntil(() -> (Integer) GameHost.field(host.scene(), "_toolFlg") == 0, 20000);
	}

	@Test
	public void feedingFillsTheBellyAndAFullBellyRefuses() throws Exception {
		// Belly at 2 and trust at 10; the meal raises trust to 12.
		room(GameHost.save(4, 3).putFloat("_onaka", 2).putInt("_sinrai", 10));
		_PlayerData p = _PlayerData.instance();
		host.tap(104, 850);
		assertTrue(host.runUntil(() -> p._onaka == 5, 20000));
		assertEquals(98, p._foodstate[1]._foodCnt);
		assertEquals(12, p._sinrai);
		// food 1: ex 40 at trust 10 or 12 (the trust bonus comes with the full belly)
		assertTrue(String.valueOf(p._exp), p._exp == 24 || p._exp == 24 + 1);
		assertTrue(toolsIdle());
		// A full belly refuses, and the food count stays at 98.
		tapUntilTheHeroSays("full", () -> new float[] {104, 850});
		assertEquals(98, p._foodstate[1]._foodCnt);
	}

	@Test
	public void washingCleansTheBodyAndPaysCoinsAndExperience() throws Exception {
		// Body and gold at 0: the wash pays 10 gold and 20 exp.
		room(GameHost.save(4, 3).putInt("_yogore", 0).putInt("_gold", 0));
		_PlayerData p = _PlayerData.instance();
		host.tap(60, 650);
		assertTrue(host.heroAtScrubbing());
		host.scrub(true, () -> p._yogore == 5);
		assertTrue(host.runUntil(() -> p._exp == 20, 10000));
		assertTrue(GameHost.playing(R.raw.se07));
		assertEquals(2, p._sinrai);
		assertTrue(host.runUntil(() -> p._gold == 10, 15000));
		assertTrue(toolsIdle());
		tapUntilTheHeroSays("wash_no_need", () -> new float[] {60, 650});
	}

	@Test
	public void sweepingCleansTheRoom() throws Exception {
		room(GameHost.save(4, 3).putInt("_heya", 0));
		_PlayerData p = _PlayerData.instance();
		host.tap(580, 650);
		assertTrue(host.heroAtScrubbing());
		host.scrub(false, () -> p._heya == 5);
		assertTrue(host.runUntil(() -> p._exp == 20, 15000));
		assertEquals(2, p._sinrai);
	}

	@Test
	public void levelUpRaisesTheLevelAndGivesTheRoomBack() throws Exception {
		// 59 exp at level 3: one meal takes the level to 4, and exp starts again from 0.
		room(GameHost.save(3, 3).putFloat("_onaka", 1).putInt("_exp", 59).putInt("_sinrai", 50));
		_PlayerData p = _PlayerData.instance();
		host.tap(104, 850);
		assertTrue(host.runUntil(() -> p._level == 4, 30000));
		assertEquals(0, p._exp);
		// then the hero is idle again and the bars come back
		assertTrue(host.runUntil(() -> (Integer) hero("_state") == 0 && (Integer) GameHost.field(host.scene(), "_toolFlg") == 0, 15000));
	}

	@Test
	public void theNewStoryButtonOpensTheUnreadStory() throws Exception {
		room(GameHost.save(4, 3));
		host.run(1000);
		// Raising the level opens story 4; the button enables on a later update, so this waits.
		_PlayerData.instance()._level = 5;
		assertTrue(host.runUntil(() -> (Boolean) GameHost.field(host.scene(), "_button", "_button", "_enable"), 15000));
		host.tap(320, 876);
		assertTrue(host.runUntilScene(Scene01GameManga.class, 15000));
		// Opening the story moves storyStepLast from 3 to 4.
		assertEquals(4, _PlayerData.instance()._storyStepLast);
	}

	@Test
	public void statsDecayByTheWallClockAndTheHeroTalks() throws Exception {
		long now = System.currentTimeMillis();
		// Onaka 31 minutes back costs one 30-minute step (5 to 4); yogore 61 minutes back also
		// costs one step (5 to 4).
		room(GameHost.save(4, 3).putLong("_realTimeOnaka", now - 31 * 60 * 1000L)
				.putLong("_realTimeYogore", now - 61 * 60 * 1000L).putInt("_sinrai", 50).putLong("_realTimeSinrai", 0));
		_PlayerData p = _PlayerData.instance();
		assertEquals(4.0f, p._onaka, 0);
		assertEquals(4, p._yogore);
		assertEquals(5, p._heya);
		// a trust clock never set starts now and takes no trust
		assertEquals(50, p._sinrai);
		// level 4's friends (level.csv: 2+3+4) are in the room and met
		assertEquals(3, ((Object[]) GameHost.field(host.scene(), "_friend")).length);
		assertTrue(p._friend[2] && p._friend[3] && p._friend[4]);
		// The hero's position is read again on each try, because the hero moves.
		tapUntilTheHeroSays("touch", () -> new float[] {(Float) hero("_x"), (Float) hero("_y")});
	}
}
