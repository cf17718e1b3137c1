/*
 * A pass-through scene that draws nothing. On resume it hides the game view and hands over
 * straight to the game scene; BarTab's tab 1 leads here.
 */
package jp.brironor.scene;

import android.content.Context;

import com.app.base.__Game;

import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;

public class Scene00FlowToGame extends _BaseScene {

	@Override
	public void scene_boot(FunctionalView funcView, RenderHelper screen) {
	}

	@Override
	public void scene_update(FunctionalView funcView, RenderHelper screen,long scene_total_runtime) {
	}

	@Override
	public void scene_destroy() {
	}
	
	@Override
	public void scene_resume(Context context) {
		super.scene_resume(context);
		
		if (context instanceof __Game) {
			__Game game = (__Game) context;
			game.viewVisible(false, false, 0, 0, false);
		}
		
		_changeScene = new Scene01Game(context);
	}
	
	@Override
	public void scene_pause(Context context) {
		super.scene_pause(context);
	}

}
