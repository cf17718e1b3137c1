package lib.system.core;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.Texture.TextureManager;

/**
 * Text that appears one character at a time, each character being a textured sprite that fades in
 * over ALPHA_OVER character slots.
 */
public class MessagePacket {
	protected String _mes = null;
	protected char [] _gamemes = null;
	protected int gamex = 0;
	protected int gamey = 0;
	protected int zorder = 0;
	protected long  _delay = 0;
	protected long  _start = 0;
	protected float onecchar_delay_sec = 0;
	int _nowWidth = 0;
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
		// Glyphs are always rendered centred inside their texture, while the font's alignment only
		// moves the whole line's start.
		_paint.setTextAlign( Paint.Align.CENTER );
		float size = (float)_font.textSize;
		_paint.setTextSize(size);
	}

	public synchronized void clear () {
		setGameMes( "" ,0 );
	}
	
	public synchronized void destroy () {
		TextureManager tm = TextureManager.instance();
		int MAX = _charlist.size();
		for ( int I=0;I<MAX;I++ ){
			E2dCharcter E = _charlist.get(I);
			if ( E != null ){
				E.destroy();
			}
		}
		_charlist.clear();
		Iterator<String> I = _texlist.iterator();
		while ( I.hasNext() ){
			String A = I.next();
			tm.deleteTexture(A);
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
		// Setting the same text again is ignored, so its reveal progress is not restarted.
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
			int MAX = _charlist.size();
			for ( int I=0;I<MAX;I++ ) {
				E2dCharcter E = _charlist.get(I);
				if ( E != null ){
					E.destroy();
				}
			}
			_charlist.clear();
		}
	}
	
	public synchronized void update ( long timenow ) {
		// Sprites are rebuilt on the next update only, because the render helper is needed to
		// create them.
		if ( _change && _parentHelper != null && _gamemes != null ) {
			_change = false;
			TextureManager tm = TextureManager.instance();
			int MAX = _charlist.size();
			for ( int I=0;I < MAX;I++ ) {
				E2dCharcter E = _charlist.get(I);
				if ( E != null ){
					E.destroy();
				}
			}
			_charlist.clear();
			MAX = _gamemes.length;
			for ( int I=0;I < MAX;I++ ) {
				E2dCharcter E = null;
				if ( I < _charlist.size() ){
					E = _charlist.get(I);
				}
				if ( E == null ){
					E = new E2dCharcter ( _parentHelper,false );
					_charlist.add(E);
				}
				E.alpha(0);
				E.visible(true);
			}
			MAX = _charlist.size();
			for ( int I=0;I < MAX;I++ ) {
				E2dCharcter E = _charlist.get(I);
				if ( I < _gamemes.length ){
					String s = String.valueOf( _gamemes[I] );
					// The texture id combines the Paint's hash with the character, so each
					// distinct glyph for this Paint is created once and deleted in destroy.
					String id = _paint.hashCode() + "__" + s;
					if ( ! _texlist.contains( id )){
						_texlist.add(id);
						tm.createMessageTexture( id,s,_paint);
					}
					E.path(id);
					E.visible(true);
				} else {
					E.visible(false);
				}
			}
		}

		if ( _gamemes == null ){
			return ;
		}
		

		// Once fully shown, the layout is only refreshed after a position change or once per
		// second.
		if ( _fullVisible ){
			if ( _changepos ){
				_changepos = false;
			} else if ( timenow - _lasttime < 1000 ){
				return ;
			}
		}
		_lasttime = timenow;
		int MAX = _gamemes.length;

		int charcnt = MAX  + ALPHA_OVER;
		if ( ! _full ) {
			float oneDelay = onecchar_delay_sec;
			if ( 0 != oneDelay ){
				// The clock starts on the first update after a change, offset by the delay, and
				// time before that start gives a negative count.
				if ( 0 == _start ){
					_start = _delay + timenow;
				}
				float temp = ((timenow-_start) / 1000.F);
				charcnt = (int)(temp / oneDelay);
			}
			if ( MAX + ALPHA_OVER <= charcnt ) {
				charcnt = MAX + ALPHA_OVER;
				_full = true;
			}
		}

		float w = width();
		if ( w <= 0 ) {
			return ;
		}
		float draw_start = 0;
		if ( _align == Paint.Align.CENTER ){
			draw_start = w / 2.0f ;
		} else if ( _align == Paint.Align.RIGHT ){
			draw_start = w;
		}
		
		int alpha_start = charcnt - ALPHA_OVER;
		float offsetX = 0 - draw_start;
		float offsetY = 0 ;
		int colcnt = 0;
		int L = MAX + ALPHA_OVER;
		boolean fullVisible = true;
		int S = _charlist.size();
		for ( int K=0;K < L;K++ ){
			E2dCharcter E = null;
			if ( K < S ){
				E = _charlist.get(K );
			}
			if ( E == null ){
				continue;
			}
			int alpha = 255;
			if ( _full ) {
				alpha = 255;
				E.alpha( alpha );
			} else {
				// With ALPHA_OVER 5 and alpha_start 10, K=10 gets 255, K=12 gets 153, and K=15 or
				// above is clamped to 0.
				alpha = (int)(255.F * (ALPHA_OVER - (K-alpha_start) ) / (float)ALPHA_OVER);
				if ( alpha < 0 ){
					alpha = 0;
				} else if ( 255 < alpha ){
					alpha = 255;
				}
				E.alpha( alpha );
				fullVisible = false;
			}
			// Indices at or past the text length only exist to end the fade tail and are never
			// laid out.
			if (  K >= MAX || alpha <= 0 ) continue;

			char nowchar = _gamemes[K ];
			if ( nowchar == '\n' ) {
				colcnt = 0;
				offsetY += (E.h() * _rule.linePadding);
				offsetX = -draw_start;
				E.visible(false);
			} else {
				// Lines wrap after oneLineCharNum characters, which starts the next line.
				if ( _rule.oneLineCharNum <= colcnt ){
					colcnt = 0;
					offsetY += (E.h() * _rule.linePadding);
					offsetX = -draw_start;
				}
				
				float x = (gamex + offsetX);
				float y = (gamey + offsetY) - (E.h() / 2.0f);
				E.x(((int)x)).y(((int)y));
				E.zorder(zorder);
				offsetX += (E.w() * _rule.charPadding);
				colcnt++;
			}
		}
		_fullVisible = fullVisible;
	}

	public synchronized float width () {
		// Width is cached once non-zero, and it returns 0 while any glyph size is unknown, so it
		// is computed again later.
		if ( _nowWidth == 0 ) {
			if ( _charlist == null ) return 0;
			int width = 0;
			int colcnt = 0;
			int max = 0;
			int MAX = _charlist.size();
			for ( int K=0;K < MAX && K < _gamemes.length;K++ ){
				if ( _gamemes[K] == '\n' ) {
					if ( max < width ) max = width;
					width = 0;
					colcnt = 0;
				} else {
					if ( _rule.oneLineCharNum <= colcnt ) {
						if ( max < width ) max = width;
						width = 0;
						colcnt = 0;
					}
					E2dCharcter E = _charlist.get(K );
					if ( E == null ) continue;
					int w = E.w();
					int h = E.h();
					if ( w <= 0 || h <= 0 ) {
						return 0;
					}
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
