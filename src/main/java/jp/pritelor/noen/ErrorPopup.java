/*
 * Modal error popup. enable with a negative code shows the backdrop, the close button and a fixed
 * message for codes -1 to -4, and enable(0) hides them all. update returns 1 on the frame the
 * close button is tapped.
 */
package jp.pritelor.noen;

import android.graphics.Paint;

import jp.brironor.parts.Mes;
import jp.brironor.parts.MyButton;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class ErrorPopup
{
	private E2dCharcter _back = null;
	private MyButton _button = null;
	private Mes _mes = null;
	
	public ErrorPopup(RenderHelper screen)
	{
		_back = new E2dCharcter(screen,false);
		_back.path("food_bg_pop.png").center(true).x(320).y(420).zorder(300);
		
		// 閉じるボタン
		_button = new MyButton(screen,"btn_close.png",true,320,550,299,1.0f);
		// Starts hidden: the backdrop is invisible and the button disabled until enable gets a
		// nonzero code.
		_button.enable(false);
		
		// 文字列
		_mes = new Mes(screen,298,0xff422521,30,Paint.Align.CENTER, 16, 0.0f);
		_mes.setPos(320,450);
	}
	
	/**
	 * 終了処理
	 */
	public void destroy()
	{
		_back.destroy();
		_button.destroy();
		_mes.destroy();
	}
	
	public void enable( int enable )
	{
		if( enable != 0 )
		{
			_button.enable(true);
			_back.visible(true);
			// Any other nonzero code shows the popup with whatever message was set before.
			if( -1==enable )
			{
				_mes.setMes("现在还无法种菜");
			}
			if( -2==enable )
			{
				_mes.setMes("正在被其他种子占用。");
			}
			if( -3==enable )
			{
				_mes.setMes("土地全部在使用中。");
			}
			if( -4==enable )
			{
				_mes.setMes("所持金不足。");
			}
		}
		else
		{
			_button.enable(false);
			_back.visible(false);
			_mes.setMes("");
		}
	}
	
	public int update( long now ,int touch ,int tx ,int ty )
	{
		int res = 0;
		
		_mes.update(now);
		_button.update(now,touch,tx,ty);
		
		if(_button.chkTap())
		{
			_button.resetTap();
			res = 1;
		}
		
		return res;
	}
	
}
