/*
 * Process-wide settings holder, created lazily by instance(), that BaseActivity fills in at
 * start-up and the game loop, display mapping and GameSystem read back. Fields keep their defaults
 * (320x480 at 30 fps, logging on) until activitySetting runs.
 */
package lib.system.entry;

public class BaseActivityParam {
	private static BaseActivityParam _instance = null;

	private int _gameScreenW = 320;
	private int _gameScreenH = 480;
	private int _fps = 30;
	private boolean _logging = true;
	private boolean _loggingFile = false;

	public static BaseActivityParam instance() {
		if(_instance == null)
			_instance = new BaseActivityParam();
		return _instance;
	}

	private boolean _glreleaseflg = true;

	public void activitySetting(int gameW, int gameH , int fps , boolean loggingFile , boolean logging) {
		_gameScreenW = gameW;
		_gameScreenH = gameH;
		_fps = fps;
		_logging = logging;
		_loggingFile = loggingFile;
	}

	public int fps() { return _fps; }
	/**
	 * Milliseconds per frame, truncated: 30 fps gives 33. An fps of 0 divides to infinity, which
	 * the cast turns into Long.MAX_VALUE.
	 */
	public long fpsi() { return (long) (1000.f / _fps); }
	public int gameScreenH() {
		return _gameScreenH;
	}
	public int gameScreenW() {
		return _gameScreenW;
	}
	/**
	 * GameSystem.pause reads this to decide whether the GL view is paused as well.
	 */
	final public synchronized boolean glReleaseFlg(){ return _glreleaseflg ;}
	final public synchronized void glReleaseFlg(boolean glreleaseflg){ _glreleaseflg = glreleaseflg;}
	public boolean logging(){ return _logging;}
	public boolean loggingFile(){ return _loggingFile;}
}
