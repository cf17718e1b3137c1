/*
 * One test checks that the game starts the service on pause and stops it on resume. The other runs
 * the service's timer task by hand against a save whose hunger is one step from zero, and moves
 * the service's clock back instead of waiting.
 */
package com.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The background service that lowers the stats while the game is away. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	@Test
	public void theGameStartsItOnPauseAndStopsItOnResume() throws Exception {
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3));
		host.controller.pause();
		// getNextStartedService takes the oldest start from the shadow's queue, so this is the
		// start caused by the pause.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(yokunosyojoService.class.getName(), started.getComponent().getClassName());
		host.controller.resume();
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(yokunosyojoService.class.getName(), stopped.getComponent().getClassName());
		host.finish();
	}

	@Test
	public void aStatReachingZeroPostsOneNotification() throws Exception {
		long now = System.currentTimeMillis();
		// hungry: one step of 30 minutes left, and 31 have passed; body and room are fine
		GameHost.save(4, 3).putFloat("_onaka", 1).putLong("_realTimeOnaka", now - 31 * 60 * 1000L).commit();
		// The service is built and started on its own, without the game, so only the committed
		// save feeds it.
		ServiceController<yokunosyojoService> controller = Robolectric.buildService(yokunosyojoService.class).create().startCommand(0, 1);
		yokunosyojoService service = controller.get();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		service._task.run(); // within its first ten minutes: nothing
		assertEquals(1.0f, service._onaka, 0);
		// Moving _sleepTime back eleven minutes makes the first ten minutes count as passed
		// without any waiting.
		service._sleepTime -= 11 * 60 * 1000L;
		for (int i = 0; i < 3; i++) service._task.run();
		// With 31 minutes past a 30-minute step, hunger drops from 1 to 0.
		assertEquals(0.0f, service._onaka, 0);
		Notification n = shadowOf(nm).getNotification(1);
		assertNotNull(n);
		assertEquals("yukinosyojyo", shadowOf(n).getContentTitle().toString());
		assertEquals("おなかすいた…", shadowOf(n).getContentText().toString());
		assertEquals(0x7f02001c, n.getSmallIcon().getResId());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(__Game.class.getName(), open.getComponent().getClassName());
		// the same zero does not notify again
		nm.cancelAll();
		for (int i = 0; i < 3; i++) service._task.run();
		assertNull(shadowOf(nm).getNotification(1));
		controller.destroy();
		// Destroying the service clears the static timer, so no task outlives it.
		assertNull(yokunosyojoService._timer);
	}
}
