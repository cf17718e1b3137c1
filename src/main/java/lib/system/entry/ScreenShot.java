/*
 * Captures the game area from the GL frame buffer and shares it as a PNG. A shared state in
 * _screenshot goes 0 when idle, 1 when requested by takeScreenShot, 2 while tweetScreenShot reads
 * pixels on the GL thread, and 3 when doTweet has finished on the main thread; resetScreenShot
 * returns it to 0. GameSystem's renderer checks chkTakeScreenShot after each scene draw, so a
 * request is taken on the next drawn frame.
 */
package lib.system.entry;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ScreenShot {
	private static int _screenshot = 0;
	private static String _comment = ""; 
	
	public static boolean chkEndScreenShot(){
		return(3 == _screenshot);
	}
	public static boolean chkTakeScreenShot(){
		return(1 == _screenshot);
	}
	private static void doTweet(final Context context,final Bitmap screenshot,final String comment){
		// The work is posted to the main looper because starting an activity and showing a toast
		// belong on the UI thread. State 3 is set, and the bitmap recycled, whether saving
		// succeeded or not.
		final Handler event = new Handler(context.getMainLooper());
		event.post(new Runnable() {
			@Override
			public void run() {
				try {
					String imgpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
							+ "/" + context.getPackageName() + "/screenshot.png";

					File imgFile = new File(imgpath);
					{
						// Collects every ancestor of the target file, then creates them from the
						// root down. A directory that already exists or cannot be made is passed
						// over; a real failure surfaces when the file is opened.
						Vector<File> temp = new Vector<File>();
						File now = imgFile;
						while (true) {
							final File nowParent = now.getParentFile();
							if (nowParent == null) {
								break;
							}
							temp.add(nowParent);
							now = nowParent;
						}
						for (int i = temp.size() - 1; 0 <= i; i--) {
							try {
								final File make = temp.get(i); 
								make.mkdir();
							} catch (final Exception e) {
								/* 作成失敗は無視 */
							}
						}
					}
					{
						// The path is fixed, so each capture overwrites the previous
						// screenshot.png.
						final FileOutputStream fileout = new FileOutputStream(imgFile, false);
						screenshot.compress(Bitmap.CompressFormat.PNG, 100, fileout);
						fileout.close();
					}
					ContentResolver contentResolver = context.getContentResolver();
					ContentValues contentValues = new ContentValues();
					contentValues.put(MediaStore.MediaColumns.TITLE, "screenshot.png");
					contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "screenshot.png");
					contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
					contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
					contentValues.put(MediaStore.Images.Media.ORIENTATION, 0);
					contentValues.put(MediaStore.MediaColumns.DATA, imgFile.getPath());
					contentValues.put(MediaStore.MediaColumns.SIZE, imgFile.length());
					// Registers the file with the media store so that the share intent can carry a
					// content URI instead of a file path.
					Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("image/png");
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent.putExtra(Intent.EXTRA_TEXT, comment);
					context.startActivity(intent);
				} catch (final Exception e) {
					Toast.makeText(context, "スクリーンショットの保存に失敗しました。", Toast.LENGTH_SHORT).show();
				}

				if (screenshot != null) {
					screenshot.recycle();
				}
				_screenshot = 3;
			}
		});
	}
	public static void resetScreenShot(){
		_screenshot = 0;
	}
	public static void takeScreenShot(final String comment) {
		_screenshot = 1;
		_comment = comment;
	}
	public static void tweetScreenShot(final Context context,GL10 gl10) {
		_screenshot = 2;

		final String comment = new String(_comment);

		// The size runs from the buffer origin to the far edge of the game area: a 720x1280
		// surface with a 320x480 game gives 720 by 1180, the game area plus the margin on the
		// origin side.
		final int w = (int) GameDisplay.instance().getGAME2HW_X(BaseActivityParam.instance().gameScreenW());
		final int h = (int) GameDisplay.instance().getGAME2HW_Y(BaseActivityParam.instance().gameScreenH());

		final int b[] = new int[w * h];
		final IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		gl10.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
		final int bt[] = new int[w * h];
		// GL rows start at the bottom, so row i is written to row h-i-1. Each pixel swaps bits 0-7
		// with bits 16-23 and keeps the others, turning the read byte order into the one Bitmap
		// expects.
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				final int pix = b[i * w + j];
				final int pb = (pix >> 16) & 0xFF;
				final int pr = (pix << 16) & 0x00FF0000;
				final int pix1 = (pix & 0xFF00FF00) | pr | pb;
				bt[(h - i - 1) * w + j] = pix1;
			}
		}
		// RGB_565 stores no alpha, so any transparency in the frame is lost.
		final Bitmap screenshot = Bitmap.createBitmap(bt, w, h, Bitmap.Config.RGB_565);
		doTweet(context,screenshot,comment);
	}
}
