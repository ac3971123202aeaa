/*
 * Shows the user-installed apps as a checkable list with icon, label, install date and APK size,
 * and removes the checked ones one at a time. MyTask fills data through refreshList on a
 * background thread, then sorts the list by name and redraws it. startUninstaller opens the system
 * uninstall dialog for the first checked item. packageListener, driven by UninstallReceiver, drops
 * that item once its package changes and opens the dialog for the next checked one. The static
 * BatchUninstaller.tag picks the mode: it sets the button text, the header visibility and whether
 * a confirmation popup appears.
 */
package com.sollabex.phone.booster.appmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.listener.PackageListener;
import com.sollabex.phone.booster.utils.SystemInfoUtil;
import com.sollabex.quickaction.ActionItem;
import com.sollabex.quickaction.QuickAction;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BatchUninstall extends Fragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	/**
	 * Backing list for AppsAdapter, cleared and refilled by refreshList on the MyTask worker
	 * thread, then sorted and shown in onPostExecute.
	 */
	private List<Item> data = new ArrayList<BatchUninstall.Item>();
	private ListView list;
	private AppsAdapter adapter;
	private TextView uninstall_txt ,sort_txt;
	private PackageManager pm;
	private Resources res;
	private UninstallReceiver uninstallReceiver;
	/**
	 * Item whose uninstall dialog was opened last; packageListener ignores package events whose
	 * name differs from pkg_name.
	 */
	private Item pkgToDelete;
	private QuickAction quickAction;
	private SystemInfoUtil systemInfoUtil;
	private LinearLayout move_header_layout;
	private RelativeLayout lay_loading;
	/**
	 * Set when firstInstallTime cannot be read, which turns off sorting by date.
	 */
	private boolean isAnyError;
	/**
	 * Action ids of the sort popup items, matched in onActionItemClickListener.
	 */
	private final int SORT_DATE = 1;
	private final int SORT_SIZE = 2;
	private final int SORT_NAME = 3;
	SimpleDateFormat dateFormatter;
	private static final int LOCATION_AUTO = 0;
	private static final int LOCATION_INTERNAL = 1;
	private static final int LOCATION_PREFEREX = 2;
	/**
	 * Sent with the analytics event on every onPause; it gains a "Click" entry once a removal
	 * leaves more than four apps.
	 */
	private Map<String, String> logMap = new HashMap<String,String>();
	/**
	 * Static, so after the popup is shown once it stays off for every later instance in the same
	 * process.
	 */
	public static boolean isConfirmationRequired = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.batch_uninstaller, container,
				false);
		init(rootView);
		// The list reloads on every view creation; init must run first because onPreExecute uses
		// list and lay_loading.
		new MyTask().execute();
		return rootView;
	}

	// Reads installLocation from the package's manifest; -1 if it cannot be read.
	@SuppressWarnings("deprecation")
	private int chkInstallLocation(String packageName) {
		int mLocation = -1;
		int defInstallLoc = 0;
		try {
			Context con = getActivity()
					.createPackageContext(packageName, 0);
			AssetManager as = con.getAssets();
			XmlResourceParser xmlParser = as
					.openXmlResourceParser("AndroidManifest.xml");
			int eventType = xmlParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = xmlParser.getName();
					// Only the manifest tag is read; the first other start tag ends the scan and
					// returns what was found. For example, installLocation="1" returns 1, and a
					// manifest without the attribute returns 0.
					if (name.matches("manifest")) {
						for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
							if (xmlParser.getAttributeName(i).matches(
									"installLocation")) {
								// A value that is not a number throws, is caught by the generic
								// catch, and the method returns -1.
								defInstallLoc = Integer.parseInt(xmlParser
										.getAttributeValue(i));
								break;
							}
						}
					} else {
						return defInstallLoc;
					}
					break;
				}
				eventType = xmlParser.nextToken();
			}
			mLocation = defInstallLoc;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (XmlPullParserException e2) {
			e2.printStackTrace();
		} catch (Exception e) {
		}
		return mLocation;
	}

	@SuppressLint("NewApi")
	private void refreshList() {
		data.clear();
		List<ResolveInfo> list = systemInfoUtil.getAllDownloadedApps();
		for (ResolveInfo resolveInfo : list) {
			try {
				PackageInfo pkgInfo = pm.getPackageInfo(
						resolveInfo.activityInfo.packageName,
						PackageManager.GET_META_DATA);
				if (pkgInfo != null
						&& !systemInfoUtil.isSystemPackage(pkgInfo.applicationInfo)
						&& !pkgInfo.packageName.equals(getActivity().getApplicationContext()
								.getPackageName())) {
					Item item = new Item();
					item.icon = pkgInfo.applicationInfo.loadIcon(pm);
					item.pkg_name = pkgInfo.packageName;
					item.name = pkgInfo.applicationInfo.loadLabel(pm)
							.toString();
					// If firstInstallTime is missing (NoSuchFieldError), the row gets an empty
					// date and 0 as its sort key.
					try {
						item.actualdate = pkgInfo.firstInstallTime;
						item.date = dateFormatter.format(new Date(
								item.actualdate));
					} catch (NoSuchFieldError ae) {
						isAnyError = true;
						item.actualdate = 0;
						item.date = "";
					} catch (Exception e) {
					}
					// Position at insertion time; it is not updated when the list is sorted or
					// items are removed.
					item.id = data.size();
					// Size is the length of the APK file at sourceDir. If that fails, actualSize
					// stays 0 and size stays null, so the row shows no size.
					try {
						FileInputStream fs = new FileInputStream(
								pkgInfo.applicationInfo.sourceDir);
						try {
							item.actualSize = fs.getChannel().size();
						} finally {
							fs.close();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}
					if (item.actualSize > 0) {
						item.size = systemInfoUtil.getFormattedSize(item.actualSize);
					}
					data.add(item);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A package that disappears between listing and lookup is skipped.
				e.printStackTrace();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Opens a dialog only for the first checked item; packageListener moves on to the rest.
	 */
	private void startUninstaller() {
		for (Item item : data) {
			if (item.isChk) {
				suuceess = true;
				pkgToDelete = item;
				startUnistallation(item.pkg_name);
				break;
			}
		}
	}
	
	private void showConfirmationPoppup() {
		// Cleared before showing, so pressing Cancel also stops later prompts.
		isConfirmationRequired = false;
		PopupWindow pw;
		View layout = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.prompt_cnfrm2, null);
		// -1 is MATCH_PARENT for both sizes, and true makes the popup focusable; the background
		// drawable lets an outside touch dismiss it.
		pw = new PopupWindow(layout, -1, -1, true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		TextView note_txt = (TextView) layout.findViewById(R.id.txt_note);
		TextView msg_txt = (TextView) layout.findViewById(R.id.txt);
		note_txt.setText(getString(R.string.note));
		msg_txt.setText(R.string.sleeping_app_move);
		final PopupWindow win = pw;;
		Button cancel_btn = (Button)layout.findViewById(R.id.cancl_btn);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				win.dismiss();
			}
		});
		Button apply_btn = (Button)layout.findViewById(R.id.btn_apply);
		apply_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
               startUninstaller();
               win.dismiss();
			}
		});
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}

	private boolean isAnyChk() {
		boolean chk = false;
		for (Item item : data) {
			if (item.isChk) {
				chk = true;
				break;
			}
		}
		return chk;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// With nothing checked it only shows a toast. The popup appears only outside
		// batch_uninstall mode and only while the flag is still set.
		if (id == uninstall_txt.getId()) {
			if (!isAnyChk()) {
				Toast.makeText(getActivity().getApplicationContext(),
						getString(R.string.no_selection), Toast.LENGTH_SHORT)
						.show();
			} else {
				if(!BatchUninstaller.tag.contains("batch_uninstall") && isConfirmationRequired){
					showConfirmationPoppup();
				}else{
					startUninstaller();
				}
			}
		} else if (id == sort_txt.getId()) {
			// Opens the sort menu built in trayLayout.
			quickAction.showWithOutTitle(v, R.drawable.popup_bg, 0, true);
		}
	}

	private void startUnistallation(String package_name) {
		// ACTION_DELETE with a "package:" URI opens the system uninstall dialog. The activity
		// result is not used here; progress comes through packageListener.
		Uri packageURI = Uri.parse("package:" + package_name);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		startActivityForResult(uninstallIntent, 1);
	}

	/**
	 * Tells whether the last pass found another checked item to uninstall.
	 */
	boolean suuceess;
	
	PackageListener packageListener = new PackageListener() {

		@Override
		public void onPackageStatusChanged(String packageName, String type) {
			// The event type is ignored, so any status change for the awaited package moves the
			// chain forward.
			if (pkgToDelete == null || !pkgToDelete.pkg_name.equals(packageName)) {
				return;
			}
			// Works because Item equality compares pkg_name.
			data.remove(pkgToDelete);
			adapter.notifyDataSetChanged();
			if(data != null && data.size() > 4){
				logMap.put("Click", "Batch Uninstaller");
			}
			// The removed item has already left data, so this picks the next item that is still
			// checked.
			for (Item item : data) {
				suuceess = false;
				if (item.isChk) {
					suuceess = true;
					pkgToDelete = item;
					startUnistallation(item.pkg_name);
					break;
				}
			}
			if (!suuceess) {
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Hides the list behind the loading layout while the packages are scanned, and restores it
	 * when the scan finishes.
	 */
	private class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			refreshList();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			list.setVisibility(View.GONE);
			lay_loading.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The default order is by name, case-insensitive.
			Collections.sort(data, new NameComparator());
			adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
			lay_loading.setVisibility(View.GONE);
			// In batch_uninstall mode the move header stays hidden.
			if (BatchUninstaller.tag.contains("batch_uninstall")) {
				move_header_layout.setVisibility(View.GONE);
			} else {
				move_header_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	QuickAction.OnActionItemClickListener onActionItemClickListener = new QuickAction.OnActionItemClickListener() {

		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			switch (actionId) {
			case SORT_DATE:
				// Sorting by date is skipped when any install time was missing, since those rows
				// would all sort as 0.
				if(!isAnyError){
				Collections.sort(data, new DateComparator());
				adapter.notifyDataSetChanged();
				}
				break;
			case SORT_SIZE:
				Collections.sort(data, new SizeComparator());
				adapter.notifyDataSetChanged();
				break;
			case SORT_NAME:
				Collections.sort(data, new NameComparator());
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * The receiver registered here is unregistered in onDestroy, and the view references are
	 * filled before MyTask starts.
	 */
	private void init(View view) {
		systemInfoUtil = new SystemInfoUtil(getActivity());
		dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
		uninstall_txt = (TextView) view.findViewById(R.id.txt_uninstall);
		sort_txt = (TextView)view.findViewById(R.id.txt_ttl_cache);
		move_header_layout = (LinearLayout) view
				.findViewById(R.id.move_header);
		lay_loading = (RelativeLayout) view
				.findViewById(R.id.loading_layout);
		list = (ListView) view.findViewById(R.id.list);
		list.setOnItemClickListener(this);
		pm = getActivity().getPackageManager();
		res = getResources();
		adapter = new AppsAdapter();
		list.setAdapter(adapter);
		uninstall_txt.setOnClickListener(this);
		sort_txt.setOnClickListener(this);
		uninstallReceiver = new UninstallReceiver();
		uninstallReceiver.setPackageListener(packageListener);
		uninstallReceiver.register(getActivity());
		uninstall_txt.setText(BatchUninstaller.tag.contains("batch_uninstall") ? getString(R.string.uninstall)
				: getString(R.string.move));
		trayLayout();
	}

	/**
	 * Builds the three sort actions; their ids are the SORT constants that
	 * onActionItemClickListener switches on.
	 */
	private void trayLayout() {
		quickAction = new QuickAction(getActivity(), 1);
		ActionItem battery = new ActionItem(SORT_DATE,
				getString(R.string.by_date));
		ActionItem ram = new ActionItem(SORT_SIZE,
				getString(R.string.by_size));
		ActionItem appmanager = new ActionItem(SORT_NAME,
				getString(R.string.by_name));
		quickAction.addActionItem(battery,
				R.layout.action_item_horizontal);
		quickAction.addActionItem(ram, R.layout.action_item_horizontal);
		quickAction.addActionItem(appmanager,
				R.layout.action_item_horizontal);
		quickAction.setOnActionItemClickListener(onActionItemClickListener);

	}
	public class DateComparator implements Comparator<Item> {
		@Override
		public int compare(Item aapA, Item aapB) {
			// Newest first: a smaller (older) time returns 1, so that item sorts after the other.
			if (aapA.actualdate < aapB.actualdate) {
				return 1;
			} else if (aapA.actualdate > aapB.actualdate) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	public class SizeComparator implements Comparator<Item> {
		@Override
		public int compare(Item aapA, Item aapB) {
			// Largest APK first; items whose size could not be read (0) end up last.
			if (aapA.actualSize < aapB.actualSize) {
				return 1;
			} else if (aapA.actualSize > aapB.actualSize) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	public class NameComparator implements Comparator<Item> {
		@Override
		public int compare(Item aapA, Item aapB) {
			// Case-insensitive alphabetical order by label.
			return aapA.name.compareToIgnoreCase(aapB.name);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Item item = data.get(position);
		// Only the model flag flips; the checkbox is redrawn from isChk when the adapter
		// refreshes.
		item.isChk = !item.isChk;
		adapter.notifyDataSetChanged();
	}

	private class AppsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the Item; callers read data directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.uninstaller_item, null);
				viewHolder = new ViewHolder();
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.img_icon);
				viewHolder.label = (TextView) convertView
						.findViewById(R.id.txt_title);
				viewHolder.size = (TextView) convertView
						.findViewById(R.id.txt_size);
				viewHolder.date = (TextView) convertView
						.findViewById(R.id.txt_start_dont);
				viewHolder.trans_lay = (LinearLayout) convertView
						.findViewById(R.id.lay_trns);
				viewHolder.chk = (CheckBox) convertView
						.findViewById(R.id.chk);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Item item = data.get(position);
			// Recycled rows carry values from another item, so every field is set again here.
			viewHolder.trans_lay.setBackgroundColor(Color.TRANSPARENT);
			viewHolder.icon.setBackgroundDrawable(item.icon);
			viewHolder.label.setText(item.name);
			viewHolder.size.setText(item.size);
			viewHolder.date.setText(item.date);
			viewHolder.chk.setChecked(item.isChk);
			return convertView;
		}
	}

	private class ViewHolder {
		private CheckBox chk;
		private ImageView icon;
		private TextView label;
		private TextView size, date;
		private LinearLayout trans_lay;
	}

	private class Item {
		int id;
		Drawable icon;
		boolean isChk;
		String name;
		String size;
		long actualSize;
		String pkg_name;
		long actualdate;
		String date;

		/**
		 * Items match by package name alone, so a removal finds the entry even if other fields
		 * differ.
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof Item) {
				Item item = (Item) o;
				return pkg_name.equals(item.pkg_name);
			} else {
				return false;
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uninstallReceiver.unregister(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		AppAnalytics.startSession(getActivity());
	}

	@Override
	public void onStop() {
		AppAnalytics.stopSession(getActivity());
		super.onStop();
	}

	@Override
	public void onPause() {
		// Sends the accumulated logMap each time the fragment pauses.
		AppAnalytics.logEvent(getActivity(), "App Manager Info", logMap);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
