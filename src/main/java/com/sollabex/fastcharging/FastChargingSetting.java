/*
 * Settings screen with one switch mirroring the fastcharging preference: onCreate loads the stored
 * value into the switch, and every later toggle writes the new state back through
 * ApplicationPrefrence.
 */
package com.sollabex.fastcharging;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ram.ApplicationPrefrence;
import com.sollabex.phone.booster.utils.Switch;

public class FastChargingSetting extends Activity {
	
	private ApplicationPrefrence applicationPrefrence;
	private Switch fastcharging ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fastchargingsettings);
		applicationPrefrence = ApplicationPrefrence.GetAppPrefrence(this);
		
		
		fastcharging = (Switch)findViewById(R.id.fastcharging);
		
		// The switch is set before the listener is attached, so this initial setChecked does not
		// write the preference back.
		if(applicationPrefrence.getFastcharging()){
			fastcharging.setChecked(true);
		}else{
			fastcharging.setChecked(false);
		}
		
		fastcharging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				applicationPrefrence.setFastcharging(isChecked);
				
			}
		});
		
	}

}
