/*
 * Lists the user-installed apps that are currently running, each with its memory footprint, and
 * animates away the ones the user selects for killing. The scan runs in FetchAppRamConsumption and
 * then refreshList sorts the list and binds a RamUsageAdaptor. Pressing the kill button disables
 * the controls, shrinks each checked row and calls adaptor.KillAllProcess. When the zoom animation
 * on the button ends, it compares free memory before and after and fills the Cleaningsuccessful
 * fragment. appRamUsages and killProcess are public and shared with the adaptor, and AllDone keeps
 * only the unchecked rows once every row animation has finished.
 */
package com.sollabex.phone.booster.ram;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.Analyser.Util;
import com.sollabex.phone.bgprompt.BackGroundPromptFetcher;
import com.sollabex.phone.booster.Cleaningsuccessful;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipFragmentActivity;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * One screen serves two modes, RAM Consumption and Task Killer, chosen by the "name" extra; only
 * labels, the header image, the adaptor flag and analytics names differ.
 */
public class RamConsumption extends ToolTipFragmentActivity implements
		OnClickListener {
	private ActivityManager am = null;
	public ArrayList<AppUsage> appRamUsages;

	private ProgressDialog dialog;

	private PackageManager pm;

	private ListView listView;

	private RamUsageAdaptor adaptor;

	private String currentApplicationPackage = "";

	/**
	 * Process names passed to AddKilledPackage; getRunningProcess skips them on later scans so
	 * rows already killed do not reappear.
	 */
	public ArrayList<String> killProcess;

	private CheckBox SelectAllCheckbox;

	private TextView Kill_Process;

	private LinearLayout Kill_Process_lay;

	private ImageButton Refresh;

	private Animation zoom_anim;

	/**
	 * True while at least one checked row's shrink animation is still pending; AllDone waits for
	 * it to clear.
	 */
	boolean isAnimRunning;

	boolean isKillingRunning;

	private TextView header;

	private TextView autoboasterTittle;

	private String header_txt;

	private RelativeLayout cleaner_lay, status_lay;

	private boolean[] ischecked;

	AddManager addManager;

	private FetchAppRamConsumption appRamConsumption;

	private String memoryAfterReleased;

	/**
	 * Number shown in the success message as killed processes; overwritten when the zoom animation
	 * ends.
	 */
	private long processSizeAfterKilled = Util.randInt(2, 10);

	/**
	 * Views whose shrink animation has started; a view is added on start and one is removed on
	 * end, so an empty queue means the last row animation has finished.
	 */
	private Queue<View> qe;

	/**
	 * Collects the click event, which onPause sends with the analytics log.
	 */
	private Map<String, String> logMap = new HashMap<String, String>();

	Cleaningsuccessful cleaningsuccessful;

	SystemInfoUtil systemInfoUtil;

	/**
	 * Free bytes sampled when the zoom animation ends, after the kill.
	 */
	private long PastFreeMmeory;

	/**
	 * Free bytes sampled just before adaptor.KillAllProcess, the baseline for the released-memory
	 * figure.
	 */
	private long PreviousFreeMemory;

	/**
	 * Snapshot of running processes, fetched only on the first scan; later refreshes reuse it and
	 * rely on killProcess to drop entries.
	 */
	List<RunningAppProcessInfo> list2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// getExtras() and "name" must be present; the comparison with ram_consumption_label
		// decides the mode here and again below.
		header_txt = getIntent().getExtras().getString("name");
		if (header_txt.equalsIgnoreCase(getResources().getString(
				R.string.ram_consumption_label))) {
			setContentMyView(R.layout.ramconsumption, "RAM", "Consumption",
					R.drawable.header_ram_compution);
		} else {
			setContentMyView(R.layout.ramconsumption, "Task", " Killer",
					R.drawable.header_taskkiller);
		}
		addManager = new AddManager(this);

		qe = new LinkedList<View>();
		systemInfoUtil = new SystemInfoUtil(this);
		cleaner_lay = (RelativeLayout) findViewById(R.id.lay_cleaner);
		status_lay = (RelativeLayout) findViewById(R.id.lay_clean_status);

		cleaningsuccessful = (Cleaningsuccessful) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_status);
		status_lay.setVisibility(View.GONE);
		cleaner_lay.setVisibility(View.VISIBLE);

		zoom_anim = AnimationUtils.loadAnimation(this, R.anim.target_kill_anim);

		SelectAllCheckbox = (CheckBox) findViewById(R.id.chk_all);
		pm = getPackageManager();
		listView = (ListView) findViewById(R.id.listView1);

		currentApplicationPackage = this.getPackageName();
		killProcess = new ArrayList<String>();

		am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		appRamUsages = new ArrayList<AppUsage>();


		Kill_Process = (TextView) findViewById(R.id.txt_kill);
		Kill_Process_lay = (LinearLayout) findViewById(R.id.txt_kill_lay);
		if (header_txt.equalsIgnoreCase(getResources().getString(
				R.string.ram_consumption_label))) {
			Kill_Process.setText(getString(R.string.clear));
			setTipLabel(
					getResources().getString(R.string.ramconsumption_label),
					getString(R.string.ramconsumption_labelheader), 00);
		} else {
			Kill_Process.setText(" " + getString(R.string.kill));
			setTipLabel(
					getResources().getString(R.string.taskkiller_label),
					getString(R.string.taskkiller_labelheader), 00);
					
		}

		Refresh = (ImageButton) findViewById(R.id.btn_refresh);
		// On a fresh create the task field is null, so the first scan always starts here.
		if (appRamConsumption == null) {
			appRamConsumption = new FetchAppRamConsumption();
			appRamConsumption.execute("");
		} else {
			Toast.makeText(RamConsumption.this, "already running",
					Toast.LENGTH_SHORT).show();
		}
		SelectAllCheckbox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						System.out
								.println("<<< is checked in ramconsumption is : "
										+ isChecked);
						// Toggling select-all overwrites every row's flag, including rows the user
						// set by hand.
						for (AppUsage usages : appRamUsages) {
							usages.isChecked = isChecked;
						}
						if (adaptor != null) {
							adaptor.notifyDataSetChanged();
						}
					}
				});

		Kill_Process_lay.setOnClickListener(this);
		Refresh.setOnClickListener(this);

		zoom_anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				PastFreeMmeory = GetAvailableMemory();
				// Both samples are availMem in bytes, so dividing by 1024*1024 gives whole MB:
				// 1,304,857,600 minus 1,200,000,000 is 104,857,600, which gives 100. A zero or
				// negative difference shows the optimum-level text instead.
				long totalmemoryreleased = (PastFreeMmeory - PreviousFreeMemory) / (1024 * 1024);
				BackGroundPromptFetcher backGroundFetcher = BackGroundPromptFetcher.getBackGroundFetcher(RamConsumption.this);
				backGroundFetcher.setLastTimeInfo(Calendar.getInstance().getTimeInMillis());
				backGroundFetcher.setLastRamInfo(totalmemoryreleased);
				if (totalmemoryreleased > 0) {
					memoryAfterReleased = getString(
							R.string.memory_released, totalmemoryreleased);
				} else {
					memoryAfterReleased = getString(R.string.your_phone_is_at_optimum_level);
				}

				

				// count is the list size from the last scan; when it is positive the adaptor's
				// KilledProcess figure is used, otherwise Util.randInt(1, 5).
				if (appRamUsages != null && count > 0) {
					processSizeAfterKilled = adaptor.KilledProcess;
				} else {
					processSizeAfterKilled = Util.randInt(1, 5);
				}
				
				cleaningsuccessful.setHeaderText(
						"Your Phone is at optimum level",
						processSizeAfterKilled
								+ " Processes have been killed",
						memoryAfterReleased);
				status_lay.setVisibility(View.VISIBLE);
				cleaner_lay.setVisibility(View.GONE);
			}
		});
	}

	private void refreshList() {

		// Sorts by descending usage before binding, so the heaviest app is first.
		Collections.sort(appRamUsages, new SizeComparator());

		int total = appRamUsages.size();

		if (appRamUsages != null && total > 0) {

			// The boolean is true only in RAM Consumption mode, using a case-sensitive match
			// unlike the other mode checks.
			adaptor = new RamUsageAdaptor(RamConsumption.this, header_txt
					.equals(getResources().getString(
							R.string.ram_consumption_label)) ? true : false);

			// New lists start fully selected; this runs the select-all listener, which checks
			// every row.
			SelectAllCheckbox.setChecked(true);
			listView.setAdapter(adaptor);
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setAdapter(null);
			listView.setVisibility(View.GONE);
		}
	}

	/*
	 * Get RUnning Processes
	 */
	public void getRunningProcess() {

		// Process names in this list are excluded along with system, phone, this app and already
		// killed entries.
		ArrayList<String> migApps = SharedDataUtils.getSollabexApps();

		if (list2 == null) {
			list2 = am.getRunningAppProcesses();
		}

		Set<String> allPackages = systemInfoUtil.getAllDownloadedPackags();

		AppUsage usage;

		int pids[] = new int[1];

		// clear the previous updated data
		if (appRamUsages != null && appRamUsages.size() > 0) {
			appRamUsages.clear();
			System.out.println( " clear from three");
		}
		System.out.println("135 total size is before " + appRamUsages.size());
		for (RunningAppProcessInfo ti : list2) {

			// A process is listed only when its name is also a downloaded package name, since the
			// name is then looked up as a package.
			if (!allPackages.contains(ti.processName)
					|| ti.processName.equals("system")
					|| ti.processName.equals("com.android.phone")
					|| ti.processName.equals(currentApplicationPackage)
					|| migApps.contains(ti.processName.toString())
					|| (killProcess.size() > 0 && killProcess
							.contains(ti.processName))) {
				// skip system, own, companion and already killed processes
			} else {
				try {
					ApplicationInfo ai = pm.getApplicationInfo(
							(String) ti.processName, 0);
					usage = new AppUsage(pm, ai);
					usage.setAppUid(ti.pid);
					// getProcessMemoryInfo takes an array of pids, so one slot is reused for each
					// process.
					pids[0] = ti.pid;

					Debug.MemoryInfo[] memoryInfoArray = am
							.getProcessMemoryInfo(pids);
					System.out.println("got value "
							+ memoryInfoArray[0].getTotalPss());
					usage.setAppPackageName(ti.processName);

					// getTotalPss is in kB, so dividing by 1024 gives MB. For 51,234 kB: 50.033
					// times 100 rounds to 5003, and dividing by 100 gives 50.03.
					double ramusage = memoryInfoArray[0].getTotalPss() / 1024.0f;

					// round to two decimals
					double usage2 = (int) Math.round(ramusage * 100.0);
					usage2 = usage2 / 100;

					usage.setAppUsage(usage2);
					
					appRamUsages.add(usage);
				} catch (Exception ex) {
					System.out.println("Got exception here " + ex);
				}
			}
		}

		System.out.println("135 total size is after " + appRamUsages.size());

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int Offset = 100;

		switch (id) {

		case R.id.btn_refresh:
			// A non-null task means a scan is still running; onPostExecute nulls it so the next
			// refresh can start.
			if (appRamConsumption == null) {
				appRamConsumption = new FetchAppRamConsumption();
				appRamConsumption.execute("");
			} else {
				Toast.makeText(this, "Already running", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.txt_kill_lay:
			if (adaptor != null) {

				if (isAnyChecked()) {
					WaitForKill();
					logMap.put(
							"Click",
							header_txt
									.equalsIgnoreCase(getResources().getString(
											R.string.ram_consumption_label)) ? "RAM Consumption"
									: "Task killer");
					// Each checked row that is on screen gets a shrink animation; rows scrolled
					// out of view have no tagged view and are not animated.
					for (final AppUsage usage : appRamUsages) {
						if (usage.isChecked) {
							final View view = this.listView
									.findViewWithTag(usage.getAppPackageName());
							if (view != null) { isAnimRunning = true; }
							Animation anichknone = AnimationUtils
									.loadAnimation(RamConsumption.this,
											R.anim.item_shink);
							anichknone
									.setAnimationListener(new AnimationListener() {

										@Override
										public void onAnimationStart(
												Animation arg0) {
											// A row is queued when its animation actually starts,
											// which happens after its start offset.
											qe.offer(view);
										}

										@Override
										public void onAnimationRepeat(
												Animation arg0) {

										}

										@Override
										public void onAnimationEnd(Animation arg0) {
											new Handler()
													.post(new Runnable() {

														@Override
														public void run() {
															// Hiding the row is posted so it runs after the
															// animation callback returns.
															view.setVisibility(View.GONE);
														}
													});
											// Once the queue drains, AllDone runs here only if
											// isKillingRunning is false; otherwise the other path
											// must finish it.
											qe.poll();
											if (qe.size() <= 0) {
												isAnimRunning = false;
												if (!isKillingRunning) {
													System.out
															.println("Alex Kill Animation Done");
													AllDone();
													zoom_anim.cancel();
												}

											}
										}
									});
							// The offsets stagger the rows: the first starts after 100 ms, the
							// second after 200 ms, and so on.
							anichknone.setStartOffset(Offset);
							Offset += 100;
							if(view != null){
								view.startAnimation(anichknone);
							}
						}
					}
					// Sampled before the kill so the zoom animation's end can measure the
					// difference.
					PreviousFreeMemory = GetAvailableMemory();
					adaptor.KillAllProcess();

					// When no checked row was visible, no animation will call AllDone, so it is
					// called here directly.
					if (!isAnimRunning && !isKillingRunning) {
						System.out.println("Alex Kill Done");
						AllDone();
					}
				} else {
					// With rows present but none checked, the user is prompted; an empty list also
					// clears select-all.
					if (adaptor.getCount() > 0) {
						Toast.makeText(RamConsumption.this,
								"Please Select Process To Kill.",
								Toast.LENGTH_SHORT).show();
					} else {
						SelectAllCheckbox.setChecked(false);
						Toast.makeText(RamConsumption.this,
								"No Process to kill.", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
			break;
		}

	}

	/**
	 * Locks the list, kill and refresh controls until AllDone re-enables them. The zoom
	 * animation's end shows the status layout.
	 */
	private void WaitForKill() {
		System.out.println("Alex Wait For Kill Size : "
				+ appRamUsages.size());
		this.listView.setEnabled(false);
		this.Kill_Process_lay.setEnabled(false);
		this.Refresh.setEnabled(false);
		Kill_Process_lay.startAnimation(this.zoom_anim);
	}

	/**
	 * Rebuilds the shared list with only the unchecked rows and refreshes the adaptor that reads
	 * it, then re-enables the controls.
	 */
	private void AllDone() {
		ArrayList<AppUsage> temp_data = new ArrayList<AppUsage>();
		for (AppUsage usage : appRamUsages) {
			if (!usage.isChecked)
				temp_data.add(usage);
		}
		appRamUsages.clear();
		appRamUsages.addAll(temp_data);
		if (appRamUsages.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			adaptor.notifyDataSetChanged();
		} else
			listView.setVisibility(View.GONE);

		this.listView.setEnabled(true);
		this.Kill_Process_lay.setEnabled(true);
		this.Refresh.setEnabled(true);

		if (adaptor != null && adaptor.getCount() == 0) {
			SelectAllCheckbox.setChecked(false);
		}
		System.out.println("Alex All DOne Size : " + appRamUsages.size());
	}

	/**
	 * Adds a name to killProcess, which getRunningProcess consults on later scans.
	 */
	public void AddKilledPackage(String PackageName) {
		killProcess.add(PackageName);
	}

	public boolean isAnyChecked() {
		for (AppUsage usage : appRamUsages) {
			if (usage.isChecked) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Either flag from UpdateDialog closes this screen as soon as it resumes.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			this.finish();
		}
		AddManager.activityState(true, "15");
		addManager.init(14, this);
	}

	@Override
	protected void onPause() {
		// The event name follows the screen mode, and logMap carries the click entry if a kill was
		// made.
		AppAnalytics
				.logEvent(
						this,
						header_txt
								.equalsIgnoreCase(getResources().getString(
										R.string.ram_consumption_label)) ? "RAM Info"
								: "System Cleaner", logMap);
		super.onPause();
		AddManager.activityState(false, "15");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling and nulling the task keeps a late onPostExecute from being needed; the dialog
		// is dismissed so it is not left attached to a destroyed activity.
		if (appRamConsumption != null) {
			appRamConsumption.cancel(true);
			appRamConsumption = null;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (appRamUsages != null && appRamUsages.size() > 0) {
			appRamUsages.clear();
		}
		System.out.println( " clear from two");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (appRamConsumption != null) {
			appRamConsumption.cancel(true);
			appRamConsumption = null;
		}
	}

	/**
	 * Scans processes off the UI thread. Pre- and post-execute run on the UI thread around
	 * getRunningProcess.
	 */
	class FetchAppRamConsumption extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SelectAllCheckbox.setChecked(false);
			// A progress dialog blocks interaction during the scan, and the adapter is detached
			// while the background thread rewrites appRamUsages.
			dialog = ProgressDialog.show(RamConsumption.this, "", "Processing");
			listView.setAdapter(null);
		}

		@Override
		protected String doInBackground(String... params) {
			getRunningProcess();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.cancel();
			// refreshList binds the new data. The task field is then reset, which lets a refresh
			// start again.
			refreshList();
			appRamConsumption = null;
			count = appRamUsages.size();

			super.onPostExecute(result);
		}
	}

	/**
	 * Static, so it is shared by all instances of this screen and keeps the last scan's size.
	 */
	private static int count = 0;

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

	/**
	 * Returns availMem from ActivityManager.MemoryInfo in bytes; callers convert to MB.
	 */
	public long GetAvailableMemory() {
		ActivityManager actManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		MemoryInfo memInfo = new MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		long totalMemory = memInfo.availMem;
		return totalMemory;
	}

	public class SizeComparator implements Comparator<AppUsage> {

		@Override
		public int compare(AppUsage aapA, AppUsage aapB) {
			// Arguments are swapped to sort in descending order: 50.03 comes before 12.5.
			return Double.compare(aapB.getAppUsage(), aapA.getAppUsage());
		}

	}

}
