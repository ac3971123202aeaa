/*
 * Shows per-app battery, RAM, CPU and data usage in one list under four tab buttons, reading the
 * lists that BackGroundPromptFetcher keeps in static fields. onCreate selects the battery tab.
 * When the intent's prompt flag is true, it shows the current lists at once; otherwise
 * HealthStatusFetcher calls getHealthStatus in the background and then makes the same choice. Each
 * tab builds a new BgConsumerAdaptor with a type code (battery 3, RAM 1, CPU 2, data 4); the same
 * codes pick the scaling in BgConsumerApp.getProgress. Activity state is reported to AddManager on
 * resume and pause.
 */
package com.sollabex.phone.bgprompt;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.fenririx.battery.states.FaltuInfo;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipActivity;
import com.sollabex.phone.booster.utils.SharedDataUtils;

public class BgConsumerAppList extends ToolTipActivity implements OnClickListener {

	/**
	 * Intent extra key: when true, onCreate shows the fetcher's current lists without starting a
	 * fetch.
	 */
	public static String PROMPT_KEY = "prompt";
	private ListView listView;
	private BgConsumerAdaptor listAdaptor;
	private TextView nostat_txt;
	private LinearLayout battery_layout,cpu_layout;
	private SharedDataUtils dataUtils;
	private FaltuInfo faltuInfo;
	
	private AddManager addManager;
	private Button battery_btn,ram_btn,cpu_btn,data_btn;
	private ImageView battery_img,cpu_img,ram_img,data_img;
	private RelativeLayout lay_loading;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentMyView(R.layout.bgpromptmainactivity,"Health",
				"Status",R.drawable.header_icn);
		new FaltuInfo(this);
		listView = (ListView) findViewById(R.id.listView1);
		nostat_txt = (TextView) findViewById(R.id.nostat_txt);
		battery_layout=(LinearLayout)findViewById(R.id.battery_layout);
		cpu_layout=(LinearLayout)findViewById(R.id.cpulayout);
		dataUtils=new SharedDataUtils(this);
		new FaltuInfo(this);
		battery_btn=(Button)findViewById(R.id.battery_btn);
		ram_btn=(Button)findViewById(R.id.ram_btn);
		cpu_btn=(Button)findViewById(R.id.cpu_btn);
		data_btn=(Button)findViewById(R.id.data_btn);
	
		ram_img=(ImageView)findViewById(R.id.ram_img);
		cpu_img=(ImageView)findViewById(R.id.cpu_img);
		battery_img=(ImageView)findViewById(R.id.battery_img);
		data_img=(ImageView)findViewById(R.id.data_img);
		
		addManager=new AddManager(this);
		lay_loading=(RelativeLayout)findViewById(R.id.loading_layout);
		
		battery_btn.setOnClickListener(this);
		ram_btn.setOnClickListener(this);
		cpu_btn.setOnClickListener(this);
		data_btn.setOnClickListener(this);
		
		
		// The launching intent must carry extras, since getExtras() returns null otherwise and
		// this line throws; a missing key reads as false and leads to a fetch.
		boolean isFromPrompt=this.getIntent().getExtras().getBoolean(PROMPT_KEY);
		// The battery tab is marked as selected before any list is chosen, so the RAM fallback
		// below must unselect it again.
		unSelectAllTab();
		battery_img.setVisibility(View.VISIBLE);
		battery_btn.setTextColor(this.getResources().getColor(R.color.strip_sel));
		battery_btn.setTypeface(null, Typeface.BOLD);
		
		if(isFromPrompt){
			
			
			
			// A non-empty battery list is shown with type 3, so getProgress shows each value
			// truncated rather than as a percent.
			if (BackGroundPromptFetcher.batteryappUsages != null && BackGroundPromptFetcher.batteryappUsages.size() > 0) {
				listAdaptor = new BgConsumerAdaptor(BgConsumerAppList.this,
						BackGroundPromptFetcher.batteryappUsages
								,3);
				listView.setAdapter(listAdaptor);
				nostat_txt.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}else if(dataUtils.getisBatteryStatsSupported()){
				nostat_txt.setText(getString(R.string.no_data));
				listView.setVisibility(View.GONE);
				nostat_txt.setVisibility(View.VISIBLE);
			}else{
				battery_layout.setVisibility(View.GONE);
				cpu_layout.setVisibility(View.GONE);
				unSelectAllTab();
				ram_img.setVisibility(View.VISIBLE);
				ram_btn.setTextColor(this.getResources().getColor(R.color.strip_sel));
				ram_btn.setTypeface(null, Typeface.BOLD);
				if (BackGroundPromptFetcher.ramappUsages != null && BackGroundPromptFetcher.ramappUsages.size() > 0) {
					listAdaptor = new BgConsumerAdaptor(BgConsumerAppList.this,
							BackGroundPromptFetcher.ramappUsages,1);
					listView.setAdapter(listAdaptor);
					nostat_txt.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					
					
					nostat_txt.setText(getString(R.string.no_data));
					listView.setVisibility(View.GONE);
					nostat_txt.setVisibility(View.VISIBLE);
				}
			}
		}else{
			
			// The loading layout covers the screen until the task's onPostExecute hides it and
			// binds a list.
			new HealthStatusFetcher().execute();
			
		}

	}

	
	/**
	 * Shows the loading layout, runs getHealthStatus on a worker thread, then on the UI thread
	 * reads the fetcher's static lists with the same battery, no-data and RAM-fallback choice as
	 * onCreate.
	 */
	public class HealthStatusFetcher extends AsyncTask<Void, Void, Void>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			lay_loading.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			BackGroundPromptFetcher backGroundPromptFetcher = BackGroundPromptFetcher
					.getBackGroundFetcher(BgConsumerAppList.this);
			// Runs off the UI thread, so no views are touched here; all view changes wait for
			// onPostExecute.
			backGroundPromptFetcher.getHealthStatus();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The loading layout is hidden first, so it is gone whichever of the three outcomes
			// follows.
			lay_loading.setVisibility(View.GONE);
			
			if (BackGroundPromptFetcher.batteryappUsages != null && BackGroundPromptFetcher.batteryappUsages.size() > 0) {
				listAdaptor = new BgConsumerAdaptor(BgConsumerAppList.this,
						BackGroundPromptFetcher.batteryappUsages
								,3);
				listView.setAdapter(listAdaptor);
				nostat_txt.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}else if(dataUtils.getisBatteryStatsSupported()){
				nostat_txt.setText(getString(R.string.no_data));
				listView.setVisibility(View.GONE);
				nostat_txt.setVisibility(View.VISIBLE);
			}else{
				battery_layout.setVisibility(View.GONE);
				cpu_layout.setVisibility(View.GONE);
				unSelectAllTab();
				ram_img.setVisibility(View.VISIBLE);
				ram_btn.setTextColor(BgConsumerAppList.this.getResources().getColor(R.color.strip_sel));
				ram_btn.setTypeface(null, Typeface.BOLD);
				if (BackGroundPromptFetcher.ramappUsages != null && BackGroundPromptFetcher.ramappUsages.size() > 0) {
					listAdaptor = new BgConsumerAdaptor(BgConsumerAppList.this,
							BackGroundPromptFetcher.ramappUsages,1);
					listView.setAdapter(listAdaptor);
					nostat_txt.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					nostat_txt.setText(getString(R.string.no_data));
					listView.setVisibility(View.GONE);
					nostat_txt.setVisibility(View.VISIBLE);
				}
			}
			
		}
	}


	@Override
	public void onClick(View v) {
		// Each tab logs an analytics event, resets every tab with unSelectAllTab, highlights
		// itself, then binds a fresh adaptor or shows a message.
		int id=v.getId();
		switch (id) {
		case R.id.battery_btn:
			AppAnalytics.sendSingleLogEvent_new(BgConsumerAppList.this,"Battery Optimizer Info","Health Status","Battery");
			unSelectAllTab();
			battery_btn.setTextColor(this.getResources().getColor(R.color.strip_sel));
			battery_img.setVisibility(View.VISIBLE);
			battery_btn.setTypeface(null, Typeface.BOLD);
			if (BackGroundPromptFetcher.batteryappUsages != null && BackGroundPromptFetcher.batteryappUsages.size() > 0) {
				listAdaptor = new BgConsumerAdaptor(BgConsumerAppList.this,
						BackGroundPromptFetcher.batteryappUsages
								,3);
				listView.setAdapter(listAdaptor);
				nostat_txt.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				// For battery and CPU only, an empty list on a device without stats support shows
				// the not-supported text plus a dialog instead of the no-data text.
				if(dataUtils.getisBatteryStatsSupported()){
					nostat_txt.setText(getString(R.string.no_data));
					listView.setVisibility(View.GONE);
					nostat_txt.setVisibility(View.VISIBLE);
				}else{
					nostat_txt.setText(getString(R.string.feature_not_supported));
					listView.setVisibility(View.GONE);
					nostat_txt.setVisibility(View.VISIBLE);
					showNotSupportedDialog();
				}
				listView.setVisibility(View.GONE);
				nostat_txt.setVisibility(View.VISIBLE);
			}	
			break;
		case R.id.ram_btn:
			AppAnalytics.sendSingleLogEvent_new(BgConsumerAppList.this,"Battery Optimizer Info","Health Status","RAM");
			unSelectAllTab();
			ram_btn.setTextColor(this.getResources().getColor(R.color.strip_sel));
			ram_img.setVisibility(View.VISIBLE);
			ram_btn.setTypeface(null, Typeface.BOLD);
			if (BackGroundPromptFetcher.ramappUsages != null && BackGroundPromptFetcher.ramappUsages.size() > 0) {
				listAdaptor = new BgConsumerAdaptor(BgConsumerAppList.this,
						BackGroundPromptFetcher.ramappUsages,1);
				listView.setAdapter(listAdaptor);
				nostat_txt.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				nostat_txt.setText(getString(R.string.no_data));
				listView.setVisibility(View.GONE);
				nostat_txt.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.cpu_btn:
			AppAnalytics.sendSingleLogEvent_new(BgConsumerAppList.this,"Battery Optimizer Info","Health Status","CPU");
			unSelectAllTab();
			cpu_btn.setTextColor(this.getResources().getColor(R.color.strip_sel));
			cpu_img.setVisibility(View.VISIBLE);
			cpu_btn.setTypeface(null, Typeface.BOLD);
			// CPU entries use type 2, which like battery shows each usage truncated to an int.
			if (BackGroundPromptFetcher.cpuappUsages != null && BackGroundPromptFetcher.cpuappUsages.size() > 0) {
				listAdaptor = new BgConsumerAdaptor(BgConsumerAppList.this,
						BackGroundPromptFetcher.cpuappUsages
								,2);
				listView.setAdapter(listAdaptor);
				nostat_txt.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				if(dataUtils.getisBatteryStatsSupported()){
					nostat_txt.setText(getString(R.string.no_data));
					listView.setVisibility(View.GONE);
					nostat_txt.setVisibility(View.VISIBLE);
				}else{
					nostat_txt.setText(getString(R.string.feature_not_supported));
					listView.setVisibility(View.GONE);
					nostat_txt.setVisibility(View.VISIBLE);
					showNotSupportedDialog();
				}
				listView.setVisibility(View.GONE);
				nostat_txt.setVisibility(View.VISIBLE);
			}	
			break;
		case R.id.data_btn:
			AppAnalytics.sendSingleLogEvent_new(BgConsumerAppList.this,"Battery Optimizer Info","Health Status","Data");
			unSelectAllTab();
			data_img.setVisibility(View.VISIBLE);
			data_btn.setTextColor(this.getResources().getColor(R.color.strip_sel));
			data_btn.setTypeface(null, Typeface.BOLD);
			// Data entries use type 4: a value of 30 against a data total of 120 shows as 25.
			if (BackGroundPromptFetcher.dataappUsages != null && BackGroundPromptFetcher.dataappUsages.size() > 0) {
				listAdaptor = new BgConsumerAdaptor(BgConsumerAppList.this,
						BackGroundPromptFetcher.dataappUsages
								,4);
				listView.setAdapter(listAdaptor);
				nostat_txt.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				nostat_txt.setText(getString(R.string.no_data));
				listView.setVisibility(View.GONE);
				nostat_txt.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the false call in onPause under the same id "22", so AddManager sees this
		// screen as active only between resume and pause.
		AddManager.activityState(true,"22");
		
		// Either UpdateDialog flag closes the screen; finish() only requests closing, so
		// addManager.init below still runs.
		if(UpdateDialog.exitApp){
			this.finish();
		}else if(UpdateDialog.installUpdate){
			this.finish();
		}
		addManager.init(22, BgConsumerAppList.this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false,"22");
	}
	
	/**
	 * Hides every tab indicator and sets every tab button to the unselected colour and normal
	 * typeface; callers then highlight one tab. It needs the views that onCreate looks up first.
	 */
	public void unSelectAllTab(){
		battery_img.setVisibility(View.GONE);
		cpu_img.setVisibility(View.GONE);
		ram_img.setVisibility(View.GONE);
		data_img.setVisibility(View.GONE);
		
		battery_btn.setTextColor(this.getResources().getColor(R.color.strip_unsel));
		cpu_btn.setTextColor(this.getResources().getColor(R.color.strip_unsel));
		ram_btn.setTextColor(this.getResources().getColor(R.color.strip_unsel));
		data_btn.setTextColor(this.getResources().getColor(R.color.strip_unsel));
		
		battery_btn.setTypeface(null, Typeface.NORMAL);
		cpu_btn.setTypeface(null, Typeface.NORMAL);
		ram_btn.setTypeface(null, Typeface.NORMAL);
		data_btn.setTypeface(null, Typeface.NORMAL);
	}
	
	/**
	 * Shows a full-screen dialog with a transparent background that the OK button dismisses; any
	 * exception is printed and swallowed, which leaves only the not-supported text on screen.
	 */
	public void showNotSupportedDialog(){
		
		try{
			final Dialog dialog = new Dialog(this,
					R.style.full_screen_dialog);
			dialog.setContentView(R.layout.promt_notsupport);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
	
			Button ok_btn = (Button) dialog
					.findViewById(R.id.btn_ok);
			
			ok_btn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
	
			dialog.show();
		}catch(Exception exp){
			System.out.println("GOt ecxeption is "+exp);
		}
	}
	
}
