/*
 * A routing scene that draws nothing. On resume it hides the game view and puts the next scene
 * into _changeScene: a readable story first, then a tutorial round tied to the player's level,
 * otherwise the normal game.
 */
package jp.brironor.scene;

import android.content.Context;

import com.app.base.Global;
import com.app.base._PlayerData;
import com.app.base.__Game;

import jp.pritelor.script.ScriptDatatutorial;

import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;

public class Scene00FlowSelecter extends _BaseScene {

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
			((__Game)context).viewVisible(false, false, 0, 0, false);
		}
		
		
		// Stays true until a branch has chosen a scene, and each later step runs only while it is
		// still true.
		boolean noScene = true;
		
		// そのレベルに到達して読めるべきストーリーがあれば、ストーリー読み込み.
		_PlayerData player = _PlayerData.instance();
		// The story to open is the one after the last story read.
		int storyStep = player._storyStepLast+1;
		{
			if (noScene) {
				int step = chkStoryStep();
				// When the last read step is not past the step that chkStoryStep returns, the next
				// story opens.
				if (player._storyStepLast <= step) {
					_changeScene = new Scene01GameManga(context,storyStep);
					noScene = false;
				}
			}
		}
		if (noScene) {
			//--------------------------------------------------------------------------------
			// チュートリアルがあればそっち.
			//--------------------------------------------------------------------------------
	
			// チュートリアルのチェック. タイプ設定.
			if (player._tutorealType == 0) {
				// 猫ごはんを取得する回.
				ScriptDatatutorial.DATA datatmp = null;
				datatmp = Global._script._tutorial.search("give_meal");
				if (player._level == datatmp.step) {
					player._tutorealStep = 1;
					player._tutorealType = 1;
				}
				// ふき取る回.
				datatmp = Global._script._tutorial.search("wash_clean");
				if (player._level == datatmp.step) {
					player._tutorealStep = 1;
					player._tutorealType = 2;
				}
				// ごはんを作る回.
				datatmp = Global._script._tutorial.search("make_meal");
				if (player._level == datatmp.step) {
					// The meal-making tutorial applies only while meal making is still locked.
					if (!player._open_make_meal) {		// ひとつも畑をもっていない状態.
						player._tutorealStep = 1;
						player._tutorealType = 3;
					}
				}
			}
			if (1 == player._tutorealType) {	// 猫ごはんを取得する回.
				_changeScene = new Scene01Game(context);
				noScene = false;
			}
			if (2 == player._tutorealType) {	// ふき取る回.
				_changeScene = new Scene01Game(context);
				noScene = false;
			}
			if (3 == player._tutorealType) {	// ごはんを作る回.
				_changeScene = new Scene07Hatake();
				noScene = false;
			}
		}
		

		// If neither a story nor a tutorial was chosen, the plain game scene follows.
		if (noScene) {
			_changeScene = new Scene01Game(context);
		}
	}
	
	@Override
	public void scene_pause(Context context) {
		super.scene_pause(context);
	}
}
