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
		// String concatenation turns the stored battery temperature into text as is; no unit or
		// rounding is added.
		tempValue.setText(""+dataUtils.getBatteryTemprature());
	}
}
