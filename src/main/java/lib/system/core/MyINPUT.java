package lib.system.core;

import android.view.MotionEvent;
import android.view.View;

import lib.system.entry.GameDisplay;

/**
 * Tracks up to MAX pointers in fixed slots and counts how many update frames each slot has been
 * held.
 */
public class MyINPUT {
	public static final int MAX = 3;

	private  boolean[] _isSTouch = null;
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
	
	public void destory(){
		_eventID = null;
		_isSTouch = null;
		_STouch = null;
		_sx = null;
		_sy = null;
	}
	
	public void init () {
		for (int I1 =0;I1 < MAX;I1++ ) {
			_eventID[I1] = MotionEvent.INVALID_POINTER_ID;
			_isSTouch[I1] = false;
			_STouch[I1] = 0;
			_sx[I1] = 0;
			_sy[I1] = 0;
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
			isTouch = (event_touch == 2 && (event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_POINTER_UP ) ? false: true;

			_tx = (int)GameDisplay.instance().getHW2GAME_X(event.getX());
			_ty = (int)GameDisplay.instance().getHW2GAME_Y(event.getY());

			// The pointer index packed in the action bits is turned into a stable pointer id.
			final int id = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int EID = event.getPointerId(id);
			if ( event_touch == 0 ) {
				boolean test = false;
				for (int I1 =0;I1 < MAX;I1++ ) {
					if ( EID == _eventID [ I1 ] ) {
						_isSTouch[I1] = true;
						test = true;
					}
				}
				// A move from a pointer with no slot is treated as a new touch down.
				if ( ! test ) {
					event_touch = 1;
				}
			}
			if ( 1 == event_touch ){
				// If all MAX slots are full, an extra pointer is ignored.
				for (int I1 =0;I1 < MAX;I1++ ) {
					if (  MotionEvent.INVALID_POINTER_ID == _eventID[I1] ) {
						_eventID[I1] = EID;
						_isSTouch[I1] = true;
						break;
					}
				}
			}
			if ( 2 == event_touch ){
				// A cancelled gesture frees every slot, not only its first pointer's.
				for (int I1 =0;I1 < MAX;I1++ ) {
					if ( EID == _eventID [ I1 ] || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL ) {
						_eventID[I1] = MotionEvent.INVALID_POINTER_ID;
						_isSTouch [ I1 ] = false;
					}
				}
			}
			
			final int M = event.getPointerCount();
			for ( int I1 =0;I1 < M;I1++ ) {
				EID = event.getPointerId(I1);
				int X = (int)event.getX ( I1 );
				int Y = (int)event.getY ( I1 );
				for (int J=0;J < MAX;J++ ) {
					if ( EID == _eventID[J] ) {	
						_sx[J] = (int)GameDisplay.instance().getHW2GAME_X(X);
						_sy[J] = (int)GameDisplay.instance().getHW2GAME_Y(Y);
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
	 * Call once per frame; the counters give the frames held and fall to 0 on release.
	 */
	public void update () {
		if ( isTouch ) {
			_touch++;
		} else {
			_touch = 0;
		}
		for (int I1 =0;I1 < MAX;I1++ ) {
			if ( _isSTouch[I1] ) {
				_STouch[I1]++;
			} else {
				_STouch[I1] = 0;
			}
		}
	}
}
