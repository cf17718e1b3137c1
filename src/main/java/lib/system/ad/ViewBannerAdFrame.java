/*
 * Places the overlay web view as a top banner, passing the display's x offset, y 0, the full
 * game-screen width, height 50 and base width 320 to the parent's resume.
 */
package lib.system.ad;

import android.content.Context;

import lib.system.entry.BaseActivityParam;
import lib.system.entry.GameDisplay;

public class ViewBannerAdFrame extends ViewOverlayWebView{

	public ViewBannerAdFrame(Context context){
		super(context);
	}
	
	public void resume(Context context){
		float sw = BaseActivityParam.instance().gameScreenW();
		float x = GameDisplay.instance().ox();
		float d = GameDisplay.instance().rg();
		float y = 0 * d;
		super.resume(context,(int)(x),(int)(y),(int)(sw), 50, 320);
	}
}
