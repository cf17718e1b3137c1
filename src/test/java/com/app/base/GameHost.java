package com.app.base;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import lib.system.entry.GameDisplay;
import lib.system.host.ShadowGLSurfaceView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs __Game in Robolectric as the device would: through the activity lifecycle, with the real
 * update loop, the main looper idled, and touches given in the 640x1136 game coordinates.
 */
public class GameHost {
	/**
	 * At most one host runs at a time: start() finishes the last one first, and finish() on any
	 * other host does nothing.
	 */
	private static GameHost running;
	public ActivityController<__Game> controller;
	public __Game game;
	private View glView;
	private long downTime;

	/** The saved game, the app's SharedPreferences XML. */
	public static File savedData() {
		return new File(RuntimeEnvironment.getApplication().getDataDir(),
				"shared_prefs/" + RuntimeEnvironment.getApplication().getPackageName() + ".xml");
	}

	/** The saved game, to set up before start(null): a player who has read storyStepLast stories at level, past the
	 * farm's tutorial, all clean and fed. */
	public static android.content.SharedPreferences.Editor save(int level, int storyStepLast) {
		// One timestamp for every stat clock, so no stat has decayed yet when the game reads the
		// save.
		long now = System.currentTimeMillis();
		android.content.SharedPreferences.Editor ed = _PlayerData.preferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("_level", level).putInt("_storyStepLast", storyStepLast).putBoolean("can_ask", false)
				.putBoolean("_open_make_meal", true)
				.putFloat("_onaka", 5).putInt("_yogore", 5).putInt("_heya", 5).putLong("_realTimeOnaka", now)
				.putLong("_realTimeYogore", now).putLong("_realTimeHeya", now).putLong("_realTimeSinrai", now);
		// Marks comics 1 to storyStepLast as read; with storyStepLast 0 none is marked.
		for (int i = 1; i <= storyStepLast; i++) ed.putBoolean("_comic" + i, true);
		return ed;
	}

	/** Starts the game on the saved game save, and runs it until the room is up. */
	public static GameHost startInRoom(android.content.SharedPreferences.Editor save) throws Exception {
		// commit writes synchronously, so the save is on disk before the activity reads it.
		save.commit();
		GameHost host = start(null);
		org.junit.Assert.assertTrue(host.runUntilScene(jp.brironor.scene.Scene01Game.class, 30000));
		// Lets the room settle after its change ends, before a test taps.
		host.run(1500);
		return host;
	}

	/** Runs until the scene up is of type c and the change to it has ended, after its first update. */
	public boolean runUntilScene(Class<?> c, long timeoutMs) throws InterruptedException {
		// The scene type alone is not enough: the change counts as ended only when
		// _scene_chnage_step is -1.
		return runUntil(() -> c.isInstance(scene()) && (Integer) field(game, "_system", "_scene", "_scene_chnage_step") == -1, timeoutMs);
	}

	/** Starts the game on the saved data in file (none: a fresh save). */
	public static GameHost start(File file) throws Exception {
		if (running != null) running.finish();
		if (file != null) {
			savedData().getParentFile().mkdirs();
			// REPLACE_EXISTING, so a save left by an earlier start is overwritten.
			Files.copy(file.toPath(), savedData().toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Robolectric's MediaPlayer plays any data source it is told about: here, every raw sound.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// A new process: the one speaker at a time that speech bubbles share starts free.
		speaker().setInt(null, -1);
		GameHost host = new GameHost();
		host.controller = Robolectric.buildActivity(__Game.class).setup();
		host.game = host.controller.get();
		// Touches go to the view with id 1, the GL view.
		host.glView = host.game.findViewById(1);
		running = host;
		return host;
	}

	/** Runs the game for ms milliseconds of wall clock, idling the main looper. */
	public void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		// do-while, so even run(0) idles the looper once.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives the game's own threads wall-clock time; every wait here counts wall
			// clock, not looper time.
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	/** A condition read from the running game; one that throws does not hold yet. */
	public interface Condition {
		boolean holds() throws Exception;
	}

	/** Runs the game until condition holds; false when timeoutMs passes first. */
	public boolean runUntil(Condition condition, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			try {
				if (condition.holds()) return true;
			} catch (Exception e) {
				// not readable yet: the scene or part is still being built
			}
			// Checked after the condition, so one that already holds passes even with timeoutMs 0.
			if (System.currentTimeMillis() > end) return false;
			run(20);
		}
	}

	/** The one speaker slot that speech bubbles share (Fukidasi._permission): who speaks, or -1 when free. */
	public static java.lang.reflect.Field speaker() throws NoSuchFieldException {
		java.lang.reflect.Field speaker = jp.pritelor.game.Fukidasi.class.getDeclaredField("_permission");
		// _permission is private and static: read and set with a null target.
		speaker.setAccessible(true);
		return speaker;
	}

	/** Sends one touch event at game coordinates (x, y) to the GL view. */
	public void touch(int action, float x, float y) {
		GameDisplay d = GameDisplay.instance();
		long now = android.os.SystemClock.uptimeMillis();
		// Every event of a gesture carries the time of its ACTION_DOWN, as MotionEvent expects.
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		// GameDisplay maps game coordinates to screen pixels, so the same numbers hit the same
		// spot at any screen size.
		MotionEvent ev = MotionEvent.obtain(downTime, now, action, d.getGAME2HW_X(x), d.getGAME2HW_Y(y), 0);
		glView.dispatchTouchEvent(ev);
		ev.recycle();
	}

	public void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// 150 ms on each side gives the update loop time to see the press and the release apart.
		run(150);
		touch(MotionEvent.ACTION_UP, x, y);
		run(150);
	}

	public void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		run(100);
		for (int i = 1; i <= 20; i++) {
			// 20 even steps: at i = 10 the finger is halfway, and at i = 20 it is at (x2, y2).
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20);
			run(16);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(150);
	}

	/** Waits until the room's hero is at step 20 of washing or sweeping, where drags count. */
	public boolean heroAtScrubbing() throws InterruptedException {
		return runUntil(() -> (Integer) field(scene(), "_hero", "_eventStep") == 20, 15000);
	}

	/** Scrubs around the room's hero (wash) or across the highest slot that still holds dirt (clean), as a player
	 * does, until done holds; fails naming what is left when 90 s pass first. */
	public void scrub(boolean wash, java.util.function.BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 90000;
		// The references are read once; each pass below reads their current contents.
		long[] append = (long[]) field(scene(), "_heya", "_append");
		lib.system.Texture.E2dCharcter[] dirt = (lib.system.Texture.E2dCharcter[]) field(scene(), "_heya", "_yogore");
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			if (wash) {
				float x = (Float) field(scene(), "_hero", "_x"), y = (Float) field(scene(), "_hero", "_y");
				// A 140 px stroke through the hero, placed anew each pass because the hero moves.
				drag(x - 70, y, x + 70, y);
			} else {
				// A non-zero append[i] marks slot i as still dirty; its value is the millisecond
				// time taken for the age below.
				for (int i = append.length - 1; i >= 0; i--) {
					if (append[i] != 0) {
						drag(dirt[i].x() - 80, dirt[i].y(), dirt[i].x() + 80, dirt[i].y());
						break;
					}
				}
				// Keeps the loop from spinning without running the game when no slot is dirty yet.
				run(20);
			}
		}
		// done may have become true just as the deadline passed; only a real failure is reported.
		if (done.getAsBoolean()) return;
		StringBuilder left = new StringBuilder("scrubbing gave up: hero step " + field(scene(), "_hero", "_eventStep")
				+ ", toolFlg " + field(scene(), "_toolFlg"));
		if (wash) {
			left.append(", yogore ").append(_PlayerData.instance()._yogore).append(", hero at ")
					.append(field(scene(), "_hero", "_x")).append(",").append(field(scene(), "_hero", "_y"));
		} else {
			for (int i = 0; i < append.length; i++) {
				if (append[i] != 0) left.append(", dirt ").append(i).append(" at ").append(dirt[i].x()).append(",")
						.append(dirt[i].y()).append(" age ").append(System.currentTimeMillis() - append[i]).append(" ms");
			}
		}
		org.junit.Assert.fail(left.toString());
	}

	/** Pauses, stops and destroys the game, as leaving it does; the save is written on pause. */
	public void finish() throws InterruptedException {
		if (running != this) return;
		running = null;
		controller.pause();
		// The save is written on pause, so the looper runs that work before the activity is
		// stopped.
		run(50);
		controller.stop().destroy();
		((ShadowGLSurfaceView) Shadow.extract(glView)).release();
	}

	/** The scene that is up now (SceneManager's main scene). */
	public lib.system.view.Iscene scene() throws Exception {
		Object manager = field(game, "_system", "_scene");
		return (lib.system.view.Iscene) field(manager, "_main_scene");
	}

	/** Whether the sound resId is playing now. */
	public static boolean playing(int resId) throws Exception {
		android.media.MediaPlayer player = (android.media.MediaPlayer) field(
				((android.util.SparseArray<?>) field(Sound.instance(), "_sound")).get(resId), "audio");
		// A null player counts as not playing; a resId with no entry in _sound makes field() throw
		// instead.
		return player != null && player.isPlaying();
	}

	/** Reads a chain of fields, private ones included, from obj. */
	public static Object field(Object obj, String... names) throws Exception {
		for (String name : names) {
			Class<?> c = obj.getClass();
			java.lang.reflect.Field f = null;
			// Walks up the superclasses, so inherited fields are found; NoSuchFieldException only
			// when no class declares the name.
			while (f == null) {
				try {
					f = c.getDeclaredField(name);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
					if (c == null) throw e;
				}
			}
			f.setAccessible(true);
			// A null partway along the chain makes the next step throw NullPointerException.
			obj = f.get(obj);
		}
		return obj;
	}

	/** The scenes booted so far, from the log's bootScene lines. */
	public static java.util.List<String> booted() {
		java.util.List<String> scenes = new java.util.ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Keeps the bare class name: "jp.brironor.scene.Scene00Splash@1a2b" becomes
			// "Scene00Splash".
			if ("bootScene".equals(item.tag)) scenes.add(item.msg.replaceAll(".*\\.|@.*", ""));
		}
		return scenes;
	}
}
