/*
 * Each call checks the logging switch anew, so messages sent while it is off are dropped, and
 * exceptions go out as full stack traces at error level.
 */
package lib.system.core;

import android.util.Log;

import lib.system.entry.BaseActivityParam;

/**
 * Engine log: writes through android.util.Log while BaseActivityParam.logging() is on.
 */
public class MyLogWriter {

	public static void log(String tag, String message) {
		if (BaseActivityParam.instance().logging()) {
			Log.d(tag, message);
		}
	}

	public static void expLog(Throwable e) {
		if (BaseActivityParam.instance().logging()) {
			Log.e("exception", Log.getStackTraceString(e));
		}
	}
}
