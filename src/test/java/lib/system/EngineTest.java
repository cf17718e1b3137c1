package lib.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.app.base.GameHost;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import lib.system.billing.Billing;
import lib.system.core.ModalDialog;
import lib.system.core.MyINPUT;
import lib.system.entry.GameDisplay;
import lib.system.entry.ScreenShot;
import lib.system.network.DownLoadFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The engine's calls that no scene uses: billing, download, modal dialog, screenshot; and its touch input and scene clock. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	@Test
	public void billingStartsUnpaidAndFollowsPurchaseConsumeAndUse() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Billing billing = new Billing(activity, new String[] {"coins", "album"}, "key");
		assertEquals(0, billing.isHaveState(0));
		assertEquals(0, billing.isHaveState(1));
		billing.requestBillingNormal(activity, 1);
		// The purchase flow only waits; nothing changes until activityResult is called.
		assertEquals(0, billing.isHaveState(1)); // nothing is paid until the store answers
		// A cancel is still handled (true) but leaves the item unpaid.
		assertTrue(billing.activityResult(2342734, Activity.RESULT_CANCELED, null));
		assertEquals(0, billing.isHaveState(1));
		billing.requestBillingNormal(activity, 1);
		assertTrue(billing.activityResult(2342734, Activity.RESULT_OK, null));
		assertEquals(1, billing.isHaveState(1));
		billing.requestBillingConsume(activity, 0);
		// Request code 1 is not the one waiting, so it is not handled and the consume purchase is
		// still pending.
		assertFalse(billing.activityResult(1, Activity.RESULT_OK, null));
		assertTrue(billing.activityResult(2342734, Activity.RESULT_OK, null));
		assertEquals(2, billing.isHaveState(0));
		billing.use(0);
		assertEquals(0, billing.isHaveState(0));
		billing.tearDownBilling();
	}

	@Test
	public void downloadReadsAWholeResponseAndGivesNullOnFailure() throws Exception {
		byte[] body = new byte[3000];
		// Bytes wrap every 256 values, so the body holds every byte value more than once.
		for (int i = 0; i < body.length; i++) body[i] = (byte) i;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data.bin", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertArrayEquals(body, new DownLoadFile("data.bin").execute(base + "/data.bin").get(10, TimeUnit.SECONDS));
			// With the server stopped, the same request fails and the download gives null.
			server.stop(0);
			assertNull(new DownLoadFile("data.bin").execute(base + "/data.bin").get(10, TimeUnit.SECONDS));
			// A malformed URL also gives null instead of throwing.
			assertNull(new DownLoadFile("x").execute("not a url").get(10, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void modalDialogShowsOneAlertAtATime() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ModalDialog.open(activity, "title", "first");
		ModalDialog.open(activity, "title", "second");
		// Idling the main looper runs the posted dialog work.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("first", shadowOf(first).getMessage().toString());
		// The second open, made while the first dialog showed, shows no dialog of its own.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.isShowing());
		// Once the first is dismissed, a new open shows again.
		ModalDialog.open(activity, "title", "third");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("third", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void screenShotSavesTheNextFrameAndSharesIt() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3));
		// The host's media store: Robolectric's own refuses the file path that the game records.
		org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn());
		ScreenShot.takeScreenShot("my room");
		// The screenshot is taken on a later frame, so this polls until the engine reports it
		// done.
		assertTrue(host.runUntil(ScreenShot::chkEndScreenShot, 10000));
		File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"com.app.yukinosyojyo/screenshot.png");
		assertTrue(png.length() > 0);
		// The share is started as an activity on the game.
		Intent share = shadowOf(host.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("my room", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("content://media/external/images/media/1", String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)));
		ScreenShot.resetScreenShot();
		host.finish();
	}

	@Test
	public void liftingOneOfTwoFingersKeepsTheTouchHeld() {
		GameDisplay.init(640, 1136, 640, 1136);
		MyINPUT input = new MyINPUT();
		View view = new View(RuntimeEnvironment.getApplication());
		input.TOUCH(view, fingers(MotionEvent.ACTION_DOWN, 1));
		// Pointer index 1 is shifted into the action, so this is the second finger going down.
		input.TOUCH(view, fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
		input.update();
		input.update();
		input.TOUCH(view, fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
		input.update();
		// With finger 0 still down, touch() gives 3; only after the last finger lifts does it give
		// 0.
		assertEquals(3, input.touch());
		input.TOUCH(view, fingers(MotionEvent.ACTION_UP, 1));
		input.update();
		assertEquals(0, input.touch());
	}

	@Test
	public void sceneTimeFollowsTheWallClockAndAPauseAddsNothing() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3));
		long scene0 = sceneTime(host), wall0 = System.currentTimeMillis();
		host.run(2000);
		long scene1 = sceneTime(host), wall1 = System.currentTimeMillis();
		// Scene time may pass wall time by at most 100 ms.
		assertTrue(scene1 - scene0 + " ms of scene time in " + (wall1 - wall0), scene1 - scene0 <= wall1 - wall0 + 100);
		// 4 s pass in all (3 s paused, 1 s running), yet less than 3000 ms of scene time may be
		// added.
		host.controller.pause();
		host.run(3000);
		host.controller.resume();
		host.run(1000);
		long scene2 = sceneTime(host);
		assertTrue(scene2 - scene1 + " ms of scene time over a pause of 3000", scene2 - scene1 < 3000);
		host.finish();
	}

	/** The time that the scene up now is given (SceneManager's _runtime). */
	private static long sceneTime(GameHost host) throws Exception {
		// Reached through the game's _system and then its _scene.
		return (Long) GameHost.field(host.game, "_system", "_scene", "_runtime");
	}

	/** A touch event with fingers 0..n-1 down, at (100, 200 + 100 i). */
	private static MotionEvent fingers(int action, int n) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 100;
			coords[i].y = 200 + 100 * i;
		}
		// For n = 2, pointers 0 and 1 lie at (100, 200) and (100, 300); both precision arguments
		// are 1.
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** A media store that takes every insert, as a device's does for this app. */
	static class MediaStoreStandIn extends android.content.ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			// Every insert gets id 1 appended to the given URI.
			return android.content.ContentUris.withAppendedId(uri, 1);
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
			return null;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return "image/png";
		}

		@Override
		public int delete(android.net.Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
			return 0;
		}
	}
}
