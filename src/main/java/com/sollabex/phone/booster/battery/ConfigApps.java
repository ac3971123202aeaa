/*
 * Lets the user choose which installed apps belong to one of four stored app lists, picked by a
 * numeric type in the launch intent. `onCreate` loads the current selection for that type and
 * starts `MyTask`. The task builds the item list in the background and then refreshes the adapter.
 * Types 100003, 6 and 7 list apps that request the INTERNET permission. Any other type lists the
 * apps returned by `getALlRamConfigureApps`. Row taps toggle each item's `isChk`, with at least
 * one app kept selected, and Save writes the checked packages back to the same list before
 * finishing.
 */
package com.sollabex.phone.booster.battery;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigApps extends Activity implements View.OnClickListener {
	private TextView header_txt, save_txt;
	private ListView list;
	/**
	 * Chooses both the source list and the save target. 100003 is the configured-app list, 6 the
	 * extended-relax list, 7 the auto-relax list, and any other value the RAM list.
	 */
	private int type;
	private RelativeLayout lay_loading;
	private Context context;
	AddManager addManager;

	private Button tooltip;

	public static String CONFIG_TYPE_KEY = "configtype";
	private AppsAdapter adapter;
	String[] defualtList = { "com.bbm", "com.google.android.talk",
			"com.bsb.hike", "jp.naver.line.android", "com.facebook.orca",
			"com.viber.voip", "com.tencent.mm", "com.whatsapp",
			"com.skype.raider" };
	/**
	 * Shared between the background refresh, which fills it, and the adapter and click handlers on
	 * the UI thread.
	 */
	private List<Item> data = new ArrayList<Item>();
	private SystemInfoUtil systemInfoUtil;
	private PackageManager pm;
	/**
	 * Packages already saved for the current type; they decide each item's initial checked state.
	 */
	private ArrayList<String> selected_apps;
	Modes modes;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_killer);
		try {
			context = this;
			modes = new Modes();
			tooltip = (Button) findViewById(R.id.tooltip);
			try {
				// The extra is read as a long and narrowed to int. A missing extra or bundle
				// throws here, so the type falls back to 100003.
				type = (int) getIntent().getExtras().getLong(CONFIG_TYPE_KEY);
			} catch (Exception e) {
				type = 100003;
			}

			if (tooltip != null)
				tooltip.setVisibility(View.GONE);

			addManager = new AddManager(ConfigApps.this);
			pm = getPackageManager();
			System.out.println("Alex relax settings id " + type);
			if (type == 100003)
				selected_apps = modes.getConfiguApp(context);
			else if (type == 6)
				selected_apps = modes.getExtendedRelaxApp(context);
			else if (type == 7)
				selected_apps = modes.getAutoRelaxApp(context);
			else
				selected_apps = modes.getRamConfiguApp(context);

			System.out.println("Alex relax total " + selected_apps.size());

			systemInfoUtil = new SystemInfoUtil(context);
			header_txt = (TextView) findViewById(R.id.txt_header1);
			save_txt = (TextView) findViewById(R.id.txt_clean);
			save_txt.setText(getString(R.string.save));
			save_txt.setOnClickListener(this);

			header_txt.setText(getString(R.string.allowed_aps));
			lay_loading = (RelativeLayout) findViewById(R.id.loading_layout);
		} catch (Exception e) {
		}

		// The adapter is created outside the try block, so the list is still set up even if an
		// earlier step threw.
		adapter = new AppsAdapter();
		list = (ListView) findViewById(android.R.id.list);

		list.setAdapter(adapter);
		MyTask task = new MyTask();
		task.execute();
	}

	private void refreshList() {
		// Clears and rebuilds the shared list. Items go through a map keyed by package name, so
		// each package appears at most once, and the result is sorted by label, ignoring case.
		data.clear();

		List<PackageInfo> packages;

		HashMap<String, Item> temp_data = new HashMap<String, Item>();

		packages = systemInfoUtil
				.getALlAppsBasedPermission(android.Manifest.permission.INTERNET);
		for (PackageInfo pi : packages) {
			Item item = new Item();
			item.pkg = pi.packageName;
			item.name = pi.applicationInfo.loadLabel(pm).toString();
			item.icon = pi.applicationInfo.loadIcon(pm);
			item.isSystemApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			item.isChk = selected_apps.contains(item.pkg);

			// This app's own package is left out of the choices.
			if (!item.pkg.equals(getApplicationContext().getPackageName()))
				temp_data.put(item.pkg, item);
		}
		for (Map.Entry<String, Item> entry : temp_data.entrySet()) {
			data.add(entry.getValue());
			System.out.println("App Name  : " + entry.getValue().name);

		}
		Collections.sort(data, new NameComparator());
	}

	/**
	 * Works like `refreshList`, but uses the RAM-configurable app source and does not exclude this
	 * app's own package.
	 */
	private void refreshRamList() {
		data.clear();

		List<PackageInfo> alRamAppsInfo;
		alRamAppsInfo = systemInfoUtil.getALlRamConfigureApps();
		HashMap<String, Item> temp_data = new HashMap<String, Item>();

		for (PackageInfo pi : alRamAppsInfo) {
			Item item = new Item();
			item.pkg = pi.packageName;
			item.name = pi.applicationInfo.loadLabel(pm).toString();
			item.icon = pi.applicationInfo.loadIcon(pm);
			item.isSystemApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			item.isChk = selected_apps.contains(item.pkg);

			temp_data.put(item.pkg, item);
		}

		for (Map.Entry<String, Item> entry : temp_data.entrySet()) {
			data.add(entry.getValue());
			System.out.println("App Name  : " + entry.getValue().name);

		}

		Collections.sort(data, new NameComparator());
	}

	private class Item {
		private int id;
		private Drawable icon;
		private String name, pkg;
		private boolean isSystemApp;
		private boolean isChk;

		@Override
		public boolean equals(Object o) {
			// Equality is decided by label alone, so two different packages with the same label
			// count as equal.
			return (o instanceof Item) && ((Item) o).name.equals(this.name);

		}
	}

	private class AppsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the `Item`; rows read `data` directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			System.out.println("<<<<<  " + position);
			ViewHolder holder;
			// Rows are recycled. The holder caches child views, and every field plus the click
			// listener is rebound for the current position below.
			if ((convertView == null)) {

				convertView = getLayoutInflater().inflate(
						R.layout.config_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.img_icon);
				holder.label = (TextView) convertView
						.findViewById(R.id.txt_title);
				holder.chk = (CheckBox) convertView.findViewById(R.id.chk);
				holder.lay = (RelativeLayout) convertView.findViewById(R.id.lay);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Item item = data.get(position);
			holder.icon.setImageDrawable(data.get(position).icon);
			holder.label.setText(data.get(position).name);
			holder.chk.setChecked(data.get(position).isChk);

			// Unchecking is only allowed while another app stays selected
			holder.lay
							.setOnClickListener(new View.OnClickListener() {

								public void onClick(final View v) {

									// A checked row is unchecked only if some other item is also
									// checked. For example, if A is the only checked item, tapping
									// A finds no other checked item, shows the toast and leaves A
									// checked. An unchecked row is always checked.
									if (holder.chk.isChecked()) {
										boolean isChkAny = false;
										for (Item i : data) {
											if (i.isChk && !(item.pkg.equals(i.pkg)))
												isChkAny = true;
										}

										if (isChkAny) {
											holder.chk
													.setChecked(holder.chk
															.isChecked() ? false
															: true);
											data.get(position).isChk = holder.chk
													.isChecked();
										} else
											Toast.makeText(
														context,
														getString(R.string.atleast_one_sel),
														Toast.LENGTH_SHORT)
												.show();

									} else {
										holder.chk
												.setChecked(holder.chk
														.isChecked() ? false
														: true);
									}
									// Copies the checkbox state back into the item, so the data
									// stays in step with the row whatever branch ran.
									data.get(position).isChk = holder.chk
											.isChecked();
								}
							});

			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView label;
			CheckBox chk;
			RelativeLayout lay;
		}
	}

	public class TypeComparator implements Comparator<Item> {
		public int compare(Item left, Item right) {
			// Orders system apps before non-system apps and treats two apps of the same kind as
			// equal.
			return left.isSystemApp != right.isSystemApp ? left.isSystemApp ? -1
					: 1
					: 0;
		}
	}

	public class NameComparator implements Comparator<Item> {
		public int compare(Item left, Item right) {

			return left.name.compareToIgnoreCase(right.name);
		}
	}

	@Override
	public void onClick(View v) {
		if (save_txt.getId() == v.getId()) {

			ArrayList<String> temp_data = new ArrayList<String>();
			for (Item item : data) {

				if (item.isChk) {
					temp_data.add(item.pkg);
				}
			}
			// With nothing checked, nothing is saved and the screen stays open.
			if (temp_data.size() > 0) {
				if (type == 100003)
					modes.setConfiguApp(temp_data, context);
				else if (type == 6)
					modes.setExtendedRelaxApp(temp_data, context);
				else if (type == 7)
					modes.setAutoRelaxApp(temp_data, context);
				else
					new Modes().setRamConfiguApp(temp_data, context);

				finish();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		AddManager.activityState(true, "4");
		// `finish` does not return early, so the ad manager is still initialised after it.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
		addManager.init(4, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false, "4");
	}

	private class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			// The same type values as in `onCreate` choose the INTERNET-permission list; every
			// other type uses the RAM list.
			if (type == 100003 || type == 6 || type == 7) {
				refreshList();

			} else {

				refreshRamList();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The list is hidden and the loading view shown while the background rebuild runs.
			// `onPostExecute` reverses this after notifying the adapter.
			if (list != null)
				list.setVisibility(View.GONE);
			if (lay_loading != null)
				lay_loading.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (adapter != null)
				adapter.notifyDataSetChanged();
			if (list != null)
				list.setVisibility(View.VISIBLE);
			if (lay_loading != null)
				lay_loading.setVisibility(View.GONE);
		}

	}

}
