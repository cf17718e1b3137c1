/*
 * Loads, reference-counts and draws 2D textures for an OpenGL ES 1.x renderer through one shared
 * instance. Callers queue file or text requests with createTexture or createMessageTexture.
 * running() then starts a background thread that drains the create queue, decodes or rasterizes
 * bitmaps, and posts each upload to the GL thread with queueEvent, where generateTexture registers
 * the result. Named regions in _charcter refer to textures in _texture by path, and deleteTexture
 * lowers both counts and queues GL names for running() to delete. All shared tables are guarded by
 * _sync, and surfaceCreated re-queues the textures after context loss and stops drawing until
 * reloading finishes.
 */
package lib.system.Texture;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import lib.system.core.MyGLSurfaceView;
import lib.system.core.MyLogWriter;
import lib.system.entry.BaseActivityParam;
import lib.system.entry.UtilWithConext;

public class TextureManager{

	private static TextureManager _instance = null;
	private Object _sync = new Object();
	/**
	 * One-entry lookup cache for Buffer.getTexture: the last manage id asked for and what _texture
	 * held for it, including null. pause and deleteTexture clear it.
	 */
	private long _cache_manageid = 0;
	private Etexture _cache_tex = null;
	/**
	 * Replaces any earlier instance; instance() returns null until init has run.
	 */
	public static void init(){
		_instance = new TextureManager();
	}
	public static TextureManager instance() {
		return _instance;
	}
	private TextureManager() {

		// Defaults to linear filtering and a size scale of 1.
		setTexState(true,1.0f);
	}

	/**
	 * Sets the fixed 2D state once per surface change. Both array pointers start on the same unit
	 * square, drawn as a triangle strip; render_basic swaps in its own texture coordinates and
	 * scales the square to the sprite size. The projection covers the game size plus a margin of
	 * ox and oy divided by rg. With gamew=800, rg=2 and ox=20, ax=10, so x runs from -10 to 810.
	 * If rg is 0, invRg is 0 and there is no margin.
	 */
	public void changeGL(GL10 gl10, int gamew, int gameh,int realw, int realh, float rg,float ox,float oy) {

synchronized (_sync) {
		float texCoords[] =
		{
				0.0f,0.0f,   0.0f,1.0f,
				1.0f,0.0f,   1.0f,1.0f
		};

		ByteBuffer vertexByteBuffer;
		// GL pointer calls need direct buffers in native byte order, hence allocateDirect and
		// nativeOrder. Each float takes 4 bytes.
		vertexByteBuffer = ByteBuffer.allocateDirect(texCoords.length * 4);
		vertexByteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vtbuf1 = vertexByteBuffer.asFloatBuffer();
		vtbuf1.put(texCoords);
		vtbuf1.position(0);

		ByteBuffer vertexByteBuffer2;
		vertexByteBuffer2 = ByteBuffer.allocateDirect(texCoords.length * 4);
		vertexByteBuffer2.order(ByteOrder.nativeOrder());
		FloatBuffer vtbuf2 = vertexByteBuffer2.asFloatBuffer();
		vtbuf2.put(texCoords);
		vtbuf2.position(0);

		{
			gl10.glShadeModel(GL10.GL_FLAT);
			gl10.glDisable(GL10.GL_DITHER);
			gl10.glDisable(GL10.GL_LIGHTING);
			gl10.glDisable(GL10.GL_DEPTH_TEST);
			gl10.glDisable(GL10.GL_MULTISAMPLE);
			gl10.glDisable(GL10.GL_CULL_FACE);
			gl10.glDisable(GL10.GL_POINT_SMOOTH);
			gl10.glDisable(GL10.GL_LINE_SMOOTH);
			gl10.glDisableClientState(GL10.GL_COLOR_ARRAY);
			gl10.glEnable(GL10.GL_BLEND);
			gl10.glEnable(GL10.GL_TEXTURE_2D);
			gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_FASTEST);
			gl10.glClearColor(1,1,1,1);
			gl10.glVertexPointer(2,GL10.GL_FLOAT,0,vtbuf1);
			gl10.glTexCoordPointer(2,GL10.GL_FLOAT,0,vtbuf2);

			// Starts in standard alpha blending; type 0 selects the default case.
			setRenderAlphaType(gl10,0);
			gl10.glViewport(0, 0, realw, realh);



			gl10.glMatrixMode(GL10.GL_PROJECTION);
			gl10.glLoadIdentity();


			float  invRg = (rg == 0)?0:(1.0f/rg);
			float ax = +ox*invRg;
			float ay = +oy*invRg;

			// gluOrtho2D takes left, right, bottom, top, so bottom=gameh+ay and top=-ay put y=0 at
			// the top, with y growing downward.
			GLU.gluOrtho2D(gl10, -ax, gamew+ax, gameh+ay, -ay);


			gl10.glMatrixMode(GL10.GL_MODELVIEW);
			gl10.glLoadIdentity();
		}
}
	}

	/**
	 * True only when no loader thread object is held and nothing waits in the create queue.
	 * running() uses this to end the recreate phase.
	 */
	public boolean chkTexSafe(){
		synchronized (_sync) {
			return !_thread.isAlive() && _buf._createList.size() == 0 ;
		}
	}

	/**
	 * The id serves as both path and name. A null message is ignored, and a region that already
	 * exists only has its count raised. Otherwise the request is queued with an all-zero
	 * rectangle, and the loader creates the region with count 1.
	 */
	public void createMessageTexture(String id, String message,
			Paint paint) {
		synchronized(_sync){
			if (message != null) {
				int mid = EtexManageID.path2Manageid(id);
				EtextureCharcter region = _buf.getCharcter(mid);
				if (region == null) {
					MesPack request = new MesPack();
					request._sx = 0;
					request._sy = 0;
					request._ex = 0;
					request._ey = 0;
					request.TEXPATH = id;
					request.NAME = id;
					request.MES = message;
					request.paint = paint;
					_buf._createList.add(request);
				} else {
					region._createCntChar++;
				}
			}
		}
	}

	/**
	 * Requests a whole file under its own path as name. The zero rectangle later counts as the
	 * full bitmap in getTextureWidth and getTextureHeight.
	 */
	public void createTexture(String texpath){
		TEXINFO info = new TEXINFO();
		info.texpath = texpath;
		info.name = texpath;
		info.sx = 0;
		info.sy = 0;
		info.w = 0;
		info.h = 0;
		createTexture(info);
	}
	public void createTexture(TEXINFO info){
		String texpath = info.texpath;
		String name = info.name;
		int sx = info.sx;
		int sy = info.sy;
		// info.w and info.h are sizes; they become end corners here, so sx=10 with w=20 gives ex=30.
		// Zero sizes leave ex and ey at sx and sy.
		int ex = info.w + info.sx;
		int ey = info.h + info.sy;

		synchronized(_sync){

			// Regions are keyed by name and textures by path, so several names can share one
			// loaded file.
			int mid = EtexManageID.path2Manageid(name);
			EtextureCharcter region = _buf.getCharcter(mid);
			if(region == null){
				MesPack request = new MesPack();
				request._sx = sx;
				request._sy = sy;
				request._ex = ex;
				request._ey = ey;
				request.TEXPATH = texpath;
				request.NAME = name;
				request.MES = null;
				request.paint = null;
				_buf._createList.add(request);

			}else{
				region._createCntChar++;
			}

		}
	}


	/**
	 * Two-level release. A region count of 2 drops to 1 and nothing else happens. When it drops
	 * from 1 to 0, the region is removed and its texture's count is lowered; at 0 the texture
	 * leaves _texture and its GL name waits in _removeList for running(). An unknown name is
	 * ignored, and a count below zero throws RuntimeException.
	 */
	public void deleteTexture(String name) {

		// Holds only the key being removed at each step.
		int mid = -1;

		synchronized(_sync){

			int mid2 = EtexManageID.path2Manageid(name);
			EtextureCharcter region = _buf._charcter.get(mid2);
			if (region != null) {

				boolean eraseTex = false;
				region._createCntChar--;
				if (region._createCntChar == 0) {
					mid = mid2;
					_buf._charcter.remove(mid);
					eraseTex = true;
				}
				if (region._createCntChar < 0) {
					throw new RuntimeException();
				}

				if (eraseTex) {
					int mid3 = EtexManageID.path2Manageid(region._path);
					final Etexture tex = _buf._texture.get(mid3);
					if (tex != null) {
						tex._createCnt--;
						if(tex._pack != null){
							MyLogWriter.log("deletetex", tex._pack.NAME+ "   " + tex._createCnt);
						}
						if (tex._createCnt == 0) {
							mid = mid3;
							_buf._removeList.add(tex._texid);
							_buf._texture.remove(mid);
							// The lookup cache must not hand the removed texture to a later draw.
							if (_cache_tex == tex) { _cache_manageid = 0; _cache_tex = null; }
						}
						if (tex._createCnt < 0) {
							throw new RuntimeException();
						}
					}
				}
			}
		}
	}


	/**
	 * Clears all tables and drops the dialog and thread holders. Afterwards _sync and _buf are
	 * null, so the manager must not be used again; any later call that locks _sync or reads _buf
	 * throws NullPointerException.
	 */
	public void destory() {
		synchronized (_sync) {
			_cache_tex = null;

			_loadingDialog = null;
			_thread = null;
			if(_buf!=null){
				_buf.destroy();
				_buf = null;
			}
		}
		_sync = null;
	}

	/**
	 * Returns the region height times _base_scale, truncated to int. A non-positive end corner
	 * means the full bitmap height: with _sy=0, _ey=0, a 100-pixel bitmap and scale 1.5, the
	 * result is 150. An unknown id or an unloaded texture gives 0.
	 */
	public int getTextureHeight(final int mid) {
		EtextureCharcter tc = _buf.getCharcter(mid);
		if (tc != null) {
			final int mid2 = EtexManageID.path2Manageid(tc._path);
			final Etexture tex = _buf.getTexture(mid2);
			if (tex != null) {
				int y1 = tc._sy, y2 = tc._ey;
				if (y1 <= 0) y1 = 0;
				if (y2 <= 0) y2 = tex._height;
				float texh = y2 - y1;
				return (int) (_base_scale * texh);
			}

		}
		return 0;
	}
	/**
	 * Same rules as getTextureHeight, applied to x: a non-positive _ex means the full bitmap
	 * width.
	 */
	public int getTextureWidth(final int mid) {
		EtextureCharcter tc = _buf.getCharcter(mid);
		if (tc != null) {
			final int mid2 = EtexManageID.path2Manageid(tc._path);

			final Etexture tex = _buf.getTexture(mid2);
			if (tex != null) {
				int x1 = tc._sx, x2 = tc._ex;
				if (x1 <= 0) x1 = 0;
				if (x2 <= 0) x2 = tex._width;
				float texw = x2 - x1;
				return (int) (_base_scale * texw);
			}

		}
		return 0;
	}

	/**
	 * Blocks in ThreadManage.pause until the loader thread has ended, so it must not be called
	 * while holding _sync, which the loader needs to finish.
	 */
	public void pause(Context context) {
		_cache_manageid = 0;
		_cache_tex = null;
		_thread.pause();
		_loadingDialog.dialogClose();
	}

	/**
	 * Draws one keyframe as the unit square transformed to the sprite. Nothing is drawn while
	 * textures are being recreated, when alpha is below 0.001, or when the scaled size is below
	 * one pixel. It also skips sprites that lie off screen, and regions or textures that are
	 * missing, which it logs.
	 */
	public void render_basic(final GL10 gl10, final E2dKeyFrame key,
			final int scrollx, final int scrolly) {

		if (_reCreate == false) {
			{
				float alpha = key.alpha() / 255.0f;
				if(alpha < 0.001f){
					return;
				}
			}

			float sx = key.scalex();
			float sy = key.scaley();
			int x = key.x() + scrollx;
			int y = key.y() + scrolly;
			int w = key.w();
			int h = key.h();
			w = (int) (w * sx);
			if (w < 1)
				return;
			h = (int) (h * sy);
			if (h < 1)
				return;
			if (x + w < 0 || y + h < 0)
				return;

			int sw = BaseActivityParam.instance().gameScreenW();
			int sh = BaseActivityParam.instance().gameScreenH();
			// The right and bottom test uses x - w, so a sprite is dropped there only when it
			// starts more than one width past the screen edge.
			if (sw < x - w || sh < y - h) {
				return;
			}

			EtextureCharcter tc = _buf.getCharcter(key.tex_manageid());
			if (tc == null) {
				Log.e("NoTextureCharcter",
						"noTexChar : " + key.path());
				return;
			}

			final int mid2 = EtexManageID.path2Manageid(tc._path);
			final Etexture tex = _buf.getTexture(mid2);
			if (tex == null) {
				Log.e("NoTexture",
						"noTex  : " + tc._path);
				return;
			}

			synchronized(_sync){
				{ // アルファテーブル
					// The key's four channel values, 0 to 255, are scaled to 0..1 and become the
					// current GL color.
					float R = key.R() / 255.0f;
					float G = key.G() / 255.0f;
					float B = key.B() / 255.0f;
					float alpha = key.alpha() / 255.0f;

					gl10.glColor4f(R, G, B, alpha);

				}
				{ // テクスチャアドレス設定
					final int texid = tex._texid;
					gl10.glBindTexture(GL10.GL_TEXTURE_2D, texid);

					// A null result skips the draw after the color and binding are already set.
					// This return comes before glPushMatrix, so the matrix stack stays balanced.
					FloatBuffer fb = key.fb(tex, tc, _base_scale);
					if (fb == null) {
						return;
					}
					fb.position(0);
					gl10.glTexCoordPointer(2, GL10.GL_FLOAT, 0, fb);

				}
				float tw = w;
				float th = h;
				// The region start is subtracted from the draw position plus the key's opx/opy
				// offset.
				float lx = (x + key.opx()) - tc._sx;
				float ly = (y + key.opy()) - tc._sy;

				// The unit square is scaled to osx times the scaled width. For example, w=64 with
				// osx=1 gives a 64-unit-wide quad.
				float lw = key.osx() * tw;
				float lh = key.osy() * th;
				float t1 = tw * 0.5f;
				float t2 = th * 0.5f;


					boolean centering = key.center();
					float rotation = key.rotate();
					boolean flip = key.flip();

					// まず中心点を移動
					{
						gl10.glPushMatrix();
						// With centering, the quad ends up centered on (lx, ly). Without it, with
						// w=64 and h=32, the code moves to lx+32, rotates, then moves back by 32,
						// so the top-left sits at lx and the rotation turns around the quad's
						// center.
						if (centering) {
							gl10.glTranslatef(lx, ly, 0.0f);
						} else {
							gl10.glTranslatef(lx + t1, ly + t2, 0.0f);
						}
						if (flip) {
							// A 180-degree turn about the y axis mirrors the quad horizontally
							// around the pivot.
							gl10.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
						}
						gl10.glRotatef(rotation, 0.0f, 0.0f, 1.0f);
						gl10.glTranslatef(-t1, -t2, 0.0f);
					}
					{
						// 拡大・縮小処理
						gl10.glScalef(lw, lh, 1.0f);

						// 描画処理
						gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
					}
					// 変化を戻す。
					gl10.glPopMatrix();

				}

		}
	}
	public void resume() {
	}

	/**
	 * During recreation, the dialog is closed once chkTexSafe holds and requested otherwise; this
	 * happens before the GL null check, so it runs even without GL objects. When no deletions
	 * wait, a finished loader is reaped and a new one is started if requests are queued. Otherwise
	 * each queued name is posted to the GL thread for deletion, and no loader starts on this call.
	 */
	public void running(final Context context, final GL10 gl10,
			final MyGLSurfaceView glView) {
		synchronized(_sync){
			if (_reCreate) {
				if (chkTexSafe()) {
					_reCreate = false;
					_loadingDialog.dialogClose();
				} else {
					_loadingDialog.dialogCreate(context);

				}
			}
			if (gl10 == null || glView == null) {
				return;
			}

			ArrayList<Integer> removeList = _buf._removeList;

			if (removeList.isEmpty()) {
				_thread.close();
				_thread.open(gl10, glView, context);
			}
			while (removeList.isEmpty() == false) {
				{
					// The name is copied to a final local so the posted runnable deletes this
					// exact texture after the list has moved on.
					final int texid = removeList.get(0);
					removeList.remove(0);
					glView.queueEvent(new Runnable() {
						@Override
						public void run() {
							final int[] textureN = { texid };
							gl10.glDeleteTextures(1, textureN, 0);
						}
					});
				}
			}


		}
	}


	/**
	 * Type 1 gives additive blending; any other value gives standard source-over alpha blending.
	 */
	public void setRenderAlphaType(GL10 gl10, int type) {
		synchronized(_sync){
			switch (type) {
			case 1: // 加算合成
				gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				break;
			default: // 標準
				gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				break;
			}
		}
	}


	private boolean 	_filter = true;
	private float 	_base_scale = 1.0f;
	/**
	 * _filter is copied into each new Etexture when the loader makes it, so a change affects only
	 * later loads. _base_scale is read on every size query and draw.
	 */
	public void setTexState(boolean filter,float base_scale){
		_filter = filter;
		_base_scale = base_scale;
	}

	/**
	 * After the GL context is lost, every loaded texture is moved back to the create queue and
	 * rendering stops until chkTexSafe() holds. Region counts in _charcter are kept: the loader
	 * does not raise them again for a re-queued request, and the new texture takes over the lost
	 * one's count.
	 */
	public void surfaceCreated() {
		synchronized(_sync){
			SparseArray<Etexture> textures = _buf._texture;
			// Always takes the first key after removing the previous one, so removals never shift
			// an index still in use.
			while (1 <= textures.size()) {
				final int key = textures.keyAt(0);
				Etexture tex = textures.get(key);
				textures.remove(key);

				if (tex != null) {
					_buf._createList.add(tex._pack);
					// The lost texture is remembered by its own request object, which the loader
					// uses to carry the old count over.
					_buf._lost.put(tex._pack, tex);
				}

			}
			textures.clear();
			_reCreate = true;
			// The queue size becomes the progress baseline for the dialog.
			_loadingDialog._reCreateMax = _buf._createList.size();
		}
	}






	private boolean _reCreate = false;

	private LoadingDialog _loadingDialog = new LoadingDialog();
	/**
	 * Shows a progress dialog on the main thread while textures are recreated, but only when at
	 * least 50 requests were queued. Progress is the baseline minus the requests still queued.
	 */
	class LoadingDialog {
		private ProgressDialog _waitDialog = null;

		private int _reCreateMax = 0;

		private void dialogClose() {
			synchronized(_sync){
				if (_waitDialog != null) {

					_waitDialog.dismiss();
					_waitDialog = null;
				}
			}
		}
		private void dialogCreate(final Context context) {
			// The null test is repeated inside the posted runnable under _sync, because several
			// posts can be waiting before the first one runs.
			if (_waitDialog == null) {
				Handler handler = new Handler(context.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized(_sync){
							if (_waitDialog == null) {

								final int max = _reCreateMax;

								// Below 50 no dialog is made and _waitDialog stays null, so every
								// running() call during recreation posts this check again.
								if (max < 50) {
									_waitDialog = null;
								} else {
									ProgressDialog dialog = new ProgressDialog(context);
									dialog.setMessage("准备中…");
									dialog.setCancelable(false);
									dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
									dialog.setMax(max);
									dialog.setProgress(0);
									dialog.show();
									_waitDialog = dialog;
								}
							}
						}
					}
				});
			}
		}
		private void dialogProgress(Context context) {
			if (_waitDialog != null) {
				Handler handler = new Handler(context.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (_waitDialog != null) {
							// With a baseline of 120 and 30 requests left, progress shows 90.
							_waitDialog.setProgress(_reCreateMax - _buf._createList.size());
						}
					}
				});
			}
		}
	}

	private ThreadManage _thread = new ThreadManage();
	/**
	 * Owns at most one loader thread. _loadingThread stays non-null after the thread finishes
	 * until close() or pause() joins it, and chkTexSafe counts that as still loading.
	 */
	class ThreadManage {
		private Thread _loadingThread = null;
		private boolean _pause = false;

		private void close() {

			// Only a thread that has already finished is joined and cleared; a running one is left
			// alone.
			if(_loadingThread !=null && _loadingThread.isAlive() == false){
				try {
					_loadingThread.join();
					_loadingThread = null;
				} catch (InterruptedException e) {
					Thread.interrupted();
					MyLogWriter.expLog(e);
				}
			}

		}


		/**
		 * Runs on the GL thread. It pads the bitmap into a power-of-two texture between 8 and 2048
		 * per side, and registers tex under mid even when bmp is null, unless an earlier request has
		 * registered a texture there.
		 */
		private void generateTexture(GL10 gl10, Bitmap bmp, final Etexture tex, final int mid) {
			synchronized(_sync){
				// An earlier request of the same batch has uploaded this file: only its count grows.
				Etexture made = _buf._texture.get(mid);
				if (made != null) {
					made._createCnt += tex._createCnt;
					if (bmp != null) bmp.recycle();
					return;
				}
				if (bmp != null) {

					// Each side doubles from 8 until it covers the bitmap or reaches 2048. A
					// 100x30 bitmap gives 128x32.
					int size_2n_x = 8;
					int size_2n_y = 8;
					{
						int w = bmp.getWidth();
						int h = bmp.getHeight();

						while (size_2n_x < 2048 && w > size_2n_x) {
							size_2n_x *= 2;
						}
						while (size_2n_y < 2048 && h > size_2n_y) {
							size_2n_y *= 2;
						}

						// These checks come after the loops, so a side over 2048 throws instead of
						// being clipped.
						if (2048 < w) {
							Log.e("textureError", "2048<w  "+tex._pack.NAME);
							throw new RuntimeException();
						}
						if (2048 < h) {
							Log.e("textureError", "2048<h  "+tex._pack.NAME);
							throw new RuntimeException();
						}

						tex._width = w;
						tex._height = h;
						tex._sizex = size_2n_x;
						tex._sizey = size_2n_y;


						int[] textureN = new int[1];

						gl10.glGenTextures(1, textureN, 0);

						gl10.glBindTexture(GL10.GL_TEXTURE_2D, textureN[0]);

						tex._texid = textureN[0];

						if (tex._filter) {

							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_ENV_COLOR, -1.0f);
							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
						} else {

							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_ENV_COLOR, -1.0f);
							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
							gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
						}

						{
							int width = tex._width, height = tex._height;

							int sizeX = tex._sizex, sizeY = tex._sizey;

							// Pixels are copied into the top-left corner of a zeroed power-of-two
							// buffer: pixel (x, y) moves from index y*width+x to y*sizeX+x, and
							// the rest stays 0.
							if (width != sizeX || height != sizeY) {

								// テクスチャが、2のべき乗でない場合…、
								{
									int[] pixels = new int[width * height];

									bmp.getPixels(pixels, 0, width, 0, 0, width, height);

									int[] padded = new int[sizeX * sizeY];

									for (int x = 0; x < width; x++) {
										for (int y = 0; y < height; y++) {
											int from = y * width + x;
											int to = y * sizeX + x;
											padded[to] = pixels[from];
										}
									}

									Bitmap paddedBmp = Bitmap.createBitmap(padded, sizeX, sizeY, bmp.getConfig());

									GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0,
											paddedBmp, 0);

									paddedBmp.recycle();

								}
							} else {
								// テクスチャがもともと、2のべき乗の場合…
								GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
							}

						}

					}
					// The source bitmap is recycled after upload; the GL texture keeps its own
					// copy.
					bmp.recycle();
				}

				{
					// A new texture keeps the count the loader gave it: 1 for the request that
					// created it, or the lost texture's count after the surface was lost.
					if (tex._createCnt < 1) tex._createCnt = 1;	//最低1
					_buf._texture.append(mid, tex);
					MesPack pack  = tex._pack;
					if(pack!=null){
						MyLogWriter.log("texload","mid["+mid+"]" + pack.TEXPATH+ "   " + tex._createCnt);
					}

				}
			}
		}

		/**
		 * Reports whether a thread object is held, not whether it is still running.
		 */
		private boolean isAlive(){
			return _loadingThread!=null;
		}
		/**
		 * Takes one request at a time from the queue under _sync; HashSet gives no set order. It
		 * then registers or counts the region and either adds to an existing texture with the same
		 * path or builds a bitmap outside the lock and posts its upload to the GL thread. The loop
		 * ends when the queue is empty, when _pause is set, or when it is interrupted.
		 */
		private Runnable loadingThread(final GL10 gl10, final MyGLSurfaceView glView,
				final Context context) {
			return  new Runnable() {
				@Override
				public void run() {

					loop:
					while(_pause==false){
						try {
							// Sleep(0) gives an interruption point; an interrupt ends the loop.
							Thread.sleep(0);
						} catch (InterruptedException e) {
							Thread.interrupted();
							MyLogWriter.expLog(e);
							break loop;
						}
						MesPack request = null;
						synchronized(_sync){
							Iterator<MesPack> it = _buf._createList.iterator();
							if(!it.hasNext()){
								break;
							}
							request = it.next();
							it.remove();
							if(request == null){
								continue;
							}
						}

						_loadingDialog.dialogProgress(context);

						if (request != null) {
							int mid2 = EtexManageID.path2Manageid(request.NAME);
							// The texture this request makes again after the surface was lost, if
							// it is such a request; its region holds it already.
							final Etexture lost;
							synchronized(_sync){
							lost = _buf._lost.remove(request);
							EtextureCharcter ec = _buf._charcter.get(mid2);
							if (ec != null) {
								// A region that already exists gains a count here when a second
								// request for the same name was queued before the first was
								// loaded.
								if (lost == null) ec._createCntChar++;
							} else if (lost == null) {
								EtextureCharcter t = new EtextureCharcter();
								t._path = request.TEXPATH;
								t._name = request.NAME;
								t._sx = request._sx;
								t._sy = request._sy;
								t._ex = request._ex;
								t._ey = request._ey;
								t._createCntChar = 1;
								_buf._charcter.append(mid2, t);
							}
							}
							// What this request adds to its texture's count.
							final int count = (lost != null) ? lost._createCnt : 1;
							String texpath = request.TEXPATH;
							// A null or empty path leaves the region registered without any
							// texture.
							if(texpath != null && texpath.equals("") == false){


								// A leading slash is stripped, so "/a.png" and "a.png" share one
								// texture id.
								if(texpath.charAt(0)=='/'){
									texpath = texpath.substring(1, texpath.length());
								}
								int mid = EtexManageID.path2Manageid(texpath);
								synchronized(_sync){
								Etexture tex = _buf._texture.get(mid);
								// If an upload for this path is still waiting on the GL thread,
								// this misses it. generateTexture then merges the counts instead.
								if(tex != null){
									tex._createCnt += count;
									continue;
								}
								}

								final int texMid = mid;

								String mes = request.MES;
								Paint paint = request.paint;

								if (paint != null && mes != null) {
									float size = paint.getTextSize();
									Paint.Align align = paint.getTextAlign();
									// LEFT alignment makes drawText at x=0 start at the bitmap's
									// left edge. The caller's alignment is restored afterwards.
									paint.setTextAlign(Paint.Align.LEFT);
									Paint.FontMetrics fontMetrics = paint.getFontMetrics();
									// With ascent -11.2 and descent 2.3, this gives ascent 11 and
									// descent 3: a 14-pixel-high bitmap with its baseline at y=11.
									int ascent = (int) -Math
											.ceil(fontMetrics.ascent);
									int descent = (int) Math.ceil(fontMetrics.descent);
									int width = (int) paint.measureText(mes);
									if (width == 0){
										width = 1;
									}
									int height = ascent + descent;
									if (height == 0){
										height = 1;
									}
									final Bitmap fontBitmap = Bitmap.createBitmap(width, height,
											Bitmap.Config.ARGB_8888);

									Canvas canvas = new Canvas(fontBitmap);
									canvas.drawColor(0, PorterDuff.Mode.CLEAR);
									canvas.drawText(mes, 0, ascent, paint);
									paint.setTextAlign(align);
									paint.setTextSize(size);
									if (fontBitmap != null) {


										final Etexture tex1 = new Etexture();
										tex1._texid = -1;
										tex1._filter = _filter;
										tex1._pack = request;
										tex1._createCnt = count;
										glView.queueEvent(new Runnable() {
											@Override
											public void run() {
												generateTexture(gl10,fontBitmap, tex1, texMid);
											}
										});
									}
								}else{
									// A null bitmap queues nothing; the region stays without a
									// texture.
									final Bitmap registBmp = UtilWithConext.loadBitmap(texpath);
									if(registBmp !=null){
										final Etexture tex1 = new Etexture();
										tex1._texid = -1;
										tex1._filter = _filter;
										tex1._pack = request;
										tex1._createCnt = count;
										glView.queueEvent(new Runnable() {
											@Override
											public void run() {
												generateTexture(gl10,registBmp, tex1, texMid);
											}
										});
									}
								}

							}
						}
					}
				}
			};
		}

		private void open(final GL10 gl10, final MyGLSurfaceView glView, final Context context) {

			// Starts a thread only when requests are queued and no thread object is held. It
			// clears _pause so the new loop runs.
			if(_buf._createList.size() != 0){
				if(_loadingThread==null){
					_pause = false;
					_loadingThread = new Thread(loadingThread(gl10,glView,context),"texloading");
					_loadingThread.start();
				}
			}

		}

		/**
		 * Sets _pause so the loop stops after its current request, then spins on the caller's
		 * thread until the thread has ended and been joined.
		 */
		private void pause() {

			while(_loadingThread != null){
				_pause = true;
				try {
					if(_loadingThread.isAlive() ==false){
						_loadingThread.join();
						_loadingThread = null;

					}
				} catch (InterruptedException e) {
					Thread.interrupted();
					MyLogWriter.expLog(e);
				}
			}
			_pause = false;
		}



	}

	/**
	 * Logs every remaining texture and region and the queue sizes. It reads the tables without
	 * taking _sync.
	 */
	public void view_remaining(){
		int count = _buf._texture.size();

		for(int i = 0; i < count; i++){
			int key = _buf._texture.keyAt(i);
			Etexture entry = _buf._texture.get(key);
			if(entry!=null){
				Log.e("remaing_now", "NAME:"+entry._pack.NAME +"  :  "+entry._pack.TEXPATH);
			}
		}

		 count = _buf._charcter.size();
		for(int i = 0; i < count; i++){
			int key = _buf._charcter.keyAt(i);
			EtextureCharcter entry = _buf._charcter.get(key);
			if(entry!=null){
					Log.e("remaing_charcter", "NAME:"+entry._path);
				}

			}

		Log.e("remaing_create", "num:"+_buf._createList.size());
		Log.e("remaing_remove", "num:"+_buf._removeList.size());
		Log.e("remaing_have", "num:"+_buf._texture.size());


	}



	class Buffer{
		/**
		 * A HashSet holds each request object once; equal content in two objects still counts as
		 * two requests.
		 */
		private HashSet<MesPack> 			_createList = new HashSet<MesPack>();
		private ArrayList<Integer>			_removeList = new ArrayList<Integer>();
		private SparseArray<Etexture> 		_texture    = new SparseArray<Etexture>();
		private SparseArray<EtextureCharcter>_charcter   = new SparseArray<EtextureCharcter>();
		/** Textures lost with the surface, by the request re-queued to make each again. */
		private HashMap<MesPack, Etexture>	_lost       = new HashMap<MesPack, Etexture>();

		/**
		 * The cache is checked without the lock; only a miss takes _sync, reads _texture and
		 * stores the result, null included. Repeated draws of the same texture therefore skip the
		 * table lookup.
		 */
		private Etexture getTexture(final int mid2){
			final Etexture tex;
			if(_cache_manageid == mid2){
				tex = _cache_tex;
			}else{

				synchronized(_sync){
					tex = _buf._texture.get(mid2);
					_cache_manageid 	= mid2;
					_cache_tex			= tex;
				}
			}
			return tex;
		}

		private EtextureCharcter getCharcter(int manageid){
			synchronized(_sync){
				return _buf._charcter.get(manageid);
			}
		}


		/**
		 * Clears and drops four tables; the Buffer cannot be used after this.
		 */
		private void destroy(){
			_createList.clear();
			_createList 	= null;

			_removeList.clear();
			_removeList		= null;

			_texture.clear();
			_texture 		= null;

			_charcter.clear();
			_charcter		= null;
		}

	}
	private Buffer _buf = new Buffer();
}
