/*
 * Scene base that adds a lookup from player level to a comic index.
 */
package jp.brironor.scene;

import com.app.base.Global;
import com.app.base._PlayerData;

import jp.pritelor.script.ScriptDatacomic;

import lib.system.view.Iscene;

/**
 * 
 * 各シーンのベースシーン。
 *
 */

public abstract class _BaseScene extends Iscene {

	
	/**
	 * 現在のレベルに応じたストーリーステップを取得する。
	 * @return ステップ
	 */
	protected int chkStoryStep(){
		
		final int level = _PlayerData.instance()._level;
		int step = 0;
		int len = Global._script._comic.size();
		
		// Returns the last index whose level is at or below the player's, so levels 1,3,5 at
		// player level 4 give 1. No match or an empty table gives 0.
		for( int i = 0; i < len; i++ ){
			ScriptDatacomic.DATA data = Global._script._comic.get(i);

			if( data.level <= level ){
				step = i; 
			}
		}
		
		return step;
	}
	
	
	
}
