/*
 * Yes/no popup for planting a food. enable with a food record shows a price and time message and
 * remembers the record, while enable(null) hides everything and forgets it. update returns 1 for
 * the no button, 2 for yes and 0 otherwise, and script hands back the remembered record so the
 * caller can act on a yes.
 */
package jp.pritelor.noen;

import android.graphics.Paint;

import com.app.base._PlayerData;

import jp.brironor.parts.Mes;
import jp.brironor.parts.MyButton;
import jp.pritelor.script.ScriptDatafood;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class SelectPopup
{
	private E2dCharcter _back = null;
	private MyButton _l = null;
	private MyButton _r = null;
	private Mes _mes = null;
	private ScriptDatafood.DATA _food = null;
	
	public SelectPopup(RenderHelper screen)
	{
		_back = new E2dCharcter(screen,false);
		_back.path("food_bg_pop.png").center(true).x(320).y(420).zorder(300);
		
		// はい いいえ
		_l = new MyButton(screen,"food_btn_no.png",true,190,550,299,1.0f);
		_l.enable(false);
		_r = new MyButton(screen,"food_btn_yes.png",true,450,550,299,1.0f);
		_r.enable(false);
		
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
		_l.destroy();
		_r.destroy();
		_mes.destroy();
	}
	
	public void enable( ScriptDatafood.DATA food )
	{
		if( food != null )
		{
			_food = food;
			_l.enable(true);
			_r.enable(true);
			_back.visible(true);
			final int fnumber = food.number;
			final String name = food.name;
			final String price = ""+food.price;
			final String time = ""+food.time;
			_PlayerData pdata = _PlayerData.instance();
			// _foodstate is indexed by food number. When the player already has the food, the
			// message opens with its name.
			_PlayerData.Foods stat = pdata._foodstate[fnumber];
			if( stat._haveFood )
			{
				_mes.setMes
				(
					name+"想要培育"+price+"G必须要要支付"+time+"分钟左右就能培育完成。"
				);
			}
			else
			{
				_mes.setMes
				(
					"想要培育的话"+price+"G必须要要支付"+time+"分钟左右就能培育完成。"
				);
			}
		}
		else
		{
			_food = null;
			_l.enable(false);
			_r.enable(false);
			_back.visible(false);
			_mes.setMes("");
		}
	}
	
	public int update( long now ,int touch ,int tx ,int ty )
	{
		int res = 0;
		
		_mes.update(now);
		_l.update(now,touch,tx,ty);
		// The yes button is updated only when no was not tapped that frame, so no wins if both
		// report a tap.
		if(_l.chkTap())
		{
			_l.resetTap();
			res = 1;
		}
		else
		{
			_r.update(now,touch,tx,ty);
			if( _r.chkTap() )
			{
				_r.resetTap();
				res = 2;
			}
		}
		
		return res;
	}
	
	public ScriptDatafood.DATA script()
	{
		// Null whenever the popup is hidden.
		return _food;
	}
}
