/*
 * Animates a three-layer burst effect. Each call to running advances a frame counter and swaps two
 * alternating images on the back and middle layers every six frames. It also grows and shakes the
 * front image while sliding it upward, and reports readiness from frame 160 on. stop hides all
 * layers and zeroes the counter, so the next run starts again from frame one.
 */
package jp.pritelor.game;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.Util;

public class LvupEffect
{
	// メンバ変数
	private E2dCharcter _backEffect = null;
	private E2dCharcter _midleEffect = null;
	private E2dCharcter _frontEffect = null;
	/**
	 * Frame counter that drives every animation value; only stop resets it.
	 */
	private int _backEffectStep = 0;
	
	public LvupEffect(RenderHelper screen)
	{
		_backEffect = new E2dCharcter(screen,false);
		_midleEffect = new E2dCharcter(screen,false);
		_frontEffect = new E2dCharcter(screen,false);
		_backEffectStep = 0;
	}
	
	public void destroy()
	{
		Util.remove(_backEffect);
		Util.remove(_midleEffect);
		Util.remove(_frontEffect);
	}
	
	/**
	 * 
	 * @return true=用意が出来た , false=待つ
	 */
	public boolean running( int type )
	{
		_backEffectStep++;

		// Position within a 12-frame cycle. Frames 0–5 and 6–11 swap which of the two images sits
		// on the back and which on the middle layer, giving a flicker.
		final int degree = (_backEffectStep % 12);
		if( 0==type )
		{
			_frontEffect.path("washfin.png");
			_frontEffect.visible(true).center(true).x(320).y(450).zorder(2995);
			if( degree < 6 )
			{
				_backEffect.path("washfin1.png");
				_backEffect.visible(true).center(true).x(320).y(450).zorder(3000);
				_midleEffect.path("washfin2.png");
				_midleEffect.visible(true).center(true).x(320).y(450).zorder(2999);
			}
			else
			{
				_backEffect.path("washfin2.png");
				_backEffect.visible(true).center(true).x(320).y(450).zorder(3000);
				_midleEffect.path("washfin1.png");
				_midleEffect.visible(true).center(true).x(320).y(450).zorder(2999);
			}
		}
		if( 1==type )
		{
			_frontEffect.path("lvup.png");
			_frontEffect.visible(true).center(true).x(320).y(450).zorder(2995);
			if( degree < 6 )
			{
				_backEffect.path("lvup1.png");
				_backEffect.visible(true).center(true).x(320).y(450).zorder(3000);
				_midleEffect.path("lvup2.png");
				_midleEffect.visible(true).center(true).x(320).y(450).zorder(2999);
			}
			else
			{
				_backEffect.path("lvup2.png");
				_backEffect.visible(true).center(true).x(320).y(450).zorder(3000);
				_midleEffect.path("lvup1.png");
				_midleEffect.visible(true).center(true).x(320).y(450).zorder(2999);
			}
		}
		
		// rawScale grows by 0.1 per frame, and bigScale stops at 1.0 from frame 10. smaScale
		// reaches 1.0 at frame 70. Example at frame 5: bigScale is 0.5, so the front y is 390-100
		// = 290.
		final float rawScale = (_backEffectStep / 10.0f );
		float bigScale = rawScale;
		if( 1.0f < bigScale ){ bigScale = 1.0f; }
		final float shakeScale = (float)(bigScale + Math.sin(rawScale) * 0.1f); // サイズを少し震わせる
		float smaScale = (_backEffectStep / 70.0f );
		if( 1.0f < smaScale ){ smaScale = 1.0f; }
		_frontEffect.scalex(0.8f*shakeScale).scaley(0.8f*shakeScale).y((int)(390-(200.0f*bigScale)));
		// Middle and back layers turn in opposite directions by rawScale, so their spin keeps
		// speeding up with the frame count.
		_midleEffect.scalex(1.0f*smaScale).scaley(1.0f*smaScale).rotate(-rawScale);
		_backEffect.scalex(2.0f*smaScale).scaley(2.0f*smaScale).alpha(100).rotate(rawScale);
		
		// True from frame 160 on. The counter keeps rising on later calls, so the layers keep
		// spinning until stop is called.
		return (160 <= _backEffectStep);
	}
	
	public void stop()
	{
		_backEffect.visible(false);
		_midleEffect.visible(false);
		_frontEffect.visible(false);
		_backEffectStep = 0;
	}
}
