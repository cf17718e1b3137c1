/*
 * Plays the story scenes through GameHost: a story read as soon as the game starts, the story list
 * with its pages, and a replay. Each test taps the panel area to step through a comic, then waits
 * for the scene change or field that marks its end; saved values are read back from the
 * preferences.
 */
package jp.brironor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.base.GameHost;
import com.app.base._PlayerData;
import com.app.yukinosyojyo.R;

import jp.pritelor.zukan.zukanComicParts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stories: a new one read as the level unlocks it, the list, a replay. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	/**
	 * The current panel's text, read through three nested _mes fields.
	 */
	private static Object text(GameHost host) throws Exception {
		return GameHost.field(host.scene(), "_mes", "_mes", "_mes");
	}

	@Test
	public void anUnlockedStoryIsReadPanelByPanelAndSaved() throws Exception {
		// The committed save makes the game open straight on the manga scene when started with no
		// new save.
		GameHost.save(3, 2).commit();
		GameHost host = GameHost.start(null);
		assertTrue(host.runUntilScene(Scene01GameManga.class, 30000));
		host.run(1500);
		assertEquals("はたけをつくろう", GameHost.field(host.scene(), "_title", "_mes", "_mes"));
		// comic3.csv, column 1, with $ as a new line
		assertEquals("おはなし3 の一コマ目。\nある日のこと。", text(host));
		// Three taps 900 ms apart step from the first panel to the fourth.
		for (int i = 0; i < 3; i++) {
			host.tap(320, 500);
			host.run(900);
		}
		assertTrue(host.runUntil(() -> "四コマ目。\nおしまい。".equals(text(host)), 10000));
		// A tap on the last panel leaves the comic for the room.
		host.tap(320, 500);
		assertTrue(host.runUntilScene(Scene01Game.class, 20000));
		host.finish();
		// These are read after finish, from the stored preferences.
		assertEquals(3, _PlayerData.preferences(host.game).getInt("_storyStepLast", 0));
		assertTrue(_PlayerData.preferences(host.game).getBoolean("_comic3", false));
	}

	@Test
	public void theListShowsReadStoriesPagesAndReplaysOne() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3));
		host.tap(320, 1086);
		assertTrue(host.runUntilScene(Scene03ZukanStory.class, 15000));
		host.run(1500);
		Object[] parts = (Object[]) GameHost.field(host.scene(), "_parts");
		// Part 1 shows comic 2's list image; part 3 is locked and shows a placeholder image
		// instead.
		assertEquals("comic2_zukan.png", ((lib.system.Texture.E2dKeyFrame) GameHost.field(parts[1], "_char")).path());
		assertTrue((Boolean) GameHost.field(parts[2], "_cansee"));
		assertFalse((Boolean) GameHost.field(parts[3], "_cansee"));
		assertEquals("comic_hatena.png", ((lib.system.Texture.E2dKeyFrame) GameHost.field(parts[3], "_char")).path());
		host.tap(560, 895);
		assertTrue(host.runUntil(() -> GameHost.field(host.scene(), "_page").equals(1), 10000));
		host.tap(80, 895);
		assertTrue(host.runUntil(() -> GameHost.field(host.scene(), "_page").equals(0), 10000));
		// The top cell of page 0 opens its comic for replay.
		host.tap(320, 235);
		assertTrue(host.runUntilScene(Scene03ZukanStoryManga.class, 15000));
		host.run(1500);
		for (int i = 0; i < 3; i++) {
			host.tap(320, 500);
			host.run(900);
		}
		// The sound played on the replay's last panel is what marks it here.
		assertTrue(host.runUntil(() -> GameHost.playing(R.raw.se10), 10000));
		host.tap(320, 500);
		assertTrue(host.runUntilScene(Scene03ZukanStory.class, 15000));
		host.finish();
	}

	@Test
	public void aStoryOnAPartlyFullLastPageIsReplayedAndTheListComesBackToIt() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(10, 7));
		// eleven comics, not a multiple of six: comic 7 is on the second, last page
		((java.util.Vector<?>) GameHost.field(com.app.base.Global._script._comic, "data")).remove(11);
		host.tap(320, 1086);
		assertTrue(host.runUntilScene(Scene03ZukanStory.class, 15000));
		host.run(1500);
		// The list opens on the page of the latest story, not on page 0.
		assertEquals(1, GameHost.field(host.scene(), "_page"));
		host.tap(110, 235);
		assertTrue(host.runUntilScene(Scene03ZukanStoryManga.class, 15000));
		host.run(1500);
		for (int i = 0; i < 3; i++) {
			host.tap(320, 500);
			host.run(900);
		}
		// Step 3 is the fourth and last panel (0-based).
		assertTrue(host.runUntil(() -> GameHost.field(host.scene(), "_step").equals(3), 10000));
		host.tap(320, 500);
		assertTrue(host.runUntilScene(Scene03ZukanStory.class, 15000));
		// Coming back from the replay keeps the list on the page it was opened from.
		assertEquals(1, GameHost.field(host.scene(), "_page"));
		host.finish();
	}
}
