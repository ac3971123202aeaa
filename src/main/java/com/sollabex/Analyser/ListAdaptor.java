/*
 * Turns a list of BatteryDischargeStat records into list rows showing percentage, time of day,
 * speed in %/h and a charge or discharge icon. Row backgrounds alternate between two colours by
 * position. The speed text colour comes from Util, whose colour functions compare the speed
 * against the static threshold fields declared here. The Context is held through a weak reference
 * and is dereferenced on every getView call.
 */
package com.sollabex.Analyser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ListAdaptor extends BaseAdapter {
	/**
	 * Weak reference to the Context, so the adapter does not hold it strongly; getView and the
	 * colour calls use get() directly.
	 */
	private WeakReference<Context> weakReference;
	private ArrayList<BatteryDischargeStat> dischargeRates;
	/**
	 * Static thresholds read by Util's colour functions; because they are static, every adapter
	 * and caller shares one set of values.
	 */
	public static int AverageCharging, AVERAGEDisCHARGING,
			AverageChargingAThreashold, AverageChargingBThreashold,
			AverageDisChargingAThreashold, AverageDisChargingBThreashold;
	/**
	 * Two background colours, indexed by row position modulo 2.
	 */
	private int[] listColors = new int[2];

	@SuppressWarnings("unchecked")
	public ListAdaptor(Context ctx, ArrayList<BatteryDischargeStat> rates) {

		weakReference = new WeakReference<Context>(ctx);

		// The records are copied into a new list, so later changes to the caller's list do not
		// change the rows; the records themselves are shared.
		dischargeRates = new ArrayList();
		dischargeRates.addAll(rates);
		listColors[0] = ctx.getResources().getColor(R.color.anayl_listodd_color);
		listColors[1] = ctx.getResources().getColor(R.color.anayl_listeven_color);

	}

	@Override
	public int getCount() {
		return dischargeRates.size();
	}

	@Override
	public Object getItem(int position) {
		BatteryDischargeStat batteryDischargeRate = dischargeRates.get(position);

		return batteryDischargeRate;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids are not stable if the data changes.
		return position;
	}

	/**
	 * Caches the row's child views in the view tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	class ViewHolder {
		private TextView prcnt_txt, time_txt, speed_txt;
		private ImageView Status_img;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) weakReference.get()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		// A row is inflated only when the ListView offers no recycled view; otherwise the holder
		// comes back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_child, null);

			holder = new ViewHolder();
			holder.prcnt_txt = (TextView) convertView
					.findViewById(R.id.bat_prcnt);
			holder.time_txt = (TextView) convertView.findViewById(R.id.bat_time);
			holder.Status_img = (ImageView) convertView
					.findViewById(R.id.img_status);
			holder.speed_txt = (TextView) convertView.findViewById(R.id.bat_speed);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position 0 takes colour 0, position 1 takes colour 1, and position 3 gives 3 % 2 = 1, so
		// rows alternate.
		int colorPos = position % listColors.length;
		convertView.setBackgroundColor(listColors[colorPos]);

		holder.prcnt_txt.setText(""
				+ dischargeRates.get(position).getFormattedPercentage());

		holder.time_txt.setText(""
				+ Util.formatTimeUnit((dischargeRates.get(position)
						.getChargeTime())));
		holder.speed_txt.setText(dischargeRates.get(position).getSpeed()
				+ "%/h");

		// A positive speed means charging and picks the charging icon and colour scale; zero or
		// negative speed picks the discharging ones.
		if (dischargeRates.get(position).getSpeed() > 0) {

			holder.Status_img
					.setBackgroundResource(R.drawable.anylysercharging);
			holder.speed_txt.setTextColor(Util.getChargingColorCode(
					weakReference.get(),
					dischargeRates.get(position).getSpeed()));

		} else {
			holder.Status_img
					.setBackgroundResource(R.drawable.anylyserdischargingicon);
			holder.speed_txt.setTextColor(Util.getDisachargingColorCode(
					weakReference.get(),
					dischargeRates.get(position).getSpeed()));
		}

		return convertView;
	}
	
}
