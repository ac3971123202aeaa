/*
 * Shows a review prompt whose message is AppConstants.REVIEW_TXT when that is set; otherwise the
 * layout's own text stays. Rate opens REVIEW_URL with ACTION_VIEW, and Later only closes the
 * screen.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Review prompt opened by FulladsController with the server's review text and link.
 * adsShowncurntEntry keeps it to once per app session.
 */
public class RateUsPromptActivity extends Activity {

	public static boolean adsShowncurntEntry = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rat_us_layout);

		TextView reviewMesz = (TextView) findViewById(R.id.reviewMesz);
		Button rateBtn = (Button) findViewById(R.id.postBtn);
		Button laterBtn = (Button) findViewById(R.id.cancelBtn);
		if (EngineUtility.isNotNull(AppConstants.REVIEW_TXT)) {
			reviewMesz.setText(AppConstants.REVIEW_TXT);
		}

		rateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// If no app can open the link, the exception is caught and only logged.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.REVIEW_URL)));
				} catch (Exception e) {
					System.out.println("Review link error " + e);
				}
				// Runs whether or not the link opened, so the prompt always closes after Rate.
				finish();
			}
		});
		laterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
