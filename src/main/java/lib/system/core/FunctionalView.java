/*
 * Covers the screen with a full-size ImageView whose background color is mixed from three
 * independent FadeValue channels: effect, scene and resume. update advances each channel and adds
 * each channel's RGB weighted by its alpha. It also sums the alphas, then clamps the result. It
 * posts a background change to the main looper only when the color, or the alpha at thousandth
 * resolution, has changed. The resume channel stays black until TextureManager reports textures
 * ready, then fades in over 2000 ms. pause and resume rearm that path when the gl release flag is
 * set.
 */
package lib.system.core;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import lib.system.Texture.TextureManager;
import lib.system.entry.BaseActivityParam;

public class FunctionalView extends FrameLayout {

	ImageView _fadeFrame = null;

	/**
	 * (int)(-1 * 1000) lies outside the clamped 0..1000 range, so the first update after a reset
	 * always posts.
	 */
	float _lastAlpha = -1;
	int   _lastColor = 0;
	
	FadeValue _effectFade = null;
	FadeValue _sceneFade  = null;
	FadeValue _resumeFade = null;

	boolean _resume = false;
	
	public FunctionalView (Context context) {
		super( context );

		setBackgroundColor(0);
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		_fadeFrame  = new ImageView( context);
		_fadeFrame.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		_fadeFrame.setBackgroundColor( 0 );
		this.addView( _fadeFrame );
		
		// With 0 ms the effect channel starts at alpha 0, while the scene and resume channels
		// start at alpha 1, fully black.
		_effectFade = new FadeValue (FadeValue.EFFECT_BLACKIN);
		_sceneFade  = new FadeValue (FadeValue.EFFECT_BLACKOUT);
		_resumeFade = new FadeValue (FadeValue.EFFECT_BLACKOUT);

		_lastAlpha = -1;
		// The computed color never has alpha bits, so this value always differs from it and forces
		// a post.
		_lastColor = 0xFFFFFFFF;

		_resume = true;
	}

	public void destory () {
		if ( _effectFade != null ) _effectFade.destory();
		if ( _sceneFade  != null ) _sceneFade.destory();
		if ( _resumeFade != null ) _resumeFade.destory();
	}
	
	public boolean isWakeup () {
		boolean wakeup = false;
		if ( _effectFade != null ) wakeup |= _effectFade.isWakeup();
		if ( _sceneFade  != null ) wakeup |= _sceneFade.isWakeup();
		if ( _resumeFade != null ) wakeup |= _resumeFade.isWakeup();
		return wakeup;
	}
	
	public void pause (){
		// Without the flag, pause leaves every fade untouched.
		if ( BaseActivityParam.instance().glReleaseFlg() ){
			if ( _resumeFade != null ){
				_lastAlpha = -1;
				_lastColor = 0xFFFFFFFF;
				// Because setFade ignores a repeated type, this only takes effect when the resume
				// channel last ran a different type or has been released.
				_resumeFade.setFade( FadeValue.EFFECT_BLACKOUT,null,0 );
				_resume = true;
			}
		}
	}
	public void resume (){
		if ( BaseActivityParam.instance().glReleaseFlg() ){
			_lastAlpha = -1;
			_lastColor = 0xFFFFFFFF;
			_resume = true;
		}
	}

	public boolean setEffectFade (int type,FunctionalViewListenar listenar,int msec) {
		if ( _effectFade == null ) return false;
		return _effectFade.setFade( type,listenar,msec );
	}
	public boolean setResumeFade (int type,FunctionalViewListenar listenar,int msec) {
		if ( _resumeFade == null ) return false;
		return _resumeFade.setFade( type,listenar,msec);
	}
	public boolean setSceneFade (int type,FunctionalViewListenar listenar,int msec) {
		if ( _sceneFade == null ) return false;
		return _sceneFade.setFade( type,listenar,msec );
	}
	
	public void update () {
		float a = 0;
		int R = 0;
		int G = 0;
		int B = 0;
		// While waiting, the 0 ms blackout is requested every frame; the repeats are no-ops. Once
		// textures are ready the flag clears, so the 2000 ms fade-in starts once.
		if ( _resume ){
			if ( TextureManager.instance().chkTexSafe() ) {
				_resume = false;
				this._resumeFade.setFade( FadeValue.EFFECT_BLACKIN,null,2000 );
			} else {
				this._resumeFade.setFade( FadeValue.EFFECT_BLACKOUT,null,0 );
			}
		}
		if ( _effectFade !=  null ) {
			_effectFade.update();
			float alpha = _effectFade.resultAlpha();
			int c = _effectFade.color();
			// A white channel at alpha 0.5 adds (int)(255 * 0.5) = 127 to each of R, G and B.
			R += (int)((c >> 16 & 0xFF) * alpha);
			G += (int)((c >> 8 & 0xFF) * alpha);
			B += (int)(((c ) & 0xFF) * alpha);
			a += alpha;
		}
		if ( _sceneFade  !=  null ) {
			_sceneFade.update();
			float alpha = _sceneFade.resultAlpha();
			int c = _sceneFade.color();
			R += (int)((c >> 16 & 0xFF) * alpha);
			G += (int)((c >> 8 & 0xFF) * alpha);
			B += (int)(((c ) & 0xFF) * alpha);
			a += alpha;
		}
		if ( _resumeFade  !=  null ) {
			_resumeFade.update();
			float alpha = _resumeFade.resultAlpha();
			int c = _resumeFade.color();
			R += (int)((c >> 16 & 0xFF) * alpha);
			G += (int)((c >> 8 & 0xFF) * alpha);
			B += (int)(((c ) & 0xFF) * alpha);
			a += alpha;
		}
		boolean changed = false;
		if ( a < 0 ) a = 0;
		if ( 1 < a ) a = 1;
		// Comparing in thousandths keeps tiny float drift from posting a redraw every frame.
		int lastMilli = (int)(_lastAlpha * 1000);
		int nowMilli = (int)(a * 1000);
		if ( lastMilli != nowMilli ){
			_lastAlpha  = a;
			changed = true;
		}
		// The channel sums saturate at 255, so two white fades stay white.
		int color = ((Math.min(R, 255)&0xFF) << 16) | ((Math.min(G, 255)&0xFF) << 8) | (Math.min(B, 255)&0xFF);
		if ( _lastColor != color ){
			_lastColor = color;
			changed = true;
		}
		if ( changed ){
	    	// The view is changed on the main looper, so update may run on another thread. The
	    	// runnable reads the fields when it runs, so it applies the latest values.
	    	new Handler( getContext().getMainLooper() ).post(new Runnable(){  
	            public void run () { 
	            	final int rgb = _lastColor & 0xFFFFFF;
	            	// Alpha 1 gives 255, the top byte 0xFF.
	            	final int argbAlpha = ((((int)(_lastAlpha * 255)) & 0xFF) << 24);
	                _fadeFrame.setBackgroundColor( rgb | argbAlpha);
	                _fadeFrame.invalidate();
	            }  
	        });  
		}
	}
}
