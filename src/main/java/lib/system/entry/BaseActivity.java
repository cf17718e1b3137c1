/*
 * Base activity for a full-screen game. The six-argument onCreate stores the game size, frame rate
 * and logging flags, and hands the activity to UtilWithConext as a static context. It then sets up
 * GameDisplay from the screen size and starts TextureManager. The lifecycle overrides keep that
 * static context set only between onResume and onPause, and forward pause, resume and destroy to
 * TextureManager. Subclasses must call the six-argument onCreate, because the single-argument
 * override does none of this setup.
 */
package lib.system.entry;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import lib.system.Texture.TextureManager;

public class BaseActivity extends Activity {
	@Deprecated
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void onCreate(Bundle savedInstanceState,int gameW,int gameH,int fps,boolean loggingFile,boolean logging) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before any content view is added, so
		// subclasses should set their content only after this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		UtilWithConext.setStaticContext(this);
		// The parameters must be stored before GameDisplay.init reads them back through params a
		// few lines below.
		BaseActivityParam.instance().activitySetting(gameW,gameH,fps,loggingFile,logging);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		BaseActivityParam params = BaseActivityParam.instance();
		// This first mapping comes from the whole display; GameSystem replaces it once the GL
		// surface reports its real size.
		GameDisplay.init( 
				display.getWidth()
				, display.getHeight()
				, params.gameScreenW()
				, params.gameScreenH());
		
		TextureManager.init();
		System.gc();
	}

	@Override
	protected void onDestroy() {
		TextureManager.instance().destory();
		UtilWithConext.viewHeap();
		UtilWithConext.setStaticContext(null);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		TextureManager.instance().pause(this);
		System.gc();
		UtilWithConext.setStaticContext(null);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//常時点灯
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		UtilWithConext.setStaticContext(this);
		System.gc();
		TextureManager.instance().resume();
	}
}
