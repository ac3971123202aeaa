package com.sollabex.phone.bgprompt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.util.Calendar;

/**
 * Shows the RAM freed today (the last 24 hours) and in total, in MB; both buttons only close the screen.
 */
public class RamConsumptionPrompt extends Activity implements OnClickListener{

	private TextView today_txt,total_txt;
	private Button done_btn,cancel_btn;
	private BackGroundPromptFetcher backGroundPromptFetcher;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backGroundPromptFetcher=BackGroundPromptFetcher.getBackGroundFetcher(RamConsumptionPrompt.this);
		setContentView(R.layout.ramconsumptionprompt);
		today_txt=(TextView)findViewById(R.id.today_txtview);
		total_txt=(TextView)findViewById(R.id.total_txtview);
		done_btn=(Button)findViewById(R.id.btn_done);
		cancel_btn=(Button)findViewById(R.id.cancl_btn);
		// More than 24 hours after the stored time, the time resets to now and the last RAM
		// figure to 0 (setLastRamInfo adds to the stored figure, so it is given its negative).
		long diff=(Calendar.getInstance().getTimeInMillis()-backGroundPromptFetcher.getLastTimeInfo())/(60*60*1000);
		if(diff>24){
			backGroundPromptFetcher.setLastTimeInfo(Calendar.getInstance().getTimeInMillis());
			backGroundPromptFetcher.setLastRamInfo(-backGroundPromptFetcher.getLastRamInfo());
		}
		today_txt.setText(backGroundPromptFetcher.getLastRamInfo()+" MB");
		total_txt.setText(backGroundPromptFetcher.getTotalRamInfo()+" MB");
		done_btn.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.cancl_btn:
			this.finish();
			break;
		
		case R.id.btn_done:
			this.finish();
			break;

		default:
			break;
		}
		
	}

}
