package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the i-mobile ad SDK: the members the game calls, with no network and no ads.
 */
public class ImobileSdkAd {

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
	}

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
	}

	public static void start(String spotId) {
	}

	/**
	 * Nothing is shown, unlike the SDK.
	 */
	public static void showAd(Activity activity, String spotId) {
	}

	public static void showAd(Context context, String spotId, ViewGroup parent, ImobileIconParams params) {
	}

	public static void activityDestory() {
	}
}
