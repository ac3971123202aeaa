/*
 * Menu overlay activity. On creation it slides the scroll content in and shows or hides the
 * remove-ads entry depending on purchase state. Every menu button goes to one click handler, which
 * opens the chosen screen, web page, share chooser or purchase flow, and in most cases finishes.
 * Touching the root view or pressing back plays a slide-out animation, and the activity finishes
 * when that animation ends. Tagged clicks are collected in logMap and sent as one "Menu Info"
 * event from onPause, between the session start in onStart and the session stop in onStop.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.fenririx.Engine.AboutCompany;
import com.fenririx.Engine.AboutProduct;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.FeedBackForm;
import com.sollabex.phone.bgprompt.RamConsumptionPrompt;

import java.util.HashMap;
import java.util.Map;

public class MenuPrompt extends Activity implements View.OnClickListener, View.OnTouchListener {

	View menuView;

	private EngineIO engineIO;

	RelativeLayout mainlayout;

	Button textViewForSettings, textViewForRemoveAds, textViewForAboutCompany, textViewForAboutProduct, textViewForMoreApps,
			textViewForShare, textViewForFeedback, textViewForRamLogs;

	ImageButton textViewForFB, textViewForTwit, textViewForG_plus;

	private LinearLayout activitylogs_lay;
	ImageView imageviewForRemoveAds;
	/**
	 * Every entry uses the single key "Click", so only the last tagged click before onPause is
	 * kept. For example, Share followed by More Apps leaves just "More Apps".
	 */
	private Map<String, String> logMap = new HashMap<String, String>();

	LinearLayout lay_sub_menu, lay_click_menu;
	ScrollView scroll;
	Context context;
	Animation open_anim, close_anim, push_up_in, push_up_out, semi_out, semi_in;
	/**
	 * Set from the start of close_anim until its end. While it is true, back and touch do not
	 * replay the animation and exit at once.
	 */
	boolean isAnimRunning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand so that the root view reference is kept, and the
		// outside-touch listener is attached to that root below.
		menuView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.menubar_prompt, null);
		setContentView(menuView);

		engineIO = new EngineIO(MenuPrompt.this);

		context = this;

		menuView.setOnTouchListener(this);

		lay_sub_menu = (LinearLayout) findViewById(R.id.lay_sub_menu);
		lay_click_menu = (LinearLayout) findViewById(R.id.lay_menu_clickk);

		lay_click_menu.setOnClickListener(this);

		textViewForSettings = (Button) findViewById(R.id.ptextViewForSettings);
		textViewForRemoveAds = (Button) findViewById(R.id.ptextViewForRemoveAds);
		textViewForAboutCompany = (Button) findViewById(R.id.ptextViewForCompany);
		textViewForAboutProduct = (Button) findViewById(R.id.ptextViewForProduct);
		textViewForMoreApps = (Button) findViewById(R.id.ptextViewForMoreApps);

		textViewForFB = (ImageButton) findViewById(R.id.ptextViewForFB);
		textViewForG_plus = (ImageButton) findViewById(R.id.ptextViewForGPlus);
		textViewForTwit = (ImageButton) findViewById(R.id.ptextViewFortwit);

		textViewForShare = (Button) findViewById(R.id.ptextViewForShare);
		textViewForFeedback = (Button) findViewById(R.id.ptextViewForFeedback);
		textViewForRamLogs = (Button) findViewById(R.id.ramlogs);

		imageviewForRemoveAds = (ImageView) findViewById(R.id.ImageView01);

		scroll = (ScrollView) findViewById(R.id.scroll);

		// Purchase state is read once, at creation.
		if (AppEventID.getIsAllPurchased(this)) {
			textViewForRemoveAds.setVisibility(View.GONE);
			imageviewForRemoveAds.setVisibility(View.GONE);
		}
		else {
			textViewForRemoveAds.setVisibility(View.VISIBLE);
			imageviewForRemoveAds.setVisibility(View.VISIBLE);
		}

		// Six animations are loaded here. Listeners are added only to push_up_out and close_anim:
		// the end of the first hides the submenu, and the end of the second finishes the activity.
		open_anim = AnimationUtils.loadAnimation(context, R.anim.shortcut_slide_left_in);
		close_anim = AnimationUtils.loadAnimation(context, R.anim.shortcut_slide_left_out);
		push_up_in = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
		push_up_out = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
		semi_out = AnimationUtils.loadAnimation(context, R.anim.semi_left_out);
		semi_in = AnimationUtils.loadAnimation(context, R.anim.semi_left_in);
		push_up_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The submenu is set to GONE only after the push-out has finished, so it stays on
				// screen while it animates away.
				lay_sub_menu.setVisibility(View.GONE);
			}
		});
		textViewForAboutCompany.setOnClickListener(this);
		textViewForSettings.setOnClickListener(this);
		textViewForRemoveAds.setOnClickListener(this);
		textViewForAboutProduct.setOnClickListener(this);
		textViewForMoreApps.setOnClickListener(this);
		textViewForTwit.setOnClickListener(this);
		textViewForFB.setOnClickListener(this);
		textViewForG_plus.setOnClickListener(this);
		textViewForShare.setOnClickListener(this);
		textViewForFeedback.setOnClickListener(this);
		textViewForRamLogs.setOnClickListener(this);

		close_anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimRunning = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Reaching the end of the slide-out is the normal way the menu closes after a back
				// press or touch.
				finish();
				isAnimRunning = false;
			}
		});

		if (scroll != null) {
			scroll.startAnimation(open_anim);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// When the layout has no scroll view, a back press does nothing here.
		if (scroll != null) {
			if (!isAnimRunning) {
				scroll.startAnimation(close_anim);
			}
			else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onClick(View v) {
		System.out.println("<<< id " + v.getId());
		switch (v.getId()) {
		case R.id.ptextViewForRemoveAds:
			logMap.put("Click", "InApp");
			AppEventID.startInApp(MenuPrompt.this);
			finish();
			break;
		case R.id.ptextViewForSettings:
			AppAnalytics.sendSingleLogEvent_new(this, "Menu List Info", "Click", "Settings");
			Intent settings = new Intent(context, Settings.class);
			startActivity(settings);
			finish();
			break;

		case R.id.ramlogs:
			AppAnalytics.sendSingleLogEvent_new(this, "Menu List Info", "Click", "Auto Boost Log");
			Intent ramLogs = new Intent(this, RamConsumptionPrompt.class);
			startActivity(ramLogs);
			finish();
			break;

		// Toggles the submenu. When it is GONE, it is shown and plays push_up_in; otherwise
		// push_up_out plays and its listener sets it to GONE. A second tap during push-out still
		// sees it as VISIBLE, so push-out restarts.
		case R.id.lay_menu_clickk:
			int vi = lay_sub_menu.getVisibility();
			if (vi == View.GONE) {
				lay_sub_menu.setVisibility(View.VISIBLE);
				lay_sub_menu.startAnimation(push_up_in);
			}
			else {
				lay_sub_menu.startAnimation(push_up_out);
			}
			break;
		case R.id.ptextViewForCompany:
			Intent aboutCompany = new Intent(this, AboutCompany.class);
			startActivity(aboutCompany);
			finish();
			break;
		case R.id.ptextViewForProduct:
			Intent aboutProduct = new Intent(this, AboutProduct.class);
			startActivity(aboutProduct);
			finish();
			break;
		case R.id.ptextViewForFeedback:
			AppAnalytics.sendSingleLogEvent_new(this, "Menu List Info", "Click", "Feedback");
			Intent feedback = new Intent(this, FeedBackForm.class);
			startActivity(feedback);
			finish();
			break;
		case R.id.ptextViewForMoreApps:
			AppAnalytics.sendSingleLogEvent_new(this, "Menu List Info", "Click", "More");
			logMap.put("Click", "More Apps");
			// If free_apps_url is null, no page is opened, but the activity still finishes. If
			// startActivity throws, for example when no app can open the URL, the exception is
			// printed and the menu still closes.
			String app_url = AppConstants.free_apps_url;
			if (app_url != null) {
				AppConstants.free_apps_url = app_url;
				try {
					Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.free_apps_url));
					startActivity(web);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			finish();
			break;
		case R.id.ptextViewForShare: {

			AppAnalytics.sendSingleLogEvent_new(this, "Menu List Info", "Click", "Share");
			logMap.put("Click", "Share");

			String shareBody = getString(R.string.share_msg);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			// A chooser is wrapped around the ACTION_SEND intent, so the user picks an app each
			// time and no default app is remembered.
			startActivity(Intent.createChooser(shareIntent, "Share using"));
			finish();
		}
			break;
		case R.id.ptextViewForFB:
			AppAnalytics.sendSingleLogEvent_new(this, "Menu List Info", "Like", "Facebook Like");
			Intent browserfb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplecompany"));
			startActivity(browserfb);
			finish();
			break;
		case R.id.ptextViewForGPlus:
			AppAnalytics.sendSingleLogEvent_new(this, "Menu List Info", "Like", "G+ Like");
			Intent browsergoolge = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/000000000000000000000/posts"));
			startActivity(browsergoolge);
			finish();
			break;
		case R.id.ptextViewFortwit:
			AppAnalytics.sendSingleLogEvent_new(this, "Menu List Info", "Like", "Twitter");
			Intent browsertwit = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplecompany"));
			startActivity(browsertwit);
			finish();
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		System.out.println("touch is called");
		if (scroll != null) {
			if (!isAnimRunning) {
				scroll.startAnimation(close_anim);
			}
			else {
				finish();
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Starts the analytics session; onStop ends it, and onPause sends the click map in between.
	 */
	@Override
	public void onStart() {
		super.onStart();
		AppAnalytics.startSession(this);
	}

	@Override
	public void onStop() {
		AppAnalytics.stopSession(this);
		super.onStop();
	}

	@Override
	public void onPause() {
		// The event is sent on every pause, even when logMap is empty because nothing was tagged.
		AppAnalytics.logEvent(this, "Menu Info", logMap);
		super.onPause();
	}

	/**
	 * Returns true when the number of days since installation, taken from engineIO.getDiffInDays,
	 * is at least trialEndDays. For example, "7" with 9 days gives true, and null, "" or "NA" give
	 * false. Any other non-numeric text makes Long.parseLong throw a NumberFormatException.
	 */
	public boolean isShowBox(String trialEndDays) {
		boolean isShow = false;
		if (trialEndDays != null && trialEndDays.length() > 0 && !trialEndDays.equals("") && !trialEndDays.equals("NA")) {
			long numberOfDaysToShowTrialEndBox = Long.parseLong(trialEndDays);
			long daysFromInstallation = engineIO.getDiffInDays();
			if (daysFromInstallation >= numberOfDaysToShowTrialEndBox) {
				isShow = true;
				System.out.println("examplecorp>>>>>>show gift box>>>>>>");
			}
		}

		return isShow;
	}

}
