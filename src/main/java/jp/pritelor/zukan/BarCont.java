/*
 * Page control bar at y 895 with back and next buttons around a centered page label. update feeds
 * the touch state to both buttons every frame and returns 1 for back, 2 for next and 0 otherwise,
 * leaving the page change to the caller.
 */
package jp.pritelor.zukan;

import android.graphics.Paint;

import jp.brironor.parts.Mes;
import jp.brironor.parts.MyButton;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class BarCont {

	MyButton _l = null;
	MyButton _r = null;
	E2dCharcter _center = null;
	Mes _mes = null;
	
	
	public BarCont( RenderHelper screen){
		
		_l = new MyButton(screen, "btn_back.png", true, 80, 895, 1000, 1.0f);
		_r = new MyButton(screen, "btn_next.png", true, 560, 895, 1000, 1.0f);
		_center= new E2dCharcter(screen, true);
		_center.path("bt_center.png").x(320).y(895).zorder(1000).center(true);
		
		_mes = new Mes(
				screen,
				999,
				-1,
				45,
				Paint.Align.CENTER,
				100,
				0.0f
		);
		
		_mes.setPos(320,895);
	}
	
	
	
	public void destroy(){ 
		_l.destroy();
		_r.destroy();
		_center.destroy();
		_mes.destroy();
	}
	
	public int update(long prevtime,int touch ,int tch_x,int tch_y,int page,int maxpage){
		
		int stage = 0;
		
		_l.update(prevtime,touch,tch_x,tch_y);
		_r.update(prevtime,touch,tch_x,tch_y);
		
		_mes.update(prevtime);
		
		// Back is checked first, so it wins if both report a tap in one frame. The label is
		// refreshed only on frames without a tap and shows page as one-based, e.g. page 0 of 5
		// reads "1/5".
		if( _l.chkTap() ){
			stage = 1;
			_l.resetTap();
		}
		else if( _r.chkTap() ){
			stage = 2;
			_r.resetTap();
		}else{
			_mes.setMes((page+1)+"/"+maxpage);
		}
		
		return stage;
		
		
	}
	
}
