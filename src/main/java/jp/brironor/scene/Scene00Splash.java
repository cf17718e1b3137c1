/*
 * A splash scene that shows a layout and counts frames. After 100 updates it calls Global.create
 * once, then waits until the texture manager reports its textures ready before switching to the
 * flow selector scene.
 */
package jp.brironor.scene;

import android.content.Context;

import com.app.base.Global;
import com.app.base.__Game;

import lib.screen.ScreenParts;
import lib.system.Texture.RenderHelper;
import lib.system.Texture.TextureManager;
import lib.system.core.FunctionalView;
import lib.system.view.Iscene;

public class Scene00Splash extends Iscene {
	
	/**
	 * Counts frames up to 100, then becomes 101 while waiting for textures and 102 once the switch
	 * is queued, which ends all further work.
	 */
	int _step = 0;
	ScreenParts _screen = null;
	
	@Override
	public void scene_boot(FunctionalView funcView, RenderHelper screen) {
		_screen = new ScreenParts(screen, "scene/scene00splash.csv", 8000, 0, 0);
	}

	@Override
	public void scene_update(FunctionalView funcView, RenderHelper screen,long scene_total_runtime) {
		_screen.update(scene_total_runtime, _touch, _tx, _ty);
		if (_step < 100) {
			_step++;
		}
		if (100 == _step) {
			// The step moves past 100 before create runs, so create runs only once.
			_step = 101;
			Global.create();
		} else if (101 == _step) {
			// This check repeats every frame until it succeeds.
			if (TextureManager.instance().chkTexSafe()) {
				_step = 102;
				_changeScene = new Scene00FlowSelecter();
			}
		}
	}

	@Override
	public void scene_destroy() {
		_screen.destroy();
	}
	
	@Override
	public void scene_pause(Context context) {
		super.scene_pause(context);
	}
	
	@Override
	public void scene_resume(Context context) {
		super.scene_resume(context);
		
		// On resume the game view is hidden again while the splash runs.
		if (context instanceof __Game) {
			__Game game = (__Game)context;
			game.viewVisible(false, false, 0, 0, false);
		}
	}
}
