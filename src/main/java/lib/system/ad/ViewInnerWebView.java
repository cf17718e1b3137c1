/*
 * Frame hosting a WebView whose loading follows the frame's visibility. resume rebuilds the layout
 * through create, sizes the WebView from width, height and base width scaled by rg, and places it
 * after a left padding and above a bottom padding. Showing the frame loads the stored URL but
 * keeps the WebView hidden until onPageFinished shows it and plays a scale-in animation; hiding it
 * stops and unloads the page. An error reported during a load makes the finished page hide itself
 * instead, and pause and destroy both tear down the WebView and layouts.
 */
package lib.system.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import lib.system.entry.GameDisplay;

public class ViewInnerWebView extends FrameLayout{
	private LinearLayout _child = null;
	private WebViewClient _client = null;
	private String _toURL = null;
	private boolean _error = false;
	private ViewPadding _under = null;
	private WebView _webview = null;
	private LinearLayout _webviewFL = null;

	/**
	 * Visibility seen at the last successful page finish; the impossible start value makes the
	 * first finish animate.
	 */
	private int lastVisible = -9999;

	public ViewInnerWebView(Context context){
		super(context);
	}

	/**
	 * Has effect only after resume has built the bottom padding; passes 50 with the new size.
	 */
	public void changeUnderPadding(int under_padding){
	    if( _under != null ){
	        _under.change(50, under_padding);
	        invalidate();
	    }
	}

	/**
	 * url must be non-null; a new URL loads at once only while the WebView exists and the frame is
	 * visible, otherwise the next setVisibility(VISIBLE) loads it.
	 */
	public void changeURL(String url){
		if( !url.equals(_toURL) ){
			_toURL = url;
			if( _webview != null && getVisibility() == View.VISIBLE ) _webview.loadUrl(_toURL);
		}
	}

	private void create(Context context){
		// Drops the layout from any earlier resume so each resume starts from an empty frame.
		removeAllViews();

		LinearLayout row = new LinearLayout(context);
		row.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT ));
		row.setGravity(Gravity.BOTTOM|Gravity.LEFT);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
		_child = row;

		_client = new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url){
				super.onPageFinished(view, url);
				// An error flagged during this load disables scripts, stops and hides the page, so
				// a broken page is never shown.
				if( _error ){
					view.getSettings().setJavaScriptEnabled(false);
					view.stopLoading();
					view.loadUrl(null);
					view.setVisibility(View.GONE);
				}else{
					view.setVisibility(View.VISIBLE);

					int visible = getVisibility();
					// Animates only when the frame becomes visible after a different recorded
					// state, so repeat loads while visible do not replay it.
					if( visible == View.VISIBLE && visible != lastVisible ){
						// Scales from 0 to 1 about the centre over 500 ms and keeps the final
						// size.
						ScaleAnimation scaleAnim = new ScaleAnimation( 0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
						scaleAnim.setDuration(500);
						scaleAnim.setStartTime(System.currentTimeMillis());
						scaleAnim.setFillAfter(true);
						view.startAnimation(scaleAnim);
					}
                   lastVisible = visible;
				 }
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
				// Read by onPageFinished and reset on every setVisibility call.
				_error = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				// WebViewでのリンクのクリック動作をここで上書き

				// trueを返したらWebViewクラス内でのURL開くが起動されない
				return false;
			}
		};
	}

	/**
	 * Same teardown as pause; the WebView is stopped and detached from its clients before destroy
	 * so no callback reaches this frame afterwards.
	 */
	public void destroy(){
		if( _webview != null ){
			_webview.clearCache(true);
			_webview.stopLoading();
			_webview.setWebChromeClient(null);
			_webview.setWebViewClient(null);
			_webview.destroy();
			_webview = null;
		}

		if( _child != null ){
			_child.removeAllViews();
			_child = null;
		}

		_client = null;
	}
	public void pause(){
		if( _webview != null ){
			_webview.clearCache(true);
			_webview.stopLoading();
			_webview.setWebChromeClient(null);
			_webview.setWebViewClient(null);
			_webview.destroy();
			_webview = null;
		}

		if( _child != null ){
			_child.removeAllViews();
			_child = null;
		}

		_client = null;
	}
	/**
	 * Must run before changeURL or setVisibility can load anything, since both need the WebView
	 * built here.
	 */
	public void resume(Context context, int ox, int oy, int sx, int sy, int scale){
		create(context);

		float rg = GameDisplay.instance().rg();
		// sy is the height for a page scale units wide: sx 320, sy 50, scale 320 and rg 2 give 640
		// by 100 pixels.
		int webview_width = (int) (1f * sx * rg), webview_height = (int) (1f * sx / scale * sy * rg);
		{
			View view_x_padding = new View(context);
			view_x_padding.setLayoutParams(new LinearLayout.LayoutParams(ox, 5));
			_child.addView(view_x_padding);

			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			column.setBackgroundColor(Color.TRANSPARENT);
			_child.addView(column);

			_webviewFL = new LinearLayout(context);
			_webviewFL.setOrientation(LinearLayout.HORIZONTAL);
			_webviewFL.setBackgroundColor(Color.BLACK);
			_webviewFL.setGravity(Gravity.CENTER);
			// The black frame is 2 pixels larger each way, leaving a 1-pixel border around the
			// WebView.
			_webviewFL.setLayoutParams(new FrameLayout.LayoutParams(webview_width + 2, webview_height + 2));
			_webviewFL.setVisibility(View.GONE);
			column.addView(_webviewFL);

			_webview = new WebView(context);
			// Initial zoom in percent fits the page to the view: 640 times 100 divided by 321
			// gives 199.
			_webview.setInitialScale((webview_width * 100) / (scale + 1));
			_webview.setLayoutParams(new LinearLayout.LayoutParams(webview_width, webview_height));

			_webview.getSettings().setJavaScriptEnabled(true);
			_webview.setVerticalScrollbarOverlay(true);
			_webview.setWebViewClient(_client);
			// No URL is loaded here; loading waits for changeURL or setVisibility(VISIBLE).
			_webview.loadUrl(null);
			_webview.getSettings().setBuiltInZoomControls(false);
			_webview.getSettings().setSupportZoom(false);
			_webviewFL.addView(_webview);

			_under = new ViewPadding(context, oy);
			column.addView(_under);
		}
	}
	@Override
	public void setVisibility(int aFlag){
		super.setVisibility(aFlag);
		// Each show or hide clears the error flag so the next load can appear.
		_error = false;
		if( _webview != null && _webviewFL != null ){
			// Hiding disables scripts and stops loading so a hidden page does no work.
			if( aFlag != View.VISIBLE ){
				_webview.getSettings().setJavaScriptEnabled(false);
				_webview.stopLoading();
				_webview.loadUrl(null);
				_webview.setVisibility(View.GONE);
				_webviewFL.setVisibility(View.GONE);
			}else{
				_webview.getSettings().setJavaScriptEnabled(true);
				_webview.loadUrl(_toURL);
				// shown again in onPageFinished once the page has loaded
				_webview.setVisibility(View.GONE);
				_webviewFL.setVisibility(View.VISIBLE);
			}
		}
	}
}
