/*
 * Runs the room's tutorials 1 and 2 from the start of the game, moving on only when _PlayerData
 * shows the expected tutorial type and step. Each step is advanced by a tap on the message at
 * (320, 600) or by the action it teaches, and both tutorials end by returning to type 0, step 0.
 */
package jp.brironor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.base.GameHost;
import com.app.base._PlayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's tutorials, reached through Scene00FlowSelecter as the game starts. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private static boolean step(GameHost host, int type, int step) throws InterruptedException {
		_PlayerData p = _PlayerData.instance();
		// Both values must match at once; this polls for up to 30 s.
		return host.runUntil(() -> p._tutorealType == type && p._tutorealStep == step, 30000);
	}

	@Test
	public void giveMealRunsToItsEnd() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(1, 1).putBoolean("_open_make_meal", false).putFloat("_onaka", 3));
		_PlayerData p = _PlayerData.instance();
		assertTrue(step(host, 1, 1));
		host.run(1500);
		host.tap(320, 600);
		assertTrue(step(host, 1, 2));
		// Entering tutorial 1 empties the belly, from 3 in the save down to 0.
		assertEquals(0f, p._onaka, 0);
		host.run(1500);
		host.tap(104, 850);
		// The feeding tap brings level 2, which moves the tutorial to step 4.
		assertTrue(host.runUntil(() -> p._level == 2, 30000));
		assertTrue(step(host, 1, 4));
		host.run(1500);
		host.tap(320, 600);
		assertTrue(step(host, 0, 0));
		host.finish();
	}

	@Test
	public void washCleanRunsToItsEnd() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(2, 2).putBoolean("_open_make_meal", false));
		_PlayerData p = _PlayerData.instance();
		assertTrue(step(host, 2, 1));
		host.run(1500);
		host.tap(320, 600);
		assertTrue(step(host, 2, 2));
		// Tutorial 2 sets both dirt values to 0 so that each cleaning has something to do.
		assertEquals(0, p._yogore);
		assertEquals(0, p._heya);
		host.run(1000);
		host.tap(580, 650); // only the wash button works now
		host.run(500);
		// Still step 2 after 500 ms shows that the sweep tap was ignored.
		assertEquals(2, p._tutorealStep);
		host.tap(60, 650);
		assertTrue(step(host, 2, 3));
		assertTrue(host.heroAtScrubbing());
		host.scrub(true, () -> p._yogore >= 5);
		assertTrue(step(host, 2, 4));
		host.run(1000);
		host.tap(580, 650);
		assertTrue(step(host, 2, 5));
		assertTrue(host.heroAtScrubbing());
		host.scrub(false, () -> p._heya >= 5);
		// Finishing the sweep gives level 3, then the tutorial reaches step 7.
		assertTrue(host.runUntil(() -> p._level == 3, 30000));
		assertTrue(step(host, 2, 7));
		host.run(1500);
		host.tap(320, 600);
		assertTrue(step(host, 0, 0));
		host.finish();
	}
}
