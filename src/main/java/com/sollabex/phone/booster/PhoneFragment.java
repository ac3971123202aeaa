/*
 * Shows the phone-optimizer home screen. It has tiles that open the RAM, app manager, cleaner,
 * personalisation and wow screens, a "Today Cleaned" total, and two progress wheels for RAM in use
 * and free external storage. init wires the views and makes the fragment their click listener.
 * setMenuVisibility(true) calls startAnimation, which measures both percentages and starts one
 * thread per wheel to step it forward. A tile ad is filled from outside through the static
 * updateIcon, which writes to views captured by the last init and stores the package logged when
 * the tile is clicked.
 */
package com.sollabex.phone.booster;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.fenririx.Engine.AppConstants;
import com.sollabex.phone.bgprompt.BackGroundPromptFetcher;
import com.sollabex.phone.booster.appmanager.AppManagerFragment;
import com.sollabex.phone.booster.charts.view.ProgressWheelSpinner;
import com.sollabex.phone.booster.charts.view.ProgressWheelSpinner1;
import com.sollabex.phone.booster.cleaner.SystemCleanerFragment;
import com.sollabex.phone.booster.personalisation.PersonalisationFragment;
import com.sollabex.phone.booster.ram.RamFragment;
import com.sollabex.phone.booster.utils.SystemInfoUtil;
import com.sollabex.wow.WowActivity;
import com.brirovex.TileWebView;
import com.brirovex.TilesView;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;

public class PhoneFragment extends Fragment implements View.OnClickListener{
	private RelativeLayout ram_layout,app_manger_layout,sys_cleaner_layout,personal_layout,wow_layout;
	private TextView clean_status;
	/**
	 * progress and progressLimit drive the RAM wheel (pw_two), and progress2 and progressLimit2
	 * drive the storage wheel (pw_one). After startAnimation scales them, the limits count wheel
	 * steps, not percent.
	 */
	int progress = 0;
	int progress2 = 0;
	private int progressLimit;
	private int progressLimit2;
	ProgressWheelSpinner pw_one;
	ProgressWheelSpinner1 pw_two;
	
	/**
	 * onResume reads this fetcher, so it depends on onCreateView having set it first.
	 */
	private BackGroundPromptFetcher backGroundPromptFetcher;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout. phone_fragment, container, false);
		init(rootView);
		backGroundPromptFetcher = BackGroundPromptFetcher.getBackGroundFetcher(getActivity());
		// Retaining the instance keeps these fields across configuration changes instead of
		// recreating the fragment.
		setRetainInstance(true);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();

	}
	@Override
	public void onResume() {
		super.onResume();
		// Whole hours since the last reset, by integer division. 24 h 59 min gives 24, which is
		// not above 24, so the total is reset only once 25 full hours have passed.
		if((((Calendar.getInstance().getTimeInMillis()-backGroundPromptFetcher.getLastTimeInfo())/AlarmManager.INTERVAL_HOUR)>24))
		{
			backGroundPromptFetcher.setLastTimeInfo(Calendar.getInstance().getTimeInMillis());
			// setLastRamInfo adds to the stored total, so adding its negative resets it to 0.
			backGroundPromptFetcher.setLastRamInfo(-backGroundPromptFetcher.getLastRamInfo());
		}
		clean_status.setText("Today Cleaned :"+backGroundPromptFetcher.getLastRamInfo() +" MB");
	}

	/**
	 * Must run before onResume, setMenuVisibility or updateIcon touch these views. The ad views
	 * are static, so they point at the views from the most recent call.
	 */
	public void init(View rootView)
	{
		ram_layout = (RelativeLayout) rootView.findViewById(R.id.ram_booster_layout);
		app_manger_layout=(RelativeLayout) rootView.findViewById(R.id.app_manager_layout);
		sys_cleaner_layout=(RelativeLayout) rootView.findViewById(R.id.cleaner_layout);
		personal_layout=(RelativeLayout) rootView.findViewById(R.id.personalisation_layout);
		wow_layout = (RelativeLayout) rootView.findViewById(R.id.wowlayout);
		pw_two = (ProgressWheelSpinner1) rootView.findViewById(R.id.progressBarTwoone);
		pw_one = (ProgressWheelSpinner) rootView.findViewById(R.id.progressBarTwo);
		clean_status = (TextView) rootView.findViewById(R.id.cleaned_count);
		tilead_layout =	(RelativeLayout) rootView.findViewById(R.id.tilead_layout);
		ad_image = (ImageView) rootView.findViewById(R.id.ad_image);
		ad_tview =(TextView) rootView.findViewById(R.id.ad_tview);
		ram_layout.setOnClickListener(this);
		tilead_layout.setOnClickListener(this);
		app_manger_layout.setOnClickListener(this);
		sys_cleaner_layout.setOnClickListener(this);
		personal_layout.setOnClickListener(this);
		wow_layout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Every tile except the wow one logs a click under "Phone Optimizer Info" before acting.
		// Ids not listed here are ignored.
		int id = v.getId();
		switch (id) {
		case R.id.ram_booster_layout:
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Phone Optimizer Info","Click", "RAM Booster");
			Intent intent = new Intent(getActivity(),RamFragment.class);
			startActivity(intent);
			break;
		case R.id.app_manager_layout:
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Phone Optimizer Info","Click", "App Manager");
			Intent it1 = new Intent(getActivity(),AppManagerFragment.class);
			startActivity(it1);
			break;
		case R.id.tilead_layout:
			System.out.println("clicked occured here ***********");
			// The logged package stays empty until updateIcon has received a text with a part
			// after ';'.
			AppEventID.setTileAddClick(getActivity(), getTilePkg());
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Phone Optimizer Info","Click", "Tile Ads");
			onClickSuperWifiGift();
			break;
		case R.id.cleaner_layout:
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Phone Optimizer Info","Click", "System Cleaner");
			Intent it2 = new Intent(getActivity(),SystemCleanerFragment.class);
			startActivity(it2);
			break;
		case R.id.personalisation_layout:
			AppAnalytics.sendSingleLogEvent_new(getActivity(), "Phone Optimizer Info","Click", "Personalisation");
			Intent it3 = new Intent(getActivity(),PersonalisationFragment.class);
			startActivity(it3);
			break;
		case R.id.wowlayout:
			Intent it4 = new Intent(getActivity(),WowActivity.class);
			startActivity(it4);
			break;
		}
	}
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		System.out.println("Menu is visible is here "+menuVisible);
		// Each time the fragment is marked visible, the wheels restart from zero, so both
		// percentages are measured again on every visit.
		if(menuVisible)
		{
			startAnimation();
		}
	}

	// Advances the RAM wheel one step every 10 ms up to progressLimit
	final Runnable r = new Runnable()
	{
		// Runs on its own thread. progress is a field shared with startAnimation, which resets it
		// to 0 before starting the thread. An interrupt is only logged, and the loop keeps
		// stepping until the limit.
		public void run() 
		{
			while (progress < progressLimit) 
			{
				System.out.println("ot exception is "+progress);
				pw_two.incrementProgress();
				progress++;
				try {
					Thread.sleep(10);

				} catch (InterruptedException e) {
					System.out.println("ot exception is "+e);
					e.printStackTrace();
				}
			}
		}
	};
	
	// Advances the storage wheel one step every 10 ms up to progressLimit2
	final Runnable r1 = new Runnable()
	{
		// Same stepping as r, driven by the shared progress2 counter and progressLimit2.
		public void run() 
		{
			while (progress2 < progressLimit2) 
			{
				System.out.println("ot exception is "+progress);
				pw_one.incrementProgress();
				progress2++;
				try {
					Thread.sleep(10);

				} catch (InterruptedException e) {
					System.out.println("ot exception is "+e);
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 *  Runs the animation of the RAM and storage progress wheels
	 */
	 
	public void startAnimation()
	{
		// Counters go back to 0 and both wheels are reset before the new limits are set, so each
		// run redraws from empty.
		progress =0;
		progress2 =0;
		progressLimit = CalculateMemory();
		progressLimit2 = getStorage();
		System.out.println("Progress is here "+progressLimit +" and "+progressLimit2);
		pw_two.resetCount();
		pw_one.resetCount();

		// The labels show the raw percentages; only after this are the limits turned into steps.
		pw_one.updatesText(progressLimit2+"%","Storage");
		pw_two.updatesText(progressLimit+"%","RAM");
		// percent to degrees of the wheel
		progressLimit =  (int) (progressLimit * 3.6);
		// Example: 50% becomes 180 steps, which at 10 ms per step takes about 1.8 s. 100% gives
		// the full 360.
		progressLimit2 =  (int) (progressLimit2 * 3.6);
		// One thread per wheel, so both animate at the same time.
		Thread thread =  new Thread(r);
		Thread thread1 =  new Thread(r1);
		thread.start();
		thread1.start();
	}

	/**
	 * Returns the percentage of external storage still available, not used: 100 * available /
	 * total, with integer division.
	 */
	public int getStorage()
	{
		int drivePrcnt=0;double used =0;
		SystemInfoUtil systemInfoUtil = new SystemInfoUtil(getActivity());
		long valueone = systemInfoUtil.getAvailExternalStorage();
		long valuetwo = systemInfoUtil.getTotalExternalStorage();
		System.out.println("172 vALUE ONE IS " +valueone);
		System.out.println("172 vALUE ONE IS " +valuetwo);
		// Scaling before dividing keeps the fraction. Available 8,000,000,000 and total
		// 32,000,000,000 give 800,000,000,000 / 32,000,000,000 = 25, whereas dividing first would
		// give 0.
		long scaled = 100L*valueone;
		try
		{
			// A total of 0 throws ArithmeticException, which is caught, and the method then
			// returns 0.
			drivePrcnt = (int) (scaled/valuetwo);
			System.out.println("172 vALUE ONE IS " +used);
			System.out.println("172 vALUE ONE IS " +drivePrcnt);
		}catch(Exception ex)
		{
			System.out.println("Tester  "+ex);
			ex.printStackTrace();
		}
		return drivePrcnt;
	} 

	/**
	 * Returns MemoryInfo.availMem, the memory the system reports as available, in bytes.
	 */
	public long GetAvailableMemory() {
		ActivityManager actManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		long totalMemory = memInfo.availMem;
		return totalMemory;
	}

	/**
	 * Percent of RAM in use. Available bytes become MB through 1048576, and the total text is
	 * divided by 1024. Example: 1,073,741,824 available gives 1024, a total of 3145728 gives 3072,
	 * used is 2048, and 100*2048/3072 = 66 after integer division.
	 */
	public int CalculateMemory()
	{
		long availablemem = GetAvailableMemory()/1048576L;
		long totalmemory = Long.parseLong(getTotalRAM())/1024l;
		long usememory = totalmemory-availablemem;
		// A total below 1024 makes totalmemory 0, and this division then throws
		// ArithmeticException, which is not caught here.
		int totalmem = (int) ((100*usememory)/totalmemory);
		return totalmem;
	}

	/**
	 * Returns a decimal string because CalculateMemory parses it. On API 15 and below, the text is
	 * the digits of the first /proc/meminfo line.
	 */
	public String getTotalRAM() {
		String load="0";
		// Above API 15 the value comes from SystemInfoUtil and is divided by 1024 before being
		// turned into text.
		if(Build.VERSION.SDK_INT>15){
			SystemInfoUtil systemInfoUtil = new SystemInfoUtil(getActivity());
			long value =systemInfoUtil.getRamInfo();
			value  = value/1024;
			load = ""+value;
		}else{

			// Read total RAM from the first line of /proc/meminfo
			RandomAccessFile reader = null;
			load = null;
			try {
				// The first line of /proc/meminfo is the MemTotal line, given in kB, so the later
				// division by 1024 in CalculateMemory yields MB.
				reader = new RandomAccessFile("/proc/meminfo", "r");
				load = reader.readLine();
				System.out.println("length obtain is " +load.length() + "and " +load);
			} catch (IOException ex) {
				ex.printStackTrace();

			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			// Strips every run of non-digits, so "MemTotal: 2048000 kB" becomes "2048000".
			load = load.replaceAll("\\D+", "");
		} 
		return load;
	}
	/**
	 * Static, so updateIcon can write to these views and to Tile_PKG without a fragment instance.
	 */
	static ImageView ad_image ;
	static TextView ad_tview;
	RelativeLayout tilead_layout;
	static ImageView giftlayout;
	/**
	 * Package of the tile ad. It keeps its last value whenever updateIcon gets no package part.
	 */
	private static String Tile_PKG = "";
	public static String getTilePkg() {
		return Tile_PKG;
	}
	/**
	 * Expects gift_text as "text;package": "Gift;a.b" shows "Gift" and sets Tile_PKG to "a.b".
	 * Without a ';', or with nothing after it ("Gift;" splits into one part because trailing empty
	 * strings are dropped), Tile_PKG keeps its previous value. A null bitmap leaves the current
	 * image in place.
	 */
	public static void updateIcon(Bitmap bitmap,String gift_text,boolean two){
		String parts[] = gift_text.split(";");
		if(parts != null && parts.length > 0)
			gift_text = parts[0];
		if(parts != null && parts.length > 1)
			Tile_PKG = parts[1];
		if(bitmap!=null){
			@SuppressWarnings("deprecation")
			BitmapDrawable ob = new BitmapDrawable(bitmap);
			ad_image.setBackgroundDrawable(ob);
			System.out.println("<<<< in update icon method checking imageview i : "+ad_image);
		}
		ad_tview.setText(""+gift_text);
	}
	/**
	 * Chooses what the tile ad opens: inline HTML in TileWebView if TilesView holds any, otherwise
	 * TilesView's URL in a browser, otherwise AppConstants.MORE_URL. Any exception, such as no
	 * activity handling the intent, falls back to opening MORE_URL, and a failure there is
	 * silently ignored.
	 */
	public  void onClickSuperWifiGift() {
		System.out.println("Hello MainActivity.onClickSuperWifiGift()");
		try {
			if (TilesView.TILE_APP_HTML != null && !TilesView.TILE_APP_HTML.equals("")) {
				Intent myIntent = new Intent(getActivity(), TileWebView.class);
				myIntent.putExtra("html", TilesView.TILE_APP_HTML);
				startActivity(myIntent);
			} else {
				Uri uriUrl = null;
				System.out.println("uriUrl server "+TilesView.TILE_APP_URL);
				if (TilesView.TILE_APP_URL != null && !TilesView.TILE_APP_URL.equals("")) {
					uriUrl = Uri.parse(TilesView.TILE_APP_URL);
				} else {
					uriUrl =Uri.parse(AppConstants.MORE_URL);
				}
				
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
				System.out.println(" launchBrowser "+launchBrowser + " uriUrl "+uriUrl);
				getActivity().startActivity(launchBrowser);
			}

		} catch (Exception ex) {
			try {
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW,Uri.parse(AppConstants.MORE_URL));
				getActivity().startActivity(launchBrowser);
			} catch (Exception ep) {
				
			}
		}	
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
