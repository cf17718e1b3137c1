/*
 * Shows a non-negative integer of up to six digits as sprites "0.png" to "9.png", with an optional
 * unit image. update rebuilds the digit images only when the value changes, rescales every sprite
 * when the scale changes, then lays the sprites out right to left from the given point. kotei_keta
 * pads with leading zeros up to that many digits.
 */
package jp.brironor.parts;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

/**
 * 数字の表示.
 */
public class MyNumber {
	private static final String tanni = "tanni.png";
	private E2dCharcter _tanni = null;
	/**
	 * Index 0 holds the ones digit and index 5 the hundred-thousands digit.
	 */
	private E2dCharcter[] digits = null;
	/**
	 * Starts at -1 so that the first update applies the scale.
	 */
	private float _lastScale = -1;
	/**
	 * Starts at -1 so that the first update of any non-negative value draws the digits.
	 */
	private int _lastval = -1;
	private int _lastX = -1;
	private int _lastY = -1;
	private final int _unitSizex = -1;
	private final int _unitSizey = -1;
	private int _lastKetacnt = 0;
	private int _kotei_keta = 0;
	//----------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 */
	//----------------------------------------------------------------------------------------------
	public MyNumber(RenderHelper screen, int zorder, int kotei_keta) {
		_kotei_keta = kotei_keta;
		_lastval = -1;
		_lastX = -1;
		_lastY = -1;
		digits = new E2dCharcter[6];
		for (int ii=0; ii<digits.length; ii++) {
			digits[ii] = new E2dCharcter(screen, true);
		}
		_tanni = new E2dCharcter(screen, true);
		for (E2dCharcter ta : digits) {
			ta.zorder(zorder);
		}
		_tanni.zorder(zorder);
	}
	public void destroy() {
		if (null != digits) {
			for (E2dCharcter ta : digits) {
				ta.destroy();
			}
			digits = null;
		}
		if (null != _tanni) {
			_tanni.destroy();
			_tanni = null;
		}
	}
	/**
	 * Any num outside 0 to 9 hides the sprite instead of choosing an image, so a negative value
	 * hides the ones digit.
	 */
	private void set(E2dCharcter ec, int num) {
		if (num>=0 && num<=9) {
			ec.visible(true);
			ec.path(num+".png");
		} else {
			ec.visible(false);
		}
	}
	//----------------------------------------------------------------------------------------------
	/**
	 * 更新.
	 */
	//----------------------------------------------------------------------------------------------
	public void update(int val, float x, float y, float scale, boolean visible_tanni, boolean zentie) {
		// Counts the digits shown beyond the ones digit, and keeps the previous count when the
		// value has not changed.
		int ketacnt = _lastKetacnt;
		if (_lastval != val) {
			_lastval = val;
			ketacnt = 0;
			{
				int digit = val % 10;
				set(digits[0], digit);
			}
			// place runs 10, 100, up to 100000. For example, val 42 with kotei_keta 4 shows 4 in
			// slot 1, zeros in slots 2 and 3, and hides slots 4 and 5, leaving ketacnt at 3.
			for (int ii=1,place=10; ii<digits.length; ii++,place*=10) {
				if (place <= val) {
					int digit = ((val) / (place)) % 10;
					set(digits[ii], digit);
					ketacnt++;
				} else {
					if (ii < _kotei_keta) {
						set(digits[ii], 0);		// ０の表示.
						ketacnt++;
					} else {
						digits[ii].visible(false);
					}
				}
			}
			
			if (visible_tanni) {
				_tanni.path(tanni);
			}
		}
		
		boolean pos_flg = false;
		// Scales are compared in thousandths, so float noise below that does not trigger a
		// rescale.
		int lastScale = (int)(_lastScale*1000);
		int scale_int = (int)(scale * 1000);
		if (lastScale != scale_int) {
			_lastScale = scale;
			_tanni.scalex(scale).scaley(scale);
			for (E2dCharcter ta : digits) {
				ta.scalex(scale).scaley(scale);
			}
			pos_flg = true;
		}
		// Each cell is 80% of the scaled glyph width plus one pixel, so a glyph 40 wide at scale 1
		// gives 33.
		int _unitSizex = (int)(digits[0].w()*scale*0.8f+1);
		int _unitSizey = (int)(digits[0].h()*scale+1);
		
		if (pos_flg
				|| (_lastKetacnt != ketacnt)
				|| (_lastX != x)
				|| (_lastY != y)
				|| (-1 != _unitSizex)
				|| (-1 != _unitSizey)
		) {
			_lastKetacnt = ketacnt;
			_lastX = (int)x;
			_lastY = (int)y;
			
			float xx = x;
			if (visible_tanni) {
				if (zentie) {
					// Shifts the start right by half the width of the extra digits plus one pixel,
					// to centre on x; for example, a 33-pixel cell with ketacnt 2 gives (66+1)/2 =
					// 33.
					xx += (_unitSizex * ketacnt + 1) / 2;
				}
				
				// The unit image takes the rightmost slot, and the ones digit goes one cell to its
				// left.
				_tanni.x((int)(xx - _unitSizex * 0.5f)).y((int)(y - _unitSizey * 0.5f));
				xx -= _unitSizex;
				for (final E2dCharcter ta : digits) {
					ta.x((int)(xx - _unitSizex * 0.5f)).y((int)(y - _unitSizey * 0.5f));
					xx -= _unitSizex;
				}
			} else {
				if (zentie) {
					xx += (_unitSizex * ketacnt) / 2;
				}
				
				// Hidden digit sprites are still placed; they simply are not drawn.
				for (final E2dCharcter ta : digits) {
					ta.x((int)(xx - _unitSizex * 0.5f)).y((int)(y - _unitSizey * 0.5f));
					xx -= _unitSizex;
				}
			}
		}
	}

}
