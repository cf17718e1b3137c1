/*
 * Produces a time-driven overlay alpha and a black or white color for one fade channel. setFade
 * maps an effect constant to a color and a from/to alpha pair, then starts the clock. Each update
 * call interpolates resultAlpha linearly over wall-clock milliseconds. After the fade has reached
 * its target, eleven more updates release it: running stops and the listener's onFadeEnd fires.
 * Requesting the same type as the last one is ignored, so callers may request a fade every frame
 * without restarting it.
 */
package lib.system.core;

public class FadeValue {
	
	public static final int EFFECT_NONE =0;
	public static final int EFFECT_BLACKOUT =1;
	public static final int EFFECT_WHITEOUT =2;
	public static final int EFFECT_FADEOUT  =3;
	public static final int EFFECT_BLACKIN  =4; 
	public static final int EFFECT_WHITEIN  =5;
	public static final int EFFECT_FADEIN   =6;

	/**
	 * FADEOUT, FADEIN and NONE leave this unchanged, so they fade whatever color the last black or
	 * white effect chose.
	 */
	int _color      = 0xFF000000;
	/**
	 * -1 matches no effect constant, so after release the next setFade always restarts, even with
	 * the previous type.
	 */
	int _lasttype   = -1;
	float _fromFade = 0;
	float _toFade   = 0;
	float _resultAlpha = 0;	
	
	FunctionalViewListenar _currentListenar = null;
	
	boolean _go = false;
	long    _start    = 0;
	long    _interval = 0;
	/**
	 * Counts updates made at full progress.
	 */
	int      _cnt = 0;

	public FadeValue (int initial_type) {
		setFade( initial_type,null,0 );
	}

	public int color () { return _color; }
	
	public void destory () {
		release();
	}

	public boolean isWakeup () {
		return _go;
	}
	
	private void release () {
		_go = false;
		_lasttype = -1;
		
		if ( _currentListenar != null) {
			_currentListenar.onFadeEnd();
			_currentListenar = null;
		}
	}

	public float resultAlpha () {
		return _resultAlpha;
	}

	public boolean setFade (int type,FunctionalViewListenar listenar,int msec) {
		// On a repeated type, timing and the current listener stay as they are, and the listener
		// passed in is dropped.
		if ( _lasttype == type ) return false;
		_lasttype = type;
		switch ( type ) {
		case EFFECT_BLACKOUT: _color = 0xFF000000; break;	
		case EFFECT_WHITEOUT: _color = 0xFFFFFFFF; break;
		case EFFECT_BLACKIN: _color = 0xFF000000; break;
		case EFFECT_WHITEIN: _color = 0xFFFFFFFF; break;
		default:
		 break;
		}
		
		float fromval = 0,toval=1;
		switch ( type ) {
		case EFFECT_WHITEOUT:
		case EFFECT_BLACKOUT:
		case EFFECT_FADEOUT: 
			fromval = 0;
			toval = 1;
			break;
		case EFFECT_BLACKIN: 
		case EFFECT_WHITEIN: 
		case EFFECT_FADEIN:
			fromval = 1;
			toval = 0;
			break;
		// EFFECT_NONE and unknown types target alpha 0 with no duration, so the next update shows
		// nothing.
		default:
			fromval = 0;
			toval = 0;
			msec = 0;
			break;
		}
		wakeup( listenar,fromval, toval, msec );
		return true;
	}
	
	public void update () {
		if ( ! _go ) return ;
		long now =  System.currentTimeMillis();

		float progress = 1;
		_resultAlpha = 0;
		// A zero interval snaps straight to the target alpha, and progress stays 1.
		if ( 0 == _interval ){
			_resultAlpha = _toFade;
		} else {
			// With interval 2000 and 500 ms elapsed, progress is 0.25; for a fade-in from 1 to 0,
			// the alpha becomes 0.75.
			progress = ((now-_start) * 1.F)/_interval;
			if ( progress < 0 ) progress = 0;
			if ( 1 < progress ) progress = 1;
			_resultAlpha = progress * _toFade + (1-progress) * _fromFade;
		}

		// The final alpha is held until _cnt reaches 11; after release, update returns early and
		// resultAlpha keeps that value.
		if ( 1 <= progress ){
			_cnt++;
			if (10 < _cnt) {
				release();
			}
		}
	}

	private void wakeup (FunctionalViewListenar listenar,float fromFade,float toFade,float msec) {
		long now =  System.currentTimeMillis();
		_start    = now;
		// A fractional msec is truncated.
		_interval = (long)msec;
		_fromFade = fromFade;
		_toFade   = toFade; 
		_go       = true;
		_currentListenar = listenar;
		_cnt = 0;
	}
}
