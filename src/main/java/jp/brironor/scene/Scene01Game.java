/*
 * Runs the main care screen. scene_update reads wall-clock time and lowers the hunger, dirt, room
 * and trust values held in the _PlayerData singleton on timetables from the script data. It then
 * moves the tutorials along, reads the tool and food buttons into _selectTool, and has
 * updateToolAction turn that request into _toolFlg, which it passes to the hero and every friend.
 * scene_boot must run before any update. scene_resume keeps the Context that toolSelect uses to
 * change the host view, and scene_pause clears it and saves the player and room data.
 */
package jp.brironor.scene;

import android.content.Context;
import android.graphics.Typeface;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base._DEFINE;
import com.app.base._PlayerData;
import com.app.base.__Game;
import com.app.yukinosyojyo.R;

import jp.brironor.parts.Background;
import jp.brironor.parts.BarTab;
import jp.pritelor.game.BarFood;
import jp.pritelor.game.BarHeader;
import jp.pritelor.game.CoinManager;
import jp.pritelor.game.HeyaYogore;
import jp.pritelor.game.HumanBase;
import jp.pritelor.game.HumanFriend;
import jp.pritelor.game.HumanHero;
import jp.pritelor.game.TutorialMes;
import jp.pritelor.script.ScriptDatalevel;
import jp.pritelor.script.ScriptDatatime;
import jp.pritelor.script.ScriptDatatutorial;
import jp.pritelor.story.BarStoryStepButton;

import lib.screen.ScreenParts;
import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;

/******************************************************************************
 * ゲームメイン
 *****************************************************************************/
public class Scene01Game extends _BaseScene {
	//tool
	Context _context = null;
	/**
	 * Holds the last showIconAd value sent to the host view, so toolSelect calls viewVisible only
	 * when that value changes.
	 */
	boolean isOpen = false;
	Typeface _type = null;
	//parts
	Background _back = null;
	ScreenParts _tool = null;
	BarTab _tab = null;
	BarHeader _header = null;
	BarFood _food = null;
	BarStoryStepButton _button = null;
	//human
	HumanHero _hero = null;
	/**
	 * Filled by addFriend with one slot per listed ID. A slot stays null when its ID is below 2 or
	 * does not parse, and the whole array stays null when the level has no data, so every loop
	 * checks for null.
	 */
	HumanBase[] _friend = null;
	//UI
	CoinManager _coin = null;
	TutorialMes _tmes = null;
	HeyaYogore _heya = null;
	//data
	int _selectTool = 0;
	/**
	 * The tool now running, with 0 meaning idle. It is handed to the hero and friends through
	 * setState, and cleared when the hero's update returns 0.
	 */
	int _toolFlg = 0;
	int _foodSelect = 0;
	/**
	 * Counts frames between automatic meal requests. Because it starts at 0, the first hungry
	 * frame drops it below zero and fires at once; after that it reloads to 500.
	 */
	int _hungryWait = 0;

	/****************************************************************
	 * セットアップ
	 ****************************************************************/
	public Scene01Game(Context context){
		//font
		_type = Typeface.createFromAsset(context.getAssets(), "KodomoRounded.otf");
	}
	//セットアップ
	@Override
	public void scene_boot(FunctionalView funcView, RenderHelper screen) {
		//サウンド
		Sound.instance().play(R.raw.bgm01, true);
		Sound.instance().stop(R.raw.bgm02);
		Sound.instance().stop(R.raw.bgm03);
		Sound.instance().stop(R.raw.bgm04);
		//Bg
		_back = new Background(screen, 3);
		//parts
		_tool = new ScreenParts(screen, "scene/Scene01Game.csv", 2500, 0, -2);
		_food = new BarFood(screen);
		_header = new BarHeader(screen);
		_tab = new BarTab(screen, 1);
		_button = new BarStoryStepButton(screen);
		//hero
		_hero = new HumanHero(screen, _type);
		//uI
		_coin = new CoinManager(screen);
		_tmes = new TutorialMes(screen);
		_heya = new HeyaYogore(screen);
		//友達追加
		addFriend(screen);
	}
	//シーン破棄
	@Override
	public void scene_destroy() {
		//parts
		_back.destroy();
		_tool.destroy();
		_food.destroy();
		_header.destroy();
		_tab.destroy();
		_button.destroy();
		//hero
		_hero.destroy();
		//UI
		_coin.destroy();
		_tmes.destroy();
		_heya.destroy();
		//friend
		destroyFriend();
	}
	//シーン開始
	@Override
	public void scene_resume(Context context) {
		super.scene_resume(context);
		_context = context;
		//ヘッダ
		if(_context instanceof __Game){
			__Game mGame = (__Game)_context;
			mGame.viewVisible(false, false, 1, 0, false);
		}
		//部屋よごれ
		_heya.load(context);
	}
	//シーンストップ
	@Override
	public void scene_pause(Context context) {
		super.scene_pause(context);
		_context = null;
		//プレイヤーデータ保存
		if(context instanceof __Game){
			__Game mGame = (__Game)context;
			_PlayerData.instance().save(mGame);
			//部屋よごれ
			_heya.save(context);
		}
	}
	//シーン更新
	@Override
	public void scene_update(FunctionalView funcView, RenderHelper screen, long now) {
		//リアルタイムを取得
		long realTime = System.currentTimeMillis();
		// next_enable is true once the furthest story step reached is not above the current one.
		// Its inverse (inGame) gates the tool and food buttons.
		int storyStep = this.chkStoryStep();
		boolean next_enable = false;
		_PlayerData player = _PlayerData.instance();
		if(player._storyStepLast <= storyStep){ next_enable = true; }
		//更新
		stateUpdate(realTime);	//お腹すいた、よごれる
		tutorialUpdate(realTime, now);
		//チュートリアルのときはタッチしない
		if(_tmes.isVisible() == true){ _touch = 0; }
		_header.update(now, _touch, _tx, _ty, _hero.levelGage());
		_coin.update(now);
		_heya.update(realTime, now, 1==_PlayerData.instance()._tutorealType);
		// toolSelect runs before updateToolAction, so a button pressed this frame is committed in
		// the same frame.
		toolSelect(now, next_enable);
		updateToolAction(now);
		_hero.hitEatWall(_friend);
		_hero.hitEventWall(_friend);
		//hero更新
		int res = _hero.update(_friend, realTime, now, _touch, _tx, _ty, _heya, _coin, next_enable);
		// A result of 0 lets the hero take talk taps and puts the tool back to idle, so the next
		// frame may start a new tool.
		if(res == 0){ _hero.updateTalk(now, _touch, _tx, _ty); _toolFlg=0; }
		//friend更新
		if(_friend != null){ for(HumanBase unit: _friend){ if(unit !=null){
			unit.update(_friend, realTime, now, 0,0,0, _heya, _coin, next_enable);
		}}}
		//tab
		_BaseScene next = _tab.update(now, _touch, _tx, _ty);
		// The tab's scene is written after toolSelect, so it wins over the story button in the
		// same frame. It is ignored while a tutorial runs.
		if(next != null && _tmes.isTutorial() == false){ _changeScene = next; }
	}

	//ツールアクション
	private void updateToolAction(final long now){
		//レベルあがったときは強制的にツール5
		if(_hero.chkLvup() == true){ _selectTool = 5; }
		//ツール実行中は自動へんこうしない
		if(_toolFlg == 0){
			//空腹の場合は食事タイムにする
			if(_PlayerData.instance()._onaka == 0){
				// Example: the counter is -1 on the first hungry frame, so tool 6 is asked for at
				// once; it is asked for again 501 frames later if still hungry.
				_hungryWait--;
				if(_hungryWait < 0){ _hungryWait = 500; _selectTool = 6; }
			}
			// The stats run from 0 to 5, so a wash at 5 is refused with a line of talk and the
			// request is dropped.
			if(3 == _selectTool && 5 <= _PlayerData.instance()._yogore){
				_hero.talk(now, "wash_no_need");
				_selectTool = 0;
			}
			if(4 == _selectTool && 5 <= _PlayerData.instance()._heya){
				_hero.talk(now, "clean_no_need");
				_selectTool = 0;
			}
			// _onaka is a float compared with 5.0f, unlike the integer checks above.
			if(2 == _selectTool && 5.0f <= _PlayerData.instance()._onaka){
				_hero.talk(now, "full");
				_selectTool = 0;
			}
		}
		//状態変化
		if(_selectTool != _toolFlg){
			boolean canChange = false;
			// From idle, any tool may start. From tool 6, any nonzero tool may start. Otherwise
			// the request is dropped by the reset below: for example, asking for food while tool 3
			// runs does nothing.
			canChange |= (_toolFlg == 0);
			canChange |= (6 == _toolFlg && _selectTool != 0);
			if(canChange == true){
				_toolFlg = _selectTool;
				_hero.setState(_toolFlg, _foodSelect);
				if(_friend != null){ for(HumanBase unit: _friend){ if(unit !=null){
					unit.setState(_toolFlg, _foodSelect);
				}}}
			}//canChange
			_selectTool = 0;
		}
	}

	//状態更新
	private void stateUpdate(final long now){
		_PlayerData player = _PlayerData.instance();
		int count = Global._script._time.size();
		for(int no=0; no<count; no++){
			ScriptDatatime.DATA data = Global._script._time.get(no);
			//空腹
			if(data.id.equals("hungry")){
				// The wait is read from the row for the stat's current level and scaled by
				// MINTIME. Example: _onaka 3.7 truncates to 3 and uses v3. When the wait has
				// passed, the clock moves on by exactly one wait, so leftover time carries into
				// the next level, and at most one level is lost per frame. At level 0 the wait is
				// 0, so the value drops below zero, is held at 0, and the clock follows now.
				long timeGage = (now - player._realTimeOnaka);
				long event = 0;
				if((int)player._onaka==5){ event = data.v5; }
				if((int)player._onaka==4){ event = data.v4; }
				if((int)player._onaka==3){ event = data.v3; }
				if((int)player._onaka==2){ event = data.v2; }
				if((int)player._onaka==1){ event = data.v1; }
				event *= _DEFINE.MINTIME;
				if(event < timeGage){
					player._realTimeOnaka += event;
					player._onaka--;
					if(0.0f > player._onaka){ player._onaka = 0.0f; player._realTimeOnaka= now; }
				}
			}//hungry
			//よごれ
			if(data.id.equals("wash")){
				long timeGage = (now - player._realTimeYogore);
				long event = 0;
				if(player._yogore==5){ event = data.v5; }
				if(player._yogore==4){ event = data.v4; }
				if(player._yogore==3){ event = data.v3; }
				if(player._yogore==2){ event = data.v2; }
				if(player._yogore==1){ event = data.v1; }
				event *= _DEFINE.MINTIME;
				if(event < timeGage){
					player._realTimeYogore += event;
					player._yogore--;
					if(0 > player._yogore){ player._yogore = 0; player._realTimeYogore = now; }
				}
			}//wash
			//へやよごれ
			if(data.id.equals("clean")){
				long timeGage = (now - player._realTimeHeya);
				long event = 0;
				if(player._heya==5){ event = data.v5; }
				if(player._heya==4){ event = data.v4; }
				if(player._heya==3){ event = data.v3; }
				if(player._heya==2){ event = data.v2; }
				if(player._heya==1){ event = data.v1; }
				event *= _DEFINE.MINTIME;
				if(event < timeGage){
					player._realTimeHeya += event;
					player._heya--;
					if(0 > player._heya){ player._heya = 0; player._realTimeHeya = now; }
				}
			}//heya
		}
		//12時間ごとに低下
		long timeGage = (now - player._realTimeSinrai);
		int timeSinrai = player._sinrai;
		if( (6*60*60*1000*2) < timeGage){
			// A clock still at 0 is unset: it starts now, and no trust is taken.
			if(0 != player._realTimeSinrai){
				player._realTimeSinrai += (6*60*60*1000*2);
				player._sinrai = (timeSinrai - 7);
				if(0 > player._sinrai){ player._sinrai = 0; player._realTimeSinrai = now; }
			}else{ player._realTimeSinrai = now; }
		}
	}

	//チュートリアル更新
	private void tutorialUpdate(final long now, final long gameTime){
		_PlayerData player = _PlayerData.instance();
		final int type = player._tutorealType;
		final int step = player._tutorealStep;
		_tmes.setStep(type, step);
		// Steps move on only on frames where the message update returns true.
		boolean res = _tmes.update(gameTime, _touch, _tx, _ty);
		if(res == true){
			//ごはんのチュートリアル
			if(1 == type){
				// Setting every clock to now each frame stops decay during the tutorial, and the
				// room and dirt stay full so only hunger matters.
				player._realTimeOnaka = now;
				player._realTimeHeya = now;
				player._realTimeYogore = now;
				player._heya = 5;
				player._yogore = 5;
				//おなかすく
				if(1 == step){
					// Zero hunger also makes updateToolAction ask for meal time.
					player._onaka = 0.0f;
					player._tutorealStep = 2;
				}
				//ごはんをあげる
				if(2 == step && 2 == _toolFlg){ player._tutorealStep = 3; }
				//レベル条件
				if(3 == step){
					ScriptDatatutorial.DATA tutorial = Global._script._tutorial.search("give_meal");
					// The level must be strictly above the script's give_meal step value.
					if(tutorial.step < player._level){ player._tutorealStep = 4; }
				}
				//おわり
				if(4 == step){
					// Type 0 ends the tutorial, which also brings back the wash and clean buttons
					// hidden by notMealTutorial.
					player._tutorealStep = 0;
					player._tutorealType = 0;
				}
			}
			//そうじのチュートリアル
			if(2 == type){
				player._realTimeOnaka = now;
				player._realTimeHeya = now;
				player._realTimeYogore = now;
				// Hunger is held at 1 rather than 0, so no automatic meal interrupts the cleaning
				// tutorial.
				player._onaka = 1.0f;
				//よごれる
				if(1 == step){
					player._heya = 0;
					player._yogore = 0;
					player._tutorealStep = 2;
				}
				//洗いもの
				if(2 == step && 3 == _toolFlg){ player._tutorealStep = 3; }
				if(3 == step && 0 == _toolFlg){ player._tutorealStep = 4; }
				//部屋ソウジ
				if(4 == step && 4 == _toolFlg){ player._tutorealStep = 5; }
				if(5 == step && 0 == _toolFlg){ player._tutorealStep = 6; }
				//レベル条件
				if(6 == step){
					ScriptDatatutorial.DATA tutorial = Global._script._tutorial.search("wash_clean");
					if(tutorial.step < player._level){ player._tutorealStep = 7; }
				}
				//おわり
				if(7 == step){
					player._tutorealStep = 0;
					player._tutorealType = 0;
				}
			}
		}
	}

	//ツールせんたく
	private void toolSelect(final long now, final boolean next_enable){
		_PlayerData player = _PlayerData.instance();
		//へんこう
		_button.setEnable(next_enable);
		// A nonzero result asks for Scene00FlowSelecter, though the tab can overwrite this later
		// in the same frame.
		int res = _button.update(now, _touch, _tx, _ty);
		if(res != 0){
			_changeScene = new Scene00FlowSelecter();
		}
		//定数
		final boolean toolIdle = (_toolFlg == 0 || 6 == _toolFlg);
		final boolean inGame = (next_enable == false);
		final boolean showFood = (inGame && toolIdle);
		final boolean notMealTutorial = (1 != player._tutorealType);
		final boolean showTools = (inGame && toolIdle && notMealTutorial);
		final boolean cleanTutorial = (2 == player._tutorealType);
		final boolean washStep = (2 == player._tutorealType && 2 == player._tutorealStep);
		final boolean cleanStep = (2 == player._tutorealType && 4 == player._tutorealStep);
		// Example: during a wash (tool 3) in game, the food bar is hidden, so this is true.
		final boolean showIconAd = (showFood == false && next_enable == false);
		//食事ボタン
		_food.visible(showFood);
		_tool.visible(showTools);
		// res is reused here for the tool panel's result, 1 for wash and 2 for clean.
		res = _tool.update(now, _touch, _tx, _ty);
		//->下のボタン
		int res1 = _food.update(now, _touch, _tx, _ty);
		//インゲームだけ選択できる
		if(next_enable == false){
			if(washStep){
				if(1 == res){ _selectTool = 3; }
			}else
			if(cleanStep){
				if(2 == res){ _selectTool = 4; }
			}else if(cleanTutorial == false){
				if(1 == res){ _selectTool = 3; }
				if(2 == res){ _selectTool = 4; }
				if(res1 != 0){
					_selectTool = 2;
					_foodSelect = res1;
				}
			}
		}
		//コンテキストあり
		if(_context != null && isOpen != showIconAd){
			isOpen = showIconAd;
			if(isOpen == true){
				//ヘッダ
				if(_context instanceof __Game){
					__Game mGame = (__Game)_context;
					mGame.viewVisible(false, false, 1, 3, false);
				}
			}else{
				//ヘッダ
				if(_context instanceof __Game){
					__Game mGame = (__Game)_context;
					mGame.viewVisible(false, false, 1, 0, false);
				}
			}
		}//isopen
	}
	//友達追加
	private void addFriend(RenderHelper screen){
		//レベルでデータを取得
		int lv = _PlayerData.instance()._level;
		ScriptDatalevel.DATA levelData = Global._script._level.search(lv);
		if(levelData != null){
			//csvから友達を取りだして
			String friendData = levelData.friend;
			String[] buf = null;
			// The level's friend text is split on a literal '+', so "3+5" gives two entries. If
			// the text is null, split throws, and the catch makes a one-entry array whose entry
			// then fails to parse and stays 0.
			try{ buf = friendData.split("\\+"); }catch(Exception e){ buf = new String[]{friendData}; }
			//友達ポジションからキャラクタを取得して, プレイヤーデータに保存する
			_friend = new HumanBase[buf.length];
			for(int j=0; j<buf.length; j++){
				String part = buf[j];
				int friendId = 0;
				try{ friendId = Integer.parseInt(part); }catch(Exception e){}
				// Each listed ID of 2 or more is marked as met in the player data, and a friend is
				// built in the slot at its position.
				if(2 <= friendId){
					_PlayerData.instance()._friend[friendId] = true;
					_friend[j] = new HumanFriend(screen, friendId);
				}
			}
		}
	}
	//フレンド破棄
	private void destroyFriend(){
		if(_friend != null){
			for(HumanBase unit: _friend){
				if(unit != null){
					unit.destroy();
				}
			}
			// Nulling the array makes a second call do nothing.
			_friend = null;
		}
	}
}
