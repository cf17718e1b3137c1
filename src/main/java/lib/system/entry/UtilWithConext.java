/*
 * Holds one shared Android Context in a static field and uses it for asset and raw-resource
 * access, bitmap decoding, sound loading, vibration and heap logging. setStaticContext must be
 * called before the other methods are useful: while the context is null, asset reads return null,
 * loadBitmap returns null, loadBmpWH returns a 0x0 point, loadSoundPool returns -1, and vibration
 * and heap logging do nothing. Every method is synchronized on the class, so calls from different
 * threads run one at a time.
 */
package lib.system.entry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Debug;
import android.os.Environment;
import android.os.Vibrator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import lib.system.core.MyLogWriter;

public class UtilWithConext {

	private static Context _ref_context = null;

	/**
	 * 画像ローディング用のcontextをセットします
	 */
	public synchronized static void setStaticContext(Context context) {
		_ref_context = context;
	}

	public synchronized static Context staticContext() {
		return _ref_context;
	}

	/**
	 * 画像ロードを行います
	 */
	public final synchronized static Bitmap loadBitmap(String filename) {
		Bitmap bmp = null;
		InputStream is = null;
		// Reads from the assets folder only; a missing file makes open throw, which lands in the
		// catch below and gives a null result.
		try {
			is = loadFromAssets(filename, false);
			if (is != null) {
				BitmapFactory.Options load_op = new BitmapFactory.Options();
				// ARGB_8888 keeps 4 bytes per pixel with full alpha, and inScaled false keeps the
				// stored pixel size, so a 256x256 asset stays 256x256 on any screen density.
				load_op.inPreferredConfig = Bitmap.Config.ARGB_8888;
				load_op.inPurgeable = true;
				load_op.inScaled = false;
				load_op.inPreferQualityOverSpeed = false;

				bmp = BitmapFactory.decodeStream(is, null, load_op);
				is.close();
				is = null;
			}
		} catch (IOException e) {
			MyLogWriter.expLog(e);
			bmp = null;
		}
		// The stream is still open here only if an exception was thrown before the close above; a
		// failure to close also discards the decoded bitmap.
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				MyLogWriter.expLog(e);
				bmp = null;
			}
		}
		return bmp;
	}

	public final synchronized static Point loadBmpWH(String filename) {
		Point p = new Point();
		InputStream is = null;
		try {
			is = loadFromAssets(filename, false);
			if (is != null) {

				BitmapFactory.Options before_op = new BitmapFactory.Options();

				// inJustDecodeBounds reads only the header: no pixel memory is allocated and
				// decodeStream returns null, but outWidth and outHeight are filled, e.g. 512 and
				// 256 for a 512x256 image.
				before_op.inJustDecodeBounds = true;
				before_op.inPurgeable = true;
				BitmapFactory.decodeStream(is, null, before_op);
				p.x = before_op.outWidth;
				p.y = before_op.outHeight;

				is.close();
				is = null;
			}
		} catch (IOException e) {
			MyLogWriter.expLog(e);

		}
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				MyLogWriter.expLog(e);

			}
		}
		return p;
	}

	public final synchronized static AssetFileDescriptor getAssetFileDescriptor(
			int resid) {

		// The returned descriptor belongs to the caller, who must close it.
		return (_ref_context != null) ? _ref_context.getResources()
				.openRawResourceFd(resid) : null;
	}

	public synchronized static InputStream loadFromAssets(String filename,
			boolean readFromSD) throws FileNotFoundException, IOException {
		InputStream stream = null;

		// With readFromSD true the path is built from the external storage root, e.g. "bgm/a.ogg"
		// becomes <external dir>/bgm/a.ogg, and no context is needed; a missing file throws
		// FileNotFoundException to the caller.
		if (readFromSD) {

			String filePath = Environment.getExternalStorageDirectory() + "/"
					+ filename;
			File file = new File(filePath);
			stream = new FileInputStream(file);

		} else {
			// Either branch hands an open stream to the caller, who must close it.
			stream = (_ref_context != null) ? _ref_context.getAssets()
					.open(filename) : null;
		}

		return stream;
	}

	public final synchronized static int loadSoundPool(SoundPool sp, int resid) {
		// Loads with priority 0; the returned sound id is what the caller later passes to
		// SoundPool.play, and -1 means no context was set.
		return (_ref_context != null) ? sp.load(_ref_context, resid, 0) : -1;
	}

	public final synchronized static void setVibrator(int mills) {

		if (_ref_context != null) {
			Vibrator vibrator = (Vibrator) _ref_context
					.getSystemService(Context.VIBRATOR_SERVICE);
			// mills is the duration in milliseconds; the app needs the VIBRATE permission for this
			// call.
			vibrator.vibrate(mills);
		}
	}

	public final synchronized static void viewHeap() {
		if (_ref_context != null) {

			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			ActivityManager am = (ActivityManager) _ref_context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// 総計
			am.getMemoryInfo(info);
			/* Nativeヒープ */
			long nativeAll = Debug.getNativeHeapSize() / 1024 / 1024;
			// Byte counts are integer-divided by 1024 twice, so values are truncated whole
			// megabytes: 3,000,000 bytes gives 2.
			long nativeFree = Debug.getNativeHeapFreeSize() / 1024 / 1024;
			long nativeUse = Debug.getNativeHeapAllocatedSize() / 1024 / 1024;

			// Dalvikのヒープ利用状況（MB）
			Runtime runtime = Runtime.getRuntime();
			// totalMemory is the heap the VM has reserved so far, not its maximum, so javaUse is
			// the part of that reservation now in use.
			long javaAll = runtime.totalMemory() / 1024 / 1024;
			long javaFree = runtime.freeMemory() / 1024 / 1024;
			long javaUse = javaAll - javaFree;

			/* メモリ情報をログ出力 */
			String str = "  nativeAll:" + nativeAll + "MB" + "     nativeFree:"
					+ nativeFree + "MB" + "     nativeUse:" + nativeUse + "MB"
					+ "     javaAll:" + javaAll + "MB" + "     javaFree:"
					+ javaFree + "MB" + "     javaUse:" + javaUse + "MB";
			MyLogWriter.log("createtex", str);
		}

	}
}
