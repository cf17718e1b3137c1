/*
 * Owns the current scene and switches to a pending one through a step machine in
 * _scene_chnage_step: -1 idle, 0 fading to black, 1 waiting for a frame drawn black, 2 swapping
 * scenes, 3 waiting for textures, 4 waiting for one update, 5 fading back in. GameSystem's update
 * thread calls sceneChange and then update on each pass. The GL thread calls rendering, which
 * draws the scene and also moves step 1 to 2. Scene fields are guarded by _sync, and a black
 * border texture hides everything outside the game area.
 */
package lib.system.entry;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.Texture.TextureManager;
import lib.system.core.FadeValue;
import lib.system.core.FunctionalView;
import lib.system.core.FunctionalViewListenar;
import lib.system.core.MyLogWriter;
import lib.system.view.Iscene;

public class SceneManager {
	private final Object _sync = new Object();
	private final static String blackPath = "black.png";

	private RenderHelper _helperRender = null;
	private RenderHelper _mainHelper = null;
	private Iscene _main_scene = null;
	private Iscene _next_scene = null;

	private boolean _needSceneFade = true;
	protected String _changePage = null;

	private long _runtime = 0;
	private int _scene_chnage_step = -1;

	/**
	 * This callback advances only step 0, so a fade end reported during any other step is ignored.
	 */
	private final FunctionalViewListenar fadeOutFunction = new FunctionalViewListenar() {
		@Override
		public void onFadeEnd() {
			if(_scene_chnage_step == 0){
				_scene_chnage_step = 1;
			}
		}
	};

	/**
	 * The first scene waits as the pending one with no fade, so the first sceneChange goes
	 * straight to step 1 and then boots it.
	 */
	public SceneManager(Iscene currentScene){
		_next_scene = currentScene;
		_needSceneFade = false;
		TextureManager.instance().createTexture(blackPath);
	}

	/**
	 * Any transition step forces a render. When idle, the main helper's update result decides, and
	 * with no helper no render is requested.
	 */
	public boolean bRender(){
		if (-1 != _scene_chnage_step){
			return true;
		}
		if (_mainHelper != null) {
			return _mainHelper.update();
		}
		return false;
	}

	public void destroy(){
		TextureManager.instance().deleteTexture(blackPath);
		synchronized (_sync) {
			if (_main_scene != null) {
				_main_scene.scene_destroy();
				_main_scene = null;
			}
			if(_next_scene != null){
				_next_scene.scene_destroy();
				_next_scene = null;
			}
			if (_mainHelper != null) {
				_mainHelper.destory();
				_mainHelper = null;
			}
			if (_helperRender != null) {
				_helperRender.destory();
				_helperRender = null;
			}
		}
	}

	public void pause(Context context){
		if (_main_scene != null)
			_main_scene.scene_pause(context);
	}

	public void rendering(GL10 gl10){
		float scrollx = 0;
		float scrolly = 0;
		if(_main_scene != null){
			scrollx = _main_scene.scrollx();
			scrolly = _main_scene.scrolly();
		}
		if (_mainHelper != null)
			_mainHelper.rendering(gl10,(int)scrollx,(int)scrolly);

		// Moving to step 2 here makes the swap wait until a frame with the blackout has actually
		// been drawn.
		if(1 == _scene_chnage_step){
			_scene_chnage_step = 2;
		}
		// Drawn last and without scroll, so the border covers anything the scene draws outside the
		// game area. It relies on setFrame having built the helper, which onSurfaceChanged does
		// before frames are drawn.
		_helperRender.rendering(gl10, 0, 0);
	}

	public void resetPageFlow(){
		_changePage = null;
	}
	public void resume(Context context){
		if(_main_scene != null)
			_main_scene.scene_resume(context);
	}

	public void sceneChange(	Context context, FunctionalView funcView ){
		if(-1 == _scene_chnage_step){
			if(_next_scene != null){
				// A fade requested by the scene lasts 300. If the FunctionalView refuses it, the
				// step stays -1 and the next pass tries again.
				if (_needSceneFade){
					boolean ok = funcView.setSceneFade(FadeValue.EFFECT_BLACKOUT, fadeOutFunction , 300);
					if(ok){
						_scene_chnage_step = 0;
					}
				}
				else{
					funcView.setSceneFade(FadeValue.EFFECT_BLACKOUT, fadeOutFunction , 0 );
					_scene_chnage_step = 1;
				}
			}
		}
		else if(0 == _scene_chnage_step){
			/* フェード中 */
		}
		else if(1 == _scene_chnage_step){
			/* 即時フェード */
		}
		else if(2 == _scene_chnage_step){
			// The step is advanced first so that this teardown and boot run only once. The old
			// scene is paused and destroyed before the new one boots with a fresh RenderHelper and
			// a runtime of 0.
			_scene_chnage_step=3;
			synchronized(_sync){
				if(_main_scene != null){
					_main_scene.scene_pause(context);
					_main_scene.scene_destroy();
					_main_scene = null;
				}
				if (_mainHelper != null) {
					_mainHelper.destory();
					_mainHelper = null;
				}
				TextureManager manager = TextureManager.instance();
				if(manager != null){
					manager.view_remaining();
				}
				_mainHelper = new RenderHelper();
				_main_scene = _next_scene;
				_next_scene = null;
				_runtime = 0L;
				_main_scene.scene_boot(funcView,_mainHelper);
				_main_scene.scene_resume(context);

				MyLogWriter.log("bootScene", ""+_main_scene.toString());
			}
		}
		else if(3 == _scene_chnage_step){
			/* 次のScene作成中 */
			TextureManager tm = TextureManager.instance();
			// The manager stays in step 3 until TextureManager reports its textures safe.
			if(tm.chkTexSafe()){
				_scene_chnage_step = 4;
			}
		}
		else if(4 == _scene_chnage_step){
			/* update待ち */
		}
		else if(5 == _scene_chnage_step){
			/* フェードアウト */
			if (_needSceneFade){
				// Both fades return to blackin; the scene fade takes 300 only when the change was
				// requested by the scene itself.
				funcView.setEffectFade(FadeValue.EFFECT_BLACKIN, null , 0 );
				funcView.setSceneFade(FadeValue.EFFECT_BLACKIN, null , 300 );
			}
			else{
				funcView.setEffectFade(FadeValue.EFFECT_BLACKIN, null , 0 );
				funcView.setSceneFade(FadeValue.EFFECT_BLACKIN, null , 0 );
			}
			_scene_chnage_step = -1;
		}
	}

	public void setFrame(int gamew,int gameh){
		if (_helperRender != null) {
			_helperRender.destory();
			_helperRender = null;
		}
		_helperRender = new RenderHelper();

		// Four game-sized black quads surround the game rectangle: for 320x480, up spans y -480 to
		// 0, down 480 to 960, left x -320 to 0, and right 320 to 640.
		int w = gamew;
		int h = gameh;
		E2dCharcter up = new E2dCharcter(_helperRender,true);
		E2dCharcter left = new E2dCharcter(_helperRender,true);
		E2dCharcter down = new E2dCharcter(_helperRender,true);
		E2dCharcter right = new E2dCharcter(_helperRender,true);
		up.w(w).h(h).x(0).y(-h).path(blackPath).zorder(0);
		down.w(w).h(h).x(0).y(h).path(blackPath).zorder(0);
		right.w(w).h(h).x(w).y(0).path(blackPath).zorder(0);
		left.w(w).h(h).x(-w).y(0).path(blackPath).zorder(0);
		_helperRender.update();
	}

	public void setNextScene(Iscene next){
		synchronized(_sync){
			// A scene set from outside switches without the fade.
			_needSceneFade = false;
			_next_scene = next;
		}
	}
	public String update(FunctionalView funcView,long diff,int touch,int tx,int ty){
		String changePagePath = null;
		synchronized(_sync){
			if (_main_scene != null) {
				if(-1 == _scene_chnage_step){
					// Added once per idle frame, so _runtime follows the wall clock.
					_runtime += diff;
				}
				_main_scene.setTouch(touch,tx,ty);
				_main_scene.scene_update(funcView, _mainHelper, _runtime);
				// Page and scene requests are read only while idle, so requests made during a
				// transition wait until it ends; the scene still updates on every pass, with its
				// runtime frozen.
				if(-1 == _scene_chnage_step){
					changePagePath = _main_scene.changePage();
					_main_scene.resetChangePage();

					Iscene next = _main_scene.changeScene();
					if(next != null){
						_needSceneFade = true;
						_next_scene = next;
						_main_scene.resetChangeScene();
					}
				}
			}
			// Step 4 becomes 5 only after the new scene has had one update, so it fades in on its
			// first updated state.
			if(4 == _scene_chnage_step){
				_scene_chnage_step = 5;/* 次のフレームで実行 */
			}
			return changePagePath;
		}
	}
}
