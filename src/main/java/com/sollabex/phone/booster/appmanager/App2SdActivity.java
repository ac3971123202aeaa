/*
 * Shows a two-page screen that switches between phone-installed and SD-card app lists. The page
 * can change in two ways: a tap on one of two tab-strip layouts, or a swipe on the ViewPager. Both
 * end in onPageSelected, which calls refreshView to mark the active tab. Dialog id 1 gives a
 * loading dialog that cannot be cancelled. onResume and onPause report this screen's state to
 * AddManager under the same key.
 */
package com.sollabex.phone.booster.appmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenririx.Engine.AddManager;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipFragmentActivity;

public class App2SdActivity extends ToolTipFragmentActivity{

	private static final String TAB_1_TAG = "tab_1";
	private static final String TAB_2_TAG = "tab_2";

	PhoneSdAppsAdaptor adaptor;

	// Widgets of Main Layout
	private ImageView phoneapps_img, sdcard_img;
	private TextView sdcard_txt, phoneapps_txt;
	private LinearLayout all_apps_lay, sd_apps_lay;

	private Resources res;

	private ViewPager pager;
	private AddManager addManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMyView(R.layout.app2sd, "Apps to", "SD",R.drawable.header_sdcard);

		res = getResources();
		phoneapps_img = (ImageView) findViewById(R.id.img_phoneapp);
		sdcard_img = (ImageView) findViewById(R.id.img_sdapps);

		// Taking TextView
		phoneapps_txt = (TextView) findViewById(R.id.btn_phoneapptext);
		sdcard_txt = (TextView) findViewById(R.id.btn_sdappstext);

		// All Apps Layout
		all_apps_lay = (LinearLayout) findViewById(R.id.btn_allappslay);
		sd_apps_lay = (LinearLayout) findViewById(R.id.btn_sleeplay);

		// A tap on the first tab layout moves to page 0. The guard skips setting the page that is
		// already shown. pager is only read here on click, after initView has assigned it.
		all_apps_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pager.getCurrentItem() != 0)
					pager.setCurrentItem(0);
			}
		});
		sd_apps_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pager.getCurrentItem() != 1)
					pager.setCurrentItem(1);
			}
		});
		
		// The pager is assigned in initView, after the listeners above are attached. That order is
		// fine because the listeners touch pager only once a click arrives.
		initView();
		// Created in onCreate so that onResume, which always runs after onCreate, finds a non-null
		// addManager.
		addManager = new AddManager(this);
	}

	/**
	 * Position 0 highlights the phone tab. Any other value, for example 1, highlights the SD tab
	 * with its indicator image, selected colour and bold text, and dims the other tab.
	 */
	public void refreshView(int selectedTab) {
		if (selectedTab == 0) {
			phoneapps_img.setVisibility(View.VISIBLE);
			sdcard_img.setVisibility(View.INVISIBLE);
			phoneapps_txt
					.setTextColor(getResources().getColor(R.color.strip_sel));
			sdcard_txt
					.setTextColor(getResources().getColor(R.color.strip_unsel));
			phoneapps_txt.setTypeface(null, Typeface.BOLD);
			sdcard_txt.setTypeface(null, Typeface.NORMAL);
		} else {
			phoneapps_img.setVisibility(View.INVISIBLE);
			sdcard_img.setVisibility(View.VISIBLE);
			phoneapps_txt
					.setTextColor(getResources().getColor(R.color.strip_unsel));
			sdcard_txt
					.setTextColor(getResources().getColor(R.color.strip_sel));
			sdcard_txt.setTypeface(null, Typeface.BOLD);
			phoneapps_txt.setTypeface(null, Typeface.NORMAL);
		}
	}

	private void initView() {
		pager = (ViewPager) findViewById(R.id.pager);
		// The pager has two pages, matching positions 0 and 1 used by the tab click handlers and
		// by refreshView.
		adaptor = new PhoneSdAppsAdaptor(getSupportFragmentManager(), this, 2);
		pager.setAdapter(adaptor);
		// onPageSelected fires for swipes and for the setCurrentItem calls in the tab handlers, so
		// both paths update the strip.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				refreshView(position);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog build_dialog;
		switch (id) {
		// Id 1 builds a loading dialog from the loading layout. It is not cancelable, so the Back
		// key cannot close it and code must dismiss it.
		case 1:
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			build_dialog = alertDialog;
			alertDialog.setCancelable(false);
			View view = getLayoutInflater().inflate(R.layout.loading, null);
			view.setPadding(20, 10, 20, 10);
			view.setBackgroundColor(getResources().getColor(R.color.grey));
			TextView tv = (TextView) view.findViewById(R.id.progress_txt);
			tv.setText(getString(R.string.loading));
			// Zero spacing leaves the padding set on the view as the only inset.
			alertDialog.setView(view, 0, 0, 0, 0);
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.inflateDialogAnim;
			break;

		// Any other id falls through to the framework's default.
		default:
			build_dialog = super.onCreateDialog(id);

		}
		return build_dialog;
	}

	/**
	 * Inflates a custom tab indicator. A title equal to the phone string is shown in tmr_green,
	 * and every other title in white. It reads res, so it works only after onCreate has run.
	 */
	public TabHost.TabSpec setIndicator(Context ctx, TabHost.TabSpec spec, String Title) {
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View v = inflater.inflate(R.layout.tabs_text, null);
		v.setBackgroundResource(R.drawable.tab_selector);
		TextView tv = (TextView) v.findViewById(R.id.tab_title);
		if (Title.equals(getString(R.string.phone)))
			tv.setTextColor(res.getColor(R.color.tmr_green));
		else
			tv.setTextColor(Color.WHITE);
		tv.setText(Title);
		return spec.setIndicator(v);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false,"24");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reports the active state and calls init again with the same key 24.
		AddManager.activityState(true,"24");
		addManager.init(24,this);
	}
}
