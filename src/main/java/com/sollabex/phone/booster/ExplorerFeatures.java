/*
 * Shows the phone booster detail page and sends both of its buttons to one click handler. Only the
 * "no thanks" button has a branch, and it closes the screen. Any other id falls through the switch
 * and nothing happens.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ExplorerFeatures extends Activity implements
		android.view.View.OnClickListener {

	private Button nothanks_btn, buynow_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_page_phonebooster);
		nothanks_btn = (Button) findViewById(R.id.nothanks_btn);
		buynow_btn = (Button) findViewById(R.id.buy_btn);

		nothanks_btn.setOnClickListener(this);
		buynow_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

			case R.id.nothanks_btn:
				finish();
				break;
		}
	}
}
