/*
 * Backs a ListView of startup packages, showing each package's name, icon and a toggle image
 * chosen by its isEnabled flag. A toggle click flips that flag and builds the package's pm
 * commands through StartupApps.getscript. It hands those commands to Api2 on a worker thread while
 * a progress dialog shows, and handler closes the dialog on the main thread when the thread ends.
 * checkBoxSelection sets every flag at once but runs no commands.
 */
package com.sollabex.appStartupFirewall;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * List adapter that shows the startup apps one by one and lets the user
 * toggle each of them.
 */
public class StartUpAdaptor extends BaseAdapter {

	/**
	 * Held weakly. getView, the toast and executingScript call reference.get() without a null
	 * check, so they rely on the context still being alive.
	 */
	WeakReference<Context> reference;

	ArrayList<StartupApps> startupApps = new ArrayList<StartupApps>();

	SystemInfoUtil infoUtil;
	private SharedDataUtils dataUtils;

	StartUpAdaptor(Context ctx, ArrayList<StartupApps> startupApps) {
		// The list itself is copied, but the StartupApps objects are shared with the caller. Flag
		// changes made here are therefore visible through the caller's list too.
		this.startupApps.addAll(startupApps);
		this.reference = new WeakReference<Context>(ctx);
		this.dataUtils = new SharedDataUtils(ctx);
		infoUtil = new SystemInfoUtil(ctx);

	}

	@Override
	public int getCount() {
		return startupApps.size();
	}

	@Override
	public Object getItem(int position) {

		StartupApps startupApps2 = startupApps.get(position);

		return startupApps2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// The inflater is fetched on every call, including for recycled rows, from the weakly held
		// context.
		LayoutInflater inflater = (LayoutInflater) reference.get()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			convertView = (View) inflater.inflate(R.layout.app_list_child, null);

			holder = new ViewHolder();
			holder.appName = (TextView) convertView.findViewById(R.id.appName);
			holder.appEnabled = (ImageView) convertView.findViewById(R.id.appenable);
			holder.appIcon = (ImageView) convertView.findViewById(R.id.appicon);
			
			convertView.setTag(holder);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}

		holder.appName.setText(infoUtil.getAppName(startupApps.get(position).appPackageName));
		// the toggle's id carries the row position for the click listener
		holder.appEnabled.setId(position);
		holder.appIcon.setBackgroundDrawable(infoUtil
				.getAppIcon(startupApps.get(position).appPackageName));

		if (startupApps.get(position).isEnabled) {
			holder.appEnabled.setBackgroundResource(R.drawable.app_enabled);
		} else {
			holder.appEnabled.setBackgroundResource(R.drawable.app_disable);
		}

		holder.appEnabled.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean isEnable = false;
				
				int id = v.getId();
				
				// With the firewall setting off, the click is refused before the flag, the
				// drawable or Api2 is touched.
				if(!dataUtils.getFireWallSettings())
				{
					Toast.makeText(reference.get(), "Currently, Firewall is disabled from Settings. Please enable to use this feature!", Toast.LENGTH_SHORT).show();
					return;
				}

				// A true flag turns false and runs getscript(false), the pm enable commands. A
				// false flag turns true and runs pm disable. Example: a false row for package p.q
				// with receiver list [p.q.R] sends "pm disable p.q/p.q.R".
				if (startupApps.get(id).isEnabled) {
					v.setBackgroundResource(R.drawable.app_disable);
					startupApps.get(id).isEnabled = false;
				} else {
					v.setBackgroundResource(R.drawable.app_enabled);
					startupApps.get(id).isEnabled = true;
					isEnable = true;
				}

				executingScript(id, isEnable);

				notifyDataSetChanged();
			}
		});

		return convertView;
	}
	
	public ArrayList<StartupApps> getChekdStatus() {
		return startupApps;
	}

	public class ViewHolder {
		public TextView appName;
		public ImageView appEnabled;
		public ImageView appIcon;
	}

	/**
	 * Changes only the flags and redraws the rows. Api2 receives nothing until a single row is
	 * toggled.
	 */
	public void checkBoxSelection(boolean visiblity) {
		for (int i = 0; i < startupApps.size(); i++) {

			if (visiblity) {
				startupApps.get(i).isEnabled = true;
			} else {
				startupApps.get(i).isEnabled = false;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Holds only the most recent progress dialog. handler cancels whichever dialog this field
	 * refers to when a message arrives.
	 */
	ProgressDialog dialog;

	public void executingScript(int position, boolean enableStatus) {

		dialog = ProgressDialog.show(reference.get(), "", "");

		String script="";

		if (enableStatus) {
			script = startupApps.get(position).getscript(enableStatus);
			
		} else {
			script = startupApps.get(position).getscript(enableStatus);
		}
		// Replaces Api2.scriptName outright and turns each nextline marker into a newline, so each
		// pm command sits on its own line.
		Api2.scriptName = script.replaceAll("nextline", "\n");
		
		System.out.println("Script is here "+script);

		// The Api2 call runs off the main thread. Message 0 then goes to handler, which closes the
		// dialog on the thread that created this adapter.
		Thread t = new Thread() {

			public void run() {
				System.out.println("Calculating 1");
				Api2.applySavedIptablesRules(reference.get(),false);
				handler.sendEmptyMessage(0);

				System.out.println("Calculating 2");

			}
		};
		t.start();

	}
	
	/**
	 * Created without a Looper argument, so it delivers messages on the thread that constructed
	 * the adapter.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
		};
	};

}
