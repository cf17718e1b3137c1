/*
 * Builds the bottom tab bar from a layout file, highlights the tab for the current screen and
 * turns a tap on another tab into the next scene object. The constructor shows tab 2 as off while
 * meal making is locked. update redraws the highlight each frame and returns null to stay, or the
 * new scene to switch to.
 */
package jp.brironor.parts;

import com.app.base._PlayerData;

import jp.brironor.scene.Scene00FlowToGame;
import jp.brironor.scene.Scene03ZukanStory;
import jp.brironor.scene.Scene04ZukanFriend;
import jp.brironor.scene.Scene05Help;
import jp.brironor.scene.Scene07Hatake;
import jp.brironor.scene._BaseScene;

import lib.screen.ScreenParts;
import lib.system.Texture.RenderHelper;
import lib.system.entry.BaseActivityParam;

public class BarTab {
	private ScreenParts _tab = null;
	private int _current = -1;
	//----------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 */
	//----------------------------------------------------------------------------------------------
	public BarTab(RenderHelper screen, int stage) {
		// The bar sits 100 pixels above the bottom edge of the game screen.
		int y = BaseActivityParam.instance().gameScreenH() - 100;
		_tab = new ScreenParts(screen, "scene/tab.csv", 500, 0, y);
		_current = stage;
		_PlayerData player = _PlayerData.instance();
		// Tab 2 stays in its off image while meal making is locked, and case 2 in update checks
		// the same flag, so the tab then leads nowhere.
		if (!player._open_make_meal) {
			MyButton button = _tab.getButton(2);
			if (null != button) {
				button.path("btn_tab2_off.png");
			}
		}
	}
	public void destroy() {
		_tab.destroy();
	}
	public _BaseScene update(long nowTime, int touch, int tx, int ty) {
		_BaseScene sceneChange = null;
		
		{	// 現在のタブを強調表示する.
			// The image name is built from the index; for example, current tab 3 gives
			// "btn_tab3_highlighted.png".
			MyButton button = _tab.getButton(_current);
			if (null != button) {
				button.path("btn_tab"+_current+"_highlighted.png");
			}
		}
		
		int type = _tab.update(nowTime, touch, tx, ty);
		// A tap on the tab already shown maps to -1, which matches no case, so no scene change
		// follows.
		if (type == _current) {
			type = -1;
		}
		switch (type) {
		case 1:
			sceneChange = new Scene00FlowToGame();
			break;
		case 2: {
			_PlayerData player = _PlayerData.instance();
			if (player._open_make_meal) {
				sceneChange = new Scene07Hatake();
			}
			break;
		}
		case 3:
			sceneChange = new Scene03ZukanStory(-1);
			break;
		case 4:
			sceneChange = new Scene04ZukanFriend();
			break;
		case 5:
			sceneChange = new Scene05Help();
			break;
		}
		return sceneChange;
	}
}
