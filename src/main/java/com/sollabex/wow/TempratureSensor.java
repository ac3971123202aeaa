package com.sollabex.wow;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.SharedDataUtils;

public class TempratureSensor extends Activity {

	private TextView tempValue;
	SharedDataUtils dataUtils;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temprature);
		dataUtils= new SharedDataUtils(this);
		tempValue = (TextView)findViewById(R.id.tempvalue);
		// The stored battery temperature is in tenths of a degree; whole degrees, as the notification shows.
		tempValue.setText((dataUtils.getBatteryTemprature()/10) + "\u00B0C");
	}
}
