/*
 * Keeps one shared set of audio clips keyed by raw resource id, created by init and released by
 * deinit. play skips everything while the player's master volume is zero or less, and it remembers
 * the last background track so that a pause and then a resume can restart it.
 */
package com.app.base;

import android.util.SparseArray;

import com.app.yukinosyojyo.R;

import lib.system.audio.AudioMusicClip;

public class Sound {
	static Sound _instance = null;
	/**
	 * Keys are the resource ids themselves, so play and stop take the same id that registered the
	 * clip.
	 */
	final SparseArray<AudioMusicClip> _sound = new SparseArray<AudioMusicClip>();
	public static void init(){
		if(_instance == null){
			_instance = new Sound();
			_instance.create();
		}
	}
	public static void deinit(){
		if(_instance != null){
			_instance.destroy();
			_instance = null;
		}
	}
	public static Sound instance(){
		return _instance;
	}
	private void create(){
		// 音の定義 Definition of sound
		_sound.append(R.raw.bgm01, new AudioMusicClip(R.raw.bgm01));
		_sound.append(R.raw.bgm02, new AudioMusicClip(R.raw.bgm02));
		_sound.append(R.raw.bgm03, new AudioMusicClip(R.raw.bgm03));
		_sound.append(R.raw.bgm04, new AudioMusicClip(R.raw.bgm04));
		_sound.append(R.raw.se01, new AudioMusicClip(R.raw.se01));
		_sound.append(R.raw.se02, new AudioMusicClip(R.raw.se02));
		_sound.append(R.raw.se03, new AudioMusicClip(R.raw.se03));
		_sound.append(R.raw.se04, new AudioMusicClip(R.raw.se04));
		_sound.append(R.raw.se05, new AudioMusicClip(R.raw.se05));
		_sound.append(R.raw.se06, new AudioMusicClip(R.raw.se06));
		_sound.append(R.raw.se07, new AudioMusicClip(R.raw.se07));
		_sound.append(R.raw.se08, new AudioMusicClip(R.raw.se08));
		_sound.append(R.raw.se09, new AudioMusicClip(R.raw.se09));
		_sound.append(R.raw.se10, new AudioMusicClip(R.raw.se10));
		_sound.append(R.raw.se11, new AudioMusicClip(R.raw.se11));
		_sound.append(R.raw.se12, new AudioMusicClip(R.raw.se12));
		_sound.append(R.raw.se13, new AudioMusicClip(R.raw.se13));
	}
	private void destroy(){
		int size = _sound.size();
		for(int i=0;i<size;i++){
			int index = _sound.keyAt(i);
			AudioMusicClip music = _sound.get(index);
			if(music != null){
				music.destroy();
			}
		}
		_sound.clear();
	}

	/**
	 * Stops every clip but keeps _lastBGM, so a later resume restarts that track.
	 */
	public void pause(){
		int size = _sound.size();
		for(int i=0;i<size;i++){
			int index = _sound.keyAt(i);
			AudioMusicClip music = _sound.get(index);
			if(music != null){
				music.stop();
			}
		}
	}
	
	int _lastBGM = -1;
	public void resume(){
		if(-1 != _lastBGM){
			play(_lastBGM, true);
		}
	}

	public void play(int resid, boolean isBgm){
		// The volume is read on every call, so _PlayerData.init must run before any play; at
		// volume 0 nothing plays and _lastBGM stays as it was.
		int vol = _PlayerData.instance()._master_vol;
		if(vol > 0){
			AudioMusicClip ac = _sound.get(resid);
			if(ac != null){
				if(isBgm)_lastBGM = resid;
				ac.play(vol, 100, isBgm);
			}
		}
	}

	public void stop(int resid){
		AudioMusicClip ac = _sound.get(resid);
		if(ac != null){
			ac.stop();
			// Clears the remembered track only when it is the one being stopped; stopping an
			// effect leaves it.
			if(_lastBGM==resid)_lastBGM =-1;
		}
	}
}
