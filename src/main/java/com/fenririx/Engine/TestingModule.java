/*
 * Offers two manual checks from the engine_test1 screen. The config button reads stored device
 * details from EngineConfigSharedData, builds a query URL and opens it in a browser. The ads
 * button shows AppConstants.AdsHostIP in a dialog.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TestingModule extends Activity {
	
	Button configTesting;
	Button adsTesting;
	private String testing;
	private EngineConfigSharedData engineConfigSharedData;
	EngineIO engineIO;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_test1);
		
		engineConfigSharedData= new EngineConfigSharedData(this);
		engineIO = new EngineIO(this);
		
		configTesting= (Button)findViewById(R.id.Button_config);
		adsTesting= (Button)findViewById(R.id.Button_ads);
		
		
		////////////////to check primary config////////////////
		
		configTesting.setOnClickListener(new View.OnClickListener() {

			// The query combines fixed build values with the device's IMEI, IMSI, model, country
			// code, phone language, operator name and file type. Model and operator name pass
			// through EngineUtility.removeWhiteSpace before being appended.
			public void onClick(View v) {

				String imei=engineConfigSharedData.getIMEI();
				String imsi=engineConfigSharedData.getIMSI();
				String model=EngineUtility.removeWhiteSpace(engineConfigSharedData.getMODEL());
				String countrycode=engineConfigSharedData.getCountryCode();
				String phonelang=engineConfigSharedData.getPhoneLanguage();
				String oname=EngineUtility.removeWhiteSpace(engineConfigSharedData.getONAME());
				
				
				
				AppConstants.primaryConfigTestingLink="http://config.example/Android/Engine/test.aspx?"
						+ "DUC="
						+ "A410"
						+ "&Offset="
						+ "2584"
						+ "&VersinNo="
						+ "1.6"
						+ "&BuildNo="
						+ "1"
						+ "&IMEI="
						+ imei
						+ "&IMSI="
						+ imsi
						+ "&PhoneModel="
						+ model
						+ "&Countrycode="
						+ countrycode
						+ "&PhoneLanguage="
						+ phonelang
						+ "&OperatorName="
						+ oname
						+ "&FileAuthorizeStatus="
						+ 0
						+ "&BuyAppStatus="
						+ 0
						+ "&FreeAppStatus="
						+ 0
						+ "&AppLanguage="
						+ "English"
						+ "&FileType="+engineConfigSharedData.getFTYPE()
						+ "&temp1=1&temp2=2&temp3=3&temp4=4";

				// The URL is also stored in AppConstants.primaryConfigTestingLink. ACTION_VIEW
				// lets the system choose a handler, and startActivity throws
				// ActivityNotFoundException if none exists.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.primaryConfigTestingLink));
				startActivity(browserIntent);
				}
		});
		
		
		
		
		
		//////////////////////Showing Ads Ip////////////////////////////
		adsTesting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				
				showPrompt("Ads fetching from "+AppConstants.AdsHostIP+" IP");
				}
		});

		}
	
	
	
	/**
	 * Shows msg in a dialog titled "Ads IP:" whose single button only dismisses it.
	 */
	public void showPrompt(final String msg) {
		AlertDialog alert = new AlertDialog.Builder(TestingModule.this)
				.create();

		alert.setTitle("Ads IP:");

		alert.setMessage(msg);

		alert.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});

		alert.show();

	}

}
