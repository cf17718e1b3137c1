/*
 * Tracks Android touch input for up to MAX (3) pointers and maps coordinates into game space
 * through GameDisplay. TOUCH records each event into per-slot pointer ids, pressed flags and
 * positions, plus a primary touch state. update, called once per frame, turns those flags into
 * hold counters: they count frames while pressed and return to 0 on release. Slot-indexed
 * accessors return 0 outside 0..MAX-1.
 */
package lib.system.core;

import android.view.MotionEvent;
import android.view.View;

import lib.system.entry.GameDisplay;

public class MyINPUT {
	public static final int MAX = 3;

	private  boolean[] _isSTouch = null;
	/**
	 * Parallel slot arrays; a slot is free when _eventID holds INVALID_POINTER_ID.
	 */
	private  int[] _eventID = null;
	private  int[] _STouch = null;
	private  int[] _sx = null;
	private  int[] _sy = null;
	
	private  boolean isTouch = false;
	private  int _touch   = 0;
	
	private  int _tx      = 0;
	private  int _ty      = 0;

	
	public MyINPUT (){
		_eventID = new int[MAX];
		_isSTouch = new boolean[MAX];
		_STouch = new int[MAX];
		_sx = new int[MAX];
		_sy = new int[MAX];
		init();
	}
	
	/**
	 * After this the arrays are null, so init, TOUCH and update must not be called again.
	 */
	public void destory(){
		_eventID = null;
		_isSTouch = null;
		_STouch = null;
		_sx = null;
		_sy = null;
	}
	
	public void init () {
		for (int i =0;i < MAX;i++ ) {
			_eventID[i] = MotionEvent.INVALID_POINTER_ID;
			_isSTouch[i] = false;
			_STouch[i] = 0;
			_sx[i] = 0;
			_sy[i] = 0;
		}
		isTouch = false;
		
		_touch = 0;
		_tx    = 0;
		_ty    = 0;
	}

	public int touch () { return _touch; }
	public int touch (int n){ return 0<=n && MAX > n ? _STouch[n]:0; }

	public boolean TOUCH (View v,MotionEvent event) {
		boolean isend = false;
		if ( v == null ) return false;
		if ( event == null ) return false;
		// 0: move, 1: down, 2: up
		int event_touch = 0;
		switch ( event.getAction() & MotionEvent.ACTION_MASK ) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN :  event_touch = 1; isend = true; break;
		case MotionEvent.ACTION_POINTER_UP   :
		case MotionEvent.ACTION_UP           :
		case MotionEvent.ACTION_CANCEL       : event_touch = 2; isend = true;break;
		case MotionEvent.ACTION_MOVE         : event_touch = 0; isend = true; break;
		}
		if ( isend ) {
			// A finger lifted while another stays (ACTION_POINTER_UP) does not end the touch.
			isTouch = !(event_touch == 2 && (event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_POINTER_UP );

			// The primary position comes from the event's first pointer.
			_tx = (int)GameDisplay.instance().getHW2GAME_X(event.getX());
			_ty = (int)GameDisplay.instance().getHW2GAME_Y(event.getY());

			// For POINTER_DOWN/UP this is the acting pointer's index; for other actions the bits
			// are 0, giving index 0.
			final int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int pointerId = event.getPointerId(index);
			// A move from an untracked pointer is treated as a down, so it claims a free slot.
			if ( event_touch == 0 ) {
				boolean known = false;
				for (int i =0;i < MAX;i++ ) {
					if ( pointerId == _eventID [ i ] ) {
						_isSTouch[i] = true;
						known = true;
					}
				}
				if ( ! known ) {
					event_touch = 1;
				}
			}
			if ( 1 == event_touch ){
				// Takes the first free slot; with all three slots taken, the pointer goes
				// untracked.
				for (int i =0;i < MAX;i++ ) {
					if (  MotionEvent.INVALID_POINTER_ID == _eventID[i] ) {
						_eventID[i] = pointerId;
						_isSTouch[i] = true;
						break;
					}
				}
			}
			if ( 2 == event_touch ){
				// A cancelled gesture frees every slot, not only its first pointer's.
				for (int i =0;i < MAX;i++ ) {
					if ( pointerId == _eventID [ i ] || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL ) {
						_eventID[i] = MotionEvent.INVALID_POINTER_ID;
						_isSTouch [ i ] = false;
					}
				}
			}
			
			// Positions update for every tracked pointer in the event, not only the acting one.
			final int count = event.getPointerCount();
			for ( int i =0;i < count;i++ ) {
				pointerId = event.getPointerId(i);
				int x = (int)event.getX ( i );
				int y = (int)event.getY ( i );
				for (int j=0;j < MAX;j++ ) {
					if ( pointerId == _eventID[j] ) {	
						_sx[j] = (int)GameDisplay.instance().getHW2GAME_X(x);
						_sy[j] = (int)GameDisplay.instance().getHW2GAME_Y(y);
					}
				}
			}
			return true;
		}
		return false;
	}

	public int tx (){
		return _tx;
	}
	public int tx (int n){
		return 0<=n && MAX > n ? _sx[n]:0;
	}
	public int ty (){
		return _ty;
	}
	public int ty (int n){
		return 0<=n && MAX > n ? _sy[n]:0;
	}

	/**
	 * A touch held since the last down reads 1 after the first update and 3 after the third.
	 */
	public void update () {
		if ( isTouch ) {
			_touch++;
		} else {
			_touch = 0;
		}
		for (int i =0;i < MAX;i++ ) {
			if ( _isSTouch[i] ) {
				_STouch[i]++;
			} else {
				_STouch[i] = 0;
			}
		}
	}
}
