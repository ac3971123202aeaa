/*
 * Schedules and cancels wake-up alarms that broadcast to AutoBoastReceiver, holding the caller's
 * context only through a weak reference. EnableAutoBoast builds a broadcast PendingIntent keyed by
 * the request code and registers it as one-shot or repeating. DisableAutoBoast rebuilds a
 * PendingIntent with the same target and request code so the alarm manager finds and cancels the
 * matching alarm.
 */
package com.sollabex.phone.booster.ram;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class AlarmCreator {
	public static final int REPEATING=0;
	public static final int NONREPEATING=1;
	private WeakReference<Context>context;
	public AlarmCreator(Context context){
		this.context = new WeakReference<Context>(context);
	}
	public void EnableAutoBoast(int type,int interval,int requestcode,String types) {
	
		AlarmManager am=(AlarmManager) context.get().getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context.get(), AutoBoastReceiver.class);
		i.putExtra("some_name","" + types);
		PendingIntent pi = PendingIntent.getBroadcast(context.get(), requestcode, i, 0);
		
		// Type 0 (REPEATING) fires every interval seconds; any other value fires once. The
		// interval is in seconds, so 60 gives a first fire 60000 ms from now.
		if(type==0)
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(interval*1000), (interval*1000), pi);
		else
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(interval*1000), pi);
		
	}
	public void DisableAutoBoast(int requestcode){
		try {

	        Intent intent = new Intent(context.get(), AutoBoastReceiver.class);
	        // The request code must equal the one used when enabling; extras do not take part in
	        // intent matching, so omitting the "some_name" extra still matches.
	        PendingIntent sender = PendingIntent.getBroadcast(context.get(), requestcode, intent, 0);
	        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(Context.ALARM_SERVICE);
	        alarmManager.cancel(sender);

	    } catch (Exception e) {
	    }
		
	
	}
}
