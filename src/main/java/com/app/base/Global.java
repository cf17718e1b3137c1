/*
 * Builds eight texture package loaders and one script manager in static fields shared across the
 * app; destroy releases the loaders and drops the array.
 */
package com.app.base;

import jp.pritelor.script.ScriptManager;

import lib.system.Texture.TexturePackageLoader;

public class Global {
	public static TexturePackageLoader []_pack = null;
	public static ScriptManager _script = null;

	/** パッケージ作成 */
	public static void create(){
		// パッケージの読み込みとManagerの作成 Load texture packages and create ScriptManager
		_pack = new TexturePackageLoader[8];
		int count = _pack.length;
		for(int i=0;i<count;i++){
			// Slot i reads "pack"+(i+1)+".xml", so slot 0 loads pack1.xml and slot 7 loads
			// pack8.xml.
			_pack[i] = new TexturePackageLoader("pack"+(i+1)+".xml",true);
		}
		_script = new ScriptManager();
	}
	/** パッケージ解放 */
	public static void destroy(){
		int count = _pack.length;
		for(int i=0;i<count;i++){
			if(_pack[i] != null){
				_pack[i].destroy();
			}
		}
		_pack = null;
	}
}
