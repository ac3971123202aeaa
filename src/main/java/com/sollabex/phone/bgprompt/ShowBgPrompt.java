/*
 * Shows a prompt with up to three apps for each of four usage kinds (RAM, CPU, battery, data),
 * each with a whole-number percentage, plus an average line per kind. onCreate binds fixed
 * three-slot view arrays. For each static usage list, which this class reads but never assigns, it
 * calls setAppNameIcon. That method resolves labels and icons through PackageManager, sorts the
 * picks with MyUsage and passes them to the matching set*AppInfo method, which fills the slots and
 * adds each percentage into a per-kind sum that onCreate divides by three. A null or empty list
 * hides its whole section.
 */
package com.sollabex.phone.bgprompt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ShowBgPrompt extends Activity implements View.OnClickListener {

	private Button check;
	public static ArrayList<Integer> fragments;
	/**
	 * Input lists read by onCreate; each BgConsumerApp carries a package name and a per-kind value
	 * fetched through getProgress(type).
	 */
	public static ArrayList<BgConsumerApp> ramappUsages; 
	public static ArrayList<BgConsumerApp> cpuappUsages;
	public static ArrayList<BgConsumerApp> batteryappUsages;
	public static ArrayList<BgConsumerApp> dataappUsages;
	private ImageView setting_img;
	private ImageView cancel_img;
	private ImageView remove_ads_imageview;
	private String CurrentHeader;
	private TextView title_txt;
	/**
	 * Shared by both passes of setAppNameIcon so that together they pick at most three entries per
	 * call; reset at the start of each call.
	 */
	private int counter;
	/**
	 * Each array holds three slots, matching the cap of three entries that setAppNameIcon builds.
	 */
	private ImageView[] ram_imageview;
	private ImageView[] cpu_imageview;
	private ImageView[] battery_imageview;
	private ImageView[] data_imageview;
	private TextView[] cpu_usage;
	private TextView[] ram_usage;
	private TextView[] data_usage;
	private TextView[] battery_usage;
	private RelativeLayout cpuConsuming_layout;
	private RelativeLayout dataConsuming_layout;
	private RelativeLayout batteryConsuming_layout;
	private RelativeLayout ramConsuming_layout;
	/**
	 * Running sums of the shown percentages per kind, filled by the set*AppInfo methods; onCreate
	 * divides each by three after the fill.
	 */
	private int average_cpu;
	private int average_battery;
	private int average_data;
	private int average_ram;
	private TextView cpu_average;
	private TextView ram_average;
	private TextView battery_average;
	private TextView data_average;
	
	public static String ID_KEY = "id";
	public static String APP_PACKAGE_KEY = "apppackage";
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promptbg);
		
		
		check = (Button) findViewById(R.id.bg_action);
		setting_img = (ImageView) findViewById(R.id.setting_img);
		cancel_img = (ImageView) findViewById(R.id.cancel_img);
		remove_ads_imageview = (ImageView) findViewById(R.id.remove_ads_img);
		
		System.out.println("742 size one is 1 " + BackGroundPromptFetcher.cpuappUsages.size());
		System.out.println("742 size one is 2 " + BackGroundPromptFetcher.ramappUsages.size());
		System.out.println("742 size one is 3 " + BackGroundPromptFetcher.batteryappUsages.size());
		System.out.println("742 size one is 4 " + BackGroundPromptFetcher.dataappUsages.size());

		// Size three is relied on by the set*AppInfo methods, which index these arrays by list
		// position.
		cpu_usage = new TextView[3];
		ram_usage = new TextView[3];
		battery_usage = new TextView[3];
		data_usage = new TextView[3];
		cpu_imageview = new ImageView[3];
		ram_imageview = new ImageView[3];
		battery_imageview = new ImageView[3];
		data_imageview = new ImageView[3];
		
		cpuConsuming_layout = (RelativeLayout)findViewById(R.id.cpu_layout);
		batteryConsuming_layout = (RelativeLayout)findViewById(R.id.battery_layout);
		ramConsuming_layout = (RelativeLayout)findViewById(R.id.ram_layout);
		dataConsuming_layout = (RelativeLayout)findViewById(R.id.data_layout);
		
		
		cpu_usage[0] = (TextView)findViewById(R.id.cpu_text1);
		cpu_usage[1] = (TextView)findViewById(R.id.cpu_text2);
		cpu_usage[2] = (TextView)findViewById(R.id.cpu_text3);
		
		ram_usage[0] = (TextView)findViewById(R.id.ram_text1);
		ram_usage[1] = (TextView)findViewById(R.id.ram_text2);
		ram_usage[2] = (TextView)findViewById(R.id.ram_text3);
		
		data_usage[0] = (TextView)findViewById(R.id.data_text1);
		data_usage[1] = (TextView)findViewById(R.id.data_text2);
		data_usage[2] = (TextView)findViewById(R.id.data_text3);
		
		battery_usage[0] = (TextView)findViewById(R.id.battery_text1);
		battery_usage[1] = (TextView)findViewById(R.id.battery_text2);
		battery_usage[2] = (TextView)findViewById(R.id.battery_text3);
		
		cpu_imageview[0] = (ImageView)findViewById(R.id.cpu_image1);
		cpu_imageview[1] = (ImageView)findViewById(R.id.cpu_image2);
		cpu_imageview[2] = (ImageView)findViewById(R.id.cpu_image3);
		
		ram_imageview[0] = (ImageView)findViewById(R.id.ram_image1);
		ram_imageview[1] = (ImageView)findViewById(R.id.ram_image2);
		ram_imageview[2] = (ImageView)findViewById(R.id.ram_image3);
		
		data_imageview[0] = (ImageView)findViewById(R.id.data_image1);
		data_imageview[1] = (ImageView)findViewById(R.id.data_image2);
		data_imageview[2] = (ImageView)findViewById(R.id.data_image3);
		
		battery_imageview[0] = (ImageView)findViewById(R.id.battery_image1);
		battery_imageview[1] = (ImageView)findViewById(R.id.battery_image2);
		battery_imageview[2] = (ImageView)findViewById(R.id.battery_image3);
		
		cpu_average = (TextView)findViewById(R.id.cpuavg_txt);
		battery_average = (TextView)findViewById(R.id.batteryavg_txt);
		ram_average = (TextView)findViewById(R.id.ramavg_txt);
		data_average = (TextView)findViewById(R.id.dataavg_txt);

		// type ids: 1 = RAM, 2 = CPU, 3 = battery, 4 = data
		if(cpuappUsages!= null && cpuappUsages.size()>0){
			// Type ids passed here must match the dispatch at the end of setAppNameIcon.
			setAppNameIcon(cpuappUsages,2); 
			// The sum is always divided by 3 with integer division, e.g. values 30, 20 and 10 give
			// 60/3 = "20%". All four sections format through the same cpu_average string.
			cpu_average.setText(getString(R.string.cpu_average,average_cpu/3+"%"));
		
		}
		else {
				System.out.println("741 cpu consumption else part" + (cpuappUsages == null ? 0 : cpuappUsages.size()));
				// With no data for this kind the section is removed from layout, so its slots and
				// average stay unfilled.
				cpuConsuming_layout.setVisibility(View.GONE);
			}
		
		
		if (batteryappUsages != null && batteryappUsages.size()>0) {
			setAppNameIcon(batteryappUsages,3); 
			battery_average.setText(getString(R.string.cpu_average,average_battery/3+"%"));

		}
		else{
			System.out.println("741 battery consumption else part" + (batteryappUsages == null ? 0 : batteryappUsages.size()));
				batteryConsuming_layout.setVisibility(View.GONE);
			}
		
		
		
		if(dataappUsages!=null && dataappUsages.size()>0) {
			setAppNameIcon(dataappUsages,4); 
			data_average.setText(getString(R.string.cpu_average,average_data/3+"%"));

		}
		else {
				System.out.println("741 data consumption else part" + (dataappUsages == null ? 0 : dataappUsages.size()));
				dataConsuming_layout.setVisibility(View.GONE);
			}
		
		
		if(ramappUsages!=null && ramappUsages.size()>0){
			setAppNameIcon(ramappUsages,1);
			ram_average.setText(getString(R.string.cpu_average,average_ram/3+"%"));
	
		}
		else{
			System.out.println("741 ram consumption else part" + (ramappUsages == null ? 0 : ramappUsages.size()));
		ramConsuming_layout.setVisibility(View.GONE);
	}

		check.setOnClickListener(this);
		setting_img.setOnClickListener(this);
		cancel_img.setOnClickListener(this);

	}
	
	
	public void setAppNameIcon(
			ArrayList<BgConsumerApp> pckg, int type) {
		
		// Builds up to three entries in two passes: installed apps first, then packages that could
		// not be looked up.
		PackageManager pm = getPackageManager();
		ArrayList<BgConsumerApp> bgConsumerApps = new ArrayList<BgConsumerApp>();
		
	    // Reset here because the field keeps its value from the previous kind's call.
	    counter = 0;
		for(BgConsumerApp pkg: pckg){
			ApplicationInfo applicationInfo;
			try {
				// PackageManager throws NameNotFoundException for a package that is not installed.
				// The catch below logs it and moves on, leaving that package for the second pass.
				applicationInfo = pm.getApplicationInfo(pkg.appPackageName, 0);
			
			
				// Keeps only apps whose APK is under /data/app/ (not system-image apps) and whose
				// package name does not contain "sollabex". The package name is replaced by the
				// app's label.
				if (applicationInfo != null
						&& (applicationInfo.sourceDir
								.contains("/data/app/")) && !(pkg.appPackageName.contains("sollabex"))) {
					
					 // Once three apps are picked, the rest of the input is skipped.
					 if (counter <= 2) {
						 BgConsumerApp consumerApp = new BgConsumerApp();
						 // The label replaces the package name on the new entry; the input entry
						 // is left unchanged.
						 consumerApp.appPackageName = pm.getApplicationLabel(applicationInfo).toString();
						 consumerApp.appIcon = pm.getApplicationIcon(applicationInfo);
						 // Copies only the value for this kind, so one BgConsumerApp can feed all
						 // four sections.
						 consumerApp.progress = pkg.getProgress(type);
						 bgConsumerApps.add(consumerApp);
						counter++;
						
						
					}
					else 
						break;
				}
				
		}catch(Exception e){
			System.out.println("Got exception is " + e + " and type " + type);
		}
		}
		
		
		// fill remaining slots with packages that have no installed application info
		if(bgConsumerApps !=null && bgConsumerApps.size()<=2 ) {
			for(BgConsumerApp pkg: pckg){
				 // Starts null so that a failed lookup leaves it null and marks the package for
				 // inclusion below.
				 ApplicationInfo applicationInfo = null ;
				try {
					applicationInfo = pm.getApplicationInfo(pkg.appPackageName, 0);
				} catch (Exception E) {
					System.out.println("got exception is " + E);
				}
			
				System.out.println("application info is  "+ applicationInfo);
				if (applicationInfo == null) {
					// Checked before adding so the total stays at three. For example, two
					// installed apps from the first pass leave counter at 2, one failed lookup is
					// added (counter 3), and the next one breaks.
					if (counter > 2) {
						break;
					}
					
					BgConsumerApp consumerApp = new BgConsumerApp();
					// No label exists for these, so the raw package name is kept. The null icon
					// makes the set*AppInfo methods use ic_power_system instead.
					consumerApp.appPackageName = pkg.appPackageName;
					consumerApp.appIcon = null;
					consumerApp.progress = pkg.getProgress(type);
					bgConsumerApps.add(consumerApp);
					counter++;
				}
			}
		}
		// Slot order on screen comes from the MyUsage comparator, not from the input order.
		Collections.sort(bgConsumerApps, new MyUsage());
		
	    // Ids other than 1 to 4 still sort, but nothing is displayed.
	    if(type == 1){
	        setRamAppInfo(bgConsumerApps);

		}
		else if(type == 2){
			setCpuAppInfo(bgConsumerApps);
		}
		else if(type == 4){
			setDataAppInfo(bgConsumerApps);
		}
		else if(type == 3){
			setBatteryAppInfo(bgConsumerApps);
		}
		
	}
	
	/**
	 * Maps the same type ids used in onCreate to a header string. An unmatched id leaves
	 * CurrentHeader as it was, null if never set.
	 */
	public void settitle(int id){
           
		switch(id){
		   case  1:
			   CurrentHeader = getString(R.string.high_ram_consuming_apps);
			   break;
		   case  3:
			   CurrentHeader = getString(R.string.high_battery_consuming_apps);
			   break;
		   case 2:
			   CurrentHeader = getString(R.string.high_cpu_consuming_apps);
			   break;
		   case 4:
			   CurrentHeader = getString(R.string.high_data_consuming_apps);
			   break;
		}
		   
		title_txt.setText(CurrentHeader);
	}

	
	/**
	 * Unlike the other three fillers, this loop has no k <= 2 bound. It depends on setAppNameIcon
	 * returning at most three entries to stay within ram_imageview and ram_usage.
	 */
	public void setRamAppInfo(ArrayList<BgConsumerApp> apps){

			for (int k = 0; k < apps.size(); k++) {
				// Both branches add the same percentage to the sum; only the image source differs.
				if (apps.get(k).appIcon != null) {
					ram_imageview[k].setBackgroundDrawable(apps.get(k).appIcon);
					this.average_ram += apps.get(k).progress;
					ram_usage[k].setText(apps.get(k).progress + "%");
				} else {
					ram_imageview[k].setBackgroundResource(R.drawable.ic_power_system);
					this.average_ram += apps.get(k).progress;
					ram_usage[k].setText(apps.get(k).progress + "%");
				}
			}
			  
		}
	

		public void setCpuAppInfo(ArrayList<BgConsumerApp> apps){

		// The k <= 2 bound keeps the index inside the three-slot arrays even for a longer list.
		for (int k = 0; (k < apps.size() && k <= 2); k++) {
			if (apps.get(k).appIcon != null) {
				cpu_imageview[k].setBackgroundDrawable(apps.get(k).appIcon);
				this.average_cpu += apps.get(k).progress;
				cpu_usage[k].setText(apps.get(k).progress + "%");
			} else {
				cpu_imageview[k].setBackgroundResource(R.drawable.ic_power_system);
				this.average_cpu += apps.get(k).progress;
				cpu_usage[k].setText(apps.get(k).progress + "%");
			}
		}
		 
	}

		/**
		 * Same slot filling as setCpuAppInfo, accumulating into average_battery for onCreate's
		 * average line.
		 */
		public void setBatteryAppInfo(ArrayList<BgConsumerApp> apps){

		for (int k = 0; (k < apps.size() && k <= 2); k++) {
			if (apps.get(k).appIcon != null) {
				battery_imageview[k].setBackgroundDrawable(apps.get(k).appIcon);
				this.average_battery += apps.get(k).progress;
				battery_usage[k].setText(apps.get(k).progress + "%");
				
			} else {
				battery_imageview[k].setBackgroundResource(R.drawable.ic_power_system);
				this.average_battery += apps.get(k).progress;
				battery_usage[k].setText(apps.get(k).progress + "%");

			}
		}
		 
	}

	/**
	 * Same slot filling as setCpuAppInfo, accumulating into average_data.
	 */
	public void setDataAppInfo(ArrayList<BgConsumerApp> apps){

		for (int k = 0; (k < apps.size() && k <= 2); k++) {
			if (apps.get(k).appIcon != null) {
				data_imageview[k].setBackgroundDrawable(apps.get(k).appIcon);
				this.average_data += apps.get(k).progress;
				data_usage[k].setText(apps.get(k).progress + "%");

			} else {
				data_imageview[k].setBackgroundResource(R.drawable.ic_power_system);
				this.average_data += apps.get(k).progress;
				data_usage[k].setText(apps.get(k).progress + "%");
			}
		}
	
		 
	}
		
		
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		
		
	}

	/**
	 * Only the three views given this listener in onCreate reach here.
	 */
	public void onClick(View v) {

		Intent intent;
		int id=v.getId();
		
		if(id == R.id.bg_action)
		{
			// Opens the full app list with PROMPT_KEY set to true. finish() then removes this
			// prompt from the back stack, so Back does not return to it.
			intent = new Intent(this, BgConsumerAppList.class);
			intent.putExtra(BgConsumerAppList.PROMPT_KEY, true);
			startActivity(intent);
			finish();
				
		}
		   	
		
		else if(id==R.id.cancel_img){
			finish();
		
		}
		else if (id == R.id.setting_img) {
			// Unlike the other buttons, this leaves the prompt running beneath Settings.
			intent = new Intent(this,Settings.class);
						
			startActivity(intent);
			
		}
		
	}

}
