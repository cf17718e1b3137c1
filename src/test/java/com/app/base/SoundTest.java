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
		host.tap(448, 1086);
		assertTrue(GameHost.playing(R.raw.se01));
		assertTrue(host.runUntilScene(Scene04ZukanFriend.class, 15000));
		host.run(500);
		assertTrue(GameHost.playing(R.raw.bgm04));
		assertFalse(GameHost.playing(R.raw.bgm01));
		host.controller.pause();
		assertFalse(GameHost.playing(R.raw.bgm04));
		host.controller.resume();
		host.run(500);
		assertTrue(GameHost.playing(R.raw.bgm04));
		host.finish();
	}

	@Test
	public void aMasterVolumeOfZeroPlaysNothing() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3).putInt("_master_vol", 0));
		assertFalse(GameHost.playing(R.raw.bgm01));
		host.finish();
	}
}
