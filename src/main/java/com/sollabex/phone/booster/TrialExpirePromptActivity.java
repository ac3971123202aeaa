/*
 * Shows a trial-expired dialog as soon as the activity is created and ties the activity's lifetime
 * to it. Every button cancels the dialog, and the cancel listener finishes the activity, so any
 * cancel, including Back, closes the screen; the explore button also starts ExplorerFeatures. The
 * checkbox and the days text are hidden, and the status line shows the expiry message in red.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class TrialExpirePromptActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		showPromptTrialExpired(TrialExpirePromptActivity.this);
	}
	public void showPromptTrialExpired(Context ctx) {

		final Dialog dialog = new Dialog(ctx);
		
		
		dialog.setContentView(R.layout.prompt_trialperiod);
		
		final Window window = dialog.getWindow();
		// A transparent window background lets the layout's own shape show in place of the default
		// dialog frame.
		window.setBackgroundDrawableResource(android.R.color.transparent);

		
		
		
		Button buy = (Button) dialog.findViewById(R.id.buynow_btn);
		
		CheckBox box = (CheckBox)dialog.findViewById(R.id.don_show_chck);
		Button explorer = (Button) dialog.findViewById(R.id.explore_btn);
		final Button cancel_btn = (Button)dialog.findViewById(R.id.cancl_btn);
		box.setVisibility(View.GONE);
		explorer.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				dialog.cancel();

				// This is started after cancel, so this activity finishes while ExplorerFeatures
				// opens.
				Intent in = new Intent(TrialExpirePromptActivity.this, ExplorerFeatures.class);
				startActivity(in);

			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				dialog.cancel();

				

			}
		});
		

		buy.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.cancel();

			

			}
		});
dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

	public void onCancel(DialogInterface dialog) {
		TrialExpirePromptActivity.this.finish();
		
	}
});
		
		
		TextView trialexpire_status = (TextView) dialog.findViewById(R.id.trialexpire_status);
		TextView trialexpire_days = (TextView) dialog.findViewById(R.id.trialexpire_days);
		TextView trialfeature_status = (TextView) dialog.findViewById(R.id.trial_featurestatus);
		trialexpire_days.setVisibility(View.GONE);
		trialexpire_status.setText(getString(R.string.trial_promptactive2));

		trialexpire_status.setTextColor(Color.RED);

		trialfeature_status.setText(getString(R.string.trial_prompttext3));
		dialog.show();
		
		
	}
}
