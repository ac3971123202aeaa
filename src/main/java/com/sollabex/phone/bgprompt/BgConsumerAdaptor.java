/*
 * Feeds a list view with one row per usage entry, showing app name, icon, usage text and a
 * progress bar. Rows are recycled through a ViewHolder stored as the view tag. Tapping a row opens
 * BatteryConsumptionDetail when SystemInfoUtil.isSystemApp returns true for its package, filling
 * it with FaltuInfo battery figures or zeros; otherwise the tap shows a toast.
 */
package com.sollabex.phone.bgprompt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenririx.battery.states.BatteryConsumption;
import com.fenririx.battery.states.BatteryConsumptionDetail;
import com.fenririx.battery.states.FaltuInfo;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BgConsumerAdaptor extends BaseAdapter {

	private WeakReference<Context> reference;
	private ArrayList<BgConsumerApp> appBgUsages;
	private SystemInfoUtil infoUtil;
	/**
	 * Passed unchanged to BgConsumerApp.getProgress to choose the value the bar shows.
	 */
	private int type;

	FaltuInfo faltuInfo;

	class ViewHolder {

		public ImageView appIcon;
		public TextView appName;

		public TextView appUsages;
		public LinearLayout parentLayout;
		public ProgressBar appSeekbar;
	}

	/**
	 * The entries are copied into the adapter's own list, so later clearing or replacing of the
	 * caller's list does not change the rows.
	 */
	BgConsumerAdaptor(Context ctx, ArrayList<BgConsumerApp> appBgUsages,
			int type) {

		reference = new WeakReference<Context>(ctx);

		this.appBgUsages = new ArrayList<BgConsumerApp>();
		this.appBgUsages.addAll(appBgUsages);

		infoUtil = new SystemInfoUtil(ctx);
		faltuInfo = new FaltuInfo(ctx);
		this.type = type;
	}

	@Override
	public int getCount() {
		return appBgUsages.size();
	}

	@Override
	public Object getItem(int position) {

		BgConsumerApp appBgUsage = appBgUsages.get(position);
		return appBgUsage;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A new row is inflated and its child views are looked up only once. A recycled row reuses
		// the holder saved in its tag.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) reference.get()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.app_percentage_item, null);

			holder = new ViewHolder();

			holder.appName = (TextView) convertView
					.findViewById(android.R.id.title);
			holder.appUsages = (TextView) convertView
					.findViewById(android.R.id.text1);

			holder.appIcon = (ImageView) convertView
					.findViewById(R.id.imageview);
			holder.parentLayout = (LinearLayout) convertView
					.findViewById(R.id.parent_lay);
			holder.appSeekbar = (ProgressBar) convertView
					.findViewById(android.R.id.progress);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.appName.setText(infoUtil.getAppName(appBgUsages.get(position).appPackageName));

		// Falls back to a built-in drawable when SystemInfoUtil returns no icon for the package.
		if (infoUtil.getAppIcon(appBgUsages.get(position).appPackageName) != null)
			holder.appIcon.setBackgroundDrawable(infoUtil
					.getAppIcon(appBgUsages.get(position).appPackageName));
		else
			holder.appIcon.setBackgroundResource(R.drawable.ic_power_system);

		holder.appUsages.setText(appBgUsages.get(position).usages);

		// The row position is stored as the layout's view id, so the shared click listener can
		// recover the entry with getId.
		holder.parentLayout.setId(position);
		holder.parentLayout.setOnClickListener(clickListener);

		holder.appSeekbar
				.setProgress(appBgUsages.get(position).getProgress(type));

		return convertView;
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			final int id = view.getId();

			// Only packages for which isSystemApp returns true open the detail screen. Every other
			// tap shows the no_state message.
			if (SystemInfoUtil.isSystemApp(reference.get(),
					appBgUsages.get(id).appPackageName)) {
				BatteryConsumption mInfo = faltuInfo.getBatterySipperInfo(appBgUsages.get(id).appPackageName);

				// Real figures are passed only when FaltuInfo returns an entry that carries a uid
				// object. The "name" extra receives the package name, not an app label.
				if (mInfo != null && mInfo.uidObj != null) {

					Intent intent = new Intent(reference.get(),
							BatteryConsumptionDetail.class);
					intent.putExtra("name", appBgUsages.get(id).appPackageName);
					intent.putExtra("packagename",
							appBgUsages.get(id).appPackageName);
					intent.putExtra("cpufg", mInfo.cpuFgTime);

					intent.putExtra("cputime", mInfo.cpuTime);
					intent.putExtra("gpstime", mInfo.gpsTime);
					intent.putExtra("coveragepercent", mInfo.noCoveragePercent);
					intent.putExtra("tcpbytereceived", mInfo.tcpBytesReceived);
					intent.putExtra("tcpbytesent", mInfo.tcpBytesSent);

					intent.putExtra("wakelocktime", mInfo.wakeLockTime);
					intent.putExtra("percentage", mInfo.percent);
					intent.putExtra("usagetime", mInfo.usageTime);
					intent.putExtra("uid", mInfo.uidObj.getUid());
					intent.putExtra(BatteryConsumptionDetail.PROMPT_KEY, true);

					System.out.println("value got is here "
							+ mInfo.wakeLockTime + " and " + mInfo.wifiRunningTime + " and "
							+ mInfo.gpsTime + " and " + " and " + mInfo.cpuTime);
					System.out.println("");

					reference.get().startActivity(intent);
				} else {

					// With no usable battery entry, every figure is sent as 0 and the uid is taken
					// from the row itself.
					Intent intent = new Intent(reference.get(),
							BatteryConsumptionDetail.class);
					intent.putExtra("name", appBgUsages.get(id).appPackageName);
					intent.putExtra("packagename",
							appBgUsages.get(id).appPackageName);
					intent.putExtra("cpufg", 0);

					intent.putExtra("cputime", 0);
					intent.putExtra("gpstime", 0);
					intent.putExtra("coveragepercent", 0);
					intent.putExtra("tcpbytereceived", 0);
					intent.putExtra("tcpbytesent", 0);
					intent.putExtra("wakelocktime", 0);
					intent.putExtra("percentage", 0);
					intent.putExtra("usagetime", 0);
					intent.putExtra("uid", appBgUsages.get(id).uid);

					intent.putExtra(BatteryConsumptionDetail.PROMPT_KEY, true);

					reference.get().startActivity(intent);

				}
			} else {

				Toast.makeText(
						reference.get(),
						reference.get().getString(R.string.no_state),
						Toast.LENGTH_SHORT).show();

			}
		}
	};

}
