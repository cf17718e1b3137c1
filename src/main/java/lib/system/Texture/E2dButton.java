/*
 * Sprite that acts as a touch button by playing tween slots. The constructor defines five slots: 0
 * fades in while rising from y 10, 1 is the pressed look (down 2, tinted), 2 is the rest pose, 3
 * is the tapped look (red tint), and 4 fades out downward. `enable` plays slot 0 or 4. `update`
 * hit-tests the touch point each frame and treats a release over the button as a tap. The caller
 * reads the tap with `chkTap` and clears it with `resetTap`.
 */
package lib.system.Texture;

public class E2dButton extends E2dCharcterTween {
	boolean _over		= false;
	boolean _tap		= false;
	/**
	 * Scale applied to every slot's keyframes and to the hit-test size.
	 */
	float _baseScale	= 1.0f;
	boolean _enable		= false;
	
	public E2dButton(RenderHelper screen, String buttonres, boolean isCenter, int x, int y, int zorder, float baseScale) {
		super(screen, isCenter, true, x, y);
		RenderHelper rh = this.getRenderHelper();
		_baseScale = baseScale;
		zorder(zorder);
		// The local offset starts at 0,0, since the passed x,y become the tween base. Alpha 0
		// keeps the button unseen until slot 0 plays.
		this.path(buttonres).x(0).y(0).alpha(0);
		// The "to" keyframe keeps the default alpha of 255, so slot 0 fades from 0 to 255 while y
		// moves from 10 to 0.
		this.setting_start(0).from(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(10).alpha(0))
			.to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(0));
		this.easing(new EasingExpoIn());
			
		// Slots 1 to 4 have no "from" frame, so `start` builds one from the button's current
		// state.
		this.setting_start(1).to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(2).R(255).G(200).B(200));
		this.easing(new EasingExpoIn());
		
		this.setting_start(2).to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(0));
		this.easing(new EasingExpoIn());
		
		this.setting_start(3).to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(0).R(255).G(0).B(0));
		this.easing(new EasingExpoIn());
		
		this.setting_start(4).to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(10).alpha(0));
		this.easing(new EasingExpoIn());
		
		_over = false;
		_tap = false;
		// `_enable` is forced to false so the `enable(true)` call below sees a change and plays
		// slot 0.
		_enable = false;
		this.enable(true);

	}
	
	public boolean chkTap(){
		return _tap;
	}
	
	public void enable(boolean flgEnable){
		// Visibility is set even when disabling, so slot 4 can still be seen fading alpha to 0.
		this.visible(true);
		if(!_enable && flgEnable){
			this.start(0, 1.0f);
			_enable = true;
		}
		if(_enable && !flgEnable){
			this.start(4, 1.0f);
			_enable = false;
		}
	}
	
	public void resetTap(){
		this.start(2, 0.1f);
		_tap = false;
	}
	
	/**
	 * A nonzero `touch` means the screen is held at vx,vy. Hit-testing happens only while enabled,
	 * and the edges are exclusive.
	 */
	public void update(long nowusec, int touch, float vx, float vy){
		if(_enable){
			boolean moveOver = false;
			boolean moveTap = false;
			if( touch != 0 ){
				float sx = this.x();
				float sy = this.y();
				// Size is scaled by `_baseScale`, and x,y come from the rendered position, which
				// includes the base.
				float w = this.w()*_baseScale;
				float h = this.h()*_baseScale;
				if( this.center() ){
					// Centered example: x 100 and width 40 give a hit range of 80 < vx < 120.
					boolean x0 = sx - w/2 < vx;
					boolean x1 = vx < sx+w/2;
					boolean y0 = sy - h/2 < vy;
					boolean y1 = vy < sy+h/2;
					if(x0 && x1 && y0 && y1){
						moveOver = true;
					}
					else{
						moveOver = false;
					}
				}
				else{
					boolean x0 = sx < vx;
					boolean x1 = vx < sx + w;
					boolean y0 = sy < vy;
					boolean y1 = vy < sy + h;
					if(x0 && x1 && y0 && y1){
						moveOver = true;
					}
					else{
						moveOver = false;
					}
				}
			}
			else{
				// Releasing while over the button is a tap. Releasing elsewhere does nothing.
				if(_over){
					_over = false;
					moveTap = true;
				}
			}
			// On release `_over` has already been cleared and `moveOver` is false, so no slot
			// plays here and the tap branch plays slot 3.
			if(_over != moveOver){
				_over = moveOver;
				if(_over){
					this.start(1, 0.1f);
				}
				else{
					this.start(2, 0.1f);
				}
			}
			// Only a new tap changes the flag; resetTap() is what clears it.
			if(moveTap && _tap != moveTap){
				_tap = moveTap;
				if(_tap){
					this.start(3, 0.1f);
				}
				else{
					this.start(2, 0.1f);
				}
			}
		}
		// The tween keeps advancing while disabled, so the slot 4 fade can finish.
		this.update(nowusec);
	}
	
}
