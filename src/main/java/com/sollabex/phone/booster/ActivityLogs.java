/*
 * Shows the activitylogs layout as a plain screen, with no state or other behaviour.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLogs extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activitylogs);
	}

	
	
}
