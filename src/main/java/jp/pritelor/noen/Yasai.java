/*
 * A harvestable vegetable sprite driven by _step in update(): 0 waits for a script, 1 grows in
 * with a wobble, 2 idles until touched, 3 squashes, 4 flies toward the basket at (500,800), 5
 * shrinks and fades, and 6 credits the food to the player and frees the object. Steps are tested
 * in sequence rather than as alternatives, so one call can pass through several. _counter is
 * shared by all phases and is reset at each hand-off. Une reads live(), uneId() and cnt() to count
 * vegetables and pick free slots. save() and load() persist one object per index.
 */
package jp.pritelor.noen;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base._PlayerData;
import com.app.yukinosyojyo.R;

import jp.pritelor.script.ScriptDatafood;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class Yasai
{
	private E2dCharcter		_yasai = null;
	private ScriptDatafood.DATA	_script = null;
	private int				_id = 0;
	/**
	 * Slot index 0-9 within the owning plot's layout.
	 */
	private int				_cnt = 0;
	private int				_step = 0;
	private float			_x = 0.0f;
	private float			_y = 0.0f;
	private float			_alpha = 1.0f;
	/**
	 * Frame counter reused by every animation phase.
	 */
	private int				_counter = 0;

	private float	_sx = 1.0f;
	private float	_sy = 1.0f;

	/**
	 * コンストラクタ
	 * @param screen
	 */
	public Yasai( RenderHelper screen ) {
		_yasai = new E2dCharcter( screen , true );
		_yasai.path( "" ).center( true ).zorder( 7000 );
	}

	public void destroy() {
		_yasai.destroy();
	}

	public boolean live() {
		return _script != null;
	}

	public void append( EntryInfo data ) {
		// A vegetable that already holds a script ignores the request.
		if( _script == null ) {
			_id = data._id;
			_script = data._script;
			_x = data._x;
			_y = data._y;
			_cnt = data._cnt;
			{
				int fnumber = _script.number;
				// Script number 3 gives "img_store_03_01.png", the growing image.
				final String path = "img_store_0"+fnumber+"_01.png";
				_yasai.path( path );
			}
		}
	}

	/**
	 * アップデート
	 * @param touch
	 * @param tx
	 * @param ty
	 */
	public void update( long now , int touch , int tx , int ty ) {
		if( 0 == _step ) {
			//成長待ち
			_sx = 0.0f;
			_sy = 0.0f;
			if( enterWait() ) {
				Sound.instance().play( R.raw.se11 , false );
				_step = 1;
			}
		}

		//成長中
		if( 1 == _step ) {
			if( enter() ) {
				_step = 2;
			}
		}

		//休憩
		if( 2 == _step ) {
			idle();
			if( touch!=0 ) {
				float dx = tx - _x;
				float dy = ty - _y;
				float len = (float)Math.sqrt( dx*dx + dy*dy );
				// The touch must be strictly within 100 px of (_x,_y): an offset of (60,80) is
				// exactly 100 and misses.
				if( len < 100.0f ) {
					_step = 3;
					Sound.instance().play( R.raw.se12 , false );
					_counter = 0;
				}
			}
		}

		//収穫
		if( 3 == _step ) {
			if( pick() ) {
				_step = 4;

				//採取済み画像に切り替える
				if( _script != null ) {
					int fnumber = _script.number;
					// The harvested image drops the _01 suffix: number 3 gives "img_store_03.png".
					final String path = "img_store_0"+fnumber+".png";
					_yasai.path( path );
				}
			}
		}

		//籠へ飛び込み
		if( 4 == _step ) {
			if( flyToBasket( 500 , 800 ) ) {
				_step = 5;
			}
		}

		//籠吸い込み
		if( 5 == _step ) {
			if( inToBasket( 500 , 800 ) ) {
				//収穫SE
				Sound.instance().play( R.raw.se13 , false );

				_step = 6;
			}
		}

		//リリース
		if( 6 == _step ) {
			// Returns to waiting at full opacity; clearing the script below frees the object for
			// append().
			_step = 0;
			_alpha = 1.0f;

			//プレイヤー所持情報を更新
			if( _script != null ) {
				_PlayerData pd = _PlayerData.instance();
				int fn = _script.number;

				//収穫した種類別の食材をカウント
				_PlayerData.Foods food = pd._foodstate[fn];
				++food._foodCnt;
				food._haveFood = true;
			}

			_script = null;
		}

		// Half the scaled height, using the previous frame's scale; subtracting it lifts the
		// centred sprite so its lower edge sits near _y.
		int cy = (int)(_yasai.h() * _yasai.scaley() * 0.5f);

		//共通処理
		_yasai.x( (int)_x ).y( (int)_y - cy ).scalex( _sx*0.30f ).scaley( _sy*0.3f ).alpha( (int)(_alpha*255) );
		// Lower on screen gives a smaller z-order: y 400 gives 8600.
		_yasai.zorder( (int)(9000-_y) );
	}

	/**
	 * @param context
	 * @param number
	 */
	public void load( Context context , int number ) {
		SharedPreferences pref = _PlayerData.preferences( context );
		int scriptnumber = pref.getInt( "YASAI_script"+number , 0 );
		// A script number with no match leaves the object empty.
		_script = Global._script._food.search( scriptnumber );
		if( _script != null ) {
			_id = pref.getInt( "YASAI_id"+number , 0 );
			_x = pref.getFloat( "YASAI_x"+number , 0.0f );
			_y = pref.getFloat( "YASAI_y"+number , 0.0f );
			_cnt = pref.getInt( "YASAI_cnt"+number , 0 );
			// Only these fields are restored; scale, alpha and counter keep their current values.
			_step = pref.getInt( "YASAI_step"+number , 0 );
			{
				int fnumber = _script.number;
				final String path = "img_store_0"+fnumber+"_01.png";
				_yasai.path( path );
			}
		}
		else {
			_script = null;
			_id = 0;
			_x = 0.0f;
			_y = 0.0f;
			_cnt = 0;
			_step = 0;
		}
	}

	/**
	 * @param context
	 * @param number
	 */
	public void save( Context context , int number ) {
		SharedPreferences pref = _PlayerData.preferences( context );
		SharedPreferences.Editor editor = pref.edit();

		if( _script != null ) {
			int fnumber = _script.number;
			editor.putInt( "YASAI_script"+number , fnumber );
			editor.putInt( "YASAI_id"+number , _id );
			editor.putInt( "YASAI_cnt"+number , _cnt );
			editor.putFloat( "YASAI_x"+number , _x );
			editor.putFloat( "YASAI_y"+number , _y );
			editor.putInt( "YASAI_step"+number , _step );
		}
		else {
			editor.putInt( "YASAI_script"+number , -1 );
			editor.putInt( "YASAI_id"+number , 0 );
			editor.putInt( "YASAI_cnt"+number , 0 );
			editor.putFloat( "YASAI_x"+number , 0.0f );
			editor.putFloat( "YASAI_y"+number , 0.0f );
			editor.putInt( "YASAI_step"+number , 0 );
		}
		editor.commit();
	}

	/**
	 * 植え込みユニットID
	 * @return
	 */
	public int uneId() {
		return _id;
	}

	/**
	 * 野菜カウンタ
	 * @return
	 */
	public float cnt() {
		return _cnt;
	}

	private boolean	enterWait() {
		return _script != null;
	}

	/**
	 * 畑へエントリー
	 * @return
	 */
	private boolean	enter() {
		boolean res = false;

		boolean flg = true;
		// Scale grows 0.01 per frame from zero but shrinks 0.005 in frames 50-59 and 100-109:
		// about 0.50, then 0.45, then 0.85, then 0.80, reaching 1.0 near frame 130.
		if( _counter < 60 && _counter >= 50 ) flg = false;
		else if( _counter < 110 && _counter >= 100 ) flg = false;

		if( flg ) {
			_sx += 0.01f;
			_sy += 0.01f;
		}
		else {
			_sx -= 0.005f;
			_sy -= 0.005f;
		}

		++_counter;

		if( _sx >= 1.0 && _sy >= 1.0 ) {
			_sx = 1.0f;
			_sy = 1.0f;
			_counter = 0;
			res = true;
		}
		return res;
	}

	/**
	 * アイドル時間
	 */
	private void	idle() {

		// Over 60 frames sx drops by about 0.06 and sy by 0.12, the next 60 frames restore them,
		// then both snap to 1.0 and the cycle repeats.
		if( _counter < 60 ) {
			_sx -= 0.001f;
			_sy -= 0.002f;
		}
		else if( _counter < 120 ) {
			_sx += 0.001f;
			_sy += 0.002f;
		}
		++_counter;
		if( _counter >= 120 ) {
			_sx = 1.0f;
			_sy = 1.0f;
			_counter = 0;
		}
	}

	/**
	 * 収穫
	 * @return
	 */
	private boolean pick() {
		boolean res = false;

		// sy stretches for 40 frames (1.0 to about 1.4), then falls 0.2 per frame until it is
		// clamped at 0.8.
		if( _counter < 40 ) {
			_sy += 0.01f;
		}
		else {
			_sy -= 0.2f;
		}

		++_counter;

		if( _sy <= 0.8f ) {
			_counter = 0;
			_sy = 0.8f;
			res = true;
		}
		return res;
	}

	/**
	 * 飛び込み
	 * @param targetX
	 * @param targetY
	 * @return
	 */
	private boolean	flyToBasket( int targetX , int targetY ) {
		boolean res = false;

		// The counter is cleared on every frame, so inToBasket() begins counting from zero.
		_counter = 0;
		float vx;
		float vy;
		// Once within 20 px left of the target, the sprite eases straight at it (2.5% in x, 7% in
		// y) and finishes when y passes targetY-20; before that it aims 100 px above the target at
		// 5%, so from (200,400) it first moves by (15,15).
		if( _x >= targetX - 20 ) {
			vx = targetX - _x;
			vy = targetY - _y;

			vx *= 0.025f;
			vy *= 0.07f;
			if( _y > targetY - 20 ) {
				res = true;
				_counter = 0;
			}
		}
		else {
			vx = targetX - _x;
			vy = (targetY-100) - _y;

			vx *= 0.05f;
			vy *= 0.05f;
		}
		_x += vx;
		_y += vy;

		// Regrows sy from the 0.8 left by pick() back to 1.0 over about 20 frames.
		_sy += 0.01f;
		if( _sy > 1.0f ) _sy = 1.0f;

		return res;
	}

	/**
	 * 籠に吸い込み
	 * @param targetX
	 * @param targetY
	 * @return
	 */
	private boolean	inToBasket( int targetX , int targetY ) {
		boolean res = false;

		// Holds for 21 frames, then shrinks sy 0.01 per frame down to 0.7, and only then fades
		// alpha by 0.05 per frame until it is clamped at zero.
		if( _counter > 20 ) {
			_sx -= 0.005f;
			_sy -= 0.01f;

			if( _sy < 0.7f ) {
				_sy = 0.7f;

				_alpha -= 0.05f;
				if( _alpha < 0.0f ) {
					_alpha = 0.0f;
					res = true;
				}
			}
		}
		++_counter;

		return res;
	}
}
