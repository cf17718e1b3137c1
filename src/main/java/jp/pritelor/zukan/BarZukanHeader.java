/*
 * Header bar for the picture book with two tab buttons, where the constructor's stage argument (1
 * or 2) picks which tab uses its highlighted image. update returns 1 or 2 when the left or right
 * tab is tapped, else 0, so the caller can rebuild the header for the chosen tab.
 */
package jp.pritelor.zukan;

import jp.brironor.parts.MyButton;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class BarZukanHeader {

	//ストーリーと違い変化するヘッダー
	//アイテム一覧のタブ切り替えボタン
	E2dCharcter _header = null;
	MyButton _l = null;
	MyButton _r = null;
	
	
	public BarZukanHeader( RenderHelper screen, int stage){
		
		//--------------------------------------------------------------------------
		
		_header = new E2dCharcter(screen, true);
		_header.path("header_bar.png").x(0).y(0).zorder(100);
		
		if( 1 == stage){
			_l = new MyButton(screen, "zukan_tab1_highlighted.png", true, 155, 35, 50, 1.0f);
			_r = new MyButton(screen, "zukan_tab2.png", true, 485, 35, 50, 1.0f);
		}else
		if( 2 == stage){
			_l = new MyButton(screen, "zukan_tab1.png", true, 155, 35, 50, 1.0f);
			_r = new MyButton(screen, "zukan_tab2_highlighted.png", true, 485, 35, 50, 1.0f);
		}else{
			new RuntimeException();
		}
		
		
	}
	
	
	public void destroy(){ 
		_header.destroy();
		_l.destroy();
		_r.destroy();
	}

	
	public int update(long prevtime,int touch ,int tch_x,int tch_y){
		
		int stage = 0;
			_l.update(prevtime,touch,tch_x,tch_y);
			_r.update(prevtime,touch,tch_x,tch_y);
			
			// The left tab is checked first, so a right tab tap in the same frame is not reset
			// that frame.
			if( _l.chkTap() ){
				_l.resetTap();
				stage = 1;
			}else if( _r.chkTap()){
				_r.resetTap();
				
				stage = 2;
			}
		
		return stage;
		
	}
	
}
