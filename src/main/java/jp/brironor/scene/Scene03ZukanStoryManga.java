/*
 * Shows one story comic from the picture book panel by panel. Boot starts the third BGM, loads the
 * comic's CSV script and builds the title, caption, background and panel objects. On each tap,
 * update advances one step, and the step chooses both the panel and the script row used as
 * caption. After the fourth panel, a tap hands control to Scene03ZukanStory with the same comic
 * number, and destroy releases what boot made.
 */
package jp.brironor.scene;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base.__Game;
import com.app.yukinosyojyo.R;

import jp.brironor.parts.Background;
import jp.brironor.parts.Mes;
import jp.pritelor.comic.ComicKOMA;
import jp.pritelor.script.ScriptDatacomic;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.Texture.TextureManager;
import lib.system.core.FunctionalView;
import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

/**
 * 図鑑ストーリー漫画確認用シーン。
 *
 */
public class Scene03ZukanStoryManga extends _BaseScene {

	
	
	// スクリプト
	ScriptLoader _scriptSenario;
	
	
	
	// 背景画像
	Background			_back;
	
	
	// 漫画
	ComicKOMA			_comic;
	
	/**
	 * _title holds the comic's name from the global comic table, placed at (320,98). _mes holds
	 * the caption for the current step. _titleback is the title plate image at (320,100).
	 */
	Mes					_title;
	Mes					_mes;
	E2dCharcter			_titleback;
	
	
	
	// 進行ステップ
	int		_storyStep;
	/**
	 * Current panel index, 0 to 3. _last keeps the index last applied, so the panel and caption
	 * refresh once per change.
	 */
	int		_step;
	int		_last;
	Typeface _type;
	
	
	/**
	 * Takes the comic number to show. It picks the script file, the title row and the
	 * panels. The font is loaded once here and shared by both message objects.
	 */
	public Scene03ZukanStoryManga(Context context,int comic){
		
		_scriptSenario	= null;
		_back			= null;
		
		_comic			= null;
		_mes			= null;
		_title			= null;
		_titleback		= null;
		
		
		// Starting at -1 makes the first update see a change to step 0, so panel 1 and caption row
		// 0 load on the first frame.
		_last			= -1;
		_step			= 0;
		_storyStep		= 0;
		_type			= null;
		_type			= Typeface.createFromAsset(context.getAssets(),"KodomoRounded.otf");
		// 表示ステップ
		_storyStep		= comic;
		
	}
	
	
	@Override
	public void scene_boot(FunctionalView fnc,RenderHelper screen) {
		
		
		
		// 音関係
		Sound.instance().stop( R.raw.bgm01 );
		Sound.instance().stop( R.raw.bgm02 );
		Sound.instance().play( R.raw.bgm03 , true );
		Sound.instance().stop( R.raw.bgm04 );
	
		
		// スクリプトをロード
		_scriptSenario = new ScriptLoader( "comic"+_storyStep+".csv" );
		
		_titleback = new E2dCharcter(screen, true);
		_titleback
		.path("ttl_comic.png")
		.x( 320 ).y( 100 ).zorder(5000)
		.center(true);
		
		// 漫画内容メッセージ
		if( _mes == null ) {
			_mes = new Mes(screen,500,0xFF452421,38,Paint.Align.CENTER,14,0.1f,_type);
			// Script rows 0 to 3 each go through setMes in turn while the message is parked at
			// -9999. A missing row gives an empty string, and the text left afterwards is row 3's
			// until update replaces it.
			for( int i = 0; i < 4; i++ ) {
				
				ScriptData data = _scriptSenario.getData( i );
				String s = "";
				
				if( data != null ) {
					s += data.getString( 1 );
				}
				
				_mes.setPos( -9999, -9999 );
				_mes.setMes( s );
				
			}
		}
		
		if( _title == null ) {
			_title = new Mes(screen,500,0xFF452421,60,Paint.Align.CENTER,22,0f,_type);
			ScriptDatacomic.DATA data = Global._script._comic.search(_storyStep);
			_title.setMes( data.name );
			_title.setPos(320,98);
		}
		
		
		
		
		// 背景画像
		_back = new Background(screen,2);
		
		// 漫画
		_comic = new ComicKOMA(screen,_storyStep);
		
	}
	
	

	
	@Override
	public void scene_destroy() {
		
		_back.destroy();
		_comic.destroy();
		
		_titleback.destroy();
		if (_mes != null) {
			_mes.destroy();
		}
		
		if (_title != null) {
			_title.destroy();
		}
		
	}
	

	@Override
	public void scene_update(FunctionalView fnc,RenderHelper screen,long time) {
		
		
		// Nothing, taps included, is handled until chkTexSafe returns true.
		if( TextureManager.instance().chkTexSafe() == false ) return;
		
		if( 1 == _touch ) {
			// ステップ増加
			if( _step < 3 ) {
				_step++;
				Sound.instance().play( R.raw.se10 ,false);
			}
			else {
				// Taps on steps 0 to 2 advance the step, while a tap on step 3 switches scene
				// instead.
				_changeScene = new Scene03ZukanStory(_storyStep);
			}
			
		}
		
		if( _last != _step ) {
			_last = _step;
			
			// 漫画
			_comic.update(_step+1);
			
			// メッセージ
			ScriptData data = _scriptSenario.getData( _step );
			// If the row is missing, the caption keeps its old text and position, which on the
			// first frame is still off screen.
			if( data != null ) {
				
				String s = data.getString( 1 );
				
				s = s.replaceAll("\\$", "\n");
				_mes.setMes( s );
				
				_mes.setPos( 320, 800 );
			}
			
		}
		
		_mes.update(time);
		_title.update(time);
		
	}	
	
	// シーン再開
	@Override
	public void scene_resume(Context context) {
		
		super.scene_resume(context);
		
		
		// バナー
		if( context instanceof __Game ) {
			((__Game)context).viewVisible( false , false , 2 ,0 ,false );	
		}
		
	}
	
	
}
