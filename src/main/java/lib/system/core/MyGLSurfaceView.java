package lib.system.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The game's GL view: GameSystem gives it the renderer and touch listener, TextureManager queues
 * texture work on its GL thread.
 */
public class MyGLSurfaceView extends GLSurfaceView {

	public MyGLSurfaceView(Context context) {
		super(context);
	}
}
