/*
 * Overlay web view sized to three quarters of the game-screen width and centred horizontally at
 * the top, with a 300-wide, 250-high page. resume builds a bottom-right column holding a
 * ViewPadding whose size is derived from the page bottom, and pause or destroy tear that column
 * down before the parent's own teardown. A click hides the view, and setVisibility carries any
 * visibility change to the column too.
 */
package lib.system.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import lib.system.entry.BaseActivityParam;
import lib.system.entry.GameDisplay;

public class ViewBigAdFrame extends ViewOverlayWebView implements View.OnClickListener{
	
	LinearLayout _buttonLayout = null;
	ViewPadding _buttonPY = null;

	public ViewBigAdFrame(Context context){
		super(context);
	}
	
	@Override
	public void destroy(){
		if( _buttonLayout != null ){
			_buttonLayout.removeAllViews();
			_buttonLayout = null;
		}
		_buttonPY = null;

		super.destroy();
	}
	@Override
	public void onClick(View v){
		setVisibility(View.GONE);
	}
	
	@Override
	public void pause(){
		if( _buttonLayout != null ){
			_buttonLayout.removeAllViews();
			_buttonLayout = null;
		}
		_buttonPY = null;

		super.pause();
	}
	
	public void resume(Context context){
		float baseX = BaseActivityParam.instance().gameScreenW();
		// Centres the 75% width: with a 640 game width, x is 80 times rg plus the display's x
		// offset.
		float x = (baseX-baseX*0.75f)*0.5f*GameDisplay.instance().rg()+GameDisplay.instance().ox();
		float y = 0*GameDisplay.instance().rg();
		float w = 0.75f*baseX;
		int base_size = 300;
		// Height of the 300 by 250 page after scaling to the ad's width, used only to place the
		// close padding.
		int h = (int) (1f * w / base_size * 250 * GameDisplay.instance().rg());
		super.resume(context,(int)x,(int)y,(int)(w), 250, base_size );
		
		LinearLayout linear = new LinearLayout(context);
		linear.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ));
		linear.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
		linear.setOrientation(LinearLayout.VERTICAL);
		addView(linear);
		_buttonLayout = linear;
		
		// Places the padding 75 scaled units above the page bottom; with width 480, h is 400 times
		// rg, so the value is oy + 325 times rg.
		int hpad_posY = (int)(GameDisplay.instance().oy()+y+h-75*GameDisplay.instance().rg());
		_buttonPY = new ViewPadding( context, hpad_posY );
		linear.addView(_buttonPY);
	}
	
	@Override
	public void setVisibility(int aFlag){
		super.setVisibility(aFlag);
		if( _buttonLayout != null ) _buttonLayout.setVisibility(aFlag);
	}
}
