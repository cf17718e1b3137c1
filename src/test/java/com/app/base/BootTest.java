package com.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.yukinosyojyo.R;

import jp.brironor.scene.Scene01GameManga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

	/** A fresh save: the splash loads the packs and tables, then the first story plays. */
	@Test
	public void freshSaveBootsToTheFirstStoryAndReadsIt() throws Exception {
		GameHost host = GameHost.start(null);
		assertTrue(host.runUntil(() -> GameHost.lastBooted() != null && GameHost.lastBooted().contains("Scene01GameManga"), 30000));
		assertTrue(GameHost.lastBooted(), host.runUntil(() -> {
			try {
				return host.scene() instanceof Scene01GameManga;
			} catch (Exception e) {
				return false;
			}
		}, 10000));
		assertEquals(8, Global._pack.length);
		assertEquals(12, Global._script._comic.size());
		assertEquals(1, _PlayerData.instance()._storyStepLast);
		assertTrue(_PlayerData.instance()._comic[1]);
		host.run(1000);
		for (int panel = 1; panel <= 3; panel++) {
			host.tap(320, 500);
			host.run(500);
			assertEquals(panel, GameHost.field(host.scene(), "_step"));
		}
		assertTrue(GameHost.playing(R.raw.se10));
		host.tap(320, 500);
		assertTrue(host.runUntil(() -> GameHost.lastBooted().contains("Scene01Game@"), 15000));
		host.finish();
	}
}
