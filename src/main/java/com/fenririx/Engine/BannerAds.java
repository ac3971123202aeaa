/*
 * Shows a footer HTML banner in one reused WebView held by a shared singleton. loadResourceLower
 * clears the given container, counts footer loads in preferences and rebuilds the WebView on every
 * fifth load, then loads the HTML and adds the view back. The WebViewClient hides the view while a
 * page loads and animates it in once loading finishes; link taps go to HandleClick. A touch
 * listener records a short tap as a footer ad click in preferences.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.http.SslError;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class BannerAds {

	WeakReference<Context> mContext;
	WebView webviewLower;
	Engine_SharedPreference sharedData;

	/**
	 * Touch-down and touch-up points, shared across events so the up event can measure the
	 * distance from the down event.
	 */
	Point p1 = null, p2 = null;

	AdsEntity adsEntity;

	/**
	 * Run on each new WebView: it clears old content, turns on JavaScript and turns off caching,
	 * storage, geolocation, form and password saving and zoom, so each banner is fetched fresh.
	 */
	private void setWebViewSetting(WebView wv) {
		wv.clearCache(true);
		wv.clearView();
		wv.clearHistory();
		wv.destroyDrawingCache();
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebChromeClient(new WebChromeClient());
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.getSettings().setAppCacheEnabled(false);
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.getSettings().setDatabaseEnabled(false);
		wv.getSettings().setDomStorageEnabled(false);
		wv.getSettings().setGeolocationEnabled(false);
		wv.getSettings().setSaveFormData(false);
		wv.getSettings().setSavePassword(false);
		wv.setVerticalScrollBarEnabled(false);
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv.getSettings().setBuiltInZoomControls(false);

	}

	/**
	 * Touches views and a WebView, so it must run on the UI thread.
	 */
	protected void loadResourceLower(final LinearLayout adsContainer,
									 String resource, int acitivityCode) {

		if (adsContainer != null) {
			if (adsContainer.getChildCount() > 0) {
				adsContainer.removeAllViews();
			}
			adsContainer.setVisibility(View.VISIBLE);
		}
		// The count is read from sharedData and written back on each call. For example, a stored 4
		// becomes 5, the WebView is destroyed and the count returns to 0, so the rebuild happens
		// on every fifth load.
		sharedData.setAPIBannerFooterCouter(sharedData.getAPIBannerFooterCouter() + 1);
		// Recreate the web view after every fifth footer banner
		if (sharedData.getAPIBannerFooterCouter() >= 5) {
			// Errors while destroying are swallowed. The field is still nulled, so the next step
			// builds a new view.
			try {
				if (webviewLower != null) {
					webviewLower.setTag(null);
					webviewLower.removeAllViews();
					webviewLower.clearHistory();
					webviewLower.freeMemory();
					webviewLower.destroy();
				}
				webviewLower = null;
			} catch (Exception ex) {

			}
			sharedData.setAPIBannerFooterCouter(0);
		}

		System.out.println("====Api Banner== Footer:" + sharedData.getAPIBannerFooterCouter());

		System.out.println("<<<<Enter Banner lower");

		// An existing view stays hidden until onPageFinished shows it. A missing one comes from
		// getWebViewLower, which returns null if the WebView cannot be created.
		if (webviewLower != null) {
			webviewLower.setVisibility(View.GONE);
		} else {
			webviewLower = getWebViewLower(mContext.get());
		}
		// HTML loads only when the device is online and a view exists. A null base URL leaves
		// relative links in the resource with no base.
		if (EngineUtility.isOnline(mContext.get()) && webviewLower != null) {
			webviewLower.loadDataWithBaseURL(null, resource, "text/html", "UTF-8", null);
			webviewLower.refreshDrawableState();
			// A new client and a new touch listener are attached on every load, replacing the
			// previous ones.
			webviewLower.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(final WebView view, String url) {
					System.out.println("Url Overrided:1 " + url);
					// Returning true stops the WebView from navigating; HandleClick gets the URL
					// instead.
					AddManager.secCounter = AddManager.addsRefreshTime;
					mClick.clickLink(url, false);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					view.setVisibility(View.VISIBLE);
					animate(view);
					super.onPageFinished(view, url);
				}

				@Override
				public void onPageStarted(WebView view, String url,
										  Bitmap favicon) {

					view.setVisibility(View.GONE);
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {

				}

				@Override
				public void onReceivedSslError(WebView view,
											   SslErrorHandler handler, SslError error) {
					// Cancelling aborts any load whose certificate check fails.
					handler.cancel();
				}
			});
			webviewLower.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						p1 = new Point((int) event.getX(), (int) event.getY());
					} else if (event.getAction() == MotionEvent.ACTION_UP) {

						p2 = new Point((int) event.getX(), (int) event.getY());
						// Distance in pixels. For example, down at (10,10) and up at (13,14) gives
						// sqrt(9+16) = 5, which is not under 5, so no click is recorded.
						double dis = Math.sqrt(Math.pow((p1.x - p2.x), 2)
								+ Math.pow((p1.y - p2.y), 2));
						if (AppConstants.IS_SHOW_LOG) {
							System.out.println("Distance is lower: "
									+ dis);
						}
						// A tap with little movement counts as a click on the footer ad
						if (dis < 5) {
							// The footer ad ID gets an "@F" suffix before it is stored.
							sharedData.setadsIDies(adsEntity.getFooterAdsId()
                                    + "@F", false);
						}
					}


					// Returning false lets the WebView still handle the touch itself.
					return false;
				}
			});
		}
		// Adds the view back after the earlier removeAllViews, so the container holds only this
		// banner.
		if (adsContainer != null) {
			adsContainer.addView(webviewLower);
			adsContainer.setVisibility(View.VISIBLE);
		}
	}

	HandleClick mClick;


	/**
	 * Keeps the context through a WeakReference, so the singleton does not stop that context from
	 * being collected. Builds the WebView right away.
	 */
	public BannerAds(Context context) {
		System.out.println("<<<<Enter Banner");
		mContext = new WeakReference<Context>(context);
		sharedData = new Engine_SharedPreference(context);
		adsEntity = AdsEntity.getInstance();
		webviewLower = null;
		webviewLower = getWebViewLower(mContext.get());
		mClick = new HandleClick(mContext.get());
	}

	static BannerAds bannerObj;

	private WebView getWebViewLower(Context context) {
		if (webviewLower == null && context != null) {
			try {
				webviewLower = new WebView(context);
				setWebViewSetting(webviewLower);
			} catch (Exception ex) {
				return null;
			}
		}
		return webviewLower;
	}


	/**
	 * Created once, lazily; later calls ignore their context, so the first caller's context is the
	 * one used.
	 */
	public static BannerAds getInstance(Context context) {
		if (bannerObj == null) {
			bannerObj = new BannerAds(context);
		}
		return bannerObj;
	}

	/**
	 * Plays the push_down_in animation on the view that has just become visible.
	 */
	private void animate(final WebView view) {
		Animation anim1;
		anim1 = AnimationUtils
				.loadAnimation(mContext.get(), R.anim.push_down_in);
		view.startAnimation(anim1);
	}

}
