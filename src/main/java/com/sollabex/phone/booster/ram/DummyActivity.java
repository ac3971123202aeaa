/*
 * Turns an integer level extra on a 0 to 255 scale into the window's 0 to 1 brightness, then posts
 * a message delayed by 1000 ms whose handling finishes the activity.
 */
package com.sollabex.phone.booster.ram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/** Applies the brightness level passed in the intent, then finishes after a short delay*/
public class DummyActivity extends Activity{
	private  Handler handler;
	private static final  int  DELAYED_MESSAGE = 1 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    handler = new Handler() {
 		@Override
 		public  void  handleMessage(Message msg) {
 			if (msg.what == DELAYED_MESSAGE) {
 				finish();
 			}
 			super .handleMessage(msg);
 		}
 	};
 	Intent brightnessIntent = getIntent();
    // Bundle.getInt returns 0 when the key is absent, giving brightness 0; a level of 128 becomes
    // about 0.502.
    float brightness = brightnessIntent.getExtras().getInt("level");
    WindowManager.LayoutParams lp = getWindow().getAttributes();
 	lp.screenBrightness = brightness/255f;
 	getWindow().setAttributes(lp);
 	Message message = handler.obtainMessage(DELAYED_MESSAGE);
 	handler.sendMessageDelayed(message, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
