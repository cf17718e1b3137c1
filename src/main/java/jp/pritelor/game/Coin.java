/*
 * Animates one coin that jumps up, falls, and then flies toward a fixed point near the top right,
 * adding one gold to the player data when it arrives. append starts the flight, update moves it
 * each frame, and live tells a pool whether the coin is free for reuse.
 */
package jp.pritelor.game;

import com.app.base.Sound;
import com.app.base._PlayerData;
import com.app.yukinosyojyo.R;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.Util;

/**
 *コイン
 * */
public class Coin {
	private E2dCharcter _coin=null;
	private float _x=0,_y=0,_vx=0,_vy=0;
	private boolean _live=false;
	private long _timer=0;
	public Coin(RenderHelper gl)
	{
		// Created hidden, in the non-visible state; update shows it only while the coin is live.
		_coin=new E2dCharcter(gl, false);
		_coin.path("coin.png").center(true);
	}
	/**
	 * A coin still in flight is credited and plays its sound here, so removing the bar never loses
	 * gold.
	 */
	public void destroy()
	{
		if(_live)
		{
			_live=false;
			//+1
			_PlayerData.instance()._gold+=1;
			Sound.instance().play(R.raw.se09, false);
		}
		Util.remove(_coin);
	}
	public void append(long nowTime,int x,int y)
	{
		_x=x;_y=y;
		// Starting speed: x from -5 to 5 and y from -15 to -10, so the coin first jumps upward.
		_vx=(float) (Math.random()*10-5);
		_vy=(float) (-10+Math.random()*-5);
		_live=true;
		_timer=nowTime;
	}
	public boolean live()
	{
		return _live;
	}
	public void update(long nowTime)
	{
		if(!_live)
		{
			_coin.visible(false);
		}
		else
		{
			_coin.visible(true);
			// For the first 2 seconds only gravity applies, 0.5 px per frame added to the downward
			// speed.
			if( (nowTime-_timer)<2*1000 )
			{
				_vy+=0.50f;
			}
			else
			{
				//財布目指して吹っ飛ぶ
				_vx+=(570-_x)*0.003f;
				_vy+=(50-_y)*0.003f;
				float rx=570-_x;
				float ry=50-_y;
				float len=(float)Math.sqrt(rx*rx+ry*ry);
				if(len<150)
				{
					_live=false;
					//+1
					_PlayerData.instance()._gold+=1;
					Sound.instance().play(R.raw.se09, false);

				}
			}
			_x+=_vx;
			_y+=_vy;
			// A 1% damping per frame keeps the pull from overshooting forever.
			_vx*=0.99f;
			_vy*=0.99f;
			_coin.x((int)(_x)).y((int)(_y));
		}
	}
}
