package lib.system.host;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's GPU under Robolectric, which has no EGL. It keeps the renderer and
 * runs it on one GL thread of its own that ticks at 60 Hz like a display: each tick runs the
 * queued events (onSurfaceCreated and onSurfaceChanged, with the view's size or the display's
 * before layout, are queued on the first onResume), then onDrawFrame if requestRender asked for
 * it, unless paused. The GL10 it hands on is a stand-in too: glGenTextures gives fresh ids and every other call
 * does nothing, so nothing is drawn and the game's own code runs unchanged.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
	private static final AtomicInteger nextTextureId = new AtomicInteger(1);

	@RealObject
	private GLSurfaceView realView;

	private GLSurfaceView.Renderer renderer;
	private Thread glThread;
	private final LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<Runnable>();
	private volatile boolean drawRequested = false;
	private volatile boolean running = true;
	private volatile boolean paused = false;
	private boolean surfaceCreated = false;
	/** Set once onSurfaceChanged has run: no frame is drawn on a surface the renderer has not seen. */
	private volatile boolean surfaceReady = false;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, new StandInGL());

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		// Every call starts another GL thread; GLSurfaceView throws IllegalStateException when
		// setRenderer is called a second time.
		glThread = new Thread(() -> {
			try {
				while (running) {
					Runnable event;
					while ((event = events.poll()) != null) event.run();
					if (drawRequested && !paused && surfaceReady) {
						drawRequested = false;
						this.renderer.onDrawFrame(gl);
					}
					Thread.sleep(16);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}, "GLThread");
		glThread.setDaemon(true);
		glThread.start();
	}

	/** Frames are drawn when requested, the mode the game sets. */
	@Implementation
	protected void setRenderMode(int renderMode) {
	}

	@Implementation
	protected void onResume() {
		paused = false;
		// Only the first onResume queues onSurfaceCreated; GLSurfaceView, unless told to keep its
		// EGL context, calls it again after a pause.
		if (renderer == null || surfaceCreated) return;
		surfaceCreated = true;
		DisplayMetrics dm = realView.getResources().getDisplayMetrics();
		final int w = realView.getWidth() > 0 ? realView.getWidth() : dm.widthPixels;
		final int h = realView.getHeight() > 0 ? realView.getHeight() : dm.heightPixels;
		events.add(() -> {
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, w, h);
			surfaceReady = true;
		});
	}

	/** Draws no frame until onResume; queued events still run. */
	@Implementation
	protected void onPause() {
		paused = true;
	}

	@Implementation
	protected void requestRender() {
		if (surfaceCreated) drawRequested = true;
	}

	@Implementation
	protected void queueEvent(Runnable r) {
		events.add(r);
	}

	/** Stops the GL thread, as the surface's end would. */
	public void release() throws InterruptedException {
		running = false;
		if (glThread != null) glThread.join(5000);
	}

	private static class StandInGL implements InvocationHandler {
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			String name = method.getName();
			if (name.equals("glGenTextures")) {
				int n = (Integer) args[0];
				int[] ids = (int[]) args[1];
				int offset = (Integer) args[2];
				for (int i = 0; i < n; i++) ids[offset + i] = nextTextureId.getAndIncrement();
				return null;
			}
			if (name.equals("hashCode")) return System.identityHashCode(proxy);
			if (name.equals("equals")) return proxy == args[0];
			if (name.equals("toString")) return "StandInGL";
			Class<?> type = method.getReturnType();
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			if (type == float.class) return 0f;
			if (type == long.class) return 0L;
			return null;
		}
	}
}
