/*
 * Draws a text message as one character texture per char, revealed like a typewriter. setGameMes
 * stores the text and marks it changed. The next update rebuilds an E2dCharcter per char, creating
 * each distinct glyph texture once through TextureManager. It then lays the characters out with
 * MessageRule wrapping and fades them in across ALPHA_OVER characters, at onecchar_delay_sec per
 * step. Once every character is opaque, end returns true and layout reruns at most once a second
 * unless the position changed. destroy frees the characters and every glyph texture created. All
 * public methods share the instance lock.
 */
package lib.system.core;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.Texture.TextureManager;

public class MessagePacket {
	protected String _mes = null;
	protected char [] _gamemes = null;
	protected int gamex = 0;
	protected int gamey = 0;
	protected int zorder = 0;
	/**
	 * Milliseconds to wait before the reveal starts; _start is 0 until the first update sets it to
	 * timenow plus this delay.
	 */
	protected long  _delay = 0;
	protected long  _start = 0;
	protected float onecchar_delay_sec = 0;
	int _nowWidth = 0;
	/**
	 * _change is set by setGameMes and consumed by update. _changepos is set by position. _full
	 * marks the reveal finished, and _fullVisible a layout pass done with every character at 255.
	 */
	boolean _change = false;
	boolean _changepos = false;
	boolean _full = false;
	boolean _fullVisible = false;
	long _lasttime = 0;
	MessageFont _font = null;
	MessageRule _rule = null;
	final Paint _paint = new Paint ();
	RenderHelper _parentHelper = null;
	ArrayList<E2dCharcter> _charlist = null;
	/**
	 * Texture keys survive setGameMes, so glyphs are reused across messages until destroy.
	 */
	HashSet<String> _texlist = null;
	
	Paint.Align _align;
	
	public MessagePacket ( RenderHelper screen,int x,int y,int zorder,float onecchar_delay_sec,MessageRule rule,MessageFont font ){
		_parentHelper = screen;
		_charlist = new ArrayList<E2dCharcter> ();
		_texlist = new HashSet<String> ();
		gamex = x;
		gamey = y;
		this.zorder = zorder;
		_rule = rule;
		_font = font;
		this.onecchar_delay_sec = onecchar_delay_sec;
		
		_paint.setAntiAlias( true );
		_paint.setColor( _font.color);
		_paint.setTypeface( _font.typeface);
		_align = _font.textAlign;
		// The Paint is always centered; the font's alignment is applied instead by offsetting the
		// layout start in update.
		_paint.setTextAlign( Paint.Align.CENTER );
		float size = _font.textSize;
		_paint.setTextSize(size);
	}

	public synchronized void clear () {
		// With an empty message width stays 0, so update returns before layout and end keeps
		// returning false.
		setGameMes( "" ,0 );
	}
	
	public synchronized void destroy () {
		TextureManager tm = TextureManager.instance();
		int count = _charlist.size();
		for ( int i=0;i<count;i++ ){
			E2dCharcter ch = _charlist.get(i);
			if ( ch != null ){
				ch.destroy();
			}
		}
		_charlist.clear();
		Iterator<String> i = _texlist.iterator();
		while ( i.hasNext() ){
			String id = i.next();
			tm.deleteTexture(id);
		}
		_texlist.clear();
	}
	
	public synchronized Paint paint () {
		return _paint;
	}
	
	public synchronized void position ( int x,int y,int zorder ){
		if ( gamex != x ){
			gamex = x;
			_changepos = true;
		}
		if ( gamey != y ){
			gamey = y;
			_changepos = true;
		}
		if ( this.zorder != zorder ){
			this.zorder =zorder;
			_changepos = true;
		}
	}
	
	public synchronized void setGameMes ( String mes ,long delay ){
		// Setting the same text again changes nothing, so a running reveal continues.
		if ( _mes == null || ( ! _mes.equals(mes)) ){
			_mes = mes;
			_gamemes  = _mes.toCharArray();
			_delay = delay;
			_start = 0;
			_nowWidth = 0;
			_lasttime = 0;
			_change = true;
			_full = false;
			_fullVisible = false;
			int count = _charlist.size();
			for ( int i=0;i<count;i++ ) {
				E2dCharcter ch = _charlist.get(i);
				if ( ch != null ){
					ch.destroy();
				}
			}
			_charlist.clear();
		}
	}
	
	public synchronized void update ( long timenow ) {
		if ( _change && _parentHelper != null && _gamemes != null ) {
			_change = false;
			TextureManager tm = TextureManager.instance();
			int count = _charlist.size();
			for ( int i=0;i < count;i++ ) {
				E2dCharcter ch = _charlist.get(i);
				if ( ch != null ){
					ch.destroy();
				}
			}
			_charlist.clear();
			count = _gamemes.length;
			for ( int i=0;i < count;i++ ) {
				E2dCharcter ch = null;
				if ( i < _charlist.size() ){
					ch = _charlist.get(i);
				}
				if ( ch == null ){
					ch = new E2dCharcter ( _parentHelper,false );
					_charlist.add(ch);
				}
				ch.alpha(0);
				ch.visible(true);
			}
			count = _charlist.size();
			for ( int i=0;i < count;i++ ) {
				E2dCharcter ch = _charlist.get(i);
				if ( i < _gamemes.length ){
					String s = String.valueOf( _gamemes[i] );
					// The key includes the Paint's hashCode, so packets with different Paint
					// objects build separate textures for the same char.
					String id = _paint.hashCode() + "__" + s;
					if ( ! _texlist.contains( id )){
						_texlist.add(id);
						tm.createMessageTexture( id,s,_paint);
					}
					ch.path(id);
					ch.visible(true);
				} else {
					ch.visible(false);
				}
			}
		}

		if ( _gamemes == null ){
			return ;
		}
		

		// Once fully shown, layout reruns only after a position change or 1000 ms since the last
		// pass.
		if ( _fullVisible ){
			if ( _changepos ){
				_changepos = false;
			} else if ( timenow - _lasttime < 1000 ){
				return ;
			}
		}
		_lasttime = timenow;
		int count = _gamemes.length;

		// ALPHA_OVER extra steps let the last character reach full alpha; a zero per-char delay
		// keeps this maximum, so all text shows at once.
		int charcnt = count  + ALPHA_OVER;
		if ( ! _full ) {
			float oneDelay = onecchar_delay_sec;
			if ( 0 != oneDelay ){
				if ( 0 == _start ){
					_start = _delay + timenow;
				}
				// With 0.05 s per char and 1 s elapsed, charcnt is 20.
				float temp = ((timenow-_start) / 1000.F);
				charcnt = (int)(temp / oneDelay);
			}
			if ( count + ALPHA_OVER <= charcnt ) {
				charcnt = count + ALPHA_OVER;
				_full = true;
			}
		}

		float w = width();
		// Width stays 0 until the character textures report a size, so layout waits for them.
		if ( w <= 0 ) {
			return ;
		}
		float draw_start = 0;
		// LEFT keeps draw_start 0.
		if ( _align == Paint.Align.CENTER ){
			draw_start = w / 2.0f ;
		} else if ( _align == Paint.Align.RIGHT ){
			draw_start = w;
		}
		
		int alpha_start = charcnt - ALPHA_OVER;
		float offsetX = 0 - draw_start;
		float offsetY = 0 ;
		int colcnt = 0;
		int last = count + ALPHA_OVER;
		boolean fullVisible = true;
		int size = _charlist.size();
		for ( int k=0;k < last;k++ ){
			E2dCharcter ch = null;
			if ( k < size ){
				ch = _charlist.get(k );
			}
			if ( ch == null ){
				continue;
			}
			int alpha = 255;
			if ( _full ) {
				alpha = 255;
				ch.alpha( alpha );
			} else {
				// With ALPHA_OVER 5 and alpha_start 10, k=10 gets 255, k=12 gets 153, and k=15 or
				// above is clamped to 0.
				alpha = (int)(255.F * (ALPHA_OVER - (k-alpha_start) ) / ALPHA_OVER);
				if ( alpha < 0 ){
					alpha = 0;
				} else if ( 255 < alpha ){
					alpha = 255;
				}
				ch.alpha( alpha );
				fullVisible = false;
			}
			// Characters past the text, or still fully transparent, are not positioned and do not
			// advance the column.
			if (  k >= count || alpha <= 0 ) continue;

			char nowchar = _gamemes[k ];
			// A newline hides its own character and moves down one character height times
			// linePadding.
			if ( nowchar == '\n' ) {
				colcnt = 0;
				offsetY += (ch.h() * _rule.linePadding);
				offsetX = -draw_start;
				ch.visible(false);
			} else {
				// Wraps after oneLineCharNum characters on a line.
				if ( _rule.oneLineCharNum <= colcnt ){
					colcnt = 0;
					offsetY += (ch.h() * _rule.linePadding);
					offsetX = -draw_start;
				}
				
				float x = (gamex + offsetX);
				// Centers the character vertically on gamey plus the line offset.
				float y = (gamey + offsetY) - (ch.h() / 2.0f);
				ch.x(((int)x)).y(((int)y));
				ch.zorder(zorder);
				offsetX += (ch.w() * _rule.charPadding);
				colcnt++;
			}
		}
		_fullVisible = fullVisible;
	}

	public synchronized float width () {
		// Cached until setGameMes resets it; a 0 result is recomputed on the next call.
		if ( _nowWidth == 0 ) {
			if ( _charlist == null ) return 0;
			int width = 0;
			int colcnt = 0;
			int max = 0;
			int count = _charlist.size();
			for ( int k=0;k < count && k < _gamemes.length;k++ ){
				if ( _gamemes[k] == '\n' ) {
					if ( max < width ) max = width;
					width = 0;
					colcnt = 0;
				} else {
					if ( _rule.oneLineCharNum <= colcnt ) {
						if ( max < width ) max = width;
						width = 0;
						colcnt = 0;
					}
					E2dCharcter ch = _charlist.get(k );
					if ( ch == null ) continue;
					int w = ch.w();
					int h = ch.h();
					if ( w <= 0 || h <= 0 ) {
						return 0;
					}
					// A line's width is the sum of each w * charPadding, truncated at every step;
					// the widest line wins.
					width = (int)(width + w * _rule.charPadding );
					colcnt++;
				}
			}
			if ( max < width ) max = width;
			_nowWidth = max;
		}
		return _nowWidth;
	}

	public synchronized boolean end () {
		return _fullVisible;
	}

	public synchronized void set_onecchar_delay_sec(float ods) {
			onecchar_delay_sec = ods;
	}

	private static final int ALPHA_OVER = 5;
}
