package com.sollabex.phone.booster.ram;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sollabex.phone.bgprompt.BackGroundPromptFetcher;
import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.appwidget.WidgetProvider;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

/** 
 * Takes care of Boasting memory at various times.
 */
public class BoastMemory {
	private long PreviousFreeMemory;
	private long PastFreeMmeory;
	private boolean IsProgressShow=false;
	private boolean isToastShow=false;
	private Memoryboaster boastMemory;
	private WeakReference<Context> context;
	SharedDataUtils sharedDataUtils;
	public String count="";
	private ProgressDialog dialog;
	private ActivityManager am;
	ApplicationPrefrence applicationPrefrence;
	BackGroundPromptFetcher backGroundPromptFetcher;
	private boolean isRequiredUpdate;

	/** Cancels the running boast task when the dialog is cancelled*/
	DialogInterface.OnCancelListener cancelListener=new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			if(boastMemory!=null){
				boastMemory.cancel(true);
				boastMemory=null;
			}
		}
	};

	public BoastMemory(Context ctx, boolean isProgressShow,
			boolean isToastshow,boolean isrequiredUpdate) {
		// Held weakly so that this object does not keep an activity alive. Every context.get()
		// call assumes the context is still reachable.
		context = new WeakReference<Context>(ctx);
		IsProgressShow = isProgressShow;
		isToastShow = isToastshow;
		applicationPrefrence = ApplicationPrefrence.GetAppPrefrence(ctx);
		isRequiredUpdate=isrequiredUpdate;
		am = (ActivityManager) context.get().getSystemService(Context.ACTIVITY_SERVICE);
		backGroundPromptFetcher=BackGroundPromptFetcher.getBackGroundFetcher(ctx);
	}

	/** The method cancel the current running background boasting*/
	public void CancelBoasting(){
		if(boastMemory!=null){
			boastMemory.cancel(true);
			boastMemory=null;
			if(IsProgressShow==true && dialog!=null)
				dialog.cancel();
		}
	}

	/** sets the available memory before boasting*/
	public void setBoastMemory(long previousmem){
		PreviousFreeMemory=previousmem;
	}

	public void Boast(){
		// Only one task runs at a time. The free-memory snapshot is taken before any process is
		// killed, so GetFreeMemoryInfo can report the difference.
		if(boastMemory==null){
			PreviousFreeMemory=GetAvailableMemory();
			boastMemory=new Memoryboaster();
			boastMemory.execute("");
			Calendar cal = Calendar.getInstance();
		}
		else{
			Toast.makeText(context.get(),context.get().getString(R.string.already_running), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The method is used to obtain memory information after boasting is done.
	 * @param counter : number of processes killed
	 * @return memory info
	 */
	public String GetFreeMemoryInfo(int counter) {
		PastFreeMmeory=GetAvailableMemory();
		// The difference is given in MB. Example: 400 MB free before and 520 MB after gives 120 MB
		// released. Zero or a negative result shows the optimum-level message instead.
		long totalmemoryreleased=(PastFreeMmeory-PreviousFreeMemory)/(1024*1024);
		if(isRequiredUpdate){
			backGroundPromptFetcher.setLastRamInfo(totalmemoryreleased);
			backGroundPromptFetcher.setTotalRamInfo(totalmemoryreleased);
		}
		return (totalmemoryreleased)>0	?context.get().getString(R.string.memory_released,totalmemoryreleased)
				:context.get().getString(R.string.your_phone_is_at_optimum_level);
	}

	/**
	 * Resets the baseline that GetFreeMemoryInfo subtracts.
	 */
	public void setPastFreeMmeory(){
		PreviousFreeMemory=GetAvailableMemory();
	}

	/** This method used to killed the extra background process running in background and 
	 * thus increase the device freeup memory for better performance*/
	public String KillBackgroundProcess(){
		int counter=0;		
		// Runs on the background thread of doInBackground. It skips system, com.android.phone,
		// this app's package and any process whose name contains "mig". restartPackage receives
		// the process name. The counter counts calls made, not processes confirmed gone.
		List<ActivityManager.RunningAppProcessInfo> list2 =am.getRunningAppProcesses();
		for(ActivityManager.RunningAppProcessInfo ti: list2){
			if(!(ti.processName.equals("system"))&&!(ti.processName.equals("com.android.phone"))
					&&!ti.processName.equals("com.sollabex.phone.booster")){
				if(!ti.processName.contains("mig")){
					am.restartPackage(ti.processName);
					counter++;
				}
			}
		}
		return GetFreeMemoryInfo(counter);
	}

	class Memoryboaster extends AsyncTask<String,String,String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog exists only under this flag, and onPostExecute cancels it only under the
			// same flag.
			if(IsProgressShow==true){
				dialog=ProgressDialog.show(context.get(), "",context.get().getString(R.string.boosting));
			}
		}

		@Override
		protected String doInBackground(String... params) {
			count=KillBackgroundProcess();
			return ""+count;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Cleared first so that a new Boast call can start another task.
			boastMemory=null;
			if(IsProgressShow==true)
				dialog.cancel();
			if(isToastShow)			
				Toast.makeText(context.get(), ""+result, Toast.LENGTH_SHORT).show();
			// The widget is refreshed only when one is present and the screen is on.
			if(applicationPrefrence.getWidgetAvailablity()
					&&BoosterService.isScreenOn)
				updateRamInfo(context.get(), getAvailableRam(context.get()));
		}
	}

	/**
	 * This methos is used to update Ram Data oin the Widget,
	 * after boasting is done
	 * 
	 * @param context
	 * @param ramInfo
	 */
	public void updateRamInfo(Context context, String ramInfo) {
		RemoteViews remoteViews = WidgetProvider.GetRemoteView(context);
		ComponentName componentName = new ComponentName(context,
				WidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		remoteViews.setTextViewText(R.id.txtViewForRAM, ramInfo);
		appWidgetManager.updateAppWidget(componentName, remoteViews);
		System.out.println("<<< updateWidget...........");
	}

	/**
	 * Returns the available RAM as text in MB
	 * 
	 * @param context
	 * @return
	 */
	public String getAvailableRam(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Bytes to MB, since 1048576 = 1024 * 1024.
		long availableMegs = mi.availMem / 1048576L;
		return availableMegs + " MB";
	}
	
	/**
	 * Returns the amount of memroy available on the phone
	 * @return available memory in bytes
	 */
	public long GetAvailableMemory() {
		ActivityManager actManager = (ActivityManager) context.get().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo ();
		actManager.getMemoryInfo(memInfo);
		long totalMemory = memInfo.availMem;
		return totalMemory;
	}

}
