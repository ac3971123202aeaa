/*
 * Builds a read-only diagnostic screen of ad, prompt, tile, version, SDK and ad-provider settings.
 * onCreate fills an insertion-ordered map from AppConstants, SDK_Constants and two
 * Engine_SharedPreference readers. It then inflates one list row per entry into a vertical
 * container. Entries whose value is the marker "Header" become section titles and the rest become
 * label/value pairs, so the order of the puts is the order on screen.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Context;
import android.engine.sdk.SDK_Constants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ViewMasterDetail extends Activity {
	Context con;

	String[] catar = { "Banner Ads", "Rec Ads", "Interstitial Ads",
			"Broad Cast", "Wait Timer", "Review Prompt", "Buy App Prompt",
			"More App Prompt", "Push Notification", "Gift Box", "Tiles",
			"Other" };

	String[] subcat = { "Banner Ads Enable/Disable", "Banner Ads Start Day",
			"Rec Ads Enable/Disable", "Rec Ads Start Day", "Rec Ads Start",
			"Rec Ads End", "Rec Ads Controller", "Int Ads Enable/Disable",
			"Int Ads Start Day", "Broadcast Start Day ", "Broadcast Values",
			"Wait Timer Enable/Disable ", "Wait Timer Start Date",
			"Wait Timer Navigation ", "Wait Timer Day Count", "Wait timer Cycle",
			"Rect Wait Timer", "Multi Wait Timer", "Review Enable/Disable",
			"Review Start Day", "Review Prompt Launch", "Review Text \t",
			"Review URL", "Buy App Enable/Disable", "Buy App Start Day",
			"Buy App Prompt Launch", "Buy App Text", "Buy App URL",
			"More App Enable/Disable ", "More App Start Day",
			"More App Prompt Launch", "More App Text", "More App URL",
			"Push Notification Enable/Disable", "Push Notification Start Day",
			"Push Notification Day Count", "Push Notification Day Interval",
			"Gift Box Enable/Disable", "Gift Box Start Day", "Tiles Enable/Disable ",
			"Tiles Start Day ", "Default Full Banner Fetch Time",
			"Default Full Banner Status", "Default Full Banner Ukey",
			"Full App1", "Server Address", "Central Service Version",
			"Version Update", "Version Text", "Cache BG Ref Time",
			"Cache BG Ref Count", "Remove App Text", "Remove App URL ", "SDK"

	};

	/**
	 * Keys are the row labels and values the shown text. A LinkedHashMap keeps rows in insertion
	 * order, and putting an existing key again would replace its value but keep its first
	 * position.
	 */
	LinkedHashMap<String, String> hashmap;
	LayoutInflater mlayoutInflator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_feedback);
		Engine_SharedPreference sharedData = new Engine_SharedPreference(this);
		hashmap = new LinkedHashMap<String, String>();
		Engine_SharedPreference engine_shared = new Engine_SharedPreference(this);
		// Each section starts with a key whose value is "Header"; the entries put after it, up to
		// the next such key, appear beneath that title.
		hashmap.put("Banner Ads", "Header");
		// Concatenating with "" turns a non-String value into text; the SDK_Constants and provider
		// entries below use the same idiom.
		hashmap.put("Banner Ads Enable/Disable", "" + AppConstants.bannerStatus);
		hashmap.put("Banner Ads Start Day", engine_shared.getStartDay());
		hashmap.put("Full Ads", "Header");
		hashmap.put("Full Ads Enable/Disable", AppConstants.fullAdsEnabled);
		hashmap.put("Full Ads Start Day", AppConstants.fullStartDay);
		hashmap.put("Full Ads Entry", AppConstants.fullAdsEnableEntry);
		hashmap.put("Full Ads Exit", AppConstants.fullAdsEnableExit);

		hashmap.put("Review Prompt",
				"Header");
		hashmap.put("Review Enable/Disable",
				AppConstants.reviewEnable);
		hashmap.put("Review Start Day",
				AppConstants.reviewStartDay
				);

		hashmap.put("Review Prompt Launch",
				AppConstants.ADS_REVIEW
				);

		hashmap.put("Review Text",
				AppConstants.REVIEW_TXT);

		hashmap.put("Review URL",
				AppConstants.REVIEW_URL);

		hashmap.put("Tiles",
				"Header");

		hashmap.put("Tiles Enable/Disable",
				AppConstants.tile_status);

		hashmap.put("Tiles Start Day",
				AppConstants.tileads_start_day);

		hashmap.put("Others",
				"Header");
		hashmap.put("Version Update",
				engine_shared.getUpdateType());
		hashmap.put("Version Text",
				engine_shared.getUpdateText());

		// The padding spaces belong to the keys, so they appear in the label text and make these
		// keys distinct from unpadded ones.
		hashmap.put("SDK              ",
				AppConstants.sdkNavigation);

		hashmap.put("UniqueId        ",
				sharedData.getMasterDetailId());

		hashmap.put("UniqueId Time   ",
				sharedData.getMasterDetailIdTime());

		hashmap.put("Miscellaneous",
				"Header");
		// These three values are fixed literals rather than stored settings, so they show the same
		// text whatever the saved configuration is.
		hashmap.put("App Version ",
				"1.6");
		hashmap.put("Engine Version "
				,
				"6.1");

		hashmap.put("Application Id",
				"2584");

		hashmap.put("Tile Id"
				,
				AppConstants.tile_box_uid);
		hashmap.put("Ads Filteration Criteria:",
				"Header");

		hashmap.put("Age: ",
				"" + SDK_Constants.ADS_AGE);

		hashmap.put("Gender: ",
				"" + SDK_Constants.ADS_GENDER);
		hashmap.put("Location : ",
				"" + AppConstants.ADS_LOCATION);
		hashmap.put("Providers Detail:",
				"Header");

		hashmap.put("Banner: ",
				""  +sharedData.getBannerProviderDetail());
		hashmap.put("Interstital: ",
				""  +sharedData.getIntProviderDetail());

		hashmap.put("Native : ",
				""  +sharedData.getNativeProviderDetail());

		// Rows are appended to this container from the layout set at the top; setContentView must
		// run first or findViewById returns null.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutForItem);

		// Entries with the value "Header" are shown as section titles, others as key/value rows
		Iterator iterator = hashmap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> mapentry = (Map.Entry<String, String>) iterator
					.next();
			String key = mapentry.getKey();
			String value = mapentry.getValue();
			// A fresh row view is inflated for every entry with no parent, then added to the
			// container at the end of the loop body.
			View v = getLayoutInflater().inflate(R.layout.engine_feedbacklist,
					null);
			TextView mainCateory = (TextView) v.findViewById(R.id.maincateory);
			TextView subcat = (TextView) v.findViewById(R.id.msubcat);
			TextView subvalue = (TextView) v.findViewById(R.id.msubvalue);

			// The test uses contains, so any value holding the word Header, not only the exact
			// marker, is drawn as a title with the label and value views gone.
			if (value.contains("Header")) {
				mainCateory.setVisibility(View.VISIBLE);
				subcat.setVisibility(View.GONE);
				subvalue.setVisibility(View.GONE);
				mainCateory.setText(key);
			} else {
				mainCateory.setVisibility(View.GONE);
				subcat.setVisibility(View.VISIBLE);
				subvalue.setVisibility(View.VISIBLE);
				subcat.setText(key);
				subvalue.setText(value);
			}
			linearLayout.addView(v);
		}
	}
}
