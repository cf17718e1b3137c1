/*
 * Help screen with only the tab bar. Boot stops all four BGM tracks so none plays, update turns
 * tab taps into a scene change, and resume sets the banner with the second flag true.
 */
package jp.brironor.scene;

import android.content.Context;

import com.app.base.Sound;
import com.app.base.__Game;
import com.app.yukinosyojyo.R;

import jp.brironor.parts.BarTab;

import lib.system.Texture.RenderHelper;
import lib.system.core.FunctionalView;

/**
 * 
 * ヘルプ画面
 *
 */
public class Scene05Help extends _BaseScene {

	
	private BarTab		_tab;
	
	
	public Scene05Help(){
		
		_tab = null;
		
		
	}
	
	
	@Override
	public void scene_boot(FunctionalView fnc,RenderHelper screen) {
		
		
		// 音関係
		Sound.instance().stop( R.raw.bgm01 );
		Sound.instance().stop( R.raw.bgm02 );
		Sound.instance().stop( R.raw.bgm03 );
		Sound.instance().stop( R.raw.bgm04 );
		
		// タブ
		_tab = new BarTab(screen,5);
		
		
	}
	
	@Override
	public void scene_destroy() {
		
		// タブ
		_tab.destroy();
		
	}
	
	@Override
	public void scene_update(FunctionalView fnc,RenderHelper screen,long time) {
		
		
		// インターフェース更新
		{
			// タブ
			{	
				// A non-null result from the tab bar is the scene to switch to, and null keeps
				// this screen.
				_BaseScene next = _tab.update( time, _touch, _tx, _ty );
				if( next != null ) {
					_changeScene = next;
				}
			}
		}
		
		
	}
	
	// シーン再開
	@Override
	public void scene_resume(Context context) {
		
		super.scene_resume(context);
		
		
		// バナー
		if( context instanceof __Game ) {
			((__Game)context).viewVisible( false ,true , 1, 0, false );
		}
		
	}
	
	
	// シーン一時停止
	@Override
	public void scene_pause(Context context) {
			
		super.scene_pause(context);
			
		
		
		
	}
	
}
