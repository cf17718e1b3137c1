/*
 * Root view of the game: a FrameLayout stacking a GL surface, an optional ad view and a
 * FunctionalView, driven by a background update thread and the GL renderer thread. resume starts
 * the thread and pause stops and joins it. Each pass reads touch input, advances SceneManager,
 * forwards its page-flow string to the listener and may request a render, since the surface draws
 * only on request. The update thread, the renderer and the touch listener share input and scene
 * state under _sync. After a new surface is created, the loop only polls TextureManager until its
 * textures are ready.
 */
package lib.system.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import lib.system.Texture.TextureManager;
import lib.system.core.FunctionalView;
import lib.system.core.MyGLSurfaceView;
import lib.system.core.MyINPUT;
import lib.system.core.MyLogWriter;
import lib.system.view.ChangePageListenar;
import lib.system.view.Iscene;

@SuppressLint("ViewConstructor")
public class GameSystem extends FrameLayout {

	/**
	 * Lock shared by the update thread, the GL renderer thread and touch handling.
	 */
	private Object _sync = new Object();
	private Thread _update_thread = null;

	private boolean _running = false;
	/**
	 * Milliseconds between the starts of the last two loop passes, handed to the scene as its
	 * frame delta.
	 */
	private long _frameDiff = 0;
	private long _startTimer = 0;
	private MyGLSurfaceView _glview = null;
	private GL10 _gl10 = null;
	/**
	 * Time of the last render request; the loop forces one at least once a second even when the
	 * scene reports nothing new to draw.
	 */
	private long _force_GL_timer = 0;

	private SceneManager _scene = null;
	private FunctionalView _funcView = null;

	private MyINPUT _input = null;
	private ChangePageListenar _listenar = null;
	/**
	 * Set by onSurfaceCreated on the GL thread and cleared by the update thread once
	 * TextureManager reports its textures safe.
	 */
	private boolean _sufaceCreateWait = false;


	public GameSystem(Context context, View ad, Iscene currentScene, ChangePageListenar listenar ) {
		super(context);
		_listenar = listenar;

		if(_input == null)
			_input = new MyINPUT();
		if (_scene == null)
			_scene = new SceneManager(currentScene);
		if (_glview == null) {
			FrameLayout baseLayout = new FrameLayout(context);
			baseLayout.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT
					, ViewGroup.LayoutParams.FILL_PARENT));

			_glview = new MyGLSurfaceView(context);
			_glview.setId(1);
			_glview.setFocusableInTouchMode(true);
			_glview.setFocusable(true);
			_glview.requestFocus();
			// A translucent surface without a depth buffer; with RENDERMODE_WHEN_DIRTY, frames are
			// drawn only after requestRender.
			_glview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
			_glview.setEGLConfigChooser(false);
			_glview.setOnTouchListener(new GLtouch());
			_glview.setRenderer(new GLrenderer());

			baseLayout.removeView(_glview);
			baseLayout.addView(_glview);
			_glview.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

			// FrameLayout draws later children on top, so the ad and then the FunctionalView sit
			// above the GL surface.
			addView(baseLayout);
		}
		if (ad != null){
			removeView(ad);
			addView(ad);
		}
		if (_funcView == null) {
			_funcView = new FunctionalView(context);
			removeView(_funcView);
			addView(_funcView);
		}
	}

	private Runnable update = new Runnable() {
		@Override
		public void run() {
			while (_running) {
				// Uses the time taken at the end of the previous pass, so the first pass after
				// resume sees the time of the resume.
				long now = _startTimer;

				boolean chktex = TextureManager.instance().chkTexSafe();
				// Even when the textures report ready, this pass still runs TextureManager,
				// re-initialises input and sleeps one second; normal frames start on the next
				// pass.
				if(_sufaceCreateWait){
					if(chktex){
						_sufaceCreateWait = false;
					}
					TextureManager.instance().running(getContext(),_gl10, _glview);
					synchronized (_sync) {
						if(_input != null)
							_input.init();
					}
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						Thread.interrupted();
						MyLogWriter.expLog(e);
					}
					// The wait for textures is no frame: the next delta starts after it.
					_startTimer = System.currentTimeMillis();
					continue;
				}

				int touch = 0;
				int tx = 0;
				int ty = 0;
				if(_funcView != null)
					_funcView.update();
				synchronized (_sync) {
					if (_input != null) {
						_input.update();
						touch = _input.touch();
						tx = _input.tx();
						ty = _input.ty();
					}
				}

				synchronized (_sync) {
					if (_scene != null) {
						_scene.sceneChange(getContext(), _funcView );
						String pageFlow = _scene.update(_funcView, _frameDiff,touch,tx,ty);
						if(_listenar != null){
							_listenar.changeView(pageFlow);
						}
						// now is this pass's start time, so a render is forced when more than 1000
						// ms have passed since the last request.
						if(_scene.bRender() || 1000L < (now - _force_GL_timer) ){
							if(_glview != null){
								_glview.requestRender();
							}
							_force_GL_timer = now;
						}
					}
				}

				TextureManager.instance().running(getContext(),_gl10, _glview);

				long endNow = System.currentTimeMillis();
				try {
					// Sleep for the rest of the frame budget: at 30 fps (33 ms), a pass that took
					// 10 ms sleeps 23 ms, and one that took 40 ms sleeps only 1 ms.
					long interval = (BaseActivityParam.instance().fpsi() - (endNow - _startTimer));
					if(interval < 1){
						/* 待つほど時間がない */
						interval = 1;
					}
					Thread.sleep(interval);
				} catch (InterruptedException e) {
					Thread.interrupted();
					MyLogWriter.expLog(e);
				}
				// _frameDiff covers both work and sleep, so it stays close to the frame budget
				// when each pass finishes in time.
				long startNow = System.currentTimeMillis();
				_frameDiff = (startNow - _startTimer);
				_startTimer = startNow;
			}
		}
	};

	/**
	 * Releases the child views, the scene and the input, then drops the lock and the loop body.
	 * pause should already have stopped the update thread, because the loop synchronizes on _sync
	 * and runs update.
	 */
	public void destory() {
		synchronized (_sync) {
			removeAllViewsInLayout();
			removeAllViews();
			if (_funcView != null) {
				removeView(_funcView);
				_funcView.destory();
				_funcView = null;
			}
			if (_glview != null) {
				removeView(_glview);
				_glview.setOnTouchListener(null);
				_glview = null;
			}
			if(_scene != null){
				_scene.destroy();
				_scene = null;
			}
			if(_input != null){
				_input.destory();
				_input = null;
			}
			_listenar = null;
			_gl10 = null;
			_update_thread = null;
			update = null;
			_sync = null;
		}
	}

	public void pause() {
		_gl10 = null;
		try {
			// Clearing _running ends the loop after its current pass, and join waits for that
			// pass, which can include a one-second texture wait. Only then are the FunctionalView
			// and the scene paused, so no update pass overlaps them.
			_running = false;
			if (_update_thread != null) {
				_update_thread.join();
			}
		} catch (InterruptedException e) {
			Thread.interrupted();
			MyLogWriter.expLog(e);
		}
		_update_thread = null;
		synchronized (_sync) {
			if(_funcView != null)
				_funcView.pause();
			if(_scene != null)
				_scene.pause(this.getContext());
		}
		// The GL view is paused only while glReleaseFlg is set, which it is by default.
		if (BaseActivityParam.instance().glReleaseFlg()) {
			if (_glview != null)
				_glview.onPause();
		}
	}

	public void resume() {
		_gl10 = null;
		_running = true;
		// The first frame's delta counts from here, not from 0 or from before the pause.
		_startTimer = System.currentTimeMillis();
		// A thread that has ended cannot start again; a new one runs the same loop.
		if (_update_thread == null || _update_thread.getState() == Thread.State.TERMINATED) {
			_update_thread = new Thread(update, "update");
			_update_thread.start();
		}
		if (_glview != null)
			_glview.onResume();
		synchronized (_sync) {
			if(_input != null)
				_input.init();
			if(_scene != null)
				_scene.resume(this.getContext());
			if(_funcView != null)
				_funcView.resume();
		}
	}
	public void setNextScene(Iscene next){
		if(_scene!=null)
			_scene.setNextScene(next);
	}

	class GLrenderer implements GLSurfaceView.Renderer {
		@Override
		public void onDrawFrame(GL10 gl10) {
			// Keeps the latest GL handle for TextureManager.running on the update thread; pause
			// and resume set it back to null.
			_gl10 = gl10;
			gl10.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
			gl10.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT);
			synchronized(_sync){
				if(_scene!=null){
					_scene.rendering(gl10);
					// The capture runs right after the scene is drawn into this frame, so
					// glReadPixels reads the finished image.
					if(ScreenShot.chkTakeScreenShot()){
						ScreenShot.tweetScreenShot(getContext(),gl10);
					}
				}
			}
		}
		@Override
		public void onSurfaceChanged(GL10 gl10, int realw, int realh) {
			_gl10 = gl10;
			int gw = BaseActivityParam.instance().gameScreenW();
			int gh = BaseActivityParam.instance().gameScreenH();
			// Rebuilds the mapping from the surface size, replacing the one BaseActivity made from
			// the display, then gives TextureManager and the scene's border frame the new values.
			GameDisplay.init(realw , realh , gw, gh);

			GameDisplay display = GameDisplay.instance();
			final float rg =  display.rg();
			final float ox = display.ox();
			final float oy = display.oy();
			TextureManager manager = TextureManager.instance();
			manager.changeGL(gl10,gw, gh, realw, realh, rg, ox, oy);
			_scene.setFrame(gw,gh);
		}
		@Override
		public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
			TextureManager.instance().surfaceCreated();
			// Makes the update loop wait for TextureManager before it runs frames again.
			_sufaceCreateWait = true;
		}
	}
	
	class GLtouch implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean handled = false;
			// Touches that arrive while the loop is stopped are not consumed.
			if (_running) {
				synchronized (_sync) {
					if (_input != null) {
						handled = _input.TOUCH(view,event);
					}
				}
			}
			return handled;
		}
	}
}
