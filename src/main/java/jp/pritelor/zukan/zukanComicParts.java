/*
 * One cell of the comic list: a background frame, a thumbnail, an episode title above and a name
 * below. setComic fills the cell from a comic entry or blanks it on null, update places every
 * piece around the given center each frame, and chktap reports a tap only on a visible, unlocked
 * cell.
 */
package jp.pritelor.zukan;

import android.graphics.Paint;

import com.app.base._PlayerData;

import jp.brironor.parts.Mes;
import jp.pritelor.script.ScriptDatacomic;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class zukanComicParts {


	//それぞれのマス、キャラとかもこんな感じで
	//brawでタッチしたらポップアップとかで詳細が出る
	
	
	//マスが並べられて、スクロールする
	//
	//※現在のキャラ数的にスクロールはいらない。
	
	boolean _cansee = false;
	/**
	 * _visible is true only while a comic is assigned, and _cansee only when that comic is
	 * unlocked; chktap needs both.
	 */
	boolean _visible = false;
	
	E2dCharcter _back = null;
	E2dCharcter _char = null;
	
	Mes _title = null;
	Mes _name = null;
	
	public zukanComicParts( RenderHelper screen ){
		
		_back = new E2dCharcter(screen, true);
		_char = new E2dCharcter(screen, true);
		
		_back.path("").center(true).zorder(2000);
		_char.path("").center(true).zorder(1999).scalex(0.6f).scaley(0.6f);
		
		_title = new Mes(
				screen, 
				1998,
				0xFF452421,
				25,
				Paint.Align.CENTER,
				50,
				0.0f
	    );
		_title.setMes("");
		
		
		_name = new Mes(
				screen, 
				1998,
				0xFF452421,
				23,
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
		 _title.destroy();
		 _name.destroy();
	}
	
	//-------------------------------------------------------------------------------------
	
	//コミックセット
	public void setComic( ScriptDatacomic.DATA comic ){
		
		// Null clears all text and images, so an empty slot draws nothing and ignores taps.
		if( null != comic){
			
			_visible = true;
			_title.setMes("第"+comic.number+"话");
			_back.path("btn_comiclist.png");
			
			// comic.number is used directly as an index into the unlock array, so it must be within
			// that array's bounds.
			if( _PlayerData.instance()._comic[ comic.number ] ){
				
				_cansee = true;
				_name.setMes(comic.name);
				// Unlocked entries show the comic-specific thumbnail at 0.75 scale, while locked
				// ones fall back to a placeholder image and "???" as the name.
				_char.path("comic"+comic.number+"_zukan.png").scalex(0.75f).scaley(0.75f);
			}else{
				
				_cansee = false;
				_name.setMes("???");
				_char.path("comic_hatena.png").scalex(0.99f).scaley(0.99f);
			}
			
			
			
		}else{
		
		
			_visible = false;
			_title.setMes("");
			_name.setMes("");
			_char.path("");
			_back.path("");
		}
	}
	
	//-------------------------------------------------------------------------------------
	
	//表示位置更新
	public void update(long prevtime,int pos_x,int pos_y){
		
		_back.x(pos_x).y(pos_y);
		// Offsets are fixed relative to the center: thumbnail 3 up, name 113 below, title 110
		// above.
		_char.x(pos_x).y(pos_y-3);
		
		_name.setPos(pos_x, pos_y+113);
		_name.update(prevtime);
		
		_title.setPos(pos_x, pos_y-110);
		_title.update(prevtime);
	}
	
	//-------------------------------------------------------------------------------------

	//タッチ可否チェック
	public boolean chktap(int touch,int pos_x,int pos_y){
		
		if( _visible){
			
			if( 1 == touch ){
				// The hit box is 200 by 200 around the background's position, with lower bounds
				// inclusive and upper bounds exclusive. With the cell at (320,450), a touch at
				// (400,500) hits, while (420,450) gives x = 100 and misses.
				int x = pos_x - _back.x();
				int y = pos_y - _back.y();
				
				
				if( -100 <= x && x < 100 ){
					if( -100 <= y && y < 100 ){
						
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
