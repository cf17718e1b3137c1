/*
 * Plays one story comic. The constructor records the furthest story step reached. scene_boot loads
 * the panel script comic<step>.csv and sets the title. scene_update does nothing until textures
 * are ready, then moves through four panels, one per tap, and a tap on the last panel returns to
 * Scene00FlowSelecter.
 */
package jp.brironor.scene;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base._PlayerData;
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
 * ストーリー漫画
 * 
 */
public class Scene01GameManga extends _BaseScene {
	//parts
	ScriptLoader _scriptSenario = null;
	Background _back = null;//背景
	ComicKOMA _comic = null;
	//UI
	Mes _title = null;
	Mes _mes = null;
	E2dCharcter _titleback = null;
	//data
	int _storyStep = 0;
	int _step = 0;
	/**
	 * Starts at -1 so the first ready frame draws step 0.
	 */
	int _last = -1;
	/**
	 * Taps count only once 800 has passed since the last advance on the frame clock.
	 */
	long _skipWait = 0;
	Typeface _type = null;
	
	//コンストラクタ
	public Scene01GameManga(Context context, int storyStep){
		//font
		_type = Typeface.createFromAsset(context.getAssets(), "KodomoRounded.otf");
		//data
		_storyStep = storyStep;
		//すすんだ
		if(_PlayerData.instance()._storyStepLast < _storyStep){ _PlayerData.instance()._storyStepLast = _storyStep; }
	}
	//セットアップ
	@Override
	public void scene_boot(FunctionalView funcView, RenderHelper screen) {
		//サウンド
		Sound.instance().stop(R.raw.bgm01);
		Sound.instance().stop(R.raw.bgm02);
		Sound.instance().play(R.raw.bgm03, true);
		Sound.instance().stop(R.raw.bgm04);
		//ストーリー
		_PlayerData.instance()._comic[_storyStep] = true;
		// The file name comes from the story step, so step 3 reads comic3.csv.
		_scriptSenario = new ScriptLoader("comic"+_storyStep+".csv");
		_titleback = new E2dCharcter(screen, true);
		_titleback
		.path("ttl_comic.png").x(320).y(100).zorder(5000).center(true);
		if(_mes == null){
			_mes = new Mes(screen, 500, 0xFF452421, 38, Paint.Align.CENTER, 14, 0.1f, _type);
			// Sets each of the first four panel lines in turn while the message sits at
			// -9999,-9999, so none of them shows until the update places it.
			for(int i=0; i<4; i++){
				ScriptData data = _scriptSenario.getData(i);
				String text = "";
				if(data != null){
					text += data.getString(1);
				}
				_mes.setPos(-9999,-9999);
				_mes.setMes(text);
			}
		}
		if(_title == null){
			_title = new Mes(screen, 500, 0xFF452421, 60, Paint.Align.CENTER, 22, 0, _type);
			ScriptDatacomic.DATA data = Global._script._comic.search(_storyStep);
			_title.setMes(data.name);
			_title.setPos(320, 98);
		}
		//Bg
		_back = new Background(screen, 2);
		_comic = new ComicKOMA(screen, _storyStep);
	}
	//シーン破棄
	@Override
	public void scene_destroy() {
		_back.destroy();
		_comic.destroy();
		_titleback.destroy();
		if(_mes != null){ _mes.destroy(); }
		if(_title != null){ _title.destroy(); }
	}
	//シーン更新
	@Override
	public void scene_update(FunctionalView funcView, RenderHelper screen, long now) {
		//読み込まれた
		if(TextureManager.instance().chkTexSafe() == true){
			//タッチ
			if(800L <= (now - _skipWait)){
				if(1 == _touch){
					// Steps run from 0 to 3: three taps reach the last panel, and the fourth
					// leaves. The sound and wait reset only when a tap advances.
					if(_step < 3){
						_step++;
						Sound.instance().play(R.raw.se10, false);
						_skipWait = now;
					}else{
						_changeScene = new Scene00FlowSelecter();
					}
				}
			}
			//文字表示
			if(_last != _step){
				_last = _step;
				// Comic panel IDs start at 1, while script rows start at 0.
				int id = _step+1;
				_comic.update(id);
				ScriptData data = _scriptSenario.getData(_step);
				if(data != null){
					String text = data.getString(1);
					// replaceAll takes a regex, so '$' is escaped. Each '$' in the script becomes
					// a line break.
					text = text.replaceAll("\\$", "\n");
					_mes.setMes(text);
					_mes.setPos(320, 800);
				}
			}
			_mes.update(now);
			_title.update(now);
		}
	}
	//onResume
	@Override
	public void scene_resume(Context context) {
		super.scene_resume(context);
		// Makes the font again if it is missing on resume.
		if(_type == null){
			_type = Typeface.createFromAsset(context.getAssets(), "KodomoRounded.otf");
		}
		//ヘッダ
		if(context instanceof __Game){
			__Game mGame = (__Game)context;
			mGame.viewVisible(false, false, 2, 0, false);
		}
	}

}
