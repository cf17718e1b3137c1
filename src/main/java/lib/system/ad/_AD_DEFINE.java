/*
 * Constants for the ad and sharing features: share-link format strings that take two positional
 * arguments through String.format (where %%20 comes out as %20), and the page addresses loaded by
 * the ad, help and home web views.
 */
package lib.system.ad;

public class _AD_DEFINE {

	public static final int SCREENTAB_HEIGHT = 0;

	// Twitter共有
	public static final String TWITTERURL = "http://twitter.com/intent/tweet?text=%1$s%%20%2$s";

	// Facebook共有
	public static final String FACEBOOKURL = "http://www.facebook.com/sharer.php?u=%1$s&amp;t=%2$s";

	// ゲーム中バナー広告
	public static final String GAMEADURL = "http://app.example/apps/sample_android/ad.html";

	/**
	 * ZUKANADURL and BIGADURL hold the same address as GAMEADURL and PLAY_FRAME, but each is its
	 * own constant.
	 */
	public static final String ZUKANADURL = "http://app.example/apps/sample_android/ad.html";

	public static final String BIGADURL = "http://app.example/apps/sample_android/ad.html";

	// ヘルプのページ
	public static final String HELP_PAGE_URL = "http://app.example/apps/sample_android/webview.html";

	// ホーム画面の情報に飛ぶ
	public static final String HOMEURL = "http://app.example/apps/sample_android/";

	// プレイ画面でのフレーム広告
	public static final String PLAY_FRAME = "http://app.example/apps/sample_android/ad.html";

}
