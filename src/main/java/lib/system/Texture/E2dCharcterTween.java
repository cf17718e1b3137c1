/*
 * Sprite animated between keyframes stored in numbered slots. To configure a slot, call
 * `setting_start(i)` first, then `from`, `to` and `easing`. `start(i, seconds)` loads the slot,
 * fills any missing frame or easing with a default, and resets the clock. Each `update` eases
 * progress and blends position, color, alpha, scale and rotation. Position is blended in local
 * coordinates (`_nx`,`_ny`), and the base offset is added to the result.
 */
package lib.system.Texture;

import android.util.SparseArray;

public class E2dCharcterTween extends E2dCharcter {
	SparseArray<E2dKeyFrame> _from	= null;
	SparseArray<E2dKeyFrame> _to	= null;
	SparseArray<Easing> _easing		= null;
	
	/**
	 * Slot that the `from`, `to` and `easing` calls write to.
	 */
	int _set_index					= 0;
	E2dKeyFrame _current_from		= null;
	E2dKeyFrame _current_to			= null;
	Easing	_current_easing			= null;
	float _timer					= 0;
	long  _start					= 0;
	
	/**
	 * Last applied progress in thousandths. An unchanged value skips the blend.
	 */
	int _last_tween					= -1;
	
	/**
	 * -1 means no slot is playing.
	 */
	int _start_index				= -1;
	int _baseX						= 0;
	int _baseY						= 0;
	
	float _nx						= 0.0f;
	float _ny						= 0.0f;
	
	public E2dCharcterTween(RenderHelper screen, boolean center, boolean firstVisible, int baseX, int baseY) {
		super(screen, firstVisible);
		
		_from = new SparseArray<E2dKeyFrame>();
		_to = new SparseArray<E2dKeyFrame>();
		_easing = new SparseArray<Easing>();

		_baseX = baseX;
		_baseY = baseY;
		_nx = 0;
		_ny = 0;
		this.center(center);
	}
	
	public int baseX(){
		return _baseX;
	}
	public void baseX(int value){
		_baseX = value;
		// Changing the base immediately moves the sprite, keeping its current local offset.
		super.x((int)_nx + _baseX);
	}
	public int baseY(){
		return _baseY;
	}
	public void baseY(int value){
		_baseY = value;
		super.y((int)_ny + _baseY);
	}
	
	
	public void destroy(){
		super.destroy();
		if(null != _from){
			_from.clear();
			_from = null;
		}
		if(null != _to){
			_to.clear();
			_to = null;
		}
		if(null != _easing){
			_easing.clear();
			_easing = null;
		}
		if(null != _current_from){
			_current_from.destroy();
			_current_from = null;
		}
		if(null != _current_to){
			_current_to.destroy();
			_current_to = null;
		}
		_current_easing = null;
	}
	
	public E2dCharcterTween easing(Easing easing){
		_easing.append(_set_index, easing);
		return this;
	}
	
	public void end(){
		_start_index = -1;
		_last_tween = -1;
		super.visible(false);
	}
	
	public E2dCharcterTween from(E2dKeyFrame frame){
		_from.append(_set_index, frame);
		return this;
	}
	
	public E2dCharcterTween setting_start(int index){
		_set_index = index;
		return this;
	}
	
	public void start(int index, float second){
		// Starting the slot that is already current does nothing, including not resetting the
		// clock, until a different slot has been started.
		if(index != _start_index){
			// A zero `_start` makes the next update record the current time as the start.
			_start = 0;
			_timer = second;
			_start_index = index;
			_current_from = _from.get(_start_index);
			_current_to = _to.get(_start_index);
			_current_easing = _easing.get(_start_index);
			if(null == _current_from){
				_current_from = new E2dKeyFrame(this.getRenderHelper());
				// The copy holds absolute position, so x,y are replaced with the local offset that
				// blending works in.
				_current_from.copy(this);
				_current_from.x((int)_nx);
				_current_from.y((int)_ny);
			}
			if(null == _current_to){
				_current_to = new E2dKeyFrame(this.getRenderHelper());
				// With no target frame, the tween holds the start state.
				_current_to.copy(_current_from);
			}
			if(null == _current_easing){
				_current_easing = new EasingLinear();
			}
			// `update(0)` leaves `_start` at 0, so the "from" frame is applied now and the next
			// real update still captures the start time.
			this.update(0);
			super.visible(true);
		}
	}
	
	public E2dCharcterTween to(E2dKeyFrame frame){
		_to.append(_set_index, frame);
		return this;
	}
	
	public void update(long new_time_interval_us){
		if( -1 != _start_index && null != _current_from && null != _current_to && null != _current_easing ){
			if(0 == _start){
				_start = new_time_interval_us;
			}
			long elapsed = new_time_interval_us - _start;
			
			float milli_sec = elapsed / 1000f;
			// Progress is elapsed/1000 times 1/`_timer`. For example, elapsed 50 with `_timer` 0.1
			// gives 0.05 × 10 = 0.5. A `_timer` of 0 keeps progress at 0.
			float r = 0 != _timer ? 1.0f / _timer : 0.0f;
			float v = _current_easing.doing(milli_sec * r);
			
			// Eased progress is quantized to thousandths, so 0.4567 becomes 456. Changes below
			// that step are ignored.
			int mm = (int)(v * 1000f);
			if(_last_tween != mm){
				// Linear blend weights. The eased value is not clamped here.
				float fromdist = 1.0f - v;
				float todist = v;
				float vx = _current_from.x() * fromdist + _current_to.x() * todist;
				float vy = _current_from.y() * fromdist + _current_to.y() * todist;
				float vr = _current_from.R() * fromdist + _current_to.R() * todist;
				float vg = _current_from.G() * fromdist + _current_to.G() * todist;
				float vb = _current_from.B() * fromdist + _current_to.B() * todist;
				float va = _current_from.alpha() * fromdist + _current_to.alpha() * todist;
				float vsx = _current_from.scalex() * fromdist + _current_to.scalex() * todist;
				float vsy = _current_from.scaley() * fromdist + _current_to.scaley() * todist;
				float vrot = _current_from.rotate() * fromdist + _current_to.rotate() * todist;

				_nx = vx;
				_ny = vy;
				// Casting to int truncates the blended position toward zero before the base is
				// added.
				super.x((int)_nx + _baseX);
				super.y((int)_ny + _baseY);
				super.R((int)vr);
				super.G((int)vg);
				super.B((int)vb);
				super.alpha((int)va);
				super.scalex(vsx);
				super.scaley(vsy);
				super.rotate(vrot);

				_last_tween = mm;
			}
		}
	}
}
