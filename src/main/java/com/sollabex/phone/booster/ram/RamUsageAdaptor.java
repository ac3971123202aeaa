/*
 * Feeds list rows from the appRamUsages list of the RamConsumption activity it is built with,
 * reading and changing that list through the activity rather than through a copy. getView fills
 * each row with a name, icon, usage bar, megabyte text and a checkbox. The checkbox's position tag
 * lets the click listener write the checked state back into the item. KillAllProcess then walks
 * the same list, calls restartPackage for each checked package, counts them in KilledProcess,
 * reports each through AddKilledPackage and clears the activity's isKillingRunning flag.
 */
package com.sollabex.phone.booster.ram;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.lang.ref.WeakReference;

public class RamUsageAdaptor extends BaseAdapter {

    public int KilledProcess;// showing the killed process in Number
    private WeakReference<Context> context;
    private RamConsumption ramConsumption;
    private boolean isUsageShow;
    //for LayoutInflater
    LayoutInflater inflater;

    /**
     * The context must be a RamConsumption, since it is cast to one to reach the shared list; a
     * weak reference to it is kept for KillAllProcess.
     */
    RamUsageAdaptor(Context con, boolean usageShow) {
        context = new WeakReference<Context>(con);
        ramConsumption = (RamConsumption) con;
        isUsageShow = usageShow;
        inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return ramConsumption.appRamUsages.size();
    }

    @Override
    public Object getItem(int position) {
        final AppUsage appRamUsage = ramConsumption.appRamUsages.get(position);
        return appRamUsage;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes the item from the activity's own list, so the activity sees the change, then redraws
     * the rows.
     */
    public void remove(int position) {

        ramConsumption.appRamUsages.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // A row is inflated only when no recycled view is offered; the holder and its view lookups
        // are rebuilt on every call either way.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.app_ram_consumerchild,
                    null);

        }

        convertView.setVisibility(View.VISIBLE);

        holder = new Holder();

        holder.AppName = (TextView) convertView.findViewById(R.id.tittle);
        holder.APPIcon = (ImageView) convertView.findViewById(R.id.appicon);
        holder.AppUsaage = (TextView) convertView.findViewById(R.id.appusage);
        holder.appProgress = (ProgressBar) convertView
                .findViewById(R.id.seekbar);
        holder.KillProcess = (CheckBox) convertView
                .findViewById(R.id.screenoffkill);


        AppUsage usage = ramConsumption.appRamUsages.get(position);

        holder.AppName.setTag(usage.getAppPackageName());
        holder.KillProcess.setOnClickListener(clickListener);

        // The position tag is how clickListener finds the item a checkbox belongs to; it is set
        // again on each bind because recycled rows move to other positions.
        holder.KillProcess.setTag(position);

        holder.AppName.setText(usage.GetAppName() + "");
        holder.APPIcon.setBackgroundDrawable(usage.getAppIcon());
        // Usage is cast to int for the bar, dropping any fraction.
        holder.appProgress.setProgress((int) usage.getAppUsage());// showProgress
        holder.AppUsaage.setText(usage.getAppUsage() + " MB");
        holder.KillProcess.setChecked(usage.isChecked
        );
        holder.AppUsaage.setVisibility(((isUsageShow) ? View.VISIBLE

                : View.GONE));

        convertView.setTag(usage.getAppPackageName());
        return convertView;
    }

    /**
     * Copies the checkbox state into the item at the tagged position, so the choice survives row
     * recycling and is what KillAllProcess reads.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = -1;
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                pos = (int) tag;
            }
            CheckBox cb = (CheckBox) v;
            ramConsumption.appRamUsages.get(pos)
                    .isChecked = cb.isChecked();
        }
    };

    public void KillAllProcess(

    ) {

        ActivityManager am = (ActivityManager) context.get().getSystemService(
                Context.ACTIVITY_SERVICE);
        // Reset first, so the count covers only this call.
        KilledProcess = 0;

        for (AppUsage usage : ramConsumption.appRamUsages) {
            if (usage.isChecked) {
                ++KilledProcess;
                String pkg = usage.getAppPackageName();
                am.restartPackage(pkg);
                ramConsumption.AddKilledPackage(pkg);
            }
        }

        ramConsumption.isKillingRunning = false;

    }// end of void kill all process

    public class Holder {
        public TextView AppName; // for app name
        public ImageView APPIcon;// for app icon and logo
        public TextView AppUsaage;
        public ProgressBar appProgress;

        public CheckBox KillProcess;



    }
}
