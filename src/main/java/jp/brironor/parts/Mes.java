/*
 * Wraps a message packet that draws text with a given colour, size, alignment, typeface and reveal
 * speed. Both constructors go through create, and the first one supplies the default typeface.
 * After that, setMes, setPos and update drive the packet, and destroy releases it.
 */
package jp.brironor.parts;

import android.graphics.Paint;
import android.graphics.Typeface;

import lib.system.Texture.RenderHelper;
import lib.system.core.MessageFont;
import lib.system.core.MessagePacket;
import lib.system.core.MessageRule;

public class Mes {
	private MessagePacket _mes = null;
	private int _zorder = 0;
	//----------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 */
	//----------------------------------------------------------------------------------------------
	public Mes(RenderHelper screen, int zorder, int text_col, int text_size, Paint.Align text_align, int retrule, float speed) {
		create(screen, zorder, text_col, text_size, text_align, retrule, speed, Typeface.DEFAULT);
	}
	public Mes(RenderHelper screen, int zorder, int text_col, int text_size, Paint.Align text_align, int retrule, float speed, Typeface tf) {
		create(screen, zorder, text_col, text_size, text_align, retrule, speed, tf);
	}
	//----------------------------------------------------------------------------------------------
	/**
	 * 生成.
	 */
	//----------------------------------------------------------------------------------------------
	private void create(RenderHelper screen, int zorder, int text_col, int text_size, Paint.Align text_align, int retrule, float speed, Typeface tf) {
		// retrule goes in as the first rule value, and the two other rule values are fixed at
		// 1.0f.
		MessageRule rule = new MessageRule(retrule, 1.0f, 1.0f);
		MessageFont font = new MessageFont(text_col, text_size, tf, text_align);
		// The packet starts at 0,0; setPos moves it later.
		_mes = new MessagePacket(screen, 0, 0, zorder, speed, rule, font);
		// Kept so that setPos can pass the same z-order back on every move.
		_zorder = zorder;
	}
	public void destroy() {
		// The null check and reset let destroy run twice without harm, but setMes, setPos and
		// update after destroy would hit a null packet.
		if (null != _mes) {
			_mes.destroy();
			_mes = null;
		}
	}
	public void setMes(String mes) {
		_mes.setGameMes(mes, 0);
	}
	public void setPos(int x, int y) {
		_mes.position(x, y, _zorder);
	}
	public void update(long nowTime) {
		_mes.update(nowTime);
	}

}
