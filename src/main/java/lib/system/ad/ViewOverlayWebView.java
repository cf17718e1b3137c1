/*
 * Hosts one web-view banner in a FrameLayout and places it inside the overlay by pixel offsets.
 * resume() builds the whole view tree through create() and must run before changeURL,
 * changeUnderPadding or setVisibility have any effect. setVisibility drives loading: showing the
 * overlay loads _toURL, and the client's onPageFinished then reveals the page with a scale-in
 * animation, or hides it if a load error was recorded. Links to any address other than _toURL
 * leave the app through an ACTION_VIEW intent. pause() and destroy() tear the tree down, and a
 * later resume() rebuilds it.
 */
package lib.system.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import lib.system.entry.GameDisplay;

public class ViewOverlayWebView extends FrameLayout {
	private LinearLayout _child = null;
	private WebViewClient _client = null;
	private String _toURL = null;
	private boolean _error = false;

	private ViewPadding _under = null;

	private WebView _webview = null;

	private LinearLayout _webviewFL = null;

	/**
	 * Starts at a value no View visibility constant has, so the first page that finishes while the
	 * overlay is visible always animates.
	 */
	private int lastVisible = -9999;

	public ViewOverlayWebView(final Context context) {
		super(context);
	}

	/**
	 * Resizes the spacer below the banner to 50 pixels wide and under_padding high;
	 * ViewPadding.change turns a negative height into 0.
	 */
	public void changeUnderPadding(final int under_padding) {
		if (this._under != null) {
			this._under.change(50, under_padding);
			this.invalidate();
		}
	}

	/**
	 * The page loads at once only when the web view exists and the overlay is visible; otherwise
	 * the stored address is loaded on the next setVisibility(VISIBLE).
	 */
	public void changeURL(final String url) {
		if (!url.equals(this._toURL)) {
			this._toURL = url;
			if (this._webview != null && this.getVisibility() == View.VISIBLE) {
				this._webview.loadUrl(this._toURL);
			}
		}
	}

	/**
	 * Clears any earlier children and makes a bottom-left horizontal row that resume() fills. It
	 * also makes the shared client, which reads _error, _webviewFL and lastVisible from this
	 * object.
	 */
	private void create(final Context context) {
		this.removeAllViews();
		final LinearLayout row = new LinearLayout(context);
		row.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		row.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		row.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(row);
		this._child = row;

		this._client = new WebViewClient() {
			@Override
			public void onPageFinished(final WebView view, final String url) {
				super.onPageFinished(view, url);
				// _error is set by onReceivedError and cleared only by setVisibility, so a failed
				// load keeps the banner hidden until the overlay is shown again.
				if (ViewOverlayWebView.this._error) {
					view.getSettings().setJavaScriptEnabled(false);
					view.stopLoading();
					view.loadUrl(null);
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
					// A navigation inside the view hid the frame too; the new page shows it again.
					if (ViewOverlayWebView.this._webviewFL != null) {
						ViewOverlayWebView.this._webviewFL.setVisibility(View.VISIBLE);
					}

					final int visible = ViewOverlayWebView.this.getVisibility();
					// Animates only when the overlay has become visible since the last finished
					// page, so reloads while it stays visible do not replay the scale-in.
					if (visible == View.VISIBLE
							&& visible != ViewOverlayWebView.this.lastVisible) {
						final ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0,
								1, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						scaleAnim.setDuration(500);
						scaleAnim.setStartTime(System.currentTimeMillis());
						scaleAnim.setFillAfter(true);
						view.startAnimation(scaleAnim);
					}
					ViewOverlayWebView.this.lastVisible = visible;
				}
			}

			@Override
			public void onReceivedError(final WebView view, final int errorCode,
					final String description, final String failingUrl) {
				ViewOverlayWebView.this._error = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view,
					final String url) {
				// Every navigation first hides the banner, and onPageFinished shows it again. The
				// target URL is left to the web view (returns false). Any other URL is opened in
				// an external browsing activity and blocked here. If no target URL is set, nothing
				// is launched and the load is blocked.
				boolean ret = true;

				view.setVisibility(View.GONE);
				if (ViewOverlayWebView.this._webviewFL != null) {
					ViewOverlayWebView.this._webviewFL.setVisibility(View.GONE);
				}

				if (ViewOverlayWebView.this._toURL != null) {
					if (url.equals(ViewOverlayWebView.this._toURL)) {
						super.shouldOverrideUrlLoading(view, url);
						ret = false;
					} else {
						final Uri uri = Uri.parse(url);
						final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);
						context.startActivity(intent);
					}
				}

				return ret;
			}
		};
	}

	public void destroy() {
		if (this._webview != null) {
			this._webview.clearCache(true);
			this._webview.stopLoading();
			this._webview.setWebChromeClient(null);
			this._webview.setWebViewClient(null);
			this._webview.destroy();
			this._webview = null;
		}
		if (this._child != null) {
			this._child.removeAllViews();
			this._child = null;
		}
		this._client = null;
	}

	/**
	 * Releases the web view the same way as destroy(), so the banner has to be rebuilt by resume()
	 * before it can show again.
	 */
	public void pause() {
		if (this._webview != null) {
			this._webview.clearCache(true);
			this._webview.stopLoading();
			this._webview.setWebChromeClient(null);
			this._webview.setWebViewClient(null);
			this._webview.destroy();
			this._webview = null;
		}
		if (this._child != null) {
			this._child.removeAllViews();
			this._child = null;
		}
		this._client = null;
	}

	/**
	 * Builds a horizontal left spacer ox wide, then a column holding the black frame with the web
	 * view and an oy spacer under it. For sw=320, sh=50, baseW=320 and rg=2: rw=640, rh=100, the
	 * frame is 642x102 (a 1-pixel black border around the centered page), and the initial scale is
	 * 64000/321 = 199.
	 */
	public void resume(final Context context, final int ox, final int oy,
			final int sw, final int sh, final int baseW) {
		this.create(context);

		final float rg = GameDisplay.instance().rg();
		final int rw = (int) (sw * rg);
		final int rh = (int) ((1f * sw / baseW * sh) * rg);

		final View view_x_padding = new View(context);
		view_x_padding.setLayoutParams(new LinearLayout.LayoutParams(ox, 5));
		this._child.addView(view_x_padding);

		final LinearLayout vertical = new LinearLayout(context);
		vertical.setOrientation(LinearLayout.VERTICAL);
		vertical.setBackgroundColor(Color.TRANSPARENT);
		this._child.addView(vertical);

		this._webviewFL = new LinearLayout(context);
		this._webviewFL.setOrientation(LinearLayout.HORIZONTAL);
		this._webviewFL.setBackgroundColor(Color.BLACK);
		this._webviewFL.setGravity(Gravity.CENTER);
		this._webviewFL.setLayoutParams(new FrameLayout.LayoutParams(rw + 2,
				rh + 2));
		// The frame starts hidden and appears only through setVisibility(VISIBLE).
		this._webviewFL.setVisibility(View.GONE);
		vertical.addView(this._webviewFL);

		this._webview = new WebView(context);
		this._webview.setInitialScale(rw * 100 / (baseW + 1));
		this._webview.setLayoutParams(new LinearLayout.LayoutParams(rw, rh));
		this._webview.getSettings().setJavaScriptEnabled(true);
		this._webview.setVerticalScrollbarOverlay(true);
		this._webview.setWebViewClient(this._client);
		this._webview.loadUrl(null);
		this._webview.getSettings().setBuiltInZoomControls(false);
		this._webview.getSettings().setSupportZoom(false);
		this._webviewFL.addView(this._webview);

		this._under = new ViewPadding(context, oy);
		vertical.addView(this._under);
	}

	@Override
	public void setVisibility(final int visibility) {
		super.setVisibility(visibility);
		// Clears the error flag on every call, so each time the overlay is shown it gets a fresh
		// load attempt.
		this._error = false;

		if (this._webview != null && this._webviewFL != null) {
			if (visibility != View.VISIBLE) {
				this._webview.getSettings().setJavaScriptEnabled(false);
				this._webview.stopLoading();
				this._webview.loadUrl(null);
				this._webview.setVisibility(View.GONE);

				this._webviewFL.setVisibility(View.GONE);
			} else {
				this._webview.getSettings().setJavaScriptEnabled(true);
				this._webview.loadUrl(this._toURL);
				// The web view stays hidden while the page loads; onPageFinished makes it visible.
				this._webview.setVisibility(View.GONE);

				this._webviewFL.setVisibility(View.VISIBLE);
			}
		}
	}
}
