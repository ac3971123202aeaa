/*
 * Shows a countdown from 5 to 1 in a TextView, one step per second. A Timer fires every 1000 ms
 * and posts each step to a Handler bound to the thread that called startUpdate, so that thread
 * needs a Looper. After showing 1 it stops itself.
 */
package com.sollabex.phone.booster.battery;

import android.os.Handler;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TextUpdater {

	int count = 5;

	private TextView txt;
	public TextUpdater(TextView txt) {
		this.txt = txt;
	}

	private Timer timer;
	
	public void startUpdate() {
		stopUpdate();
		timer = new Timer();
		final Handler handler = new Handler();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						System.out.println("jordan wait count "+count);
						txt.setText(count+"");
						if(count==1){
							stopUpdate();
						} else {
							count--;
						}
					}
				});
			}
		}, 0, 1000);
	}

	public void stopUpdate() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Resetting here lets the next startUpdate count from 5 again.
		count = 5;
	}
}
