/*
 * Detail popup for a food or friend entry: a dimming layer, a panel, the image, a name and a
 * description, plus a close button. setFood or setFriend fills the content and marks the popup
 * open, and close marks it closed. update applies each change of that flag once and reports close
 * button taps.
 */
package jp.pritelor.zukan;

import android.graphics.Paint;

import jp.brironor.parts.Mes;
import jp.brironor.parts.MyButton;
import jp.pritelor.script.ScriptDatachara;
import jp.pritelor.script.ScriptDatafood;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.BaseActivityParam;

public class zukanPopup {

	
	/**
	 * _popup is the requested state and _lastPopup is the state update last applied, so the show
	 * and hide work runs only on a change.
	 */
	private boolean _popup = false;
	private boolean _lastPopup = false;
	
	private E2dCharcter _black = null;
	private E2dCharcter _back = null;
	private E2dCharcter _char = null;
	
	private Mes _name = null;
	private Mes _mes = null;
	
	private MyButton _button = null;
	
	public zukanPopup( RenderHelper screen ){
		
		
		//--------------------------------------------------------------------------
		
		_back = new E2dCharcter(screen, false);
		// No layout is set here; update positions the panel, image and labels the first time it
		// sees the popup open.
		_char = new E2dCharcter(screen, false);

	    _name = new Mes(
				screen, 
				995,
				0xFF422521,
				50,
				Paint.Align.CENTER,
				19,
				0.0f
	    );

	    _mes = new Mes(
				screen, 
				995,
				0xFF422521,
				33,
				Paint.Align.LEFT,
				15,
				0.0f
	    );
	    // The button starts hidden and disabled, so it cannot be tapped before any popup opens.
	    _button = new MyButton(screen, "btn_close.png", true, 320, 815, 1000, 1.0f);	
	    _button.visible(false);
	    _button.enable(false);
	    _black = new E2dCharcter(screen, false);
	    
	}
	
	//-------------------------------------------------------------------------------------
	
	public void destroy(){
		
		 _black.destroy();
		 _back.destroy();
		 _char.destroy();
		 
		 _mes.destroy();
		 _name.destroy();
		 
		 _button.destroy();
		 
	}
	
	//-------------------------------------------------------------------------------------
	
	//フードセット
	public void setFood( ScriptDatafood.DATA food){
		
		// This only sets the content and the flag; visibility and layout change on the next update
		// call.
		_popup = true;
		_name.setMes(""+food.name);
		_char.path("food"+food.number+".png").scalex(0.6f).scaley(0.6f);
		_back.path("btn_zukanlist.png");
		_mes.setMes(food.info);
	}
	
	//-------------------------------------------------------------------------------------
	
	//フレンドセット
	
	public void setFriend( ScriptDatachara.DATA friend){
		
		_popup = true;
		_name.setMes(""+friend.name);
		_char.path("char"+friend.number+".png").scalex(1.0f).scaley(1.0f);
		_back.path("btn_zukanlist.png");
		_mes.setMes(friend.info);
	}
	
	public void close(){
		
		_popup = false;
	}
	
	//-------------------------------------------------------------------------------------
	
	//ポップアップ更新、閉じるボタンが押されたらtrue
	public boolean update(long prevtime,int touch,int tch_x,int tch_y){
		
		//状況が変わったら
		if( _lastPopup != _popup ){
			
			_lastPopup = _popup;
			
			if( _popup){
				 //有効化
				
				  _black.path("black.png");
				 // The dimming layer is stretched over the full game screen at alpha 160.
				 _black.x(0).y(0).w(BaseActivityParam.instance().gameScreenW()).h(BaseActivityParam.instance().gameScreenH());
				 _black.alpha(160).zorder(1001);
				 _black.visible(true);
				
				 _back.path("bg_pop.png");
		 		 _back.center(true).x(320).y(450).visible(true).zorder(1000);
		 		 _char.center(true).x(320).y(395).visible(true).zorder(999);

		 		 _mes.setPos(70, 625);
				 _name.setPos(320, 180);
				 
				 _button.visible( true );
				 _button.enable(true);
				 
			}
			if( ! _popup ){
				//無効化
				 _black.visible( false );
				 _back.visible(false);
				 _char.visible(false);
				 
				 // Closing clears the text so a stale entry is not drawn; the images are only
				 // hidden, and the image gets a new path on the next set call.
				 _mes.setMes("");
				 _name.setMes("");
				 
				 _button.visible(  false );
				 _button.enable(false);
			}
			
		}
		
		_mes.update(prevtime);
		_name.update(prevtime);

		
		boolean pop_end = false;
		
		// The button is updated every frame, but its tap only counts while the popup is applied as
		// open.
		_button.update(prevtime, touch, tch_x, tch_y);
		if( _lastPopup ){
		
			if( _button.chkTap() ){
				
				_button.resetTap();
				
				// update only reports the tap, and _popup stays true until the caller calls close.
				pop_end = true;
			}
		}
		
		return pop_end;

	}
	
	//-------------------------------------------------------------------------------------
	
	public boolean isOpen(){
		
		return _popup;
	}
	
}
