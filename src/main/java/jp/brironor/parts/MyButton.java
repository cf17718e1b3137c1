/*
 * A button that plays sound effect se01 each time its tap state is reset, after the base class
 * reset has run.
 */
package jp.brironor.parts;

import com.app.base.Sound;
import com.app.yukinosyojyo.R;

import lib.system.Texture.E2dButton;
import lib.system.Texture.RenderHelper;

public class MyButton extends E2dButton {

	public MyButton(RenderHelper screen, String filepath, boolean center, int x, int y, int zorder, float density) {
		super(screen, filepath, center, x, y, zorder, density);
	}
	
	@Override
	public void resetTap() {
		super.resetTap();
		Sound.instance().play(R.raw.se01, false);
	}
}
