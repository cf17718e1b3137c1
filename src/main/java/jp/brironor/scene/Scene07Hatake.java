/*
 * Runs the field screen, where seeds are planted in four beds and grown vegetables appear. Boot
 * unlocks seeds by player level and builds the beds and a fixed pool of 50 vegetable slots. Each
 * update runs the tutorial, tabs, seed bar, gold view, popups, seed taps, beds and vegetables in
 * that order, passing both wall-clock and frame time. A seed tap opens a confirm popup, and
 * confirming spends gold and plants in the first free bed. Bed and vegetable state is saved on
 * pause and loaded on resume.
 */
package jp.brironor.scene;

import android.content.Context;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base._PlayerData;
import com.app.base.__Game;
import com.app.yukinosyojyo.R;

import jp.brironor.parts.Background;
import jp.brironor.parts.BarTab;
import jp.pritelor.game.TutorialMes;
import jp.pritelor.noen.BarTane;
import jp.pritelor.noen.EntryInfo;
import jp.pritelor.noen.ErrorPopup;
import jp.pritelor.noen.SelectPopup;
import jp.pritelor.noen.Une;
import jp.pritelor.noen.ViewPoint;
import jp.pritelor.noen.Yasai;
import jp.pritelor.script.ScriptDatafood;

import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;

/**
 * 
 * 畑シーン
 *
 */

public class Scene07Hatake extends _BaseScene {

	
	// コンテキスト
	private Context			_context;
	/**
	 * Tracks whether the tutorial type is 0. A change of this flag switches the banner view.
	 */
	private boolean			isOpen;
	
	
	// 背景画像
	private Background		_back;
	// 種ポイント
	private BarTane			_tane;
	// ビュー
	private ViewPoint		_point;
	// タブ
	private BarTab				_tab;
	
	// 畝ユニット
	private Une[]		_une;
	// 売れる野菜
	private Yasai[]			_yasai;
	// エラーポップアップ
	private ErrorPopup 		_popupError;
	// セレクトポップアップ
	private SelectPopup		_popupSelect;
	// チュートリアルメッセージ
	private TutorialMes		_tmes;
	
	/**
	 * Vegetable total seen at tutorial step 3. The value -1 means no baseline has been taken yet.
	 */
	private int				_yasaicnt;
	
	public Scene07Hatake(){
	
		_tab				= null;
		_context			= null;
		isOpen				= false;
			
		_back				= null;
		_point				= null;
		_tane				= null;
		
		_une				= null;
		_yasai				= null;
		_popupError			= null;
		_popupSelect		= null;
		
		_tmes				= null;
		_yasaicnt			= -1;
		
	}
	
	
	@Override
	public void scene_boot(FunctionalView fnc,RenderHelper screen) {
		
		// 音関係
		Sound.instance().stop( R.raw.bgm01 );
		Sound.instance().play( R.raw.bgm02 , true );
		Sound.instance().stop( R.raw.bgm03 );
		Sound.instance().stop( R.raw.bgm04 );
		
		
		_PlayerData data = _PlayerData.instance();
		final int level = data._level;
		final int len   = Global._script._food.size();
		
		
		// 種所持判定の検査
		for( int i = 0; i < len; i++ ){
			
			ScriptDatafood.DATA food = Global._script._food.get(i);
			
			final int index 	= food.number;
			final int nextlevel = food.level;
			
			// A food row unlocks when its level is at or below the player's. At player level 2, a
			// row of level 3 leaves the stored flag as it was.
			boolean have = ( food != null && nextlevel <= level );
			// The food state is indexed by the row's number field, not by the loop index.
			_PlayerData.Foods foods = data._foodstate[index];
			// 種は一度取得したらなくならない・・・
			foods._haveTane = (( have )?have:foods._haveTane );
			
		}

		// 背景
		_back = new Background(screen,7);
		
		// タブ
		_tab = new BarTab(screen,2);
		
		// 種ポイント
		_tane = new BarTane(screen);
		
		// ポイントビュー
		_point = new ViewPoint(screen);

		// 畝ユニット
		_une = new Une[4];
		
		_une[0] = new Une(screen,0);
		_une[1] = new Une(screen,1);
		_une[2] = new Une(screen,2);
		_une[3] = new Une(screen,3);
		
		// エラーポップアップ
		_popupError = new ErrorPopup(screen);
		// セレクトポップアップ
		_popupSelect = new SelectPopup(screen);
		
		// チュートリアルメッセージ
		_tmes = new TutorialMes(screen);
		
		// 野菜は最大50
		_yasai = new Yasai[50];
		// All fifty slots are made here. Beds later fill free slots, and no slots are added.
		for( int i = 0; i < _yasai.length; i++ ){
			
			_yasai[i] = new Yasai(screen);
			
		}
		
		
	}
	
	
	@Override
	public void scene_destroy() {
		
		
		Sound.instance().stop( R.raw.bgm02 );
		
		
		_back.destroy();
		_tab.destroy();
			
		_tane.destroy();
		_point.destroy();
		
		_une[0].destroy();
		_une[1].destroy();
		_une[2].destroy();
		_une[3].destroy();
		
		_popupError.destroy();
		_popupSelect.destroy();
		
		_tmes.destroy();
		
		for(Yasai y : _yasai ){
			
			y.destroy();
			
		}
		
		
	}

	@Override
	public void scene_update(FunctionalView fnc,RenderHelper screen,long time) {
		
		
		// Beds get this wall-clock time alongside the frame time, and a newly planted bed is
		// stamped with it.
		final long realTime = System.currentTimeMillis();
		
		// チュートリアル更新
		tutorialUpdate( time );
		// チュートリアル判定
		if( _tmes.isVisible() ){
			
			// The tutorial runs first, so clearing the touch while its message shows keeps tabs,
			// popups, seeds and vegetables from reacting to that tap.
			_touch = 0;
			
		}
		
		
		// タブ
		_BaseScene next = _tab.update( time, _touch, _tx, _ty );
		// During a tutorial, tab results are ignored and the scene cannot be left.
		if( next != null && _tmes.isTutorial() == false ){
			_changeScene = next;
		}
		
		// 種ポイント
		_tane.updateLook(_une);
		
		// ゴールドポイントビュー
		_point.update( time, _PlayerData.instance()._gold );
		
		
		// ポップアップ
		popupRun( realTime, time);
		
		
		// 選択ポップアップが開いていたら処理しない
		if( _popupSelect.script() == null ){
			// 種タップ
			taneTap(realTime, time);
			
		}
		
		// ユニット実行
		uneRun( realTime, time);
		
		// 野菜実行
		yasaiRun( time );
		
		
		
		// インターフェース表示 
		{
			if( _context != null ) {
				boolean open =  (_PlayerData.instance()._tutorealType == 0);
				if( isOpen != open ) {
					isOpen = open;
					if( isOpen ) {
						// チュートリアルが終わっているとき
						if( _context instanceof __Game ) ((__Game)_context).viewVisible( false , false , 1, 2, false );
					}
					else {
						if( _context instanceof __Game ) ((__Game)_context).viewVisible( false , false , 1, 0, false );
					}
					
				}
			}
		}
		
		
	}
	
	
	// シーン一時停止
	@Override
	public void scene_pause(Context context) {
		
		super.scene_pause(context);
		
		// Saving uses the Context passed in, because the field is cleared first.
		_context = null;
		
		// データセーブ
		
		// 畝ユニットセーブ
		for( Une u : _une ){
			
			u.save(context);
			
		}
		// 野菜データセーブ
		for( int i = 0; i < _yasai.length; i++ ){
			
			// Each slot saves and loads under its array index, so its data returns to the same
			// position.
			_yasai[i].save(context,i);
			
		}
		
		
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
		
		// データロード
		
		// 畝ユニットロード
		for( Une u : _une ){
				
			u.load(context);
			
		}
		// 野菜データロード
		for( int i = 0; i < _yasai.length; i++ ){
			
			_yasai[i].load(context,i);
			
		}
		
		
	}
	
	
	/**
	 * ポップアップの更新処理を行う
	 * @param realTime
	 * @param time
	 */
	private void popupRun( long realTime, long time){
		
		// エラーポップの処理
		// 選択時処理を行う
		
		// エラーポップ更新
		int res = _popupError.update(time, _touch, _tx, _ty);
		if (res != 0) {
			// Any nonzero result from the error popup closes it.
			_popupError.enable(0);
		}
		
		// 選択ポップ更新
		res = _popupSelect.update(time, _touch, _tx, _ty);
		
		// 選択ポップで決定
		if( 2 == res ){
			// スクリプトがある場合
			ScriptDatafood.DATA data = _popupSelect.script();
			if( data != null ){
				
				_PlayerData player = _PlayerData.instance();
				// コストチェック
				if( data.price <= player._gold ){
					
					// ゴールド消費
					player._gold -= data.price;
					
					
					// The confirmed seed goes into the first bed whose live() is false, stamped
					// with the wall-clock time.
					for( Une u : _une ){
						// 空いているブロックに対して処理を行う
						if( u.live() == false ){
							// 栽培場所に成功				
							u.enter( data, realTime );
							break;
						}
					}
					
				}
				
				
			}
			
			// 新規とじる処理
			_popupSelect.enable(null);
			
			
		}
		// 選択時キャンセルのときは閉じる
		if(1 == res){
			
			// Result 1 is cancel. Both outcomes leave the popup holding null, which lets seed taps
			// run again next frame.
			_popupSelect.enable(null);
			
		}
		
		
	}
	
	
	/**
	 * 種がタップされた時の処理を行う
	 * @param realTime
	 * @param time
	 */
	private void taneTap( long realTime, long time){
		
		
		// 種タップ処理
		int tap = _tane.update( time, _touch, _tx, _ty);
		// 種が０以下の場所が含まれるかどうか
		if( -1 == tap ){
			
			_popupError.enable( -1 );
			
		}
		
		// 種の数をタップした場合
		if( tap > 0 ){
			
			// Three checks run in order, and the first to fail sets its code: -3 when every bed is
			// live, -2 when a bed already grows this food, and -4 when gold is below the price.
			// With 4 beds and 3 of them live, the -3 check passes.
			boolean ok = true;
			
			if( ok ){
					
				final int length = _une.length;
				int cnt = 0;
				// １，現在の所持数が全て溢れていないか
				for( Une u : _une ){
					if( u.live() ) cnt++;
				}
				if( length <= cnt ){
					// ユニットに空きがない
					_popupError.enable( -3 );
					ok = false;
				}
			}
			
			if( ok ){
				
				// ２，その種類が既に生えていないかどうか
				for( Une u : _une ){
					// 栽培中の野菜がタップ同じものかどうか
					if( tap == u.yasaiID() ){
						
						// 同じ種類の野菜は植えることはできません
						_popupError.enable( -2 );
						ok = false;
						break;
					}
				}
				
			}
			
			if( ok ){
				
				//３，ゴールド不足による栽培失敗がないか
				
				_PlayerData player = _PlayerData.instance();
				
				ScriptDatafood.DATA data = Global._script._food.search(tap);
				if( data != null ){
					
					// ゴールド不足
					if( player._gold < data.price ){
						// ゴールドがない
						_popupError.enable( -4 );
						ok = false;
			
					}
					
					
				}
				
				
			}
			
			// エラーがない場合
			if( ok ){
				
				// ユニットの数を取得して空いているブロックに対して処理を行う
				
				for( Une u : _une ){
					
					// 空いているブロックに対して処理を行う
					if( u.live() == false ){
						// 栽培場所に成功
						ScriptDatafood.DATA data = Global._script._food.search(tap);
						_popupSelect.enable(data);
						break;
					}
				}
				
				
			}
			
			
		}
		
		
	}
	
	
	
	
	/**
	 * ユニットの更新処理を行う
	 * @param realTime
	 * @param time
	 */
	private void uneRun(long realTime, long time){
		
		// 栽培ユニットの更新
		for( Une u : _une ){
			
			// A bed returns EntryInfo when it produces a vegetable. The info goes into the first
			// slot whose live() is not true and is not placed when all 50 slots are live.
			EntryInfo info = u.update(realTime, time, _yasai );
			
			if( info != null ){
				
				// 生成成功の場合
				for( Yasai y : _yasai ){
					
					// 使われていない野菜の場合
					if( y.live() != true ){
					
						// 情報を代入する
						y.append(info);
						break;
					
					}
					
				}
				
			}
			
		}
		
		
	}
	
	
	
	/**
	 * 野菜の更新処理を行う
	 * @param time
	 */
	private void yasaiRun( long time ){
		
		
		// 野菜の更新
		for( Yasai y : _yasai ){
			
			y.update(time, _touch, _tx, _ty);
			
		}
		
		
	}
	
	

	
	/**
	 * チュートリアルの更新処理を行う
	 * @param time
	 */
	private void tutorialUpdate( long time ){
		
		
		_PlayerData player = _PlayerData.instance();
		final int type = player._tutorealType;
		final int step = player._tutorealStep;
		
		// The message follows the stored type and step each frame. The step checks below run only
		// when its update returns true, and only for type 3.
		_tmes.setStep(type, step);
		boolean res = _tmes.update(time, _touch, _tx, _ty);
		
		
		// 結果がtrueのときのみ処理を行う
		if( res ){
			
			if( 3 == type ){
				
				// ゲーム内容
				
				// タップで閉じた時
				if( 1 == step ){

					// 次へ(ステップ)
					player._tutorealStep = 2;
					
				}
				
				// ステップ2の場合
				if( 2 == step ){
					
					// Step 3 is reached once any bed is live.
					for( Une u : _une ){
						
						// 野菜が１つでも植えたら
						if( u.live() ){
							
							player._tutorealStep = 3;	
						}
						
					}
					
				}
				if( 3 == step ){
					
					int yasai = 0;
					
					final int length = player._foodstate.length;
					for( int i = 0; i < length; i++ ){
						
						_PlayerData.Foods f = player._foodstate[i];
						yasai += f._foodCnt;
						
					}
					
					
					// 野菜がとれたら
					
					if( _yasaicnt == -1 ){
						// The first total seen, zero included, becomes the baseline. Step 4 needs
						// the total to change after that.
						_yasaicnt = yasai;
					}
					
					// Any difference from the baseline, up or down, moves to step 4.
					if( _yasaicnt != yasai ){
						
						player._tutorealStep = 4;
						
					}
					
				}
				
				if( 4 == step ){
					// 次の確認では終了にする
					player._tutorealStep = 0;
					player._tutorealType = 0;
					player._open_make_meal = true;
				}
				
				
				
			}
			
			
		}
		
		
	}
	
	
	
	
}
