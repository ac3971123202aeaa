/*
 * Shows the engine_feedback_id layout and fills its four labels with fixed text.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ViewIDs extends Activity {
	private TextView txtViewForFBLikeID;
	private TextView txtViewForFBShareID;
	private TextView txtViewForFlurryID;
	private TextView GooglePlausId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_feedback_id);
		txtViewForFBShareID = (TextView) findViewById(R.id.txtViewForFBShareID);
		
		txtViewForFBLikeID = (TextView) findViewById(R.id.txtViewForFBLikeID);
		
		txtViewForFlurryID = (TextView) findViewById(R.id.txtViewForFlurryID);
		
		GooglePlausId = (TextView) findViewById(R.id.textGooglePlusID);

		// Each label gets a literal string, so changing what is shown means editing these lines.
		txtViewForFBShareID.setText("YOUR_FACEBOOK_APP_ID");
		txtViewForFBLikeID.setText("YOUR_FACEBOOK_APP_ID");
		txtViewForFlurryID.setText("YOUR_FLURRY_API_KEY");
		GooglePlausId.setText("YOUR_GA_TRACKING_ID");

	}
}
