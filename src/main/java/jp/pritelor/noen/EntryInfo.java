/*
 * Carries one vegetable spawn from Une.update() to Yasai.append(): the owning plot id, the food
 * script, the slot index and the screen position.
 */
package jp.pritelor.noen;

import jp.pritelor.script.ScriptDatafood;

/**
 * 植え込み情報
 */
public class EntryInfo
{
	/**
	 * 植え込みユニットID
	 */
	public int	_id = 0;

	/**
	 * 植え込みスクリプト
	 */
	public ScriptDatafood.DATA _script = null;

	public int	_x = 0;
	public int	_y = 0;
	public int	_cnt = 0;
}
