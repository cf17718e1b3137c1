/*
 * Pages through the dish entries of the picture book four at a time and opens a detail popup for a
 * tapped dish. Each update runs the popup first. Only while the popup is closed does it lay out
 * the four slots for the current page, check taps on them and move pages with the page control.
 * The tabs and the header can then replace the scene. The Context is held only between resume and
 * pause and is used to switch the banner when the popup opens or closes.
 */
package jp.brironor.scene;

import android.content.Context;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base.__Game;
import com.app.yukinosyojyo.R;

import jp.brironor.parts.Background;
import jp.brironor.parts.BarTab;
import jp.pritelor.script.ScriptDatafood;
import jp.pritelor.zukan.BarCont;
import jp.pritelor.zukan.BarZukanHeader;
import jp.pritelor.zukan.zukanParts;
import jp.pritelor.zukan.zukanPopup;

import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;

/**
 * 
 * 図鑑の料理
 *
 */

public class Scene04ZukanFood extends _BaseScene {

	
	// コンテキスト
	Context			_context;
	
	
	// ポップアップが開いたかどうか
	boolean			_lastOpen;
	
	
	
	// ヘッダ
	BarZukanHeader			_header;
	
	// タブ
	BarTab					_tab;	
	// コンテ
	BarCont					_cont;
	
	
	// 背景画像
	Background			_back;
	
	
	// パーツ群
	zukanParts[]			_parts;
	// ポップアップ
	zukanPopup				_popup;
	
	

	/**
	 * Size of the global food table, read at boot and used only for the page count.
	 */
	int					_maxChars;
	
	// ページ数
	int					_page;
	
	
	public Scene04ZukanFood(){
		
		_context	= null;
		
		_lastOpen	= false;
		
		_tab		= null;
		_cont		= null;
		_back		= null;
		_header		= null;
		
		_maxChars	= 0;
		_page	= 0;
		
		_parts	= null;
		_popup	= null;
		
	}
	
	@Override
	public void scene_boot(FunctionalView fnc,RenderHelper screen) {
		// 音関係
		Sound.instance().stop( R.raw.bgm01 );
		Sound.instance().stop( R.raw.bgm02 );
		Sound.instance().stop( R.raw.bgm03 );
		Sound.instance().play( R.raw.bgm04 , true );
		
		
		// タブ
		_tab		= new BarTab(screen,4);
		// コンテ
		_cont		= new BarCont(screen);
		// 背景画像
		_back		= new Background(screen,6);
		
		// ヘッダ 
		_header	= new BarZukanHeader(screen,2);
		
		
		
		_maxChars = Global._script._food.size();
		
		_parts = new zukanParts[4];
		for( int i = 0; i < _parts.length; i++ ) {
			_parts[i] = new zukanParts(screen);
		}
		
		_popup	= new zukanPopup(screen);
		
		
	}

	
	@Override
	public void scene_destroy() {
		
		_cont.destroy();
		_tab.destroy();
		_back.destroy();
		_popup.destroy();
		_header.destroy();
		
		
		for( zukanParts p : _parts ) {
			p.destroy();
		}
		
		_parts = null;
		
	}
	
	
	
	@Override
	public void scene_update(FunctionalView fnc,RenderHelper screen,long time) {
		
		
		// ポップアップ
		boolean res = _popup.update(time, _touch, _tx, _ty);
		if( res ) {
			_popup.close();
		}
		
		// インターフェース表示 
		{
			// The banner is set only while resumed and only on the frame the popup's open state
			// flips. Because _lastOpen is not updated during pause, a flip then is applied after
			// resume.
			if( _context != null ) {
				boolean open = _popup.isOpen();
				if( _lastOpen != open ) {
					_lastOpen = open;
					if( _lastOpen ) {
						// ポップアップが開いたとき
						if( _context instanceof __Game ) ((__Game)_context).viewVisible( false , false , 1, 0, false );
					}
					else {
						if( _context instanceof __Game ) ((__Game)_context).viewVisible( false , false , 1, 2, false );
					}
						
				}
			}
		}
		
		int foodID = 0;
		
		// 該当項目の取得
		{
			// ポップアップが開いているときは処理しない
			if( _popup.isOpen() == false ) {
				
				for( int i = 0; i < _parts.length; i++ ) {
					zukanParts part	 = _parts[i];
					// Slot i maps to table index i + page*4 and to a 2x2 grid, with x at 170 or
					// 470 and y at 235 or 535. On page 1, slot 3 is index 7 at (470,535).
					int ID = i + ( _page * 4 );							// 本来のID
					int x	 = ((i % 2) * 300) + 170;
					int y  	 = ((i / 2) * 300) + 235;
					
					ScriptDatafood.DATA food = null;
					if( ID < Global._script._food.size() ) {
						food = Global._script._food.get( ID );
						part.setFood( food );
					}
					else {
						part.setFood( null );
					}
					
					part.update(time, x, y	);
					
					// タップ判定
					if( food != null && part.chktap( _touch, _tx, _ty ) ) {
						// A tap records the dish's number field, not its table index, and the
						// popup is filled by searching the table for that number.
						foodID = food.number; 
					}
				}
			}
		}
		
		if( foodID != 0 ) {
			ScriptDatafood.DATA search = Global._script._food.search( foodID );
			_popup.setFood( search );
		}
		
		
		// インターフェース更新
		{	
			// コンテ
			{
				// ポップアップが開いているとき処理しない
				if( _popup.isOpen() == false ) {
					
					// Page count is size/4 rounded up. With 10 foods that gives 3 pages, IDs 0
					// to 11, the last two slots empty.
					int cont	 = (_maxChars + 3) / 4;
					int tap = _cont.update( time, _touch, _tx, _ty, _page, cont );
					// The page control returns 1 for back and 2 for forward. The checks below wrap
					// at both ends, so back from page 0 goes to the last page.
					if( 1 == tap ) {
						_page--;
					}
					if( 2 == tap ) {
						_page++;
					}
					
					if( _page < 0 ) {
						_page = cont - 1;
					}
					if( cont <= _page ) {
						_page = 0;
					}
				}
			}
			// タブ
			{	
				_BaseScene next = _tab.update( time, _touch, _tx, _ty );
				if( next != null ) {
					_changeScene = next;
				}
			}
			// ヘッダタブ
			{
				// タップ判定処理
				int res2 = _header.update( time, _touch, _tx, _ty );
				// Header result 1 switches to the character list.
				if( 1 == res2 ) {
					// キャラへ移行する
					_changeScene = new Scene04ZukanFriend();
				}
			}
		}
		
		
	}
	
	// シーン一時停止
	@Override
	public void scene_pause(Context context) {
		
		super.scene_pause(context);
		
		// With the Context cleared, popup changes during pause leave the banner alone.
		_context = null;
		
	}

	
	
	// シーン再開
	@Override
	public void scene_resume(Context context) {
		
		super.scene_resume(context);
		
		_context = context;
		
		// バナー
		if( _context instanceof __Game ) {
			((__Game)_context).viewVisible( false , false , 1, 0,true );	
		}
		
	}

}
