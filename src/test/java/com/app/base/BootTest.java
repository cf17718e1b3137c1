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
		// Passing null copies no file, so the game starts from an empty save.
		GameHost host = GameHost.start(null);
		assertTrue(host.runUntilScene(Scene01GameManga.class, 30000));
		assertEquals(java.util.Arrays.asList("Scene00Splash", "Scene00FlowSelecter", "Scene01GameManga"), GameHost.booted());
		assertEquals(8, Global._pack.length);
		assertEquals(12, Global._script._comic.size());
		assertEquals(1, _PlayerData.instance()._storyStepLast);
		assertTrue(_PlayerData.instance()._comic[1]);
		// Textures load on a thread of their own, and a busy machine may draw a sprite before its
		// texture is made. Once none is pending, each frame finds every texture that it draws (a frame
		// is drawn at least once a second).
		assertTrue(host.runUntil(() -> lib.system.Texture.TextureManager.instance().chkTexSafe(), 10000));
		// Only log lines written from here on count; earlier ones may come from before the
		// textures were made.
		int seen = org.robolectric.shadows.ShadowLog.getLogs().size();
		host.run(1100);
		assertEquals("[]", org.robolectric.shadows.ShadowLog.getLogs().stream().skip(seen).filter(l -> l.tag.startsWith("NoTexture"))
				.map(l -> l.msg).collect(java.util.stream.Collectors.toList()).toString());
		for (int panel = 1; panel <= 3; panel++) {
			// A final copy of panel, so the lambda below can capture it.
			final int step = panel;
			host.tap(320, 500);
			// Each tap moves _step on by one, so after tap n the story is at step n (1 to 3).
			assertTrue(host.runUntil(() -> GameHost.field(host.scene(), "_step").equals(step), 10000));
			host.run(900); // the story takes the next tap 0.8 s of its own time later
		}
		assertTrue(host.runUntil(() -> GameHost.playing(R.raw.se10), 10000));
		host.tap(320, 500);
		assertTrue(host.runUntilScene(jp.brironor.scene.Scene01Game.class, 15000));
		host.finish();
	}
}
