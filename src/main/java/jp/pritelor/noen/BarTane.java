/*
 * Shows a swipeable bottom bar of eight seed buttons over two pages, plus left and right buttons
 * that cycle the pages. updateLook picks each button's icon and its price and time labels from the
 * player's food state and from whether a live plot already grows that food. update handles
 * dragging, page changes, eased scrolling and taps. It returns the chosen food number, -1 for a
 * seed the player lacks, or 0.
 */
package jp.pritelor.noen;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.app.base.Global;
import com.app.base._PlayerData;

import jp.brironor.parts.Mes;
import jp.brironor.parts.MyButton;
import jp.pritelor.script.ScriptDatafood;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.BaseActivityParam;

public class BarTane
{
	// メンバ変数
	E2dCharcter _back = null;
	MyButton _l = null;
	MyButton _r = null;
	/**
	 * Eight entries; index i holds food number i+1, and the price and time labels share the same
	 * index.
	 */
	MyButton[] _foods = null;
	Mes[] _foodPrice = null;
	Mes[] _foodTime = null;
	
	/**
	 * Page 0 or 1; _lastPage just mirrors it.
	 */
	int _page = 0;
	int _lastPage = 0;
	/**
	 * Current scroll offset in pixels, eased toward the page target each frame.
	 */
	int _px = 0;

	/**
	 * _tpx is the live drag distance. _tx is the x where a drag began inside the bar, or 0 when it
	 * began elsewhere.
	 */
	float _tpx = 0.0f;
	float _tx = 0.0f;

	/**
	 * Time of the last swipe page change; taps within 200 ms after it are ignored.
	 */
	long _twait = 0;
	
	/**
	 * コンストラクタ
	 */
	public BarTane(RenderHelper screen)
	{
		final int gw = BaseActivityParam.instance().gameScreenW();
		final int gh = BaseActivityParam.instance().gameScreenH();
		int px = 0;
		int py = gh-335;
		
		// 背景画像
		_back = new E2dCharcter(screen,true);
		_back.path("food_bg_tane.png").x(px).y(py).zorder(3000);
		
		// 食べ物リスト
		_foods = new MyButton[8];
		_foodPrice = new Mes[8];
		_foodTime = new Mes[8];
		for(int i=0;i<_foods.length;i++)
		{
			_foods[i] = new MyButton(screen,"",false,0,0,2999,0.9f);
			_foodPrice[i] = new Mes(screen,2997,0xffffffff,27,Paint.Align.CENTER,10,0,Typeface.DEFAULT_BOLD);
			_foodTime[i] = new Mes(screen,2997,0xffffffff,27,Paint.Align.CENTER,10,0,Typeface.DEFAULT_BOLD);
		}
		
		// 左右ボタン
		px = 0;
		py = gh-335;
		_l = new MyButton(screen,"food_btn_tane_left_highlighted.png",false,px,py,2985,1.0f);
		px = gw-45;
		py = gh-335;
		_r = new MyButton(screen,"food_btn_tane_right_highlighted.png",false,px,py,2985,1.0f);
	}
	
	public void destroy()
	{
		for(int i=0;i<_foods.length;i++)
		{
			_foods[i].destroy();
			_foodPrice[i].destroy();
			_foodTime[i].destroy();
		}
		_foods = null;
		_l.destroy();
		_r.destroy();
		_back.destroy();
	}
	
	/**
	 * 状態を更新させる
	 */
	public void updateLook( Une[] unes )
	{
		for(int i=0;i<_foods.length;i++)
		{
			final int fnumber = i+1;
			final ScriptDatafood.DATA script = Global._script._food.search(fnumber);
			if(script==null)
				continue;
			
			// _foodstate is indexed by food number, so it needs at least nine entries.
			final _PlayerData.Foods stat = _PlayerData.instance()._foodstate[fnumber];
			if(stat==null)
				continue;
			MyButton button = _foods[i];
			Mes price = _foodPrice[i];
			Mes time = _foodTime[i];
			
			// 畑で使用中か
			boolean inuseStat = false;
			// Every entry in unes must be non-null, because each one's live() is called.
			for( int index=0;index<unes.length;index++)
			{
				final Une check = unes[index];
				if( !check.live() )
					continue;
				
				final ScriptDatafood.DATA cscript = check.script();
				if( cscript != null && fnumber == cscript.number )
				{
					inuseStat = true;
					break;
				}
			}
			
			// A button with neither food nor seed loses its labels. A button whose food a live
			// plot already uses gets a highlighted icon.
			boolean activate = true;
			if( inuseStat )
			{
				// 作成されていて収穫もされていない
				// 点灯中
				if( stat._haveFood )
				{
					// Icon names are built from the number; for example, food 3 gives
					// food_icon_tane03_highlighted.png.
					button.path("food_icon_tane0"+fnumber+"_highlighted.png");
				}
				else
				{
					if( stat._haveTane )
					{
						button.path("food_icon_tane00_highlighted.png");
					}
					else
					{
						// 種が足りない
						// グレーアウト
						button.path("food_icon_tane00_2.png");
						activate = false;
					}
				}
			}
			else
			{
				if( stat._haveFood )
				{
					// 作成されている
					button.path("food_icon_tane0"+fnumber+".png");
				}
				else
				{
					if( stat._haveTane )
					{
						// 作成されていない
						// 灰色(種あり)
						button.path("food_icon_tane00.png");
					}
					else
					{
						// 作成されていない
						// 灰色(種なし)
						button.path("food_icon_tane00_2.png");
						activate = false;
					}
				}
			}
			
			if( activate )
			{
				price.setMes( ""+script.price + "G" );
				time.setMes( ""+script.time + "min" );
			}
			else
			{
				price.setMes("" );
				time.setMes("" );
			}
		}
	}
	
	/**
	 * 更新
	 */
	public int update( long now, int touch, int tx, int ty )
	{
		int res = 0;
		
		final int MPITCH = 565; // ページピッチ
		final int MT_H = 100;
		
		// 下バーのタッチ範囲判定
		int dTop = _back.y();
		// The touch band spans 100 pixels down from the bar's top.
		int dBottom = dTop + MT_H;

		// タッチ中
		if( 1 == touch )
		{
			// When touch is 1, the drag origin is recorded if the touch lies inside the band, and
			// cleared otherwise so drags elsewhere do not scroll. Because 0 doubles as the flag, a
			// touch at exactly x 0 counts as outside.
			if( dTop <= ty && ty <= dBottom  )
			{
				// 下バー範囲の_tをキープ
				_tx = tx;
			}
			else
			{
				_tx = 0.0f;
			}
		}

		// 下バーを触っている場合に_tp更新
		if( touch != 0 )
		{
			if( 0.0f != _tx )
			{
				// _tpをリアルタイムに更新
				_tpx = tx - _tx;
			}
		}

		// スワイプでページを切り替える
		if( touch == 0 )
		{
			// 左スワイプで次のページ
			if( _tpx <= -40.0f )
			{
				_tpx = 0.0f;
				_tx = 0.0f;
				_twait = now;
				_page++;
				if ( 1 < _page )
				{
					_page = 1;
				}
			}
			// 右スワイプで前のページ
			if( 40.0f <= _tpx )
			{
				_tpx = 0.0f;
				_tx = 0.0f;
				_twait = now;
				_page--;
				if ( _page < 0 )
				{
					_page = 0;
				}
			}
			// A shorter drag turns no page, and the bar goes back to its page position.
			_tpx = 0.0f;
		}
		
		// なめらか処理
		if( _lastPage != _page )
		{
			_lastPage = _page;
		}
		// The target is page × 565 minus the drag, so the bar follows the finger; on page 1, a
		// 30-pixel drag right gives 535. Each frame _px closes half the gap: starting from 0
		// toward 565 it goes 282, 423, 494.
		final int bpx = (int)((_lastPage * MPITCH) - _tpx );
		_px = (int)(_px + ((bpx - _px) * 0.5));
		
		for(int i=0;i<_foods.length;i++)
		{
			final int fnumber = i+1;
			final _PlayerData.Foods stat = _PlayerData.instance()._foodstate[fnumber];
			MyButton button = _foods[i];
			Mes price = _foodPrice[i];
			Mes time = _foodTime[i];
			
			// Buttons sit 140 pixels apart from x 50, shifted left by the scroll. For example,
			// food 5 settles at 610-565 = 45 on page 1.
			final int px = i * 140 + 50 - _px;
			final int py = BaseActivityParam.instance().gameScreenH()-340;

			button.update(now,touch,tx,ty);
			// Every button is enabled and shown each frame, whatever look updateLook gave it.
			button.enable(true);
			button.visible(true);
			button.baseX(px+4);
			button.baseY(py+20);
			if(button.chkTap())
			{
				button.resetTap();
				// 押された領域を制限する
				if( 30 <= px && px <= 600 && (200<=now-_twait) )
				{
					// 種を持っているか
					if( stat._haveTane )
					{
						res = fnumber;
					}
					else
					{
						res = -1;
					}
				}
			}
			
			// Labels are centred at 48% of the button's scaled width, 32 and 98 pixels below its
			// top.
			int px2 = (int)(button.x()+(button.w()*button.scalex()*0.48f));
			int py2 = button.y();
			
			price.setPos( px2,py2+32 );
			price.update(now);
			time.setPos( px2,py2+98 );
			time.update(now);
		}
		
		// 左右ボタン
		_l.update(now,touch,tx,ty);
		// Arrow buttons wrap around: left from page 0 goes to 1, and right from page 1 goes to 0.
		if(_l.chkTap())
		{
			_l.resetTap();
			_page--;
			if(_page<0)
			{
				_page = 1;
			}
		}
		_r.update(now,touch,tx,ty);
		if(_r.chkTap())
		{
			_r.resetTap();
			_page++;
			if( 1 < _page )
			{
				_page = 0;
			}
		}
		
		// If several buttons report a tap in one frame, the last one in the loop wins.
		return res;
	}

}
