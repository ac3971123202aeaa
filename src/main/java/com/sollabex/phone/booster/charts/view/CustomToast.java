/*
 * Builds and shows a toast with a custom view as soon as either constructor runs, keeping no state
 * in the object. The first constructor inflates R.layout.customtoast, fills its text and uses the
 * caller's duration. The second builds an icon-and-text row in code and shows it near the bottom
 * with the Toast's default duration.
 */
package com.sollabex.phone.booster.charts.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollabex.phone.booster.R;

public class CustomToast {

	public CustomToast(Activity activity, String msg, int durarion) {
		// Get the LayoutInflater service
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflate the Layout
		View layout = inflater.inflate(R.layout.customtoast,(ViewGroup)activity.findViewById(R.id.toast_layout));
		// Get the TextView of customtoast.xml and set the text
		TextView text = (TextView) layout.findViewById(R.id.toast_text_1);
		text.setText(msg);
		// Create Custom Toast
		Toast toast = new Toast(activity.getApplicationContext());
		// The value goes straight to Toast, so it should be Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		toast.setDuration(durarion);
		toast.setView(layout);
		toast.show();
	}

	public CustomToast(String mSsg, Context context) {
		LinearLayout layout = new LinearLayout(context); 
		layout.setBackgroundResource(R.drawable.toast_bg2);       
		layout.setGravity(Gravity.CENTER);  
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		// The size is read in scaled pixels.
		tv.setTextSize(15);
		tv.setGravity(Gravity.CENTER_VERTICAL);  
		tv.setText(mSsg); 
		ImageView img = new ImageView(context); 
		img.setImageResource(R.drawable.toast_icon);    
		// The icon is added first, so it sits left of the text in this horizontal LinearLayout.
		layout.addView(img);
		layout.addView(tv); 
		Toast toast = new Toast(context);  
		toast.setView(layout);
		// The toast is centred along the bottom edge and raised 50 pixels above it.
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

}
