/*
 * Full-width frame that holds an overlay web view showing the given URL, leaving 200 units below
 * it on the game screen. Both the web view's touch listener and the frame's onTouchEvent claim
 * ACTION_DOWN, so a press on the frame is consumed rather than reaching views beneath. pause hands
 * the web view its pause and drops the reference, so a later resume finds _ending null and places
 * nothing.
 */
package lib.system.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import lib.system.entry.BaseActivityParam;
import lib.system.entry.GameDisplay;

@SuppressLint("ViewConstructor")
public class ViewEndingFrame extends FrameLayout{
	
	ViewOverlayWebView _ending = null;

	@SuppressLint("ClickableViewAccessibility") public ViewEndingFrame(Context context, String url){
		super(context);
		
		_ending = new ViewOverlayWebView(context);
		_ending.changeURL(url);
		// Claims ACTION_DOWN and returns false for every other action.
		_ending.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent me){
				switch( me.getAction() ){
				case MotionEvent.ACTION_DOWN:
					return true;
				}
				return false;
			}
		});
		addView(_ending);
	}
	
	public void destroy(){
		if( _ending != null ){
			_ending.destroy();
			_ending = null;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me){
		switch( me.getAction() ){
		case MotionEvent.ACTION_DOWN:
			return true;
		}
		return false;
	}
	
	public void pause(){
		if( _ending != null ){
			_ending.pause();
			_ending = null;
		}
	}
	
	public void resume(Context context){
		// エンディングを付ける
		if( _ending != null ){
			int ox = (int) GameDisplay.instance().ox();
			int oy = (int) GameDisplay.instance().oy();
			int sx = BaseActivityParam.instance().gameScreenW();
			// The page height leaves 200 units free at the bottom of the game screen; 320 is the
			// page base width.
			int sy = BaseActivityParam.instance().gameScreenH() - 200;
			_ending.resume(context, ox, oy, sx, sy, 320);
		}
	}
	
	@Override
	public void setVisibility(int visible){
		super.setVisibility(visible);
		if( _ending != null ) _ending.setVisibility(visible);
	}
}
