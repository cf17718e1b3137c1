/*
 * Wraps one MediaPlayer that plays a clip read from an asset descriptor looked up by resource id.
 * create() sets up and prepares the player synchronously and returns null on failure. In that case
 * audio stays null, and play, setVol, stop and destroy do nothing. play() is ignored until the
 * prepared listener sets _canUse, and it is throttled by the time of the last start.
 */
package lib.system.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import lib.system.core.MyLogWriter;
import lib.system.entry.UtilWithConext;

public class AudioMusicClip {
	MediaPlayer audio;
	long _lastcallTime = 0;
	boolean _canUse = false;

	public AudioMusicClip(final int resID) {
		this.audio = this.create(resID);
	}

	final synchronized MediaPlayer create(final int resid) {
		// Kept outside the try so that a failed setup can close and release them.
		AssetFileDescriptor afd = null;
		MediaPlayer player = null;
		try {

			afd = UtilWithConext
					.getAssetFileDescriptor(resid);
			if (afd == null) {
				return null;
			}

			player = new MediaPlayer();

			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(final MediaPlayer mp) {
					AudioMusicClip.this._canUse = true;
				}
			});

			player.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			// Cleared before preparing so that the clip counts as unusable until the prepared
			// listener sets the flag.
			this._canUse = false;
			player.prepare();
			return player;
		} catch (final IOException ex) {
			MyLogWriter.expLog(ex);
		} catch (final IllegalArgumentException ex) {
			MyLogWriter.expLog(ex);
		} catch (final SecurityException ex) {
			MyLogWriter.expLog(ex);
		}
		// Reached only after a caught exception: the half-built player and the descriptor are
		// released before null is returned.
		if (player != null) player.release();
		try {
			if (afd != null) afd.close();
		} catch (final IOException ex) {
			MyLogWriter.expLog(ex);
		}
		return null;
	}

	public synchronized void destroy() {
		if (this.audio != null) {
			this.audio.reset();
			this.audio.release();
			this.audio = null;
		}
	}

	/**
	 * BGM再生（前回の再生から300msec以内の呼び出しは無視）
	 */
	public synchronized void play(final int mastervol, final int vol,
			final boolean loop) {
		if (this.audio != null && this._canUse) {
			final long now = System.currentTimeMillis();

			// ボリューム変更処理
			this.audio.setVolume((vol * mastervol) / 10000F,
					(vol * mastervol) / 10000F);

			// Restarts from the beginning only if 300 ms have passed since the last start. A
			// looping request is also skipped while the clip is already playing, so repeated calls
			// do not restart the background music.
			if ((now - this._lastcallTime >= 300)
					&& (!loop || !this.audio.isPlaying())) {
				this.audio.setLooping(loop);
				this.audio.seekTo(0);
				this.audio.start();
				this._lastcallTime = now;
			}

		}
	}

	/**
	 * サウンド音量変更
	 */
	public void setVol(final int mastervol, final int vol) {
		if (this.audio != null) {
			this.audio.setVolume((vol * mastervol) / 10000F, (vol * mastervol)
					/ 10000F);
		}
	}

	public synchronized void stop() throws IllegalStateException {
		if (this.audio != null) {
			if (this.audio.isPlaying()) {
				this.audio.pause();
				this.audio.seekTo(0);
				// Clearing the timestamp lets the next play() start at once instead of waiting out
				// the 300 ms window.
				this._lastcallTime = 0;
			}
		}
	}

	// ループ再生状態取得
	public synchronized boolean isLoop() {
		return this.audio.isLooping();
	}

}
