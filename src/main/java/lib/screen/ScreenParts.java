/*
 * Builds a group of sprites and buttons from a script file and runs them as one unit. The
 * constructor turns each script row into a character or a button placed relative to the group
 * origin and records its texture path. Textures are created later, on the first `update` after
 * `TextureManager` reports it is ready. After that, each `update` drives the buttons and reports a
 * tap. `visible`, `alpha` and `destroy` apply to every part.
 */
package lib.screen;

import android.util.SparseArray;

import java.util.Vector;

import jp.brironor.parts.MyButton;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.Texture.TextureManager;
import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScreenParts {

	/**
	 * Texture paths in script row order, one entry per row of any type. They are created together
	 * in `update` and deleted together in `destroy`.
	 */
	private final Vector<String> _texlist						= new Vector<String>();
	private final SparseArray<E2dCharcter> _char				= new SparseArray<E2dCharcter>();
	private final SparseArray<MyButton> _button					= new SparseArray<MyButton>();
	
	private boolean _wantTexLoad								= false;
	private String _filename									= "";
	private int _zorder											= 0;
	private int _x												= 0;
	private int _y												= 0;
	
	
	public ScreenParts(RenderHelper screen, String filename, int zorder, int x, int y){
		_filename = filename;
		_zorder = zorder;
		_x = x;
		_y = y;
		ScriptLoader sl = new ScriptLoader(_filename);
		int cnt = sl.getScriptCnt();
		for(int i = 0; i < cnt; i++){
			ScriptData data = sl.getData(i);
			// Each row gets a z-order one lower than the row before. For example, zorder 100 with
			// three rows gives 100, 99 and 98.
			readLine(screen, data, _zorder-i);
		}
		// No texture is created here. Setting this flag makes the next ready `update` create them.
		_wantTexLoad = true;
	}
	
	public void destroy(){
		// Clearing the flag first stops a pending load in `update` from recreating the textures
		// that are deleted below.
		_wantTexLoad = false;
		for (int i = 0, max = _texlist.size(); i < max; i++){
			String path = _texlist.get(i);
			TextureManager.instance().deleteTexture(path);
		}
		_texlist.clear();

		for (int i = 0, max = _char.size(); i < max; i++){
			int key = _char.keyAt(i);
			E2dCharcter ec = _char.get(key);
			if(null != ec){
				ec.destroy();
			}
		}
		_char.clear();

		for (int i = 0, max = _button.size(); i < max; i++){
			int key = _button.keyAt(i);
			MyButton ec = _button.get(key);
			if(null != ec){
				ec.destroy();
			}
		}
		_button.clear();
	}
	
	/**
	 * Columns are: 0 id, 1 type, 2 texture path, 3 and 4 offset, 5 width, 6 height. A row whose
	 * type is neither "C" nor "B" still adds its path to the texture list but creates no part.
	 */
	private void readLine(RenderHelper screen, ScriptData data, int zorder){
		int unique_id = data.getInt(0);
		String chartype = data.getString(1);
		String path = data.getString(2);
		// Script coordinates are offsets from the group origin. With `_x` 50 and a column 3 value
		// of 10, the part is placed at x 60.
		int x = data.getInt(3) + _x;
		int y = data.getInt(4) + _y;
		int w = data.getInt(5);
		int h = data.getInt(6);
		_texlist.add(path);
		if(chartype.equals("C")){
			E2dCharcter ec = new E2dCharcter(screen, true);
			ec.path(path).x(x).y(y).w(w).h(h).zorder(zorder);
			// `SparseArray.append` stores the part under its script id. A repeated id replaces the
			// earlier entry.
			_char.append(unique_id, ec);
		}
		if(chartype.equals("B")){
			MyButton ec = new MyButton(screen, path, false, x, y, zorder, 1.0f);
			ec.w(w).h(h);
			_button.append(unique_id, ec);
		}
	}
	
	public E2dCharcter getChar(int unique_id){
		return _char.get(unique_id);
	}
	
	public MyButton getButton(int unique_id){
		return _button.get(unique_id);
	}
	
	
	/**
	 * 
	 * @param now
	 * @param touch
	 * @param vx
	 * @param vy
	 * @return	 ボタンを選択した時はタップしたアイテムのキーを返す
	 */
	public int update(long now, int touch, int vx, int vy){
		// -1 means no button was tapped during this call.
		int ans = -1;
		//テクスチャのセットアップ
		if(_wantTexLoad){
			// If the manager is not ready, the flag stays set and the load is retried on the next
			// call.
			if(TextureManager.instance().chkTexSafe()){
				_wantTexLoad = false;
				for (int i = 0, max = _texlist.size(); i < max; i++){
					String path = _texlist.get(i);
					TextureManager.instance().createTexture(path);
				}
			}
		}
		// `SparseArray` iterates keys in ascending order. If several buttons report a tap in one
		// frame, each is reset, but only the highest key is returned.
		for (int i = 0, max = _button.size(); i < max; i++){
			int key = _button.keyAt(i);
			MyButton ec = _button.get(key);
			if(null != ec){
				ec.update(now, touch, vx, vy);
				if(ec.chkTap()){
					// Resetting right after reading ensures one tap is reported only once.
					ec.resetTap();
					ans = key;
				}
			}
		}
		
		return ans;
	}
	
	/**
	 * Characters are shown or hidden directly. Buttons are switched with `enable` instead.
	 */
	public void visible(boolean flgVisible){
		for (int i = 0, max = _char.size(); i < max; i++){
			int key = _char.keyAt(i);
			E2dCharcter ec = _char.get(key);
			if(null != ec){
				ec.visible(flgVisible);
			}
		}
		for (int i = 0, max = _button.size(); i < max; i++){
			int key = _button.keyAt(i);
			MyButton ec = _button.get(key);
			if(null != ec){
				ec.enable(flgVisible);
			}
		}
	}
	
	/**
	 * Applies the same alpha value to every character and button.
	 */
	public void alpha(int v){
		for (int i = 0, max = _char.size(); i < max; i++){
			int key = _char.keyAt(i);
			E2dCharcter ec = _char.get(key);
			if(null != ec){
				ec.alpha(v);
			}
		}
		for (int i = 0, max = _button.size(); i < max; i++){
			int key = _button.keyAt(i);
			MyButton ec = _button.get(key);
			if(null != ec){
				ec.alpha(v);
			}
		}
	}
}
