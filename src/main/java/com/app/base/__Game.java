/*
 * Main Activity that ties player data, sound, the overlay views and the game system to the Android
 * lifecycle. onCreate builds the singletons and stacks hidden overlays on a FrameLayout handed to
 * the game system. onPause stops sound, pauses the views, saves data and starts a service;
 * onResume stops the service, reloads data and may ask for a review. viewVisible lets game code
 * switch overlays from any thread.
 */
package com.app.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.brironor.scene.Scene00Splash;

import lib.system.Texture.TextureManager;
import lib.system.ad.ViewBannerAdFrame;
import lib.system.ad.ViewEndingFrame;
import lib.system.ad.ViewIconAdFrame1;
import lib.system.ad.ViewIconAdFrame2;
import lib.system.ad.ViewInnerWebView;
import lib.system.entry.BaseActivity;
import lib.system.entry.GameDisplay;
import lib.system.entry.GameSystem;

public class __Game extends BaseActivity{
	
	private static final String GAMEURL = "https://play.google.com/store/apps/details?id=com.app.yukinosyojyo";
	/** 広告ビュー */
	private ViewBannerAdFrame _bannerAdFrame = null;
	private ViewInnerWebView _helpFrame = null;
	private ViewEndingFrame _compFrame = null;
	private ViewIconAdFrame1 _iconAdFrame = null;
	private ViewIconAdFrame2 _iconAdFrame2 = null;
	private ViewImobileAdIcon _imobile_icon = null;
	private ViewImobileAdBig _imobile_big = null;
	/*** ゲーム本体. */
	private GameSystem _system = null;
	
	// アプリ評価のお願いを表示する
	private void askReview(){
		// Because onResume calls this every time, the count grows with each resume, not only each
		// launch. A stored 2 becomes 3 and shows the dialog while _can_ask is true; a stored 1
		// becomes 2 and shows nothing. The new count is only in memory until the save in onPause.
		final _PlayerData player = _PlayerData.instance();
		int count = player._boot_cnt;
		boolean flag = player._can_ask;

		// セットする値を先に読みこませる
		count++;
		if(count>=3){
			if(flag == true){
				// 表示
				new Handler(getMainLooper()).post(new Runnable() {
					// ＵＩスレッドから動くためにハンドラ経由で処理を行う
					@Override
					public void run() {
						 AlertDialog.Builder alert = new AlertDialog.Builder(__Game.this);
						 alert.setMessage("今後も無料でアップデートを提供できるよう、このアプリに５つ星の評価をお願いしますm(__)m");
						 // The negative button has no listener, so _can_ask stays true and the
						 // request comes back on the next resume.
						 alert.setNegativeButton("後で",null);
						 alert.setNeutralButton("以後表示しない", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								player._can_ask=false;
							}
						 });
						 alert.setPositiveButton("実行", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								player._can_ask=false;
								// Opens the store page through ACTION_VIEW, which hands the link
								// to whichever app handles it.
								Uri uri = Uri.parse(GAMEURL);
				                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
				                startActivity(intent2);
							}
						 });
						 AlertDialog alt = alert.create();
						 alt.show();
						}
					});
				
			}
		}
		// 再度書き込む
		player._boot_cnt = count;
	}
	
	
	/** 生成イベント　最初に読み込まれるActivity */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,640,1136,60,false,true);
		
		// プレイヤーデータを作成
		_PlayerData.init();
		// サウンドデータを作成
		Sound.init();
		
		// _PlayerData now exists with field defaults only; stored values arrive in onResume, which
		// follows onCreate.
		FrameLayout _frameLayout = new FrameLayout(this);
		_frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 広告フレーム作成
		_iconAdFrame = new ViewIconAdFrame1(this);
		// Every overlay starts GONE until viewVisible changes it; the big ad is hidden through its
		// Activity overload, since its plain setter does nothing.
		_iconAdFrame.setVisibility(View.GONE);
		_iconAdFrame2 = new ViewIconAdFrame2(this);
		_iconAdFrame2.setVisibility(View.GONE);
		_bannerAdFrame = new ViewBannerAdFrame(this);
		_bannerAdFrame.setVisibility(View.GONE);
		_bannerAdFrame.changeURL("https://app.studio.example/apps/game_android/ad.html");
		//  webview表示
		_helpFrame = new ViewInnerWebView(this);
		_helpFrame.setVisibility(View.GONE);
		_helpFrame.changeURL("https://app.studio.example/apps/game_android/webview.html");
		// 終了時
		_compFrame= new ViewEndingFrame(this,"https://app.studio.example/apps/game_android/ad.html");
		_compFrame.setVisibility(View.GONE);
		// アイコン広告
		_imobile_icon = new ViewImobileAdIcon(this);
		_imobile_icon.setVisibility(View.GONE);
		// アイモバイル全画面広告表示用
		_imobile_big = new ViewImobileAdBig(this);
		_imobile_big.setVisibility(this,View.GONE);
		// 各フレームをゲーム画面の上に重ねる Stack the frames over the game screen
		_frameLayout.addView(_bannerAdFrame);
		// In a FrameLayout later children draw above earlier ones, so the full-screen ad ends up
		// on top and the banner at the bottom.
		_frameLayout.addView(_iconAdFrame);
		_frameLayout.addView(_iconAdFrame2);
		_frameLayout.addView(_helpFrame);
		_frameLayout.addView(_compFrame);
		_frameLayout.addView(_imobile_icon);
		_frameLayout.addView(_imobile_big);

		
		// The game system gets the overlay layout and the first scene, and it must exist before it
		// becomes the content view.
		_system = new GameSystem(this,_frameLayout,new Scene00Splash(),null);

		// テクスチャー描画、色情報など基本設定 Initial setting of texture
		TextureManager.instance().setTexState(true, 1f);
		
		// 設定を行う.
		setContentView(_system);
	}
	
	/* 中断イベント */
	@Override
	protected void onPause() {
		Sound.instance().pause();
		
		if(_helpFrame != null) _helpFrame.pause();
		if(_bannerAdFrame != null) _bannerAdFrame.pause();
		if(_compFrame != null) _compFrame.pause();
		if(_system != null) _system.pause();
		
		// プレイヤーデータをセーブさせる
		_PlayerData.instance().save(this);
		
		// サービスの開始
		Intent intent = new Intent(this, yokunosyojoService.class);
		// Player data was just saved; the service runs only while the Activity is paused, and
		// onResume stops it.
		startService(intent);
						
		super.onPause();
	}
	
	/* 再開イベント */
	@Override
	protected void onResume() {
		super.onResume();
		
		// サービスの停止
		Intent intent = new Intent(this, yokunosyojoService.class);
		stopService(intent);
		
		// Replays the remembered track with the volume from the previous load, since load runs
		// after this; on a first start no track is remembered.
		Sound.instance().resume();
		
		// プレイヤーデータをロードさせる
		_PlayerData.instance().load(this);

		// アプリ評価をお願いするか否か
		askReview();
		
		// load and askReview have run by now, so the game resumes with stored data and the stored
		// review count.
		if(_system != null) _system.resume();
		
		if(_compFrame != null) _compFrame.resume(this);
		if(_bannerAdFrame != null) _bannerAdFrame.resume(this);
		if(_helpFrame != null) {
			int x = (int) GameDisplay.instance().ox(); 
			_helpFrame.resume(this, x, 0, 640, 450,320);
		}
	}	
	
	/** 破棄 */
	@Override
	protected void onDestroy() {
		// Each view is destroyed and nulled, so a viewVisible runnable that arrives later skips it
		// through its null checks.
		ImobileSdkAd.activityDestory();
		if(_system != null) {_system.destory();_system = null;}
		if(_helpFrame != null) {_helpFrame.destroy();_helpFrame = null;}
		if(_bannerAdFrame != null) {_bannerAdFrame.destroy();_bannerAdFrame = null;}
		if(_iconAdFrame2 != null) {_iconAdFrame2.destroy();_iconAdFrame2 = null;}
		if(_iconAdFrame != null) {_iconAdFrame.destroy();_iconAdFrame = null;}
		if(_compFrame != null) {_compFrame.destroy();_compFrame = null;}
		_PlayerData.deinit();

		Sound.deinit();
		Global.destroy();
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key in both onKeyDown and onKeyUp consumes it, so the
        // default handling never closes the Activity; other keys go to BaseActivity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;

            default:
            	break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;

            default:
            	break;
        }

        return super.onKeyUp(keyCode, event);
    }
    
	/**
	 * May be called from any thread and posts to the main looper. banner is 0 (hide) or 1 or 2
	 * (banner at two heights), icon is 0 (hide) or 1 to 3 (icon positions). Any other value
	 * leaves the banner as it was, while the icon frame is always hidden first.
	 */
	public void viewVisible(final boolean ending,final boolean help,final int banner,final int icon,final boolean bigAd) {
		// ＵＩスレッドから動くためにハンドラ経由で処理を行う
		new Handler(getMainLooper()).post(new Runnable() {
			@Override
			public void run() {

				// Frames are read when the runnable runs, not when viewVisible is called, so a
				// frame destroyed in between is skipped.
				ViewEndingFrame endingFrame = _compFrame;
				if(endingFrame != null){
					endingFrame.setVisibility((ending)?View.VISIBLE:View.GONE);
				}

				ViewIconAdFrame1 iconAdFrame = _iconAdFrame;
				if(iconAdFrame != null){
					iconAdFrame.setVisibility(View.GONE);
					if(1==icon){
						// With ox() 20, oy() 0 and rg() 1.5, icon 1 gives x = 20 + 240 = 260 and y
						// = 510; icon 2 moves x to 35, and icon 3 moves y to 315.
						int x = (int) (GameDisplay.instance().ox()+GameDisplay.instance().rg()*160f);
						int y = (int) (GameDisplay.instance().oy()+GameDisplay.instance().rg()*340f);
						iconAdFrame.changePadding(x,y);
						iconAdFrame.setVisibility(View.VISIBLE);
					}
					if(2==icon){
						int x = (int) (GameDisplay.instance().ox()+GameDisplay.instance().rg()*10f);
						int y = (int) (GameDisplay.instance().oy()+GameDisplay.instance().rg()*340f);
						iconAdFrame.changePadding(x,y);
						iconAdFrame.setVisibility(View.VISIBLE);
					}
					if(3==icon){
						int x = (int) (GameDisplay.instance().ox()+GameDisplay.instance().rg()*160f);
						int y = (int) (GameDisplay.instance().oy()+GameDisplay.instance().rg()*210f);
						iconAdFrame.changePadding(x,y);
						iconAdFrame.setVisibility(View.VISIBLE);
					}
				}

				ViewIconAdFrame2 iconAdFrame2 = _iconAdFrame2;
				if(iconAdFrame2 != null){
					// The second icon frame is hidden on every call, and nothing here shows it.
					iconAdFrame2.setVisibility(View.GONE);
				}

				
				ViewInnerWebView helpFrame = _helpFrame;
				if(helpFrame != null){
					// The bottom padding is updated even when help is false.
					int y = (int) (GameDisplay.instance().oy()+GameDisplay.instance().rg()*200f);
					helpFrame.setVisibility((help)?View.VISIBLE:View.GONE);
					helpFrame.changeUnderPadding(y);
				}
				
				ViewBannerAdFrame bannerAdFrame = _bannerAdFrame;
				if(bannerAdFrame != null){
					if(1==banner){
						bannerAdFrame.changeURL("https://app.studio.example/apps/game_android/ad.html");
						// oy() and the product are cut to int separately: with oy() 12.7 and rg()
						// 1.5, y = 12 + 151 = 163. Banner 2 uses oy() alone, because rg()*0 is 0.
						int y = (int) GameDisplay.instance().oy() +(int) (GameDisplay.instance().rg()*101f);
						bannerAdFrame.changeUnderPadding(y);
						bannerAdFrame.setVisibility(View.VISIBLE);
					}
					if(2==banner){
						bannerAdFrame.changeURL("https://app.studio.example/apps/game_android/ad.html");
						int y = (int) GameDisplay.instance().oy() +(int) (GameDisplay.instance().rg()*0f);
						bannerAdFrame.changeUnderPadding(y);
						bannerAdFrame.setVisibility(View.VISIBLE);
					}
					if(0==banner){
						bannerAdFrame.setVisibility(View.GONE);
					}
				}
				
				ViewImobileAdBig imobileBig = _imobile_big;
				if(imobileBig != null){
					// The Activity overload calls showAd each time bigAd is true, so every such
					// call asks for a new full-screen ad.
					imobileBig.setVisibility(__Game.this,(bigAd)?View.VISIBLE:View.GONE);
				}
			}			
		});
	}
}
