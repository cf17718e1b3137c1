/*
 * One cell of the food and friend lists: a background frame, an image, a number label above and a
 * name label below. setFood or setFriend fills the cell from a data entry or blanks it on null,
 * update places every piece around the given center each frame, and chktap reports a tap only on a
 * visible, unlocked cell. Food unlock state comes from the player's food state array, and friend
 * unlock state comes from the friend flags.
 */
package jp.pritelor.zukan;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.app.base._PlayerData;

import jp.brironor.parts.Mes;
import jp.pritelor.script.ScriptDatachara;
import jp.pritelor.script.ScriptDatafood;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class zukanParts {


	//それぞれのマス、キャラとかもこんな感じで
	//brawでタッチしたらポップアップとかで詳細が出る
	
	
	//マスが並べられて、スクロールする
	//
	//※現在のキャラ数的にスクロールはいらない。
	
	private boolean _cansee = false;
	private boolean _visible = false;
	
	private E2dCharcter _back = null;
	private E2dCharcter _char = null;
	
	private Mes _no = null;
	private Mes _name = null;
	
	public zukanParts( RenderHelper screen ){
		
		_back = new E2dCharcter(screen, true);
		_char = new E2dCharcter(screen, true);
		
		_back.path("btn_zukanlist.png").center(true).zorder(2000);
		// These initial images are replaced by setFood or setFriend, and both are blanked when the
		// entry is null.
		_char.path("img_store_02.png").center(true).zorder(1999);
		
		_no = new Mes(
				screen, 
				1998,
				Color.WHITE,
				25,
				Paint.Align.CENTER,
				50,
				0.0f , Typeface.DEFAULT_BOLD
	    );
	    _no.setMes("");
	    
		_name = new Mes(
				screen, 
				1998,
				Color.WHITE,
				30,
				Paint.Align.CENTER,
				50,
				0.0f
	    );
		_name.setMes("");
	    
	}
	
	//-------------------------------------------------------------------------------------
	
	public void destroy(){
		 _back.destroy();
		 _char.destroy();
		 _no.destroy();
		 _name.destroy();
	}
	
	//-------------------------------------------------------------------------------------
	
	//フードセット
	public void setFood( ScriptDatafood.DATA food){
		
		if( null != food ){
			
			_visible = true;
			_back.path("btn_zukanlist.png");
			
			// food.number indexes _foodstate directly, so it must be within that array's bounds.
			if( _PlayerData.instance()._foodstate[ food.number ]._haveFood){
				
				_cansee = true;
				_no.setMes(""+food.number);
				_name.setMes(food.name);
				_char.path("food"+food.number+".png").scalex(0.4f).scaley(0.4f);
			}else{
				
				_cansee = false;
				_no.setMes(""+food.number);
				_name.setMes("???");
				_char.path("icon_nazo.png").scalex(0.2f).scaley(0.2f);
			}
			
			
			
		}else{
		
		
			_visible = false;
			_no.setMes("");
			_name.setMes("");
			_char.path("");
			_back.path("");
		}
	}
	
	//-------------------------------------------------------------------------------------
	
	//フレンドセット
	public void setFriend( ScriptDatachara.DATA friend ){
		
		if( null != friend){
			
			_visible = true;
			_back.path("btn_zukanlist.png");
			
			// friend.number indexes _friend directly; the label appends a counter suffix to the number.
			if( _PlayerData.instance()._friend[ friend.number ] ){
				
				_cansee = true;
				_no.setMes(friend.number+"人");
				_name.setMes(friend.name);
				_char.path("char"+friend.number+".png").scalex(0.45f).scaley(0.45f);
			}else{
				
				_cansee = false;
				_no.setMes(friend.number+"人");
				_name.setMes("???");
				_char.path("icon_nazo.png").scalex(0.2f).scaley(0.2f);
			}
			
			
			
		}else{
		
		
			_visible = false;
			_no.setMes("");
			_name.setMes("");
			_char.path("");
			_back.path("");
		}
		
	}
	
	//-------------------------------------------------------------------------------------
	
	//表示位置更新
	public void update(long prevtime,int pos_x,int pos_y){
		
		_back.x(pos_x).y(pos_y);
		_char.x(pos_x).y(pos_y);
		
		// The number label sits 120 above the center and the name label 120 below, while both
		// images share the center.
		_no.setPos(pos_x,pos_y-120);
		_no.update(prevtime);
		
		_name.setPos(pos_x, pos_y+120);
		_name.update(prevtime);
	}
	
	//-------------------------------------------------------------------------------------

	//タッチ可否チェック
	public boolean chktap(int touch,int pos_x,int pos_y){
		
		if( _visible){
			
			if( 1 == touch ){
				// This is the same 200 by 200 hit box as the comic cell: a cell at (160,300)
				// accepts touches from (60,200) up to (259,399).
				int x = pos_x - _back.x();
				int y = pos_y - _back.y();
				
				
				if( -100 <= x && x < 100 ){
					if( -100 <= y && y < 100 ){
						
						// Locked cells return false even when they are hit.
						if( _cansee){
							return true;
						}
					}
					
				}
				
			}
		}
		
		return false;
	}
	
	
	
	
}
