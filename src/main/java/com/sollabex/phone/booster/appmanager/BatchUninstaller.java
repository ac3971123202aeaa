/*
 * Activity that hosts the BatchUninstall fragment, and in sleeping mode also SleepingAppsActivity,
 * in a ViewPager. The intent's "tag" extra is stored in a static field that the fragments read to
 * choose their mode. In batch_uninstall mode the pager holds one page and the tab strip is hidden;
 * otherwise it holds two. Tab clicks switch pages, and each page change restyles the tabs and tip
 * label through refreshTab. The ad manager is marked active under id 14 while the activity is
 * resumed.
 */
package com.sollabex.phone.booster.appmanager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenririx.Engine.AddManager;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipFragmentActivity;

public class BatchUninstaller extends ToolTipFragmentActivity implements
		View.OnClickListener {
	private LinearLayout sleeping_apps_lay, uninstall_app_lay, top_lay;
	private ViewPager pager;
	private PagerAdaptor adaptor;
	public static String tag;
	private TextView sleeping_btn, uninstall_btn;
	private ImageView sleeping_img, uninstall_img;
	private SleepingAppsActivity slepSleepingAppsActivity;
	private AddManager addManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras with a "tag" string, or this throws. The value is static,
		// so the most recently created activity sets it for all readers.
		tag = getIntent().getExtras().getString("tag");

		if (tag.contains("batch_uninstall")) {
			setContentMyView(R.layout.batchuninstaller, "Batch", "Uninstaller",
					R.drawable.headerbatch_icn);
		} else {

			setContentMyView(R.layout.batchuninstaller, "Sleeping", "Apps",
					R.drawable.headerslep_icn);
		}

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				refreshTab(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		sleeping_apps_lay = (LinearLayout) findViewById(R.id.btn_sleeplay);
		uninstall_app_lay = (LinearLayout) findViewById(R.id.btn_allappslay);
		sleeping_btn = (TextView) findViewById(R.id.btn_sleep_appstext);
		uninstall_btn = (TextView) findViewById(R.id.btn_allapptext);
		sleeping_img = (ImageView) findViewById(R.id.img_sleep_appstext);
		uninstall_img = (ImageView) findViewById(R.id.img_allapp);
		top_lay = (LinearLayout) findViewById(R.id.lay_topp);
		uninstall_app_lay.setOnClickListener(this);
		sleeping_apps_lay.setOnClickListener(this);
		addManager = new AddManager(this);
		if (tag.contains("batch_uninstall")) {
			adaptor = new PagerAdaptor(getSupportFragmentManager(), this, 1);
			top_lay.setVisibility(View.GONE);
			pager.setAdapter(adaptor);
		} else {
			adaptor = new PagerAdaptor(getSupportFragmentManager(), this, 2);
			pager.setAdapter(adaptor);
		}
		// PagerAdaptor builds both fragments up front, so this returns the sleeping-apps fragment
		// even when the pager has one page.
		slepSleepingAppsActivity = (SleepingAppsActivity) adaptor
				.getItem(1);
		// Styles the tabs for the starting page, because onPageSelected does not fire for it.
		refreshTab(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false, "14");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AddManager.activityState(true, "14");
		addManager.init(14, this);
	}

	/**
	 * Page 1 highlights the sleeping tab; any other index highlights the uninstall tab and picks
	 * the tip label by mode.
	 */
	private void refreshTab(int id) {
		if (id == 1) {
			setTipLabel(
					getString(R.string.sleepingappsactivity_label),
					getString(R.string.sleepingappsactivity_labelheader));
			sleeping_btn.setTextColor(getResources().getColor(
					R.color.strip_sel));
			sleeping_img.setVisibility(View.VISIBLE);
			uninstall_img.setVisibility(View.INVISIBLE);
			uninstall_btn.setTextColor(getResources().getColor(
					R.color.strip_unsel));
			sleeping_btn.setTypeface(null, Typeface.BOLD);
			uninstall_btn.setTypeface(null, Typeface.NORMAL);
		} else {
			if (BatchUninstaller.tag.contains("batch_uninstall")) {
				// With the counts set in onCreate, batch mode has one page, so the batch-uninstall
				// labels are chosen.
				if (adaptor.getCount() > 1) {
					setTipLabel(
							getString(R.string.sleepingappsactivity_label),
							getString(R.string.sleepingappsactivity_labelheader));
				} else {
					setTipLabel(getString(R.string.batchuninstall_label),
							getString(R.string.batchuninstall_labelheader));
				}
			} else {
				setTipLabel(
						getString(R.string.sleepingappsactivity_label),
						getString(R.string.sleepingappsactivity_labelheader));
			}
			sleeping_btn.setTextColor(getResources()
					.getColor(R.color.strip_unsel));
			sleeping_img.setVisibility(View.INVISIBLE);
			uninstall_img.setVisibility(View.VISIBLE);
			uninstall_btn.setTypeface(null, Typeface.BOLD);
			sleeping_btn.setTypeface(null, Typeface.NORMAL);
			uninstall_btn.setTextColor(getResources().getColor(
					R.color.strip_sel));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_allappslay:
			// Skips setCurrentItem when that page is already shown.
			if (pager.getCurrentItem() != 0) {
				pager.setCurrentItem(0);
			}
			break;
		case R.id.btn_sleeplay:
			if (pager.getCurrentItem() != 1) {
				pager.setCurrentItem(1);
			}
			break;
		default:
			break;
		}
	}
}
