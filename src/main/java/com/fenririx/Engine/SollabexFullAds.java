/*
 * Shows an HTML ad in a WebView inside the given Activity, and finishes that Activity when the
 * fetch fails, times out or the ad is clicked. getSollabexView starts taskForAds, which requests
 * the ad in the background and sends the click id saved from an earlier tap. The response is a
 * click id and encoded HTML joined by "~#~"; the HTML is decoded and loaded. A one-second timer
 * closes the screen if the page has not reached 100 percent within FETCH_DURATION, and destroyView
 * stops that timer and frees the WebView.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * Fetches and display the Full Ads.
 */
public class SollabexFullAds {

	private WebView wv;
	Activity mContext;
	EngineConfigSharedData engineConfigSharedData;
	Engine_SharedPreference sharedData;
	/**
	 * These are static, so every instance shares them. getSollabexView resets both before each
	 * fetch.
	 */
	static int counter = 0;
	String customHtml;
	static boolean isDownloadComplete = false;
	Timer timer;
	/**
	 * Timeout in seconds for the loading timer. Because the field is static, the value read by the
	 * most recent constructor applies to every instance.
	 */
	public static int FETCH_DURATION = 7;
	String androidId = "98922nplkts9855";
	public static int is_full = 1;
	String fullClickId = "NA";
	Point p1;
	Point p2;

	TextView tv_adsId_header;
	ProgressDialog dialog;
	HandleClick mClick;

	// Constructor of the class
	public SollabexFullAds(Activity ctx) {

		this.mContext = ctx;

		this.engineConfigSharedData = new EngineConfigSharedData(mContext);

		this.androidId = Settings.Secure.getString(
				mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		sharedData = new Engine_SharedPreference(mContext);
		
		// The Timer is made once per instance. A cancelled java.util.Timer cannot schedule again,
		// so once the timeout task or destroyView cancels it, onPreExecute cannot start a new
		// countdown on this instance.
		timer = new Timer();

		mClick = new HandleClick(ctx);

		getNetworkType();

		try {
			// Example: a stored "10" makes every instance wait 10 seconds, since the field is
			// static.
			FETCH_DURATION = Integer.parseInt(sharedData.getIntTimeout());
		} catch (Exception e) {
			// keeps the current FETCH_DURATION when the stored value is not a number
		}

	}

	/*
	 * method to fetch the view
	 */
	public View getSollabexView() {
		System.out.println("Enter fullAds");

		counter = 0;
		isDownloadComplete = false;

		// A new WebView is made on each call and returned at once while the ad is still being
		// fetched; onPostExecute fills it later.
		wv = new WebView(mContext);
		wv.clearCache(true);
		wv.clearView();
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		wv.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		wv.setVerticalScrollBarEnabled(false);
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv.getSettings().setBuiltInZoomControls(false);

		new taskForAds().execute();

		return wv;
	}

	/*
	 * Destroys the web view
	 */
	public void destroyView() {
		try {
			if (timer != null) {
				timer.cancel();
			}
			if (wv != null) {
				wv.setTag(null);
				wv.clearHistory();
				wv.removeAllViews();
				wv.destroy();
				wv = null;
			}

		} catch (Exception e) {

		}
	}

	// AsyncTask to fetch via webservice
	class taskForAds extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// The id saved by the last short tap on an ad is sent along with this request.
			String ClickId = sharedData.getFullClickId();
			System.out.println("Full Click Id: " + ClickId);
			customHtml = new AdsWebService().getFullResponse(
					"A410", "2584",
					sharedData.getDeviceWidth(), sharedData.getDeviceHieght(),
					engineConfigSharedData.getIMEI(), androidId,
					engineConfigSharedData.getUserAgent(), "1.6", "1.6",
					ClickId, sharedData.getDeviceWidth(),
					sharedData.getDeviceHieght(), getNetworkType());

			System.out.println("<<<<<<<Check" + customHtml);

			// Only a response longer than 100 characters clears the saved click id to "NA". A null
			// or shorter response keeps it, so the id is sent again on the next fetch.
			if (customHtml != null && customHtml.length() > 100) {
				System.out.println("Full Click Id:" + "setting null ");
				sharedData.setFullClickId("NA");
			}

			System.out.println("Full Ads Response Full: " + customHtml);

			return customHtml;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// closes the screen when the ad has not loaded within FETCH_DURATION seconds
			timer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {
					// The first tick runs at once and sets counter to 1. With FETCH_DURATION 7,
					// counter reaches 8 on the tick at about 7 seconds, which finishes the
					// Activity unless isDownloadComplete was set first.
					counter++;

					if (counter > FETCH_DURATION && !isDownloadComplete) {

						if (dialog != null) {
							dialog.dismiss();
							dialog = null;
						}

						timer.cancel();
						mContext.finish();
					} else if (isDownloadComplete) {
						timer.cancel();
					}
				}
			}, 0, 1000);

			// The dialog is not cancelable. It closes when the page reaches 100 percent, when the
			// response is unusable, or when the timeout fires.
			if (dialog == null || !dialog.isShowing())
				dialog = ProgressDialog.show(mContext, "",
						"Loading...", true, false,
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								mContext.finish();
							}
						});

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			customHtml = result;

			String htmlString = "";
			// A null, blank or separator-less response means there is no ad, so the dialog is
			// closed and the Activity finished.
			if (customHtml == null
					|| (customHtml != null && customHtml.trim().equalsIgnoreCase(
							"")) || !customHtml.contains("~#~")) {

				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}

				mContext.finish();
			} else {

				// Example: "123~#~X" gives fullClickId "123" and decodes "X". "123~#~" splits into
				// one element, because split drops trailing empty strings, so htmlString stays
				// empty and a blank body is loaded.
				String fullValue[] = customHtml.split("~#~");

				if (fullValue != null) {
					fullClickId = fullValue[0];
				}

				if (fullValue.length > 1) {
					htmlString = AdsWebService
							.decode(fullValue[1].toString());
				}

				if(AppConstants.shouldShowAdsId){
					Toast.makeText(mContext, "Fullad Id = 77#" + fullClickId,
							Toast.LENGTH_SHORT).show();
				
				}

				customHtml = ("<body align='center' style=\"background-color:transparent; margin : 0;padding : 0\">"
						+ htmlString + "</body>");
				
				System.out.println("<<<<<<<<<<custom" + customHtml);

				if (wv != null) {
					wv.loadDataWithBaseURL(null, customHtml, "text/html",
							"UTF-8", null);

					wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
					wv.getSettings().setJavaScriptEnabled(true);

					wv.setWebChromeClient(new WebChromeClient() {
						
						@Override
						public void onProgressChanged(WebView view,
								int newProgress) {
							super.onProgressChanged(view, newProgress);
							// Reaching 100 percent marks the load complete, which also makes the
							// next timer tick cancel the timer.
							if (newProgress == 100) {
								isDownloadComplete = true;

								if (dialog != null) {
									dialog.dismiss();
									dialog = null;
								}
							}
						}
					});

					wv.setWebViewClient(new WebViewClient() {
						

						@Override
						public void onReceivedError(WebView view, int errorCode,
								String description, String failingUrl) {

							System.out.println("Full Loading Problem: "
									+ errorCode + "--" + description + "--"
									+ failingUrl);

							mContext.finish();
						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {

							System.out.println("Full AdsOverrided:1 " + url);

							// Any navigation from the ad counts as a click: the URL is passed to
							// HandleClick and the ad screen is closed.
							view.loadUrl(url);
							mClick.clickLink(url, false);

							mContext.finish();
							
							return false;
						}

						@Override
						public void onReceivedSslError(WebView view,
								SslErrorHandler handler, SslError error) {
							handler.cancel();
						}

					});

					wv.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							if (event.getAction() == MotionEvent.ACTION_DOWN) {

								// down
								p1 = new Point((int) event.getX(),
										(int) event.getY());
							}

							else if (event.getAction() == MotionEvent.ACTION_UP) {
								// up
								p2 = new Point((int) event.getX(),
										(int) event.getY());

								// Example: down at (10,10) and up at (12,13) gives a distance of
								// about 3.6, which is under 5, so the tap saves fullClickId. Up at
								// (13,14) gives exactly 5, so it does not.
								double d = Math.sqrt(Math.pow(p1.x - p2.x, 2)
										+ Math.pow(p1.y - p2.y, 2));

								System.out.println("Distance is lower: " + d);

								// a short movement counts as a tap on the ad
								if (d < 5) {
									sharedData.setFullClickId(fullClickId);
								}
							}

							return false;
						}
					});
				}
			}
		}
	}
	
	public String getNetworkType(){
		
		String ret = null;
		
		try {
		    
		    // The result is the active network's type and subtype joined by a comma, such as
		    // "MOBILE,LTE". With no active network, or if any step throws, it stays "NA".
		    ret="NA";
		    
		    ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(
		                                                        Context.CONNECTIVITY_SERVICE);
		    
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		   
		    
		     if(netInfo != null){

		          ret = netInfo.getTypeName()+","+netInfo.getSubtypeName();
		     }
		    
		}
		catch (Exception e) {
		    
		}
		
		return ret;
		
	}

}
