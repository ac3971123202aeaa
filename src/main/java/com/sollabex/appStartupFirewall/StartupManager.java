/*
 * Fragment that lists packages with ACTION_BOOT_COMPLETED receivers and lets the user toggle them
 * through StartUpAdaptor. Each view creation clears the lists and starts fetchReceiversInfo. Its
 * background step first fills enabledApps from the enabled-receiver query, then builds startApps
 * from the query that also returns disabled receivers. Each package is marked by whether it
 * appeared in the first query. onPostExecute hands startApps to a new adapter on the main thread,
 * and the select-all box sets every flag through that adapter.
 */
package com.sollabex.appStartupFirewall;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ListView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class StartupManager extends Fragment{
	StartUpAdaptor adaptor;
	private ListView listView;
	private Animation fade_in;
	private Animation fade_out;
	private CheckBox selectAll;
	
	public static boolean isTrialExpired;
	
	SystemInfoUtil infoUtil;

	PackageManager packageManager;

	ArrayList<StartupApps> startApps = new ArrayList<StartupApps>();
	
	/**
	 * Packages that own at least one enabled boot receiver. A package can appear more than once,
	 * and the list is only read through contains.
	 */
	ArrayList<String> enabledApps = new ArrayList<String>();
	
	ArrayList<String> totalApps = new ArrayList<String>();

	StringBuilder script2 = new StringBuilder();

	String data = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.appfirewall, container, false);
		initRootView(rootView);
		return rootView;
	}
	
	public void initRootView(View view) {
		listView = (ListView) view.findViewById(R.id.listView1);
		selectAll = (CheckBox) view.findViewById(R.id.selectall);
		infoUtil = new SystemInfoUtil(getActivity());
		// Both queries read this field on the background thread, so it must be set before the task
		// is started below.
		packageManager = getActivity().getPackageManager();
		// Reset on each view creation, so the lists are rebuilt rather than appended to.
		startApps = new ArrayList<StartupApps>();
		enabledApps = new ArrayList<String>();
		fade_in = AnimationUtils.loadAnimation(getActivity(), R.anim.semi_fade_in);
		fade_out = AnimationUtils.loadAnimation(getActivity(), R.anim.semi_fade_out);
		
		fetchReceiversInfo info = new fetchReceiversInfo();
		info.execute("");
		
		selectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Before the background task finishes, adaptor is null, so a click on the box
				// changes no flags.
				if (selectAll.isChecked() && adaptor != null) {
					adaptor.checkBoxSelection(true);
				} else if (adaptor != null) {
					adaptor.checkBoxSelection(false);
				}
			}
		});
	}

	/*
	 * Collects the boot-completed receivers in the background and shows them in the list.
	 */
	public class fetchReceiversInfo extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			
			// Order matters: getDisabledStartUpApps reads enabledApps to set each isEnabled flag,
			// so the enabled pass must complete first.
			getEnabledStartUpApps();
			getDisabledStartUpApps();
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null activity means the fragment is no longer attached. The result is then dropped
			// instead of building an adapter without a context.
			if (getActivity() == null)
				return;
			adaptor = new StartUpAdaptor(getActivity(), startApps);
			listView.setAdapter(adaptor);
			
		}
	}
	
	
	
	
	
	/**
	 * Unlike the disabled pass, this pass applies no package exclusions. Excluded packages can
	 * still land in enabledApps, but they never reach startApps.
	 */
	public void getEnabledStartUpApps() {
		ActivityInfo activityInfo = null;

		PackageManager pm = packageManager;

		Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> queryBroadcastReceivers = pm
				.queryBroadcastReceivers(intent, PackageManager.GET_RECEIVERS);

			for (ResolveInfo resolveInfo : queryBroadcastReceivers) {
				
			activityInfo = resolveInfo.activityInfo;

			PackageInfo pkgInfo = null;
			try {
				pkgInfo = pm.getPackageInfo(resolveInfo.activityInfo.packageName,
						PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (activityInfo != null && pkgInfo != null) {
				enabledApps.add(activityInfo.packageName);
				System.out.println("got package si here 2 "+activityInfo.packageName);
			}
		}

	}

	public void getDisabledStartUpApps() {

		ActivityInfo activityInfo = null;

		PackageManager pm = packageManager;

		Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> queryBroadcastReceivers = pm
				.queryBroadcastReceivers(intent,
						PackageManager.GET_DISABLED_COMPONENTS);

		for (ResolveInfo resolveInfo : queryBroadcastReceivers) {

			if (resolveInfo.activityInfo.packageName.contains("com.sollabex.phone.booster")) {
				continue;
			}
			if (resolveInfo.activityInfo.packageName.contains("com.android.vending")) {
				continue;
			}

			activityInfo = resolveInfo.activityInfo;

			PackageInfo pkgInfo = null;
			try {
				pkgInfo = pm.getPackageInfo(
						resolveInfo.activityInfo.packageName,
						PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (activityInfo != null && pkgInfo != null) {

				int index = checkPackageExistence(activityInfo.packageName);
				System.out.println("index got is here " + index);
				
				if (index < 0) {
					System.out.println("index got is here 1 ");
					StartupApps startupApps = new StartupApps();
					startupApps.appPackageName = activityInfo.packageName;
					startupApps.addBroadCast(activityInfo.name);
					// Example: a package with an enabled boot receiver is in enabledApps, so it
					// gets false and shows app_disable. A package with no enabled receiver found
					// gets true and shows app_enabled.
					if (enabledApps.contains(startupApps.appPackageName)) {
						startupApps.isEnabled = false;
					} else {
						startupApps.isEnabled = true;
					}
					startApps.add(startupApps);
				} else {
					System.out.println("index got is here 2 ");
					StartupApps startupApps = startApps.get(index);
					startupApps.addBroadCast(activityInfo.name);
				}

			}
		}
	}
	
	
	/**
	 * Case-insensitive linear search that returns -1 when the package is absent. It keeps one
	 * StartupApps per package, so further receivers of that package are added to its
	 * broadcastname.
	 */
	public int checkPackageExistence(String pckg) {
		int s;
		int index = -1;
		for (s = 0; s < startApps.size(); s++) {
			if (startApps.get(s).appPackageName.equalsIgnoreCase(pckg)) {
				index = s;
				break;
			}
		}
		return index;
	}
	
	

}
