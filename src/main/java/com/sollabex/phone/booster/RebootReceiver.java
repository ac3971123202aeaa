/*
 * Restores background work from stored settings whenever its broadcast arrives; the intent's
 * action is not checked. It restarts BoosterService, then re-registers alarms for the health
 * alert, auto boost, the sound do-not-disturb window, the extreme power mode connection schedule
 * and night mode. It also reapplies saved iptables rules on a separate thread. Settings are read
 * from SharedDataUtils and ApplicationPrefrence.
 */
package com.sollabex.phone.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollabex.appfirewall.Api;
import com.sollabex.phone.bgprompt.BackgroundPromptAlarmCreator;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.ram.AlarmCreator;
import com.sollabex.phone.booster.ram.ApplicationPrefrence;
import com.sollabex.phone.booster.ram.AutoBoasterSetting;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.SharedDataUtils;

//On Every reboot this receiver will be called
//here Reset  the values
public class RebootReceiver extends BroadcastReceiver {

	Modes modes;
	DeviceController deviceController;
	SharedDataUtils sharedDataUtils;
	@Override
	public void onReceive(final Context context, Intent intent) {
		sharedDataUtils = new SharedDataUtils(context);
		System.out.println("on rebboot receiver is called ");
		modes = new Modes();
		deviceController = new DeviceController(context);
		ApplicationPrefrence applicationPrefrence = ApplicationPrefrence.GetAppPrefrence(context);
		Intent myIntent = new Intent(context, BoosterService.class);
		context.startService(myIntent);

		//Re-register the health alert alarm
		if(sharedDataUtils.getHealthAlertStatus())
		{
			BackgroundPromptAlarmCreator alarmCreator = new BackgroundPromptAlarmCreator(context);
			// The stored frequency is used as an array index, so it has to stay within
			// promptDuration. Frequency 0 means no alert.
			if (sharedDataUtils.getHealthAlertFrequency() != 0)
				alarmCreator.EnableBackgroundAlert(Settings.promptDuration[sharedDataUtils.getHealthAlertFrequency()]);
		}
		//Re-register the auto boost alarm
		if(applicationPrefrence.getAutoBoast())
		{
			AlarmCreator alarmCreator = new AlarmCreator(context);
			// GetAutoBoasterTime is used as an index into boast_Interval, so a stored value
			// outside the array throws ArrayIndexOutOfBoundsException.
			alarmCreator.EnableAutoBoast(0, AutoBoasterSetting.boast_Interval[applicationPrefrence.GetAutoBoasterTime()], 0, "interval");
		}
		if(sharedDataUtils.getSoundDontNoti())
		{
			// If the quiet window was not active before the broadcast, the next alarm is its start
			// time. If it was active, the next alarm is its stop time.
			if(!sharedDataUtils.getDontNotiActivated())
			{
				sharedDataUtils.setDontNotiActivated(false);
				if(sharedDataUtils.getSoundDontNoti())
				sharedDataUtils.setAlarm(sharedDataUtils.getStartDontNoti());
			}else if(sharedDataUtils.getSoundDontNoti()){
				sharedDataUtils.setDontNotiActivated(true);
				sharedDataUtils.setAlarm(sharedDataUtils.getStopDontNoti());
			}
		}
		// power mode 3: extreme mode
		if(sharedDataUtils.getPowerMode() == 3L)
		{
			// Wi-Fi is turned off only when mobile data was on; otherwise both are left as they
			// are.
			if(deviceController.getMobileDataState())
			{
				deviceController.setMobileDataEnabled(false, "Reboot Phone");
				deviceController.setWiFi(false, "Reboot Phone");
			}
			BoosterDB dB = new BoosterDB(context);
			dB.fetchModes(3L);
			long inteval;
			// Converts minutes to milliseconds: a stored 15 gives 900000 ms. Without a schedule,
			// the default is 2 minutes, or 120000 ms.
			if(sharedDataUtils.getScheduleConnection())
				inteval = sharedDataUtils.getSchedulerIntervl()*60*1000;
			else
				inteval = 2 * 60 * 1000;
			boolean isDown = sharedDataUtils.getScheduleConnection();
			sharedDataUtils.setAlarmForSchedule(inteval, true, isDown);
		}
		System.out.println("522 THREE");
		// The rules are applied off the receiver's thread, and a false result is only logged.
		new Thread(){
			@Override
			public void run() {
				System.out.println("522 FOUR");
				if(!Api.applySavedIptablesRules(context, false)){
					System.out.println("522 FIVE");
				}
			}
		}.start();
		if(sharedDataUtils.getNightMode()){
			//Re-schedule the next night mode switch
			if(sharedDataUtils.getNightModeStatus())
			{
				sharedDataUtils.setNightAlarm(sharedDataUtils.getStopNightMode(), true);
			}else{
				sharedDataUtils.setNightAlarm(sharedDataUtils.getStartNightMode(), true);
			}		
		}
	}

}
