/*
 * Base class for a scene: subclasses implement boot, per-frame update and destroy, and may
 * override resume and pause. A scene asks for a transition by setting _changePage or _changeScene;
 * the caller reads them through the getters and clears them with the reset methods. setTouch
 * stores the touch point shifted by the current scroll offset.
 */
package lib.system.view;

import android.content.Context;

import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;

//シーンを表現する抽象クラス
public abstract class Iscene {
	public abstract void scene_boot(FunctionalView view,RenderHelper helper);

	public abstract void scene_update(FunctionalView view,RenderHelper helper,long time);

	public abstract void scene_destroy();

	public void scene_resume(Context context) {
	}

	public void scene_pause(Context context) {
	}

	protected String _changePage = null;

	public final String changePage() {
		return this._changePage;
	}

	protected Iscene _changeScene = null;
	protected int _touch = 0;

	public final Iscene changeScene() {
		return _changeScene;
	}

	public final void resetChangePage() {
		_changePage = null;
	}

	public final void resetChangeScene() {
		_changeScene = null;
	}

	protected int _tx = 0;
	protected int _ty = 0;
	float _scrollx = 0;
	float _scrolly = 0;

	public float scrollx() {
		return _scrollx;
	}

	public void scrollx(float scrollx) {
		this._scrollx = scrollx;
	}

	public float scrolly() {
		return _scrolly;
	}

	public void scrolly(float scrolly) {
		this._scrolly = scrolly;
	}

	/**
	 * Converts screen to scene coordinates: a touch at x=300 with scrollx 120.5 stores _tx =
	 * (int)179.5 = 179, since the cast truncates toward zero.
	 */
	public final void setTouch(int touch, int x, int y) {
		this._touch = touch;
		this._tx = (int) (x - scrollx());
		this._ty = (int) (y - scrolly());
	}

}
