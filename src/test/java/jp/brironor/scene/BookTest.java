/*
 * Each test opens the friends book through tab 4, then taps cells, the popup's close point, the
 * page arrow and the top tabs, and reads sprite paths and popup text by reflection.
 */
package jp.brironor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.base.GameHost;

import lib.system.Texture.E2dKeyFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picture book (tab 4): friends and foods. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

	/**
	 * The sprite path tells a known entry, such as char1.png, from an unknown one, which is shown
	 * as icon_nazo.png.
	 */
	private static String picture(Object part) throws Exception {
		return ((E2dKeyFrame) GameHost.field(part, "_char")).path();
	}

	private static boolean popupOpen(GameHost host) throws Exception {
		return ((jp.pritelor.zukan.zukanPopup) GameHost.field(host.scene(), "_popup")).isOpen();
	}

	private static GameHost book() throws Exception {
		// level 4: the room has met friends 2, 3 and 4; food 2 has been harvested
		GameHost host = GameHost.startInRoom(GameHost.save(4, 3).putBoolean("_haveFood2", true));
		host.tap(448, 1086);
		assertTrue(host.runUntilScene(Scene04ZukanFriend.class, 15000));
		host.run(1500);
		return host;
	}

	@Test
	public void friendsBookShowsMetFriendsAndTheirPopup() throws Exception {
		GameHost host = book();
		Object[] parts = (Object[]) GameHost.field(host.scene(), "_parts");
		// The first page holds entries 1 to 4 in order, so parts[3] is friend 4.
		assertEquals("char1.png", picture(parts[0]));
		assertEquals("char4.png", picture(parts[3]));
		// The popup counts as open only once its name text is set, which is read four fields deep
		// from the scene.
		host.tap(470, 235);
		assertTrue(host.runUntil(() -> popupOpen(host) && "ウサコ".equals(GameHost.field(host.scene(), "_popup", "_name", "_mes", "_mes")), 10000));
		host.tap(320, 815);
		assertTrue(host.runUntil(() -> !popupOpen(host), 10000));
		// (560, 895) turns the page, and on page 1 the first cell is friend 5, not yet met, so it
		// shows icon_nazo.png.
		host.tap(560, 895);
		assertTrue(host.runUntil(() -> GameHost.field(host.scene(), "_page").equals(1) && "icon_nazo.png".equals(picture(parts[0])), 10000));
		host.tap(170, 235); // friend 5, not met: no popup
		host.run(500);
		assertFalse(popupOpen(host));
		host.finish();
	}

	@Test
	public void foodBookShowsOwnedFoodsAndTheTabsSwitchBack() throws Exception {
		GameHost host = book();
		// seven foods, not a multiple of four: the last page still opens
		((java.util.Vector<?>) GameHost.field(com.app.base.Global._script._food, "data")).remove(7);
		// (485, 35) is the food tab at the top of the book, and (155, 35) leads back to the
		// friends.
		host.tap(485, 35);
		assertTrue(host.runUntilScene(Scene04ZukanFood.class, 15000));
		host.run(1500);
		Object[] parts = (Object[]) GameHost.field(host.scene(), "_parts");
		assertEquals("food1.png", picture(parts[0]));
		assertEquals("food2.png", picture(parts[1]));
		// The save has no _haveFood3, so food 3's cell shows the unknown picture.
		assertEquals("icon_nazo.png", picture(parts[2]));
		host.tap(470, 235);
		assertTrue(host.runUntil(() -> popupOpen(host) && "トマト".equals(GameHost.field(host.scene(), "_popup", "_name", "_mes", "_mes")), 10000));
		host.tap(320, 815);
		assertTrue(host.runUntil(() -> !popupOpen(host), 10000));
		host.tap(560, 895);
		assertTrue(host.runUntil(() -> GameHost.field(host.scene(), "_page").equals(1), 10000));
		host.tap(155, 35);
		assertTrue(host.runUntilScene(Scene04ZukanFriend.class, 15000));
		host.finish();
	}
}
