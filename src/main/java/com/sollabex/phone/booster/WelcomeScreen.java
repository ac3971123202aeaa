/*
 * Welcome screen with two optimization choices. Each choice opens ModeOptimizer with an "id" extra
 * taken from the tapped layout's tag and two message strings, then finishes. The in-app status
 * callback sets trial_active, which decides the save-loads tag and the message texts.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppEventID;

import mig.app.inapp.InAppListener;

public class WelcomeScreen extends Activity{
	
	
	Context context;
	
	int select_mode=0;
	private boolean trial_active;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prompt_welcome);
		context=this;
		ImageView save_some_img=(ImageView)findViewById(R.id.img_save_some);
		save_some_img.setImageResource(R.drawable.radio_btn);
		ImageView save_loads_img=(ImageView)findViewById(R.id.img_save_loads);
		save_loads_img.setImageResource(R.drawable.radio_btn);
		// The lines below read trial_active at once, so they see true only if this callback has
		// already run with false.
		AppEventID.getInAppStatus(WelcomeScreen.this, "Boost6685", false, new InAppListener() {

			public void finish(boolean finish) {
				if(!finish) { 
					trial_active = true; 
				}

			}
		});
		
		TextView view =(TextView)findViewById(R.id.txt_premium);
		
		final TextView msg1_text = (TextView)findViewById(R.id.txt_msg1);
		
		final TextView msg2_text = (TextView)findViewById(R.id.txt_msg2);
		
		RelativeLayout save_some_lay=(RelativeLayout)findViewById(R.id.lay_save_some);
		save_some_lay.setTag(Long.valueOf(2));
		RelativeLayout save_loads_lay=(RelativeLayout)findViewById(R.id.lay_save_loads);
		// The tag is 7 when trial_active is set and 4 otherwise; save_some always carries 2.
		save_loads_lay.setTag(Long.valueOf(trial_active?7L:4L));
		
		
		
		msg1_text.setText(trial_active?(CharSequence)getString(R.string.wel_msg1):(CharSequence)getString(R.string.wel_msg5));
		msg2_text.setText(trial_active?(CharSequence)getString(R.string.wel_msg2):(CharSequence)getString(R.string.wel_msg6));
		
		save_loads_lay.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent in=new Intent(context,ModeOptimizer.class);
				in.putExtra("id", ((Long)v.getTag()).longValue() );
				// This option forwards the texts currently shown, which depend on trial_active.
				in.putExtra("msg1",  msg1_text.getText());
				in.putExtra("msg2", msg2_text.getText());
				startActivity(in);
				// Finishing removes the welcome screen, so Back from ModeOptimizer does not return
				// here.
				finish();
			}
			
			
		});
		
		save_some_lay.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent in=new Intent(context,ModeOptimizer.class);
				in.putExtra("id", ((Long)v.getTag()).longValue() );
				in.putExtra("msg1",  getString(R.string.wel_msg3));
				in.putExtra("msg2",  getString(R.string.wel_msg4));
				startActivity(in);
				finish();
			}
			
			
		});
		
	}
	

}
