package com.fenririx.Engine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * This class handles the banners, icons and native ads click
 */
public class HandleClick {

	Context mContext;

	/**
	 * Constructor for this class
	 * 
	 * @param ctx
	 */
	public HandleClick(Context ctx) {
		mContext = ctx;
	}

	/**
	 * When user clicks the banners
	 * 
	 * @param link
	 *            : url to open the link according to whether it's native or
	 *            other
	 * @param IS_NATIVE_AD
	 */
	public void clickLink(String link, boolean IS_NATIVE_AD) {

		// The "finish_window" broadcast is sent before the link is checked, so it goes out even
		// for a null or short link.
		Intent ik = new Intent();
		ik.putExtra("form", "sollabex");
		ik.setAction("finish_window");
		System.out.println("Open Url in playstore aaa " + link);
		if (mContext != null) {
			mContext.sendBroadcast(ik);
		}

		// Native ad clicks do not send the click-time broadcast.
		if (!IS_NATIVE_AD)
			HandleClick.setAdsClickTime(mContext);

		// Links of 23 characters or fewer are ignored. The length check keeps substring(0, 23) in
		// range.
		if (link != null && link.length() > 23) {
			try {

				// Only the first 23 characters are searched, so "play.google" further along the
				// URL does not count.
				if (link.substring(0, 23).contains("play.google")) {
					System.out.println("Open Url in playstore " + link);
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(link)));
				} else {
					// Other links are sent to the stock browser component. If it is missing, the
					// catch retries with a plain VIEW intent.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(link))
							.setComponent(new ComponentName(
									"com.android.browser",
									"com.android.browser.BrowserActivity")));
				}

			} catch (Exception ex) {
				System.out.println("Error on hitting link: " + ex);
				try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(link)));
				} catch (Exception ex1) {
				}
			}
		}

	}

	/**
	 * When tapped on notification
	 */
	public Intent clickLinkPush() {
		return null;
	}

	/**
	 * When the link is clicked we sent out a broadcast intent
	 * 
	 * @param context
	 */
	public static void setAdsClickTime(Context context) {
		String currentfilter = "mig.engine.adsclick";
		Intent intent = new Intent();
		System.out.println("AdsClickBroadCast Sending Intent Now ");
		intent.setAction(currentfilter);

		// A null context sends nothing.
		if (context != null) {
			context.sendBroadcast(intent);
		}
	}

}
