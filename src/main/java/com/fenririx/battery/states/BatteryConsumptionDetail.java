/*
 * Shows per-app battery and resource figures passed in by the launching Intent, with buttons for
 * uninstall and the app's settings screen. onCreate binds views in init and copies the extras into
 * fields. It resolves the app label and icon through PackageManager, then intialize turns each
 * nonzero figure into text and reveals its row. Times go through getTimeFromMillis and byte counts
 * through getByte. Memory is measured live by matching a running process against the package name.
 * The two buttons route through onClick to system activities built from the name field.
 */
package com.fenririx.battery.states;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public  class BatteryConsumptionDetail  extends Activity implements
		View.OnClickListener {

	private  Button uninstall_btn, forceStop_btn;
	private ImageView appIcon_img;
	RelativeLayout percentage_lay, cpu_awake_lay, cpu_usage_lay, cpu_fg_lay,
			data_received_lay, data_sent_lay, sensor_lay,memory_usage_lay;
	TextView percentage_txt, cpu_awake_txt, cpu_usage_txt, cpu_fg_txt,
			data_received_txt, data_sent_txt, sensor_txt, appName_txt,memory_usage_txt;
	String name,pckgname;
	ImageView percentage_img, cpu_awake_img, cpu_usage_img, cpu_fg_img,
			data_received_img, data_sent_img, sensor_img, appName_img,memory_usage_img;

	/**
	 * Static key under which the prompt flag is read from the extras; nothing in this class
	 * assigns it.
	 */
	public static String PROMPT_KEY;
	double percentage;
	long cpuFG, cpufgTime, cpuusageTime, wakelocktime, bytereceived, bytpresent;
	int uid;
	private LinearLayout uninstaller_lay;
	ActivityManager am;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.batteryconsumptiondetail);
		// init must run before anything below touches the view fields, since all of them are
		// assigned there.
		init();
		// getBoolean returns false for an absent key. When false, the action bar is hidden and
		// name is shown as given; when true, name is treated as a package name whose label is
		// looked up.
		boolean isPromt = getIntent().getExtras().getBoolean(PROMPT_KEY);
		if(isPromt==false)
		{
			uninstaller_lay.setVisibility(View.GONE);
		}
		name = getIntent().getExtras().getString("name");
		pckgname=getIntent().getExtras().getString("packagename");
		cpuFG = getIntent().getExtras().getLong("cpufg");
		cpufgTime = getIntent().getExtras().getLong("cputime");
		cpuusageTime = getIntent().getExtras().getLong("usagetime");
		bytereceived = getIntent().getExtras().getLong("tcpbytereceived");
		bytpresent = getIntent().getExtras().getLong("tcpbytesent");
		wakelocktime = getIntent().getExtras().getLong("wakelocktime");
		percentage = getIntent().getExtras().getDouble("percentage");
		uid = getIntent().getExtras().getInt("uid");
		// am must be set before getMemoryUsage runs; if it were still null the call would land in
		// its catch and report 0.
		am=(ActivityManager)getSystemService(ACTIVITY_SERVICE);
		
		if(isPromt==false)
		{
			appName_txt.setText("" + name);
		}
		else
		{
			// A failed lookup is swallowed and leaves appName_txt unchanged.
			try {
				ApplicationInfo packageInfo = getPackageManager()
						.getApplicationInfo(name, 0);
				if (packageInfo != null) {
					appName_txt
							.setText(""
									+ getPackageManager().getApplicationLabel(
											packageInfo).toString());
				}
			} catch (Exception e) {
			} 
		}
		System.out.println("VAlue is data " + name + " nad " + name);
		getMemoryUsage();
		// name is used as a package name here in both modes. If no such package exists, the
		// exception is ignored and the image view is left as it was.
		try {
			Drawable icon = getPackageManager().getApplicationIcon(name);
			appIcon_img.setImageDrawable(icon);
		} catch (Exception e) {
		}
		intialize();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void intialize() {
		// Rows are revealed only for nonzero figures; the percentage is rounded up, so 12.1 shows
		// as 13 %.
		if (percentage != 0) {
			percentage_txt.setText((int) Math.ceil(percentage) + " %");
			percentage_lay.setVisibility(View.VISIBLE);
			percentage_img.setVisibility(View.VISIBLE);
		}
		if (cpuFG != 0) {
			cpu_fg_txt.setText(""
					+ getTimeFromMillis(cpuFG));
			cpu_fg_lay.setVisibility(View.VISIBLE);
			cpu_fg_img.setVisibility(View.VISIBLE);
		}
		// Wakelock time must be strictly positive, while the other checks accept any nonzero
		// value.
		if (wakelocktime > 0) {
			cpu_awake_txt.setText(""
					+ getTimeFromMillis(wakelocktime));
			cpu_awake_lay.setVisibility(View.VISIBLE);
			cpu_awake_img.setVisibility(View.VISIBLE);
		}
		if (cpuusageTime != 0) {
			cpu_usage_txt.setText(""
					+ getTimeFromMillis(cpuusageTime));
			cpu_usage_lay.setVisibility(View.VISIBLE);
			cpu_usage_img.setVisibility(View.VISIBLE);
		}
		// When the passed count is 0, the live per-uid counter from TrafficStats is used instead;
		// the > 0 test skips its negative unsupported result.
		if (bytereceived != 0) {
			data_received_txt.setText("" + getByte(bytereceived));
			data_received_lay.setVisibility(View.VISIBLE);
			data_received_img.setVisibility(View.VISIBLE);
		} else if (TrafficStats.getUidRxBytes(uid) > 0) {
			data_received_txt.setText(""
					+ getByte(TrafficStats.getUidRxBytes(uid)));
			data_received_lay.setVisibility(View.VISIBLE);
			data_received_img.setVisibility(View.VISIBLE);
		}
		// Same fallback as for received data, using the per-uid transmit counter.
		if (bytpresent != 0) {
			data_sent_txt.setText("" + getByte(bytpresent));
			data_sent_lay.setVisibility(View.VISIBLE);
			data_sent_img.setVisibility(View.VISIBLE);
		} else if (TrafficStats.getUidTxBytes(uid) > 0) {
			data_sent_txt.setText(""
					+ getByte(TrafficStats.getUidTxBytes(uid)));
			data_sent_lay.setVisibility(View.VISIBLE);
			data_sent_img.setVisibility(View.VISIBLE);
		}
		// Memory is measured again here rather than reused from the earlier call, so the row shows
		// the value read at this moment.
		if(getMemoryUsage()>0)
		{
			memory_usage_txt.setText(""+getMemoryUsage()+" MB");
			memory_usage_lay.setVisibility(View.VISIBLE);
			memory_usage_img.setVisibility(View.VISIBLE);
		}
	}

	private void init() {
		percentage_lay = (RelativeLayout) findViewById(R.id.percentage_layout);
		cpu_awake_lay = (RelativeLayout) findViewById(R.id.cpuawake_lay);
		cpu_usage_lay = (RelativeLayout) findViewById(R.id.cpuusage_lay);
		cpu_fg_lay = (RelativeLayout) findViewById(R.id.cpufgusage_lay);
		data_received_lay = (RelativeLayout) findViewById(R.id.data_received_lay);
		data_sent_lay = (RelativeLayout) findViewById(R.id.data_sent_lay);
		sensor_lay = (RelativeLayout) findViewById(R.id.sensor_lay);
		memory_usage_lay=(RelativeLayout) findViewById(R.id.memory_usage_lay);
		
		percentage_txt = (TextView) findViewById(R.id.percentage_txt);
		cpu_awake_txt = (TextView) findViewById(R.id.cpuawake_txt);
		cpu_usage_txt = (TextView) findViewById(R.id.cpuusage_txt);
		cpu_fg_txt = (TextView) findViewById(R.id.cpufgusage_txt);
		data_received_txt = (TextView) findViewById(R.id.data_received_txt);
		data_sent_txt = (TextView) findViewById(R.id.data_sent_txt);
		sensor_txt = (TextView) findViewById(R.id.sensor_txt);

		appIcon_img = (ImageView) findViewById(R.id.appicon);
		appName_txt = (TextView) findViewById(R.id.apptext);

		percentage_img = (ImageView) findViewById(R.id.Image_prcnt);
		cpu_awake_img = (ImageView) findViewById(R.id.Image_cpuawake);
		cpu_usage_img = (ImageView) findViewById(R.id.Image_cpuusage);
		cpu_fg_img = (ImageView) findViewById(R.id.Image_cpufg);
		data_received_img = (ImageView) findViewById(R.id.Image_data_rec);
		data_sent_img = (ImageView) findViewById(R.id.Image_data_sent);
		sensor_img = (ImageView) findViewById(R.id.sensor_img);
		memory_usage_txt=(TextView)findViewById(R.id.memory_usage_txt);
		memory_usage_img=(ImageView)findViewById(R.id.memory_usage_img);
		
		uninstaller_lay=(LinearLayout)findViewById(R.id.relativ);
		uninstall_btn=(Button)findViewById(R.id.btn_uninstall);
		forceStop_btn=(Button)findViewById(R.id.btn_forcestop);

		uninstall_btn.setOnClickListener(this);
		forceStop_btn.setOnClickListener(this);
		
	}

	/**
	 * Splits into whole minutes and leftover seconds, dropping milliseconds: 125999 ms gives 2 min
	 * and 125 - 120 = 5 sec.
	 */
	public  String getTimeFromMillis(long millis) {
		System.out.println("Hot millis for " + millis);
		return String.format("%d min, %d sec", TimeUnit.MILLISECONDS
				.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis)
				- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
						.toMinutes(millis)));
	}


	public int  getMemoryUsage()
	{
		int usage=0;
		try {

			// Takes the first running process whose name contains the package name, so a name that
			// extends it can match too; with no match the result stays 0.
			List<ActivityManager.RunningAppProcessInfo> services = am.getRunningAppProcesses();
			int[] pid=new int[1];
			boolean found=false;

			for(ActivityManager.RunningAppProcessInfo serv : services){
				if(serv.processName.contains(pckgname))
				{
					pid[0]=serv.pid;   
					found=true;
					break;
				}	   
			}
			if(!found)
			{
				return usage;
			}
			Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pid);

			System.out.println("got value "+memoryInfoArray[0].getTotalPss());
			// Total PSS is reported in KB; convert to MB
			double ramusage=memoryInfoArray[0].getTotalPss()/1024f;	

			// Rounds to two decimals, then up to a whole MB: 3584 KB is 3.5 MB and shows as 4. Any
			// exception, such as a null am, leaves 0.
			double d=(int)Math.round(ramusage*100)/100D;
			usage=(int)Math.ceil(d);
		} catch (Exception e) {
		}

		return usage;
	}

	/**
	 * Uses binary units and truncates. Values under 1024 are shown as bytes, 1536 gives 1 KB, and
	 * 5,242,880 gives 5 MB.
	 */
	public String getByte(long millis) {
		String name = "";
		System.out.println("Hot millis for 2  " + millis);
		if (millis < 1024)
			name = millis + " Byte";
		else if ((int) (millis / 1024) < 1024) {
			int kb = (int) (millis / 1024);
			name = kb + " KB";
		} else {
			int mb = (int) (millis / 1024) / 1024;
			name = mb + " MB";
		}
		return name;
	}

	@Override
	public void onClick(View v) {
		// Both buttons pass pckgname, though the helpers build their URIs from the name field.
		switch (v.getId()) {
		case R.id.btn_uninstall:
			startUnistallation(pckgname);
			break;
		case R.id.btn_forcestop:
			startForceStopIntent(pckgname);
			break;
		}
	}

	/**
	 * Opens the system app-details screen for "package:" plus name; if no activity handles that,
	 * it falls back to the list of all applications.
	 */
	public void startForceStopIntent(String pckg) {
		try {
			Intent intent = new Intent(
					Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + name));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			startActivity(intent);
		}

	}

	/**
	 * Asks the system uninstaller to remove the package named by name, under request code 1.
	 */
	private  void startUnistallation(final String package_name){
		Uri packageURI = Uri.parse("package:" + name);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		startActivityForResult(uninstallIntent, 1);
	}
}
