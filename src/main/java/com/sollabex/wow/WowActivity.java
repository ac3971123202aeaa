/*
 * Menu screen with four buttons that all share this activity as their click listener; onClick
 * starts a feature screen chosen by the clicked view's id. The radar button opens WiFiRadar and
 * the compass button opens CompassActivity, while the flashlight and thermometer ids both start
 * TempratureSensor.
 */
package com.sollabex.wow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sollabex.phone.booster.R;

public  class WowActivity extends Activity implements View.OnClickListener{
    private Button radar_btn;
    private Button compass_btn;
    private Button  thermometer_btn;
    private Button flash_light_btn;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wow);
        radar_btn =(Button) findViewById(R.id.radar_btn);
        compass_btn = (Button)findViewById(R.id.compass_btn);
        thermometer_btn =(Button) findViewById(R.id.thermomter_btn);
        flash_light_btn =(Button) findViewById(R.id.flashlight_btn);
        // One listener serves every button, so a new button needs both a setOnClickListener call
        // here and a case in onClick.
        radar_btn.setOnClickListener(this);
        compass_btn.setOnClickListener(this);
        thermometer_btn.setOnClickListener(this);
        flash_light_btn.setOnClickListener(this);
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flashlight_btn:
			Intent intent1 = new Intent(this,TempratureSensor.class);
			startActivity(intent1);
			break;
		case R.id.thermomter_btn:
			Intent intent2= new Intent(this,TempratureSensor.class);
			startActivity(intent2);

			break;
		case R.id.compass_btn:
			Intent intent4 = new Intent(this,CompassActivity.class);
			startActivity(intent4);
			break;
		case R.id.radar_btn:
			Intent intent3 = new Intent(this,WiFiRadar.class);
			startActivity(intent3);
			break;
		// Clicks on any other view id start nothing.
		default:
			break;
		}
		
	} 
}
