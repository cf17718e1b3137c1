/*
 * Shows the player's gold as a background image plus right-aligned bold white text, rebuilt from
 * the gold value on each update.
 */
package jp.pritelor.noen;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import jp.brironor.parts.Mes;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

/**
 * ゴールド表示制御
 */
public class ViewPoint
{
	/**
	 * ゴールド表示背景
	 */
	private E2dCharcter	_back = null;

	/**
	 * ゴールド表示
	 */
	private Mes	_point = null;

	/**
	 * コンストラクタ
	 * @param screen
	 */
	public ViewPoint( RenderHelper screen ) {
		_back = new E2dCharcter( screen , true );
		_back.path( "food_bg_point.png" ).x( 330 ).y( 690 ).zorder( 3000 );
		_point = new Mes( screen , 2999 , Color.WHITE , 50 , Paint.Align.RIGHT , 50 , 0.0f , Typeface.DEFAULT_BOLD );
		_point.setPos( 620 , 730 );
	}

	public void destroy() {
		_back.destroy();
		_point.destroy();
	}

	/**
	 * 更新
	 * @param now
	 * @param gold
	 */
	public void update( long now , int gold ) {
		// Formats the value, for example 120 as "120 G", then passes the frame time to the text's
		// own update.
		_point.setMes( gold+" G" );
		_point.update( now );
	}
}
