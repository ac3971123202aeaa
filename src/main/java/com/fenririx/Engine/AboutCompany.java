/*
 * Opens the company page and sends a click on any of its three address views to an outside app:
 * the web address to a browser, the other two to a mail app.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Company page: the web address opens in the browser and the support and sales addresses in a
 * mail app.
 */
public class AboutCompany extends Activity implements View.OnClickListener {

	TextView webAddress, supportEmail, salesEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_abt_comp);
		webAddress = (TextView) findViewById(R.id.webAddress);
		supportEmail = (TextView) findViewById(R.id.supportEmail);
		salesEmail = (TextView) findViewById(R.id.salesEmail);
		webAddress.setOnClickListener(this);
		supportEmail.setOnClickListener(this);
		salesEmail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The shown text is the target, so editing it in the layout changes where the click goes.
		String text = ((TextView) v).getText().toString();
		Uri uri;
		if (v == webAddress) {
			uri = Uri.parse("http://" + text);
		} else {
			uri = Uri.parse("mailto:" + text);
		}
		try {
			// startActivity throws when no installed app handles the intent, such as when there is
			// no mail app for mailto; the catch logs it so the page stays open.
			startActivity(new Intent(v == webAddress ? Intent.ACTION_VIEW : Intent.ACTION_SENDTO, uri));
		} catch (Exception e) {
			System.out.println("About company link error " + e);
		}
	}
}
