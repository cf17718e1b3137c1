/*
 * Drives the farm scene from a saved game through GameHost: each test taps screen points and then
 * polls the scene's private fields, read by GameHost.field, until the popup or state it expects
 * appears. The helpers must be used in turn: tapSeed leaves either the confirm popup or a refusal
 * open, answer or closeError must close it, and each waits so the next tap lands on a settled
 * screen. Results are read from the _PlayerData singleton and the scene's plots and vegetables.
 */
package jp.brironor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.base.GameHost;
import com.app.base._PlayerData;

import lib.system.Texture.E2dKeyFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The farm (Scene07Hatake): planting, its error popups, growing and harvest, tutorial 3. */
@RunWith(RobolectricTestRunner.class)
public class FarmTest {

	/**
	 * Taps the room's farm entry, waits up to 15 s for Scene07Hatake, then runs 1.5 s more before
	 * the caller's first tap.
	 */
	private static GameHost farm(android.content.SharedPreferences.Editor save) throws Exception {
		GameHost host = GameHost.startInRoom(save);
		host.tap(192, 1086);
		assertTrue(host.runUntilScene(Scene07Hatake.class, 15000));
		host.run(1500);
		return host;
	}

	/** Seed n (1 to 4) on the bar's page; waits until it opens the confirm popup or a refusal. */
	private static void tapSeed(GameHost host, int n) throws InterruptedException {
		// Seed buttons sit 140 px apart from x 104, so seed 1 is at 104 and seed 4 at 524.
		host.tap(104 + (n - 1) * 140, 850);
		// Waits for either outcome, so a caller may read error(host) at once: null there means the
		// confirm popup opened.
		assertTrue(host.runUntil(() -> confirming(host) || error(host) != null, 10000));
	}

	/** The refusal popup's message, null while none shows. */
	private static String error(GameHost host) throws Exception {
		// Visibility of the popup's back frame decides whether a message is read at all.
		boolean open = ((E2dKeyFrame) GameHost.field(host.scene(), "_popupError", "_back")).visible();
		String mes = open ? (String) GameHost.field(host.scene(), "_popupError", "_mes", "_mes", "_mes") : "";
		// A hidden popup gives "" here, and a shown one with empty text is treated the same, so
		// both give null.
		return mes.isEmpty() ? null : mes;
	}

	private static boolean confirming(GameHost host) throws Exception {
		// The popup counts as open while its script is non-null; answer waits for it to become
		// null.
		return ((jp.pritelor.noen.SelectPopup) GameHost.field(host.scene(), "_popupSelect")).script() != null;
	}

	/** Answers the confirm popup (No at 190, Yes at 450) and waits until it closes. */
	private static void answer(GameHost host, int x) throws InterruptedException {
		host.tap(x, 550);
		assertTrue(host.runUntil(() -> !confirming(host), 10000));
	}

	private static void closeError(GameHost host) throws InterruptedException {
		host.tap(320, 550);
		assertTrue(host.runUntil(() -> error(host) == null, 10000));
	}

	private static int plot(GameHost host, int n) throws Exception {
		// Plots are 0-based here, while seeds are 1-based.
		return ((jp.pritelor.noen.Une[]) GameHost.field(host.scene(), "_une"))[n].yasaiID();
	}

	@Test
	public void plantingPaysAndEachRefusalOpensItsPopup() throws Exception {
		// The farm starts with 35 gold, enough for seed 2 but not for seed 4 after paying for seed
		// 2.
		GameHost host = farm(GameHost.save(4, 3).putInt("_gold", 35));
		_PlayerData p = _PlayerData.instance();
		assertTrue(p._foodstate[6]._haveTane); // food 6 needs level 4
		assertFalse(p._foodstate[7]._haveTane);
		tapSeed(host, 2);
		// No closes the popup without charging.
		answer(host, 190); // No
		assertEquals(35, p._gold);
		tapSeed(host, 2);
		answer(host, 450); // Yes
		// Yes charges 10: 35 - 10 = 25, and plot 0 now holds food 2.
		assertEquals(25, p._gold);
		assertEquals(2, plot(host, 0));
		tapSeed(host, 2);
		// The same seed again is refused outright, with no confirm popup.
		assertEquals("正在被其他种子占用。", error(host));
		closeError(host);
		// 25 gold is less than 30, so this is refused; its text is kept only to tell it from the
		// later refusal.
		tapSeed(host, 4); // price 30
		String noGold = error(host);
		assertTrue(noGold != null);
		closeError(host);
		tapSeed(host, 1);
		answer(host, 450);
		tapSeed(host, 3);
		answer(host, 450);
		// Gold is set directly so that seed 4 is affordable after seeds 1 and 3 filled plots 1 and
		// 2.
		p._gold = 100;
		tapSeed(host, 4);
		answer(host, 450);
		assertEquals(4, plot(host, 3));
		tapSeed(host, 4);
		String full = error(host);
		// A third kind of refusal: it differs from the gold one and lacks the prefix of the one
		// for a repeated seed.
		assertTrue(full != null && !full.equals(noGold) && !full.startsWith("正在"));
		closeError(host);
		host.tap(615, 860); // page 2: foods 5 to 8
		// _page is 0-based, so 1 is the second page.
		assertTrue(host.runUntil(() -> GameHost.field(host.scene(), "_tane", "_page").equals(1), 10000));
		tapSeed(host, 3); // food 7, no seed yet
		assertEquals("现在还无法种菜", error(host));
		host.finish();
	}

	@Test
	public void grownVegetablesAreHarvestedIntoTheBasket() throws Exception {
		long now = System.currentTimeMillis();
		// food 2 (2 minutes, 2 vegetables) planted in plot 0 three minutes ago
		GameHost host = farm(GameHost.save(4, 3).putInt("UNE_script0", 2).putLong("UNE_enterRealTime0", now - 3 * 60 * 1000L));
		_PlayerData p = _PlayerData.instance();
		assertEquals(0, p._foodstate[2]._foodCnt);
		Object[] yasai = (Object[]) GameHost.field(host.scene(), "_yasai");
		assertTrue(host.runUntil(() -> {
			try {
				// Both vegetables must reach step 2 before they can be harvested by tap.
				return (Integer) GameHost.field(yasai[0], "_step") == 2 && (Integer) GameHost.field(yasai[1], "_step") == 2;
			} catch (Exception e) {
				return false;
			}
		}, 15000));
		for (int i = 0; i < 2; i++) {
			// Each tap goes 10 px above the vegetable's position.
			host.tap((Float) GameHost.field(yasai[i], "_x"), (Float) GameHost.field(yasai[i], "_y") - 10);
		}
		assertTrue(host.runUntil(() -> p._foodstate[2]._foodCnt == 2, 15000));
		assertTrue(p._foodstate[2]._haveFood);
		host.finish();
	}

	@Test
	public void makeMealTutorialOpensTheFarmTab() throws Exception {
		// no vegetables yet: the first harvest moves the tutorial on
		GameHost.save(3, 3).putBoolean("_open_make_meal", false).putInt("_foodCnt0", 0).putInt("_foodCnt1", 0).commit();
		GameHost host = GameHost.start(null);
		assertTrue(host.runUntilScene(Scene07Hatake.class, 30000));
		_PlayerData p = _PlayerData.instance();
		assertEquals(3, p._tutorealType);
		host.run(1500);
		host.tap(320, 600);
		assertTrue(host.runUntil(() -> p._tutorealStep == 2, 10000));
		host.run(1000);
		tapSeed(host, 1);
		answer(host, 450);
		assertTrue(host.runUntil(() -> p._tutorealStep == 3, 10000));
		// food 1 grows in a minute: move its plot's clock on instead of waiting
		Object une = ((Object[]) GameHost.field(host.scene(), "_une"))[0];
		java.lang.reflect.Field entered = une.getClass().getDeclaredField("_enterRealTime");
		entered.setAccessible(true);
		// Two minutes is more than food 1's one minute, so the next frame finds it grown.
		entered.setLong(une, entered.getLong(une) - 2 * 60 * 1000L);
		Object[] yasai = (Object[]) GameHost.field(host.scene(), "_yasai");
		assertTrue(host.runUntil(() -> {
			try {
				return (Integer) GameHost.field(yasai[0], "_step") == 2;
			} catch (Exception e) {
				return false;
			}
		}, 15000));
		// one vegetable only: the tap is 90 px from the first, on the side away from the second
		float x0 = (Float) GameHost.field(yasai[0], "_x"), y0 = (Float) GameHost.field(yasai[0], "_y");
		float dx = x0 - (Float) GameHost.field(yasai[1], "_x"), dy = y0 - (Float) GameHost.field(yasai[1], "_y");
		float d = (float) Math.hypot(dx, dy);
		// The tap moves 90 px along the unit vector from the second vegetable to the first; e.g.
		// first at (300, 400) and second at (360, 480) give dx -60, dy -80, d 100, so the tap
		// lands at (246, 328).
		host.tap(x0 + dx / d * 90, y0 + dy / d * 90);
		assertTrue(host.runUntil(() -> p._tutorealStep == 4, 15000));
		// A count of 1 shows that only the first vegetable was taken.
		assertEquals(1, p._foodstate[1]._foodCnt);
		host.run(1500);
		host.tap(320, 600);
		assertTrue(host.runUntil(() -> p._open_make_meal, 10000));
		assertEquals(0, p._tutorealType);
		host.finish();
	}
}
