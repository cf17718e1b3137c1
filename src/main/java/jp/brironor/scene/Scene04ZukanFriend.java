/*
 * Character counterpart of the dish list. It shows the characters in the global table four per
 * page in a 2x2 grid and opens a popup for the one tapped. Boot also loads the texture package
 * pack8.xml, which destroy releases after the other parts. Each update runs the popup first,
 * toggles the banner when the popup's open state changes and, only while the popup is closed, lays
 * out the slots, checks taps and moves pages. The tabs and the header then run, and header result
 * 2 switches to the dish list.
 */
package jp.brironor.scene;

import android.content.Context;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base.__Game;
import com.app.yukinosyojyo.R;

import jp.brironor.parts.Background;
import jp.brironor.parts.BarTab;
import jp.pritelor.script.ScriptDatachara;
import jp.pritelor.zukan.BarCont;
import jp.pritelor.zukan.BarZukanHeader;
import jp.pritelor.zukan.zukanParts;
import jp.pritelor.zukan.zukanPopup;

import lib.system.Texture.RenderHelper;
import lib.system.Texture.TexturePackageLoader;
import lib.system.core.FunctionalView;

/**
 * 
 * 図鑑のキャラ
 *
 */

public class Scene04ZukanFriend extends _BaseScene {

	
	// コンテキスト
	private Context			_context;
	
	
	// ポップアップが開いたかどうか
	private boolean			_lastOpen;
	
	
	// テクスチャパッケージローダ
	private TexturePackageLoader		_pack;

	// ヘッダ
	private BarZukanHeader			_header;
	
	// タブ
	private BarTab					_tab;	
	// コンテ
	private BarCont					_cont;
	
	
	// 背景画像
	private Background			_back;
	
	
	// パーツ群
	private zukanParts[]			_parts;
	// ポップアップ
	private zukanPopup				_popup;
	
	
	// キャラ数
	private int					_maxChars;
	
	// ページ数
	private int					_page;
	

	
	public Scene04ZukanFriend(){
		
		_context	= null;
		
		_lastOpen	= false;
		
		_pack		= null;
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
		
		
		// テクスチャパッケージローダ
		_pack		= new TexturePackageLoader("pack8.xml",true);
		
		// タブ
		_tab		= new BarTab(screen,4);
		// コンテ
		_cont		= new BarCont(screen);
		// 背景画像
		_back		= new Background(screen,5);
		
		// ヘッダ
		_header		= new BarZukanHeader(screen,1);
		
		
		
		_maxChars = Global._script._chara.size();
		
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
		
		_pack.destroy();
		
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
			// Only while resumed, and only when the popup's open state changes, is the banner set:
			// fourth argument 0 while the popup is open, 2 once it closes.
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
		
		
		
		int friendID = 0;
		
		// 該当項目の取得
		{
			// ポップアップが開いているときは処理しない
			if( _popup.isOpen() == false ) {
				
				for( int i = 0; i < _parts.length; i++ ) {
					zukanParts part	 = _parts[i];
					// Slot i shows table index i + page*4 at x 170 or 470 and y 235 or 535. On
					// page 2, slot 1 is index 9 at (470,235).
					int ID = i + ( _page * 4 );							// 本来のID
					int x	 = ((i % 2) * 300) + 170;
					int y  	 = ((i / 2) * 300) + 235;
					
					ScriptDatachara.DATA friend = null;
					if( ID < Global._script._chara.size() ) {
						friend = Global._script._chara.get( ID );
						part.setFriend( friend );
					}
					else {
						part.setFriend( null );
					}
					
					part.update(time, x, y);
					
					// タップ判定
					if( friend != null && part.chktap( _touch, _tx, _ty ) ) {
						// The character's number, not its index, is kept and looked up again with
						// search to fill the popup. A value of 0 means no tap this frame.
						friendID = friend.number; 
					}
				}
			}
		}
		
		if( friendID != 0 ) {
			ScriptDatachara.DATA search = Global._script._chara.search( friendID );
			_popup.setFriend( search );
		}
		
		
		// インターフェース更新
		{
						
			// コンテ
			{
				// ポップアップが開いているとき処理しない
				if( _popup.isOpen() == false ) {
					// Page count is size/4 plus one, so an exact multiple gets an extra page. With
					// 8 characters there are 3 pages and page 2 is all blank. With 9 there are 3
					// pages and one filled slot on page 2.
					int cont	 = (_maxChars / 4 ) +  1;
					int tap	 = _cont.update( time, _touch, _tx, _ty, _page, cont );
					if( 1 == tap ) {
						_page--;
					}
					if( 2 == tap ) {
						_page++;
					}
								
								
					// Back from page 0 wraps to the last page, and forward past the last page
					// wraps to 0.
					if( _page < 0 ) {
						_page = cont-1;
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
						
			// 該当はタブのため何もしない
			// ヘッダタブ
			{			
				// タップ判定処理
				int res2 = _header.update( time, _touch, _tx, _ty );
				if( 2 == res2 ) {
					// 料理へ移行する
					_changeScene = new Scene04ZukanFood();
				}
			}
		}
		
		
		
		
	}
	
	// シーン一時停止
	@Override
	public void scene_pause(Context context) {
		
		super.scene_pause(context);
			
		// With the Context cleared, popup changes during pause do not touch the banner.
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
