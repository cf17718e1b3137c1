/*
 * Holds the player's progress in a static singleton and copies it to and from the app's private
 * shared preferences. init makes a fresh object with field defaults, load overwrites the fields
 * from storage, and save writes them back in one commit. load must run before save, because the
 * food slots start as null. Each array's length decides how many indexed keys are read and
 * written.
 */
package com.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class _PlayerData {
	private static _PlayerData _player=null;
	public static void init(){ _player=new _PlayerData(); }
	public static void deinit(){_player=null;}
	public static _PlayerData instance(){return _player;}
	
	
	/** 保存用のプリファレンスを取得 */
	public static SharedPreferences preferences(Context context){
		// The file is named after the package and opened through the application context, so every
		// Activity of the app sees the same data.
		return context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
	
	// 個人情報のセーブとロード
	public void load(Activity activity){
		SharedPreferences pref = preferences(activity);
		_boot_cnt = pref.getInt("boot_cnt", 0);
		_wakeUpHelpFlg = pref.getBoolean("_wakeUpHelpFlg",true);
		_can_ask = pref.getBoolean("can_ask", true);
		// The fallbacks for missing keys can differ from the field initialisers: volume falls back
		// to 100 here, although the field starts at 0.
		_master_vol    = pref.getInt("_master_vol",  100);
		_exp    = pref.getInt("_exp",  0);
		_sinrai      = pref.getInt("_sinrai",  0);
		_gold      = pref.getInt("_gold",  0);
		_level = pref.getInt("_level",  1);
		_onaka = pref.getFloat("_onaka",  0);
		_yogore = pref.getInt("_yogore",  0);
		_heya = pref.getInt("_heya",  0);

		_realTimeOnaka = pref.getLong("_realTimeOnaka",  0);
		_realTimeYogore = pref.getLong("_realTimeYogore",  0);
		_realTimeHeya = pref.getLong("_realTimeHeya",  0);
		_realTimeSinrai = pref.getLong("_realTimeSinrai",  0);
		
		_storyStepLast = pref.getInt("_storyStepLast", 0);
		_tutorealStep = pref.getInt("_tutorealStep", 0);
		_tutorealType = pref.getInt("_tutorealType", 0);
		_open_make_meal = pref.getBoolean("_open_make_meal", false);
 		
		for(int i=0;i<_foodstate.length;i++){
			Foods ft = new Foods();
			// On a first run slots 0 and 1 get 99 items and the rest get none, e.g. "_foodCnt1"
			// falls back to 99 and "_foodCnt2" falls back to 0.
			ft._foodCnt = pref.getInt("_foodCnt"+i,(i<=1) ? 99 : 0);
			ft._haveFood = pref.getBoolean("_haveFood"+i, false);
			ft._haveTane = pref.getBoolean("_haveTane"+i, false);
			_foodstate[i] = ft;
		}
		
		for(int i=0;i<_friend.length;i++){
			// The key "_frined" is shared with save; changing it in only one place makes stored
			// friends read back as false.
			boolean b = pref.getBoolean("_frined"+i, false);
			_friend[i] = b;
		}
		
		for(int i=0;i<_comic.length;i++){
			boolean b = pref.getBoolean("_comic"+i, false);
			_comic[i] = b;
		}
		// These lines run after the stored values are read, so food slot 1 and friend 1 are
		// unlocked on every load, whatever was saved.
		_foodstate[1]._haveTane=true; //開始時に開放
		_foodstate[1]._haveFood=true; //開始時に開放
		instance()._friend[1]=true;
	}

	public void save(Activity activity){
		SharedPreferences pref = preferences(activity);
		SharedPreferences.Editor ed = pref.edit();
		ed.putInt("boot_cnt", _boot_cnt);
		ed.putBoolean("_wakeUpHelpFlg",_wakeUpHelpFlg);
		ed.putBoolean("can_ask", _can_ask);
		ed.putInt("_master_vol", _master_vol);
		ed.putInt("_exp", _exp);
		ed.putInt("_sinrai", _sinrai);
		ed.putInt("_gold", _gold);
		ed.putInt("_level", _level);
		ed.putFloat("_onaka", _onaka);
		ed.putInt("_yogore", _yogore);
		ed.putInt("_heya", _heya);

		ed.putLong("_realTimeOnaka", _realTimeOnaka);
		ed.putLong("_realTimeYogore", _realTimeYogore);
		ed.putLong("_realTimeHeya", _realTimeHeya);
		ed.putLong("_realTimeSinrai", _realTimeSinrai);
		
		ed.putInt("_storyStepLast", _storyStepLast);
		ed.putInt("_tutorealStep", _tutorealStep);
		ed.putInt("_tutorealType", _tutorealType);
		ed.putBoolean("_open_make_meal", _open_make_meal);

		for(int i=0;i<_foodstate.length;i++){
			Foods ft = _foodstate[i];
			ed.putInt("_foodCnt"+i, ft._foodCnt);
			ed.putBoolean("_haveFood"+i, ft._haveFood);
			ed.putBoolean("_haveTane"+i, ft._haveTane);
		}
		for(int i=0;i<_friend.length;i++){
			ed.putBoolean("_frined"+i, _friend[i]);
		}
		
		for(int i=0;i<_comic.length;i++){
			ed.putBoolean("_comic"+i, _comic[i]);
		}
		
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		ed.commit();
	}

	/** **************************************************************
	 * 引き継ぎデータ 
	 * ************************************************************** */
	/** アプリ使用回数 */
	public int _boot_cnt = 0;
	
	/** 初回動作 起きる　フラグ */
	public boolean _wakeUpHelpFlg = false;
	
	/** アプリ評価を受付るか */
	public boolean _can_ask = true;

	/** マスターボリューム数値 */
	public int _master_vol = 0;

	public int _level=1;
	public int _exp=0;
	public int _gold=0;
	/** みんなからの信頼度 */
	public int _sinrai;
	public float _onaka;
	public int _yogore;
	public int _heya;
	
	public long _realTimeOnaka;
	public long _realTimeYogore;
	public long _realTimeHeya;
	public long _realTimeSinrai;
	
	/** ストーリーで進んでいる最後 */
	public int _storyStepLast = 0;

	/** チュートリアルの処理のステップ */
	public int _tutorealStep = 0;
	public int _tutorealType = 0;
	
	/** 作っている食べ物と、味付けの食べ物かのフラグ */
	public boolean _open_make_meal=false;
	
	/**
	 * Twenty food slots, twenty friend flags and forty comic flags; changing a length changes
	 * which indexed keys load and save touch.
	 */
	public Foods _foodstate[] = new Foods[20];
	public boolean _friend[] = new boolean[20];
	public boolean _comic[] = new boolean[40];
	
	/**
	 * Inner, non-static class, so each instance needs an enclosing _PlayerData; load creates them
	 * through the current object.
	 */
	public class Foods{
		/** 種持ち *//** 食料持ち  *//** 個数  */ 
		public boolean _haveTane = false;	public boolean _haveFood = false;	public int _foodCnt = 0;	
	}
}
