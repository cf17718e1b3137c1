/*
 * Inline icon ad layout that registers and starts its spot in the constructor and at once shows
 * two icons inside itself, so callers only add it to a view tree and set its visibility.
 */
package com.app.base;

import android.app.Activity;
import android.widget.RelativeLayout;

import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

public class ViewImobileAdIcon extends RelativeLayout{
	final String ICON_PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	final String ICON_MEDIA_ID = "YOUR_MEDIA_ID";
	final String ICON_SPOT_ID = "YOUR_ICON_SPOT_ID";

	/** コンストラクタ */
	public ViewImobileAdIcon(Activity parent) {
		super(parent);

		ImobileSdkAd.registerSpotInline(parent, ICON_PUBLISHER_ID, ICON_MEDIA_ID, ICON_SPOT_ID);
		ImobileSdkAd.start(ICON_SPOT_ID);
		ImobileIconParams iconParam = new ImobileIconParams();
		iconParam.setIconNumber(2);
		ImobileSdkAd.showAd(parent, ICON_SPOT_ID, this,iconParam);			
	}
	
}
