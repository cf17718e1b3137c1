/*
 * Playback is read from the MediaPlayer that each sound holds, through GameHost.playing, after the
 * game runs from a level-4 save.
 */
package com.app.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.yukinosyojyo.R;

import jp.brironor.scene.Scene04ZukanFriend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Music and sound effects from res/raw through Sound and AudioMusicClip. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void eachScreenPlaysItsMusicAndPauseStopsIt() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3));
		assertTrue(GameHost.playing(R.raw.bgm01));
		// x 448 is tab 4, the friends book: the tap plays se01, then the scene changes and bgm04
		// replaces bgm01.
		host.tap(448, 1086);
		assertTrue(host.runUntil(() -> GameHost.playing(R.raw.se01), 10000));
		assertTrue(host.runUntilScene(Scene04ZukanFriend.class, 15000));
		assertTrue(host.runUntil(() -> GameHost.playing(R.raw.bgm04), 10000));
		assertFalse(GameHost.playing(R.raw.bgm01));
		host.controller.pause();
		// Pausing stops the music at once, with no run in between, and resuming starts the same
		// track again.
		assertFalse(GameHost.playing(R.raw.bgm04));
		host.controller.resume();
		assertTrue(host.runUntil(() -> GameHost.playing(R.raw.bgm04), 10000));
		host.finish();
	}

	@Test
	public void aMasterVolumeOfZeroPlaysNothing() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3).putInt("_master_vol", 0));
		assertFalse(GameHost.playing(R.raw.bgm01));
		host.finish();
	}
}
