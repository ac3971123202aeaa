/*
 * Drives a home-screen widget that has five tappable areas, which broadcast back to this provider,
 * plus fields for battery level, RAM, battery status and the current power mode. onUpdate attaches
 * one PendingIntent per action to each widget instance, and onReceive maps each action to an
 * activity launch or a torch toggle through TorchController. Every display method edits the single
 * static RemoteViews from GetRemoteView and pushes it to all instances of this provider, so each
 * push also carries every earlier edit. onEnabled fills in the initial readings, and onDisabled
 * drops the cached views.
 */
package com.sollabex.phone.booster.appwidget;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.battery.ModesActivity;
import com.sollabex.phone.booster.optimizer.Optimizer;
import com.sollabex.phone.booster.ram.ApplicationPrefrence;
import com.sollabex.phone.booster.utils.LogsCreater;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WidgetProvider extends AppWidgetProvider {

	public static final String PARENTCLICKD = "clicked";
	public static final String MODECLICKED = "modeclicked";
	public static final String OPTIMISEDCLICKED = "optimizeclickced";
	public static final String TORCHCLICKED = "torchclicked";
	public static final String APPLAUNCHCLICKED = "applaunchclicked";
	/**
	 * Shared cache built lazily by GetRemoteView; onDisabled clears it so a widget added again
	 * starts from the plain layout.
	 */
	public static RemoteViews remoteViews;
	public static int lastCounter = 0;

	public Context appcontext;
	private LogsCreater creater;
	private PackageManager packageManager;
	private SharedDataUtils modes;
	/**
	 * Battery bar views, ordered from img9 down to img0; updateBatteryIcon shows the first N
	 * entries in this order.
	 */
	private int[] batteryIconIds = { R.id.img9, R.id.img8, R.id.img7, R.id.img6,
			R.id.img5, R.id.img4, R.id.img3, R.id.img2, R.id.img1, R.id.img0 };

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		RemoteViews remote_view = GetRemoteView(context);
		appcontext = context;
		creater = new LogsCreater(context);
		modes = new SharedDataUtils(context);
		modes.getPowerMode();
		packageManager = context.getPackageManager();

		// The same RemoteViews gets identical click intents for each id and is then pushed to that
		// instance.
		for (int s = 0; s < appWidgetIds.length; s++) {

			remote_view.setOnClickPendingIntent(R.id.btn_shortcuts,
					getPendingSelfIntent(context, PARENTCLICKD,
							appWidgetIds[s]));

			remote_view.setOnClickPendingIntent(R.id.btnModes,
					getPendingSelfIntent(context, MODECLICKED,
							appWidgetIds[s]));
			remote_view.setOnClickPendingIntent(R.id.btn_boost,
					getPendingSelfIntent(context, OPTIMISEDCLICKED,
							appWidgetIds[s]));
			remote_view.setOnClickPendingIntent(R.id.btn_toarch,
					getPendingSelfIntent(context, TORCHCLICKED,
							appWidgetIds[s]));
			
			remote_view.setOnClickPendingIntent(R.id.layout,
					getPendingSelfIntent(context, APPLAUNCHCLICKED,
							appWidgetIds[s]));

			appWidgetManager.updateAppWidget(appWidgetIds[s], remote_view);
		}

	}

	public void setMode(Context ctx, int ID, String msg) {

		RemoteViews updateViews = GetRemoteView(ctx);
		// A ComponentName for the provider class updates every placed instance at once, not a
		// single widget id.
		ComponentName thisWidget = new ComponentName(ctx, WidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
		updateViews.setTextViewText(ID, msg);
		System.out.println("<<< setMode...........");
		manager.updateAppWidget(thisWidget, updateViews);

	}

	/**
	 * Returns the one cached RemoteViews, inflating it from newwidgetlayout on first use; all
	 * update methods change this same object.
	 */
	public static RemoteViews GetRemoteView(Context context) {
		if (remoteViews == null) {
			remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.newwidgetlayout);
		}
		return remoteViews;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String action = intent.getAction();
		appcontext = context;

		// Actions are compared case-insensitively against the constants that getPendingSelfIntent
		// sets on the click intents.
		if (action.equalsIgnoreCase(PARENTCLICKD)) {
			Intent in = new Intent(context, WidgetController.class);
			// NEW_TASK is required because the activity is started from a receiver context, which
			// has no task of its own.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);

		} else if (action.equalsIgnoreCase(MODECLICKED)) {
			Intent in = new Intent(context, ModesActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
			
		} else if (action.equalsIgnoreCase(OPTIMISEDCLICKED)) {
			Intent appIntent = new Intent(context, Optimizer.class);
			appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(appIntent);
		}else if (action.equalsIgnoreCase(APPLAUNCHCLICKED)) {
			Intent appIntent = new Intent(context, MainActivity.class);
			appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(appIntent);

		} else if (action.equalsIgnoreCase(TORCHCLICKED)) {

			if (context.getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_FLASH)) {

				// The icon is set to the opposite of the current isTorchOn before the toggle, so
				// it shows the state that handleTorchOnOff is about to produce.
				if (TorchController.isTorchOn) {
					updateTorchIcon(appcontext, false);
				} else {
					updateTorchIcon(appcontext, true);
				}
				TorchController.handleTorchOnOff(context);
			} else {

				Toast.makeText(context,
						context.getString(R.string.flash_not_spported),
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		appcontext = context;

		if (creater == null)
			creater = new LogsCreater(context);

		sharedDataUtils = new SharedDataUtils(context);

		System.out.println("<<< onEnabled...................");
		ApplicationPrefrence sp = ApplicationPrefrence
				.GetAppPrefrence(context);
		sp.setWidgetAvailablity(true);

		// A negative BoosterService.prct falls back to the percentage stored through
		// SharedDataUtils.
		if (BoosterService.prct < 0) {

			updateBatteryIcon(context, sharedDataUtils.getBatteryPrct());

		} else {
			updateBatteryIcon(context, BoosterService.prct);
		}

		updateRamInfo(context, getAvailableRam(context));

		if (!sharedDataUtils.getBatteryStatus().contains(
				context.getResources().getString(
						R.string.status_fully_charged))) {
			setText(context, R.id.widgettimeleftlabel,
					sharedDataUtils.getBatteryStatus(), true);
			setText(context, R.id.widget_timeleft,
					sharedDataUtils.getBatteryInfo(), false);

		} else {
			setText(context, R.id.widgettimeleftlabel,
					sharedDataUtils.getBatteryStatus(), true);
			setText(context, R.id.widget_timeleft,
					sharedDataUtils.getBatteryInfo(), false);
			
		}
		// The stored power mode id selects the name shown on the modes button.
		int mode_id = (int) (sharedDataUtils.getPowerMode());
		String mode_name = sharedDataUtils.getCurrentModeName(mode_id);
		updateWidget(context, mode_name);

	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		System.out.println("<<< onDisabled.............");

		ApplicationPrefrence sp = ApplicationPrefrence
				.GetAppPrefrence(context);
		sp.setWidgetAvailablity(false);
		// Dropping the cache makes the next GetRemoteView call inflate a fresh copy of the layout.
		remoteViews = null;
	}

	protected PendingIntent getPendingSelfIntent(Context context,
			String action, int widget_id) {
		// Targets this provider class so the click comes back to onReceive; the intent carries
		// only the action.
		Intent intent = new Intent(context, getClass());
		intent.setAction(action);
		// All buttons share request code 0 with FLAG_UPDATE_CURRENT; their different actions keep
		// them as separate PendingIntents, and a repeat call only refreshes the existing one.
		return PendingIntent
				.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	SharedDataUtils sharedDataUtils;

	/**
	 * Writes msg into the text view with the given id and pushes the shared views to every
	 * instance, the same path that setMode takes.
	 */
	public void setText(Context ctx, int ID, String msg, boolean updateicon) {

		RemoteViews updateViews = GetRemoteView(ctx);
		ComponentName thisWidget = new ComponentName(ctx, WidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
		updateViews.setTextViewText(ID, msg);
		System.out.println("<<< setText..............");
		manager.updateAppWidget(thisWidget, updateViews);

	}

	public void updateWidget(Context context, String mode) {
		RemoteViews updateViews = GetRemoteView(context);
		ComponentName thisWidget = new ComponentName(context,
				WidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		updateViews.setTextViewText(R.id.btnModes, mode);
		manager.updateAppWidget(thisWidget, updateViews);
		System.out.println("<<< updateWidget...........");
	}

	public void updateBatteryIcon(Context ctx, int percentage) {

		System.out.println("percentage we got is here " + percentage);

		
		AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
		RemoteViews rm = GetRemoteView(ctx);
		ComponentName thiswidget = new ComponentName(ctx, WidgetProvider.class);

		rm.setTextViewText(R.id.widgetbatterypercentage, percentage + " %");

		// The bar count comes from the tens, rounded up only when the remainder exceeds 5: 47
		// gives 4.7 with remainder 7, so ceil gives 5 bars; 45 has remainder 5, so floor gives 4;
		// 100 gives all 10.
		double divison = percentage / 10d;

		int imageCounter = 0;
		if (percentage % 10d > 5d) {
			imageCounter = (int) Math.ceil(divison);
		} else {
			imageCounter = (int) Math.floor(divison);
		}

		System.out.println("percentage we got is here after processing"
				+ imageCounter + " and last counter");

		int imagedrawble = R.drawable.batteryred;

		// Colour bands: below 15 is red, 15 to 30 is yellow and above 30 is green, and every lit
		// bar uses the same colour.
		if (percentage < 15) {
			imagedrawble = R.drawable.batteryred;
		} else if (percentage >= 15 && percentage <= 30) {
			imagedrawble = R.drawable.batteryyellow;
		} else
			imagedrawble = R.drawable.batterygreen;

		System.out.println("Image Counter is 1 " + imageCounter);
		System.out.println("Image Counter is 2 " + lastCounter);

		// Bars from imageCounter onward are set GONE, so a lower reading also clears bars that
		// were lit earlier in the shared views.
		for (int k = 0; k < batteryIconIds.length; k++) {

			if (k < imageCounter) {
				rm.setInt(batteryIconIds[k], "setBackgroundResource",
						imagedrawble);
				rm.setViewVisibility(batteryIconIds[k], View.VISIBLE);
			} else {
				rm.setViewVisibility(batteryIconIds[k], View.GONE);
			}
		}

		System.out.println("ON Update is service 5");

		manager.updateAppWidget(thiswidget, rm);
	}

	public void updateRamInfo(Context context, String ramInfo) {
		RemoteViews updateViews = GetRemoteView(context);
		ComponentName thisWidget = new ComponentName(context,
				WidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		updateViews.setTextViewText(R.id.txtViewForRAM, ramInfo);
		manager.updateAppWidget(thisWidget, updateViews);
		System.out.println("<<< updateWidget..........." + ramInfo);
	}

	/**
	 * Swaps the torch button's background between torch_on and torch_off; onReceive calls it on a
	 * torch click.
	 */
	public void updateTorchIcon(Context context, boolean isOn) {
		RemoteViews updateViews = GetRemoteView(context);
		ComponentName thisWidget = new ComponentName(context,
				WidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		if (isOn) {
			updateViews.setInt(R.id.btn_toarch, "setBackgroundResource",
					R.drawable.torch_on);
		} else {
			updateViews.setInt(R.id.btn_toarch, "setBackgroundResource",
					R.drawable.torch_off);
		}
		manager.updateAppWidget(thisWidget, updateViews);
	}

	public String getAvailableRam(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager =
		(ActivityManager)
		context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Integer division drops any partial megabyte before the GB conversion.
		long availableMegs = mi.availMem / 1048576L; // Taking only in MB
		System.out.println("available message is " + availableMegs);
		String s = null;
		// Above 1024 MB the value is shown in gigabytes with two decimals; for example, 1536 MB
		// becomes 1.5 and formats as 1.50 GB, while exactly 1024 stays as 1024 MB.
		if (availableMegs > 1024) {
		DecimalFormat df = new DecimalFormat("#.00");
		float availableMeg = availableMegs / 1024.0f;
		s = df.format(availableMeg) + " GB";
		}else
		s = availableMegs +" MB";
		return s;
	}

	/**
	 * Formats epoch milliseconds in the default time zone as day/month/two-digit year with a
	 * 12-hour clock, seconds, milliseconds of at least two digits and an AM/PM marker.
	 */
	public String changeMilitoDate(long inputDate) {
		SimpleDateFormat formatter = new
		SimpleDateFormat("dd/MM/yy hh:mm:ss:SS aa");
		String today = formatter.format(new Date(inputDate));
		return today;
	}

}
