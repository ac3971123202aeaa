/*
 * Base activity that gives subclasses a shared header (two title texts, a header image and a menu
 * button) and a tip button that opens a full-screen popup of tutorial text. The tip text and
 * header are looked up by the runtime subclass's simple name, so each screen supplies its own
 * strings, with fixed fallbacks when they are absent. A subclass must call setContentMyView in
 * place of setContentView, because that call binds the header views that showInfoPoppup later
 * copies from. Analytics sessions follow onStart and onStop, the tip-click map is logged in
 * onPause, and Facebook app activation runs in onResume.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.facebook.AppEventsLogger;
import com.facebook.Settings;

import java.util.HashMap;
import java.util.Map;

public class ToolTipActivity extends Activity {
 
	private Button TipsOfDay;
	private ImageView headerImageView;
	private TextView headerOne_txt,headerTwo;
	private ImageButton menuButton;
	private String labeltext,labelHeader ;
	
	String mimeType= "text/html";
	String encoding = "utf-8";
	
	/**
	 * Holds at most one entry, under "Click", because every tip press writes the same key.
	 */
	private Map<String, String> logMap = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// getClass() gives the subclass, so a subclass named X reads the string X_label; when
			// none exists getIdentifier returns 0, getString throws, and the placeholder below is
			// used.
			labeltext=getString(getResources().getIdentifier(getClass().getSimpleName()+"_label", "string", getPackageName()));
		} catch (Exception e) {
			
			labeltext="\tSpace for text Space for text\n\tSpace for text Space for text\n\tSpace for text Space for text";
			
		}
		
		try {
			labelHeader=getString(getResources().getIdentifier(getClass().getSimpleName()+"_labelheader", "string", getPackageName()));
			
		} catch (Exception e) {
			
			labelHeader="Tip";
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		try {

			// Activation runs only when a Facebook attribution id is available.
			if(Settings.getAttributionId(getContentResolver()) != null){
				AppEventsLogger.activateApp(this, getResources().getString(R.string.facebook_id));
			}


		}catch (IllegalStateException e1){}

		catch (Exception e) {}

	}

	/**
	 * Sets the layout and then binds the header; a null title1 keeps the layout's own text, while
	 * header2 and the header drawable are always applied.
	 */
	public void setContentMyView(int layoutResID,String title1,String header2,int header) {
		
		super.setContentView(layoutResID);
		
		try {
			
			TipsOfDay=(Button) findViewById(R.id.tooltip);
			headerOne_txt=(TextView)findViewById(R.id.txt_header1);
			headerTwo=(TextView)findViewById(R.id.txt_header2);
			menuButton=(ImageButton)findViewById(R.id.menuButton);
			headerImageView=(ImageView)findViewById(R.id.headerimageview);
			headerImageView.setBackgroundResource(header);
			
			if(title1!=null){
			headerOne_txt.setText(title1);
			}

			headerTwo.setText(header2);
			TipsOfDay.setVisibility(View.VISIBLE);
			
			// The menu button and both header texts all open MenuPrompt.
			menuButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(ToolTipActivity.this,MenuPrompt.class);
					startActivity(intent);
					
					
				}
			});
			
			headerOne_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(ToolTipActivity.this,MenuPrompt.class);
					startActivity(intent);
					
					
				}
			});
			
			headerTwo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(ToolTipActivity.this,MenuPrompt.class);
					startActivity(intent);
					
					
				}
			});

			TipsOfDay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Records which subclass showed the tip; the map is sent to analytics in
					// onPause.
					logMap.put("Click", ""+ToolTipActivity.this.getClass().getSimpleName());
					
					showInfoPoppup();
					for(int i = 0; i < logMap.size(); i++){
					    System.out.println("Data set is "+ logMap.get("Click"));
					}
				}
			});
			
			
		} catch (Exception e) {}
		
	}

	
	public void showInfoPoppup(){

    	 LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		
			View layout = layoutInflater.inflate(R.layout.prompt_automode_info, null);
			 // The popup fills the screen and takes focus; the background drawable set next lets
			 // touches outside and the back key dismiss it.
			 final PopupWindow pw = new PopupWindow(layout, 
					 LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);

			 pw.setBackgroundDrawable(new BitmapDrawable());
				pw.setOutsideTouchable(true);
				pw.setAnimationStyle(R.style.PopupAnimation);
				pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
				TextView note_txt=(TextView)layout.findViewById(R.id.txt_header1);
				TextView note_txt1=(TextView)layout.findViewById(R.id.txt_header2);
				ListView list=(ListView)layout.findViewById(R.id.list);
				TutorialAdapter adapter=new TutorialAdapter(this, getLayoutInflater(),labeltext);
				// The popup repeats the current header texts, so setContentMyView must have run
				// first.
				note_txt.setText(headerOne_txt.getText().toString());
				note_txt1.setText(headerTwo.getText().toString());
				list.setAdapter(adapter);
	
		
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		AppAnalytics.startSession(this);
	}
	
	@Override
	protected void onStop() {
		// Ends the session opened in onStart before the activity stops.
		AppAnalytics.stopSession(this);
		super.onStop();
	}

	@Override
	protected void onPause() {
		
		AppAnalytics.logEvent(this, "Tutorial Info",logMap);
		
		super.onPause();
	}
	
}
