/*
 * List adapter that binds each app to a row with a name, an icon and two checkboxes. Toggling a
 * box writes the app's selected_wifi or selected_3g flag and adjusts the static counters in
 * FireWall. Unchecking also clears the matching select-all box through the fragment reference.
 * applyRules stores the flags through Api.saveRules and then applies the saved iptables rules on
 * another thread, turning the firewall off if that step reports failure.
 */
package com.sollabex.appfirewall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FireWallAdaptor extends BaseAdapter {

	/**
	 * The context is held weakly so the adapter does not keep the activity alive.
	 */
	private WeakReference<Context> weakReference;
	private ArrayList<FireWallApp> fireWallApps;
	private FireWall fireWall;

	/**
	 * saveRules runs on the calling thread (FireWall calls this from its own background thread);
	 * only the apply step gets a further thread.
	 */
	public void applyRules() {
		System.out.println("11111111111111111111111");
		Api.saveRules(weakReference.get(), fireWallApps);

		new Thread() {
			@Override
			public void run() {

				if (!Api.applySavedIptablesRules(weakReference.get(), false)) {
					// error applying rules, disabling firewall
					Api.setEnabled(weakReference.get(), false);
				}
			}
		}.start();
	}

	FireWallAdaptor(Context ctx, ArrayList<FireWallApp> apps, FireWall fire) {
		weakReference = new WeakReference<Context>(ctx);
		// The list itself is copied, but its FireWallApp objects are the same ones the fragment
		// holds, so flag changes made here are visible to FireWall too.
		fireWallApps = new ArrayList<FireWallApp>();
		fireWall = fire;
		fireWallApps.addAll(apps);

	}

	@Override
	public int getCount() {
		return fireWallApps.size();
	}

	@Override
	public Object getItem(int position) {
		FireWallApp wallApp = fireWallApps.get(position);
		return wallApp;

	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id of their own; the position is used.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parant) {

		ViewHolder holder = null;
		LayoutInflater li = (LayoutInflater) weakReference.get()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row builds a ViewHolder and stores it as the tag; a recycled row reuses its tag,
		// so findViewById runs only once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.firewall_list, null);
			holder.appName_txt = (TextView) convertView
					.findViewById(R.id.firewall_text);
			holder.appIcon_img = (ImageView) convertView
					.findViewById(R.id.firewall_icon);
			holder.threeg_chk = (CheckBox) convertView
					.findViewById(R.id.firewall_3g);
			holder.wifi_chk = (CheckBox) convertView
					.findViewById(R.id.firewall_wifi);
			convertView.setTag(holder);
		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}
		System.out.println("Position is here " + position);
		holder.appName_txt.setText(fireWallApps.get(position).getAppName());
		holder.appIcon_img.setImageDrawable(fireWallApps.get(position)
				.getAppIcon());
		
		// Each checkbox's view id is overwritten with the row position, which is how the listeners
		// below find their app through buttonView.getId().
		holder.threeg_chk.setId(position);
		holder.wifi_chk.setId(position);
		// The old listeners are removed before setChecked, so restoring a recycled row's state
		// does not fire the previous row's listener and change its flags or the counters.
		holder.threeg_chk.setOnCheckedChangeListener(null);
		holder.wifi_chk.setOnCheckedChangeListener(null);
		
		if (fireWallApps.get(position).selected_wifi) {
			holder.wifi_chk.setChecked(true);
		} else {
			holder.wifi_chk.setChecked(false);
		}
		if (fireWallApps.get(position).selected_3g) {
			holder.threeg_chk.setChecked(true);
		} else {
			holder.threeg_chk.setChecked(false);
		}

		holder.threeg_chk
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int ids = buttonView.getId();
						
						System.out.println("ON CHECKCHANGE threeg_chk" + ids+" and "+isChecked);
						
						fireWallApps.get(ids).selected_3g = isChecked;
						// Unchecking lowers the count and clears the select-all box.
						// Checking raises the count.
						if (!isChecked) {
							
							 FireWall.threegAppsCount--;
							fireWall.setThreegSelectAllvisiblity(false);
							
						} else {
							// Example: with 4 of 10 apps 3G selected, checking one more row makes
							// threegAppsCount 5.
							FireWall.threegAppsCount++;
						}

					}
				});

		holder.wifi_chk
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int ids = buttonView.getId();
						
						System.out.println("ON CHECKCHANGE threeg_chk" + ids+" and "+isChecked);
						
						// Same rule as the 3G box: the app's flag follows the box, and the Wi-Fi
						// counter is lowered or raised by one.
						fireWallApps.get(ids).selected_wifi = isChecked;

						if (!isChecked) {
							
							 FireWall.wifiAppsCount--;
							fireWall.setWifiSelectAllvisiblity(false);
							
						} else {
							FireWall.wifiAppsCount++;
						}

					}
				});

		return convertView;
	}

	/**
	 * Sets every app's flag, then rebinds the visible rows. During that rebind getView detaches
	 * the listeners before setChecked, so no listener runs and the counters stay as they were.
	 */
	public void SelectAllWifiCheckbox(boolean visiBlity) {

		for (int s = 0; s < fireWallApps.size(); s++) {

			fireWallApps.get(s).selected_wifi = visiBlity;
		}

		notifyDataSetChanged();

	}

	public void SelectAll3gCheckbox(boolean visiBlity) {

		for (int s = 0; s < fireWallApps.size(); s++) {

			fireWallApps.get(s).selected_3g = visiBlity;
		}

		notifyDataSetChanged();

	}

	/**
	 * Caches a row's child views so getView can skip repeated lookups on recycled rows.
	 */
	public class ViewHolder {
		public ImageView appIcon_img;
		public TextView appName_txt;
		public CheckBox threeg_chk, wifi_chk;

	}

}
