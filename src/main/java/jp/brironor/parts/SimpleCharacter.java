/*
 * Holds one image sprite at z-order 9999, placed at a fixed position and optionally centred on it,
 * until destroy releases it. destroy can be called more than once.
 */
package jp.brironor.parts;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class SimpleCharacter {
	private E2dCharcter _obj = null;
	//----------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 */
	//----------------------------------------------------------------------------------------------
	public SimpleCharacter(RenderHelper screen, String file, int x, int y, boolean centerring) {
		_obj = new E2dCharcter(screen, true);
		_obj.path(file).center(centerring).x(x).y(y).zorder(9999);
	}
	public void destroy() {
		if (null != _obj) {
			_obj.destroy();
			_obj = null;
		}
	}

}
