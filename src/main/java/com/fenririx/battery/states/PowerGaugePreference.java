/*
 * Shows one app's battery use as a preference row, with a progress bar, a rounded-up percentage, a
 * title and an icon, all taken from fields that the setters fill. Each setter stores its value and
 * calls notifyChanged, so the next onBindView copies the latest values into the views. onBindView
 * also wires two click actions from the BatterySipper held since construction. A tap on the row
 * opens BatteryConsumptionDetail with the sipper's statistics as extras. The button opens the
 * system App Info screen for the sipper's package.
 */
package com.fenririx.battery.states;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.Preference;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sollabex.phone.booster.R;

/**
 * Custom preference for the device battery display
 */

public class PowerGaugePreference extends Preference {
	/**
	 * Whole-number percentage shown as "N%" text, set by the one-argument setPercent.
	 */
	private int mPercent;

	private CharSequence mProgressText;

	private BatterySipper mInfo;

	Drawable mIcon;

	private CharSequence mTitle;

	private Context context;
	/**
	 * Value for the progress bar, set by the two-argument setPercent from percentOfMax.
	 */
	private int mProgress;

	public PowerGaugePreference(Context context, Drawable icon, BatterySipper info) {
		super(context);
		this.context = context;
		setLayoutResource(R.layout.app_percentage_item);
		// A null icon is replaced by a transparent ColorDrawable(0), so the image view always gets
		// a drawable.
		setIcon(icon == null ? new ColorDrawable(0) : icon);
		mInfo = info;
	}

	public void setPercent(double percentOfMax, double percentOfTotal) {
		// Math.ceil rounds up before the int cast, so 42.1 becomes 43 and any share above zero
		// shows at least 1.
		mProgress = (int) Math.ceil(percentOfMax);
		notifyChanged();
	}

	@Override
	public void setIcon(Drawable icon) {
		mIcon = icon;
		notifyChanged();
	}

	BatterySipper getInfo() {
		return mInfo;
	}

	public void setPercent(double percent) {
		// Rounds up the same way, so 0.2 shows as "1%".
		mPercent = (int) Math.ceil(percent);
		notifyChanged();
	}

	// called when we need to bind the view to a value
	@Override
	protected void onBindView(View view) {
		// The base class binds first, so the values set below overwrite whatever it placed in the
		// same views.
		super.onBindView(view);
		System.out.println("<<<< "+mTitle+"Progress "+mProgress+" Percent "+mPercent);
		ProgressBar progress = (ProgressBar) view.findViewById(android.R.id.progress);
		progress.setProgress(mProgress);
		TextView percentText = (TextView) view.findViewById(android.R.id.text1);
		LinearLayout parentText = (LinearLayout) view.findViewById(R.id.parent_lay);
		percentText.setText((int) Math.ceil(mPercent) + "%");
		TextView titleText = (TextView) view.findViewById(android.R.id.title);
		titleText.setText(mTitle);
		ImageView imageView=(ImageView)view.findViewById(R.id.imageview);
		imageView.setImageDrawable(mIcon);
		Button btn=(Button)view.findViewById(R.id.btn);
		parentText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// uidObj is checked for null before getUid is called; entries without a positive
				// uid get a toast instead of the detail screen.
				if (mInfo.uidObj != null && mInfo.uidObj.getUid() > 0) {
					Intent i = new Intent(context, BatteryConsumptionDetail.class);
					// Extras are read back by these exact string keys, so renaming one here breaks
					// the lookup on the receiving side.
					i.putExtra("name", mInfo.name);
					i.putExtra("packagename", mInfo.defaultPackageName);
					i.putExtra("cpufg", mInfo.cpuFgTime);
					i.putExtra("cputime", mInfo.cpuTime);
					i.putExtra("gpstime", mInfo.gpsTime);
					i.putExtra("coveragepercent", mInfo.noCoveragePercent);
					i.putExtra("tcpbytereceived", mInfo.tcpBytesReceived);
					i.putExtra("tcpbytesent", mInfo.tcpBytesSent);
					i.putExtra("wakelocktime", mInfo.wakeLockTime);
					i.putExtra("percentage", mInfo.percent);
					i.putExtra("usagetime", mInfo.usageTime);
					i.putExtra("uid", mInfo.uidObj.getUid());
					System.out.println("value got is here "+mInfo.wakeLockTime+" and "+mInfo.wifiRunningTime+" and "
					+mInfo.gpsTime+" and  and "+mInfo.cpuTime);
					System.out.println("");
					context.startActivity(i);
				} else {
					Toast.makeText(context, "No stats available",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The null check has to come before equalsIgnoreCase; the "android" package, in
				// any letter case, gets the toast.
				if (mInfo.defaultPackageName != null
						&& !mInfo.defaultPackageName
								.equalsIgnoreCase("android")) {
					try {

						// Open the specific App Info page:
						Intent intent = new Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						// The "package:" URI selects which app's details page the settings screen
						// opens.
						intent.setData(Uri.parse("package:"
								+ mInfo.defaultPackageName));
						context.startActivity(intent);

					} catch (ActivityNotFoundException e) {

						// Open the generic Apps page:
						Intent intent = new Intent(
								Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
						// Used only when no activity handles the per-app details intent; it opens
						// the general application list instead.
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						context.startActivity(intent);

					}
				} else {
					Toast.makeText(context, "Unable to stop system app.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	@Override
	public void setTitle(CharSequence title) {
		// mTitle is stored before notifyChanged so the rebind shows the new title, and
		// super.setTitle keeps the base preference's own title in step.
		mTitle = title;

		notifyChanged();
		super.setTitle(title);
	}

}
