/*
 * Shows the story comics as a gallery, six per page in a 3-by-2 grid. The constructor picks the
 * opening page. Each update binds the six reused slots to the script rows for _page, opens
 * Scene03ZukanStoryManga for a tapped entry, pages with BarCont, and takes the tab's scene change.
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
import jp.pritelor.script.ScriptDatacomic;
import jp.pritelor.story.BarStoryHeader;
import jp.pritelor.zukan.BarCont;
import jp.pritelor.zukan.zukanComicParts;

import lib.system.Texture.RenderHelper;
import lib.system.Texture.TexturePackageLoader;
import lib.system.core.FunctionalView;

/** 
 * ストーリー図鑑
 * 
 */
public class Scene03ZukanStory extends _BaseScene {
	//parts
	TexturePackageLoader _pack = null;
	Context _context = null;
	BarStoryHeader _header = null;
	BarTab _tab = null;
	BarCont _cont = null;
	Background _back = null;
	zukanComicParts[] _parts = null;
	//data
	int _maxChars = 0;
	int _page = 0;

	//コンストラクタ
	public Scene03ZukanStory(int jumpComic){
		//ひらく
		if(jumpComic < 0){
			// Scans from the end for the last unlocked comic and opens its page. Example: index 7
			// gives (7-1)/6 = 1. With nothing unlocked, the page stays 0.
			int count = _PlayerData.instance()._comic.length;
			for(int no = (count-1); no >=0; no--){
				boolean unlock = _PlayerData.instance()._comic[no];
				if(true == unlock){
					_page = (no - 1) / 6;
					break;
				}
			}
		}else{
			// Back from the viewer: the page of six that holds that comic, numbered from 1.
			_page = (jumpComic - 1) / 6;
		}
		if(0 > _page){ _page = 0; }
	}

	//シーン開始
	@Override
	public void scene_boot(FunctionalView funcView, RenderHelper screen) {
		//サウンド
		Sound.instance().stop(R.raw.bgm01);
		Sound.instance().stop(R.raw.bgm02);
		Sound.instance().play(R.raw.bgm03, true);
		Sound.instance().stop(R.raw.bgm04);
		//データ
		_pack = new TexturePackageLoader("pack8.xml", true);
		//Parts
		_tab = new BarTab(screen, 3);
		_cont = new BarCont(screen);
		_back = new Background(screen, 1);
		_header = new BarStoryHeader(screen);
		_maxChars = Global._script._comic.size();
		// These six slots are reused on every page; only the data bound to them changes.
		_parts = new zukanComicParts[6];
		for(int i=0; i<_parts.length; i++){
			_parts[i] = new zukanComicParts(screen);
		}
	}
	//シーン破棄
	@Override
	public void scene_destroy() {
		_cont.destroy();
		_tab.destroy();
		_back.destroy();
		_header.destroy();
		for(zukanComicParts unit: _parts){ unit.destroy(); }
		_parts = null;
		_pack.destroy();
	}
	//シーンポーズ
	@Override
	public void scene_pause(Context context) {
		super.scene_pause(context);
		_context = null;
	}
	//シーンレジューム
	@Override
	public void scene_resume(Context context) {
		super.scene_resume(context);
		_context = context;
		//ヘッダ
		if(_context instanceof __Game){
			__Game mGame = (__Game)_context;
			mGame.viewVisible(false, false, 1, 2, true);
		}
	}
	//シーン更新
	@Override
	public void scene_update(FunctionalView funcView, RenderHelper screen, long now) {
		//parts
		int touchNumber = 0;
		for(int no=0; no<_parts.length; no++){
			zukanComicParts parts = _parts[no];
			// Example: slot 4 on page 1 reads row 10.
			int dataId = no + (_page * _parts.length);
			ScriptDatacomic.DATA data = null;
			//csvから取り出す
			if(dataId < Global._script._comic.size()){
				data = Global._script._comic.get(dataId);
				parts.setComic(data);
			}else{
				parts.setComic(null);
			}
			// Three columns and two rows: slot 4 is column 1, row 1, drawn at 320,535.
			int posx = (no % 3);
			int posy = (no / 3);
			parts.update(now, (110+(posx*210)), (235 + (posy * 300)));
			// Only slots bound to data can be tapped. A later tapped slot overwrites an earlier
			// one, and an entry numbered 0 cannot open because 0 means no tap.
			if(data != null && parts.chktap(_touch, _tx, _ty)){
				touchNumber = data.number;
			}
		}
		//へんこう
		if(touchNumber != 0){
			_changeScene = new Scene03ZukanStoryManga(_context, touchNumber);
		}
		//---------------------------------------------
		//ページ切り替え
		final int maxpage = ((_maxChars + _parts.length - 1) / _parts.length);
		int res = _cont.update(now, _touch, _tx, _ty, _page, maxpage);
		// Result 1 is the previous page and 2 the next.
		if(1==res){ _page--; }
		if(2==res){ _page++; }
		// Paging wraps in both directions. A last page that is only partly full still counts, so
		// seven entries give two pages.
		if(0 > _page){ _page = (maxpage - 1); }
		if(maxpage <= _page){ _page = 0; }
		//一番したのツール
		_BaseScene next = _tab.update(now, _touch, _tx, _ty);
		// The tab's scene is written last, so it replaces a comic tap from the same frame.
		if(next != null){ _changeScene = next; }
		//ヘッダ
		_header.update(now);
	}
}
