/*
 * Holds one button at z-order 2000. Its update returns true when the button has registered a tap,
 * after resetting that tap, which also plays the click sound; otherwise it returns false.
 */
package jp.brironor.parts;

import lib.system.Texture.RenderHelper;

public class SimpleButton {
	private MyButton _obj = null;
	//----------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 */
	//----------------------------------------------------------------------------------------------
	public SimpleButton(RenderHelper screen, String file, int x, int y, boolean centerring) {
		_obj = new MyButton(screen, file, centerring, x, y, 2000, 1.0f);
	}
	public void destroy() {
		// The null check lets destroy run twice, but update after destroy would hit a null button.
		if (null != _obj) {
			_obj.destroy();
			_obj = null;
		}
	}
	//----------------------------------------------------------------------------------------------
	/**
	 * 更新.
	 */
	//----------------------------------------------------------------------------------------------
	public boolean update(long nowTime, int touch, int tx, int ty) {
		_obj.update(nowTime, touch, tx, ty);
		boolean cansel_flg = false;
		if (_obj.chkTap()) {
			cansel_flg = true;
			_obj.resetTap();
		}
		return cansel_flg;
	}

}
