/*
 * Runs one planting plot. enter() stores a food script and the real time. update(), called each
 * frame, drains a growth meter from 1 to 0 over the script's time, recounts the live Yasai tagged
 * with this plot's id and pulses the icon. While growing, update() returns an EntryInfo each time
 * another share of the time passes; the caller places it on a vegetable. Once the meter is empty
 * and every spawn has been issued, the script is dropped, and the plot stays live() until its
 * vegetables are gone.
 */
package jp.pritelor.noen;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.base.Global;
import com.app.base._DEFINE;
import com.app.base._PlayerData;

import jp.pritelor.script.ScriptDatafood;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

/**
 * 植え込みユニット制御
 */
public class Une
{
	/**
	 * Caps the live vegetables per plot and sizes the slot ring; the dx/dy tables in update() hold
	 * exactly this many positions.
	 */
	private final int MAX_APPEND = 10;

	/**
	 * 植え込みした時間
	 */
	private long	_enterRealTime = 0L;

	/**
	 * 追加された野菜の総数
	 */
	private int		_appendcnt = 0;

	/**
	 * ユニットナンバ
	 */
	private int		_id = 0;

	/**
	 * 植物アイコン表示(テクスチャを切り替える)
	 */
	private E2dCharcter	_icon = null;

	/**
	 * ゲージ表示
	 */
	private E2dCharcter	_meter = null;
	/**
	 * update() crops this layer by meterValue through texCut; all three sprites share one
	 * position.
	 */
	private E2dCharcter	_meterMax = null;

	/**
	 * 植え込み植物スクリプト
	 */
	private ScriptDatafood.DATA _script = null;

	/**
	 * Frame counter for the icon pulse; it wraps after 80, giving a cycle of about 82 frames.
	 */
	private int		_animFrame = 0;
	private float	_sx = 0.0f;
	private float	_sy = 0.0f;
	private float	_iconx = 0.0f;
	private float	_icony = 0.0f;
	private float	meterValue = 0.0f;

	/**
	 * Live vegetables owned by this plot, recounted in each update(); this keeps live() true after
	 * growth ends.
	 */
	private int		_yasaicnt = 0;

	/**
	 * コンストラクタ
	 * @param screen
	 * @param number
	 */
	public Une( RenderHelper screen , int number ) {
		// Two-column grid: number 3 gives x = 1*300+170 = 470 and y = 1*280+195 = 475.
		int x = (number%2) * 300 + 170;
		int y = (number/2) * 280 + 195;

		_icon = new E2dCharcter( screen , true );
		_meter = new E2dCharcter( screen , true );
		_meterMax = new E2dCharcter( screen , true );
		_icon.path( "food_icon_meter1.png" ).x( x ).y( y ).center( true ).zorder( 9000 );
		_meterMax.path( "food_bar_meter2.png" ).x( x ).y( y ).center( true ).zorder( 9001 );
		_meter.path( "food_bar_meter.png" ).x( x ).y( y ).center( true ).zorder( 9002 );
		_id = number;
	}

	public void destroy() {
		_icon.destroy();
		_meter.destroy();
		_meterMax.destroy();
	}

	/**
	 * 更新
	 * @param realTime	リアルタイム
	 * @param now		ゲーム時間
	 * @param yasai		野菜表示群
	 * @return
	 */
	public EntryInfo update( long realTime , long now , Yasai[] yasai ) {

		if( _script != null ) {
			//成長時間（分）をミリ秒に換算
			long step = _script.time * _DEFINE.MINTIME;
			// A non-positive duration falls back to one second, so the meter division never
			// divides by zero.
			if( step <= 0L ) step = 1000;

			//成長ゲージ更新
			meterValue = 1.0f * (step - (realTime-_enterRealTime)) / step;
		}
		else {
			meterValue = 0.0f;
		}
		if( meterValue < 0.0f )	meterValue = 0.0f;

		//ゲージをセット
		_meterMax.texCut( 0.0f , 0.0f , meterValue , 1.0f );

		//植え込み済み野菜数
		int cnt = 0;
		for( Yasai vg : yasai ) {
			if( vg.live() && _id == vg.uneId() ) {
				++cnt;
			}
		}
		_yasaicnt = cnt;

		// 大きさなどをアニメ
		if( 0.0f < meterValue || _script!=null && _appendcnt<_script.max ) {
			if( _animFrame <= 1 ) {
				_sx = 0.0f;
				_sy = 0.0f;
				_iconx = _meter.x();
				_icony = _meter.y() + 10;
			}
			else if( _animFrame < 40 ) {
				_sx += 0.016666666666666666;
				_sy += 0.02666666666666667;
				_iconx += 0;
				_icony += -0.35f;
			}
			else if( _animFrame < 60 ) {
				_sx += 0.025;
				_sy += 0.015;
				_iconx += 0;
				_icony += 0.1f;
			}
			else if( _animFrame > 80 ) {
				// Past 80 the counter restarts; the increment below makes it 1, so the next frame
				// resets the scale to zero.
				_animFrame = 0;
			}

			if( _sx > 1.0f ) _sx = 1.0f;
			if( _sy > 1.0f ) _sy = 1.0f;

			//成長中のアイコン
			_icon.x( (int)_iconx ).y( (int)_icony ).scalex( _sx ).scaley( _sy ).path( "food_icon_meter1.png" );
		}
		else {
			_sx = 1.0f;
			_sy = 1.0f;
			_iconx = _meter.x();
			_icony = _meter.y();

			//成長終了のアイコンにして植え込みを解除
			_icon.x( (int)_iconx ).y( (int)_icony ).scalex( _sx ).scaley( _sy ).path( "food_icon_meter2.png" );
			// Ends growth; enter() stays refused until this plot's vegetables are all gone.
			_script = null;
		}


		++_animFrame;


		//野菜の追加判定
		if( _script != null ) {
			EntryInfo unit = new EntryInfo();
			unit._id = _id;
			unit._script = _script;

			//野菜追加
			if( unit != null ) {
				//サイクル時間
				long step = _script.time * _DEFINE.MINTIME;
				int n = _script.max;
				float t = 1.0f * step / n;
				//次の成長
				long nextGrwTime = step - (long)((_appendcnt+1) * t);
				//残り時間
				long remain = step - (realTime - _enterRealTime);
				if( nextGrwTime < remain ) {
					unit = null;
				}
				else {
					// The count advances even when the spawn is dropped below because the plot is
					// full.
					++_appendcnt;
				}
			}

			if( unit != null ) {
				if( MAX_APPEND <= _yasaicnt ) {
					unit = null;
				}
				else {
					//出現位置の決定（使用中の位置を避ける）
					cnt = _yasaicnt%MAX_APPEND;
					search_start: for( int i = 0; i < yasai.length; ++i ) {
						Yasai vg = yasai[i];
						if( vg.cnt() == cnt && vg.live() && _id == vg.uneId() ) {
							cnt = (cnt+1)%MAX_APPEND;
							i = -1;
							continue search_start;
						}
					}

					if( cnt < 0 || MAX_APPEND <= cnt ) {
						unit = null;
					}
					else {
						//野菜の配置領域
						//【 0 1 2 】
						//【 3 4 5 】
						int[] dx = new int[] {0,25,50,0,25,50,-12,63,38,13};
						int[] dy = new int[] {-30,-30,-30,30,30,30,0,0,0,0};

						//◇単純に
						unit._cnt = cnt;
						// Slot 4 (dx 25, dy 30) lands at icon x + 5 and icon y + 90.
						unit._x = _icon.x() - 70 + dx[cnt] * 3;
						unit._y = _icon.y() +  0 + dy[cnt] * 3;
					}
				}
			}

			return unit;
		}

		return null;
	}

	/**
	 * 植え込みの有無
	 * @return
	 */
	public boolean live() {
		return (_script != null || _yasaicnt!=0);
	}

	/**
	 * 植物ID
	 * @return
	 */
	public int yasaiID() {
		return _script != null ? _script.number : 0;
	}

	/**
	 * 植え込みセット
	 * @param scr
	 * @param realTime	リアルタイム
	 */
	public void enter( ScriptDatafood.DATA	scr , long realTime ) {
		// Ignored while growing or while vegetables remain, so a plot is replanted only once it is
		// empty.
		if( scr != null && !live() ) {
			_script = scr;
			_enterRealTime = realTime;
			_appendcnt = 0;
			meterValue = 1.0f;
		}
	}

	public ScriptDatafood.DATA script() {
		return _script;
	}

	public void load( Context context ) {
		SharedPreferences pref = _PlayerData.preferences( context );
		int scriptnumber = pref.getInt( "UNE_script"+_id , 0 );
		// save() writes -1 for an empty plot, so non-positive numbers load as empty.
		if( scriptnumber > 0 ) {
			_script = Global._script._food.search( scriptnumber );
			_enterRealTime = pref.getLong( "UNE_enterRealTime"+_id , 0L );
			_appendcnt = pref.getInt( "UNE_appendcnt"+_id , 0 );
			meterValue = pref.getFloat( "UNE_meterValue"+_id , 0.0f );
		}
		else {
			_script = null;
			_enterRealTime = 0L;
			_appendcnt = 0;
			meterValue = 0.0f;
		}
	}

	public void save( Context context ) {
		SharedPreferences pref = _PlayerData.preferences( context );
		SharedPreferences.Editor editor = pref.edit();

		if( _script != null ) {
			int fnumber = _script.number;
			editor.putInt( "UNE_script"+_id , fnumber );
			editor.putLong( "UNE_enterRealTime"+_id , _enterRealTime );
			editor.putInt( "UNE_appendcnt"+_id , _appendcnt );
			editor.putFloat( "UNE_meterValue"+_id , meterValue );
		}
		else {
			editor.putInt( "UNE_script"+_id , -1 );
			editor.putLong( "UNE_enterRealTime"+_id , 0L );
			editor.putInt( "UNE_appendcnt"+_id , 0 );
			editor.putFloat( "UNE_meterValue"+_id , 0.0f );
		}
		// commit() writes synchronously; its success flag is not checked.
		editor.commit();
	}
}
