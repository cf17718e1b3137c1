/*
 * Full-screen ad view that registers and starts its ad spot when it is built, and shows the ad
 * each time it is made visible through the two-argument setVisibility.
 */
package com.app.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

public class ViewImobileAdBig extends FrameLayout{
	final String INTERSTITIAL_PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	final String INTERSTITIAL_MEDIA_ID = "YOUR_MEDIA_ID";
	final String INTERSTITIAL_SPOT_ID = "YOUR_INTERSTITIAL_SPOT_ID";

	/** コンストラクタ */
	public ViewImobileAdBig(Activity parent) {
		super(parent);

		ImobileSdkAd.registerSpotFullScreen(parent, INTERSTITIAL_PUBLISHER_ID, INTERSTITIAL_MEDIA_ID, INTERSTITIAL_SPOT_ID);
		ImobileSdkAd.start(INTERSTITIAL_SPOT_ID);	
	}
	/**
	 * Left empty so the plain setter does nothing; visibility changes must go through the overload
	 * that takes an Activity.
	 */
	@Override
	@Deprecated
	public void setVisibility(int visibility) {
	}
	public void setVisibility(Activity context,int visibility) {
		super.setVisibility(visibility);

		if(visibility==View.VISIBLE){
			ImobileSdkAd.showAd(context, INTERSTITIAL_SPOT_ID);
		}
	}
	
}
