package lib.system.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Drawing state of one sprite: texture path and id, position, size, z-order, color, alpha, scale,
 * rotation, and a texture cut rectangle. It also caches a UV buffer. Setters return `this` for
 * chaining and call `renderRequest` on the parent only when the value changes. Visibility changes,
 * z-order changes and alpha crossing zero also request a z-sort. `fb` builds the UV buffer lazily,
 * and `path` or `texCut` changes discard it.
 */
public class E2dKeyFrame {

	/**
	 * Float setters compare values scaled by this factor. For example, scale 1.00001 against 1.0
	 * gives 10000 against 10000, which counts as no change.
	 */
	private final static int Accuracy	= 10000;
	
	int _tex_manageid	= -1;
	String _path		= "";
	boolean _visible	= true;
	boolean _center		= false;
	boolean _flip		= false;
	int _x				= 0;
	int _y				= 0;
	/**
	 * -1 for `_w` or `_h` means the texture's own size is used.
	 */
	int _w				= -1;
	int _h				= -1;
	int _zorder			= 50;
	int _R				= 255;
	int _G				= 255;
	int _B				= 255;
	int _alpha			= 255;
	float _scalex		= 1.0f;
	float _scaley		= 1.0f;
	float _rotate		= 0.0f;
	
	FloatBuffer _fb		= null;
	int _texW			= -1;
	int _texH			= -1;
	/**
	 * Cut fractions of the character rect. A negative value means the full edge: 0 for a start, 1
	 * for an end.
	 */
	float _texCutSX		= -1;
	float _texCutSY		= -1;
	float _texCutEX		= -1;
	float _texCutEY		= -1;
	
	/**
	 * Pixel offset of the UV start and the cut fraction size, both written by `fb`.
	 */
	float _opx =0;
	float _opy = 0;
	
	float _osx = 0;
	float _osy = 0;
	
	RenderHelper _parent = null;
	
	public E2dKeyFrame(RenderHelper screen) {
		_parent = screen;
	}
	
	public int alpha(){
		return _alpha;
	}
	public E2dKeyFrame alpha(int v){
		if(v != _alpha){
			// Only a change to or from zero triggers a z-sort. Going from 255 to 128 only requests
			// a render.
			if( (_alpha == 0 && v != 0) || (_alpha != 0 && v == 0) ){
				if(null != _parent){
					_parent.zSortRequest();
				}
			}
			_alpha = v;
			callRenderRequest();
		}
		return this;
	}
	
	public float B(){
		return _B;
	}
	public E2dKeyFrame B(int v){
		if(v != _B){
			_B = v;
			callRenderRequest();
		}
		return this;
	}
	
	private void callRenderRequest(){
		if(null != _parent){
			_parent.renderRequest();
		}
	}
	
	public boolean center(){
		return _center;
	}
	public E2dKeyFrame center(boolean v){
		if(v != _center){
			_center = v;
			callRenderRequest();
		}
		return this;
	}
	
	public boolean flip(){
		return _flip;
	}
	public E2dKeyFrame flip(boolean v){
		if(v != _flip){
			_flip = v;
			callRenderRequest();
		}
		return this;
	}
	
	/**
	 * Copies every drawing field except `_flip` and the parent. `_fb` is set to null so the copy
	 * builds its own buffer.
	 */
	public void copy(E2dKeyFrame other){
		_tex_manageid = other._tex_manageid;
		_path			= other._path;
		_visible		= other._visible;
		_center			= other._center;
		_x				= other._x;
		_y				= other._y;
		_w				= other._w;
		_h				= other._h;
		_zorder			= other._zorder;
		_R				= other._R;
		_G				= other._G;
		_B				= other._B;
		_alpha			= other._alpha;
		_scalex			= other._scalex;
		_scaley			= other._scaley;
		_rotate			= other._rotate;
		_fb				= null;
		_texCutSX		= other._texCutSX;
		_texCutSY		= other._texCutSY;
		_texCutEX		= other._texCutEX;
		_texCutEY		= other._texCutEY;
		_texW			= other._texW;
		_texH			= other._texH;
		_opx			= other._opx;
		_opy			= other._opy;
		_osx			= other._osx;
		_osy			= other._osy;
	}
	
	public void destroy(){
		_path = null;
		_parent = null;
	}
	
	
	/**
	 * Returns the cached UV buffer, building it once from the texture and character rect. A null
	 * texture returns the current cache, which may be null. Zero texture sizes return null without
	 * caching, so the build is retried on the next call.
	 */
	public FloatBuffer fb(Etexture tex, EtextureCharcter c, float base_scale){
		if( null == tex ) return _fb;
		if( null == _fb ){
			if(0 == tex._sizex) return null;
			if(0 == tex._sizey) return null;
			if(0 == tex._width) return null;
			if(0 == tex._height) return null;
			int sx = c._sx;
			int sy = c._sy;
			int ex = c._ex;
			int ey = c._ey;
			// A non-positive start becomes 0, and a non-positive end becomes the full texture
			// width or height.
			if( sx <= 0 ) sx = 0;
			if( sy <= 0 ) sy = 0;
			if( ex <= 0 ) ex = tex._width;
			if( ey <= 0 ) ey = tex._height;
	        // Pixel coordinates are divided by the allocated texture size. Width 100 in a size of
	        // 128 gives an end of 0.78125.
	        float vsx = 1.0f*sx / tex._sizex;
	        float vsy = 1.0f*sy / tex._sizey;
	        float vex = 1.0f*ex / tex._sizex;
	        float vey = 1.0f*ey / tex._sizey;
	        
			float tvsx = _texCutSX;
			float tvsy = _texCutSY;
			float tvex = _texCutEX;
			float tvey = _texCutEY;
			if( tvsx < 0 ) tvsx = 0;
			if( tvsy < 0 ) tvsy = 0;
			if( tvex < 0 ) tvex = 1.0f;
			if( tvey < 0 ) tvey = 1.0f;
			// A zero-width or zero-height cut yields no buffer.
			if( tvex == tvsx ) return null;
			if( tvey == tvsy ) return null;
			
			float uvW = vex - vsx;
			float uvH = vey - vsy;
			// The cut is remapped inside the character's UV range. With range 0 to 0.78125 and a
			// cut from 0.5 to 1, u runs from 0.390625 to 0.78125.
			double texx = ( uvW ) * tvsx + vsx;
			double texy = ( uvH ) * tvsy + vsy;
			double texw = ( uvW ) * tvex + vsx;
			double texh = ( uvH ) * tvey + vsy;
			
			// Corner order is start/start, start/end, end/start, end/end.
			float uv[] = {
					(float)texx,(float)texy,				// Position 0 x,y still UV
			        (float)texx,(float)texh,				// Position 1 
			        (float)texw,(float)texy,				// Position 2
			        (float)texw,(float)texh,				// Position 3
				};
		    // Direct buffer in native byte order, 4 bytes per float.
		    ByteBuffer vbb = ByteBuffer.allocateDirect(uv.length*4);//float * data
		    vbb.order(ByteOrder.nativeOrder());
		    FloatBuffer fb = vbb.asFloatBuffer();
		    fb.put(uv);
		    _fb = fb;

		    // Pixel offset of the cut start, plus the fraction of the rect that the cut keeps.
		    _opx = (float)(tex._width*texx);
		    _opy = (float)(tex._height*texy);
		    _osx = tvex - tvsx;
		    _osy = tvey - tvsy;
		}
		return _fb;
	}
	
	public float G(){
		return _G;
	}
	public E2dKeyFrame G(int v){
		if(v != _G){
			_G = v;
			callRenderRequest();
		}
		return this;
	}
	
	public RenderHelper getRenderHelper(){
		return _parent;
	}
	
	public int h(){
		// -1 falls back to the texture height, cached in `_texH` once it is positive. A
		// non-positive result is queried again on each call.
		if(-1 == _h){
			if(_texH <= 0){
				_texH = TextureManager.instance().getTextureHeight(this.tex_manageid());
			}
			return _texH;
		}
		return _h;
	}
	public E2dKeyFrame h(int v){
		if(v != _h){
			_h = v;
			callRenderRequest();
		}
		return this;
	}
	
	public void init(){
		_tex_manageid = -1;
		_path		= "";
		_visible	= true;
		_center		= false;
		_x			= 0;
		_y			= 0;
		_w			= -1;
		_h			= -1;
		_zorder		= 50;
		_R			= 255;
		_G			= 255;
		_B			= 255;
		_alpha		= 255;
		_scalex		= 1.0f;
		_scaley		= 1.0f;
		_rotate		= 0.0f;
		_fb			= null;
		_texCutSX		= -1;
		_texCutSY		= -1;
		_texCutEX		= -1;
		_texCutEY		= -1;
		

	}

	public float opx(){
		return _opx;
	}
	public float opy(){
		return _opy;
	}
	
	public float osx(){
		return _osx;
	}
	public float osy(){
		return _osy;
	}
	
	public String path(){
		return _path;
	}
	public E2dKeyFrame path(String v){
		if(!v.equals(_path)){
			_path = v;
			// A new path changes the texture id and drops the cached buffer and cached size.
			_tex_manageid = EtexManageID.path2Manageid(v);
			_fb = null;
			_texW = -1;
			_texH = -1;
			callRenderRequest();
		}
		return this;
	}
	
	public float R(){
		return _R;
	}
	public E2dKeyFrame R(int v){
		if(v != _R){
			_R = v;
			callRenderRequest();
		}
		return this;
	}
	
	public float rotate(){
		return _rotate;
	}
	public E2dKeyFrame rotate(float v){
		// Compared at 1/10000 precision, so tiny changes cause no render request.
		int now = (int)(_rotate * Accuracy );
		int n = (int)(v * Accuracy);
		if(now != n){
			_rotate = v;
			callRenderRequest();
		}
		return this;
	}
	
	public float scalex(){
		return _scalex;
	}
	public E2dKeyFrame scalex(float v){
		int now = (int)(_scalex * Accuracy );
		int n = (int)(v * Accuracy);
		if(now != n){
			_scalex = v;
			callRenderRequest();
		}
		return this;
	}
	
	public float scaley(){
		return _scaley;
	}
	public E2dKeyFrame scaley(float v){
		int now = (int)(_scaley * Accuracy );
		int n = (int)(v * Accuracy);
		if(now != n){
			_scaley = v;
			callRenderRequest();
		}
		return this;
	}
	
	public int tex_manageid(){
		return _tex_manageid;
	}
	
	/**
	 * All four edges are replaced if any one differs at 1/10000 precision.
	 */
	public E2dKeyFrame texCut(float sx, float sy, float ex, float ey){
		int nowsx = (int)(_texCutSX * Accuracy );
		int n = (int)(sx * Accuracy);
		boolean bsx = false;
		if(nowsx != n){
			bsx = true;
		}
		int nowsy = (int)(_texCutSY * Accuracy );
		n = (int)(sy * Accuracy);
		boolean bsy = false;
		if(nowsy != n){
			bsy = true;
		}
		int nowex = (int)(_texCutEX * Accuracy );
		n = (int)(ex * Accuracy);
		boolean bex = false;
		if(nowex != n){
			bex = true;
		}
		int nowey = (int)(_texCutEY * Accuracy );
		n = (int)(ey * Accuracy);
		boolean bey = false;
		if(nowey != n){
			bey = true;
		}
		if( bsx || bsy || bex || bey ){
			_texCutSX = sx;
			_texCutSY = sy;
			_texCutEX = ex;
			_texCutEY = ey;
			_fb = null;
			callRenderRequest();
		}
		return this;
	}
	
	public boolean visible(){
		return _visible;
	}
	public E2dKeyFrame visible(boolean v){
		if(v != _visible){
			_visible = v;
			if(null != _parent){
				// Visibility changes affect drawing order, so a z-sort is requested.
				_parent.zSortRequest();
			}
			callRenderRequest();
		}
		return this;
	}
	
	public int w(){
		if(-1 == _w){
			// Same fallback as `h()`, using the texture width.
			if(_texW <= 0){
				_texW = TextureManager.instance().getTextureWidth(this.tex_manageid());
			}
			return _texW;
		}
		return _w;
	}
	public E2dKeyFrame w(int v){
		if(v != _w){
			_w = v;
			callRenderRequest();
		}
		return this;
	}
	
	public int x(){
		return _x;
	}
	public E2dKeyFrame x(int v){
		if(v != _x){
			_x = v;
			callRenderRequest();
		}
		return this;
	}
	
	public int y(){
		return _y;
	}
	public E2dKeyFrame y(int v){
		if(v != _y){
			_y = v;
			callRenderRequest();
		}
		return this;
	}
	
	public int zorder(){
		return _zorder;
	}
	public E2dKeyFrame zorder(int v){
		if(v != _zorder){
			_zorder = v;
			callRenderRequest();
			// A new z-order needs a re-sort as well as a render.
			if(null != _parent){
				_parent.zSortRequest();
			}
		}
		return this;
	}
}
