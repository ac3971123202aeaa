/*
 * Base activity for screens that share a header and a tips button. A subclass calls
 * setContentMyView to inflate its layout and wire the header views, and calls one of the
 * setTipLabel overloads to fill labeltext and labelHeader. Tapping the tips button records the
 * screen's class name in logMap and opens showInfoPoppup, which passes labeltext to a
 * TutorialAdapter and copies both header texts into a full-screen popup. The lifecycle hooks start
 * and stop an AppAnalytics session, activate the events logger on resume and send logMap on every
 * pause.
 */
package com.sollabex.phone.booster;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import java.util.HashMap;
import java.util.Map;

public class ToolTipFragmentActivity extends FragmentActivity {
	private ImageView headerImageView;
	private ImageButton menuButton;
	private Button TipsOfDay;
	private TextView headerOne_txt, headerTwo;
	String mimeType = "text/html";
	String encoding = "utf-8";
	
	/*
	 * Tips text field
	 * */
	private String labeltext, labelHeader;
	
	/*
	 * Log Variable
	 * */
	private Map<String, String> logMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	/**
	 * Both strings are looked up by the lowercased simple class name of obj; an object of class
	 * MainScreen asks for R.string "mainscreen_label" and "mainscreen_labelheader". A missing name
	 * makes getIdentifier return 0 and getString throw, so the catch blocks use the placeholder
	 * text and "Tip" instead.
	 */
	public void setTipLabel(Object obj) {
		System.out.println("bh" + obj.getClass().getSimpleName().toLowerCase());
		try {

			labeltext = getString(getResources().getIdentifier(obj.getClass().getSimpleName().toLowerCase() + "_label", "string",
					getPackageName()));

		} catch (Exception e) {

			// The placeholder is not a JSON array, so TutorialAdapter parses nothing from it and
			// the popup list is empty.
			labeltext = "	Space for text Space for text\n	Space for text Space for text\n	Space for text Space for text";
		}

		try {
			System.out.println("seraching label is " + obj.getClass().getSimpleName().toLowerCase() + "_labelheader");
			labelHeader = getString(getResources().getIdentifier(obj.getClass().getSimpleName().toLowerCase() + "_labelheader", "string",
					getPackageName()));
		} catch (Exception e) {
			labelHeader = "Tip";
		}

		System.out.println("Searching for " + getClass().getSimpleName().toLowerCase());
		System.out.println("Lable is "+labelHeader);
	}

	/**
	 * The body text is looked up as in the one-argument overload, but the header is taken from
	 * subheader as given.
	 */
	public void setTipLabel(Object obj, String subheader) {
		System.out.println("Got text for " + obj.getClass().getSimpleName().toLowerCase());
		try {

			labeltext = getString(getResources().getIdentifier(obj.getClass().getSimpleName().toLowerCase() + "_label", "string",
					getPackageName()));

		} catch (Exception e) {

			labeltext = "	Space for text Space for text\n	Space for text Space for text\n	Space for text Space for text";
		}

		try {
			System.out.println("seraching label is " + obj.getClass().getSimpleName().toLowerCase() + "_labelheader");
			labelHeader = subheader;
		} catch (Exception e) {
			labelHeader = "Tip";
		}

		System.out.println("Searching for " + getClass().getSimpleName().toLowerCase());
		System.out.println("Lable is "+labelHeader);
	}

	public void setTipLabel(String header, String subheader, int value) {

		try {

			labeltext = header;

		} catch (Exception e) {

			labeltext = "	Space for text Space for text\n	Space for text Space for text\n	Space for text Space for text";
		}

		try {
			labelHeader = subheader;
		} catch (Exception e) {
			labelHeader = "Tip";
		}

		System.out.println("Searching for " + getClass().getSimpleName().toLowerCase());
		System.out.println("Lable is "+labelHeader);
	}

	/**
	 * Both strings are stored as given; the popup lists anything only if header is the JSON array
	 * text that TutorialAdapter expects.
	 */
	public void setTipLabel(String header, String subheader) {

		labeltext = header;

		labelHeader = subheader;

	}

	protected void onResume() {
		super.onResume();
		// Any failure here, including a missing facebook_id string, is swallowed so it does not
		// stop the resume.
		try {
			AppEventsLogger.activateApp(this, getResources().getString(R.string.facebook_id));
		}

		catch (Exception e) {

		}
	}

	/**
	 * Call this instead of setContentView so the header fields exist. The layout must contain
	 * tooltip, headerimageview, txt_header1, txt_header2 and menuButton; if a lookup fails, the
	 * empty catch stops the wiring at that point and views after it get no listeners.
	 */
	public void setContentMyView(int layoutResID, String titleOne, String titleTwo, int resourceID) {
		super.setContentView(layoutResID);
		try {
			TipsOfDay = (Button) findViewById(R.id.tooltip);
			headerImageView = (ImageView) findViewById(R.id.headerimageview);

			headerImageView.setBackgroundResource(resourceID);
			headerOne_txt = (TextView) findViewById(R.id.txt_header1);
			headerTwo = (TextView) findViewById(R.id.txt_header2);
			menuButton = (ImageButton) findViewById(R.id.menuButton);
			headerOne_txt.setText(titleOne);
			headerImageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent intent = new Intent(ToolTipFragmentActivity.this, MenuPrompt.class);

					startActivity(intent);

				}
			});

			headerOne_txt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent intent = new Intent(ToolTipFragmentActivity.this, MenuPrompt.class);

					startActivity(intent);

				}
			});

			headerTwo.setText(titleTwo);
			headerTwo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent intent = new Intent(ToolTipFragmentActivity.this, MenuPrompt.class);

					startActivity(intent);

				}
			});

			TipsOfDay.setVisibility(View.VISIBLE);

			menuButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent intent = new Intent(ToolTipFragmentActivity.this, MenuPrompt.class);

					startActivity(intent);

				}
			});
			/*
			 * Show popup when tips button is clicked
			 */
			TipsOfDay.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Only the latest screen class is kept under the key "Click"; onPause sends
					// the map.
					logMap.put("Click", ToolTipFragmentActivity.this.getClass().getSimpleName() + "");
					showInfoPoppup();


				}
			});
		}

		catch (Exception e) {

		}

	}

	/**
	 * Needs headerOne_txt and headerTwo from setContentMyView and labeltext from setTipLabel;
	 * before setContentMyView the header reads throw a NullPointerException.
	 */
	public void showInfoPoppup() {
		LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = inflater2.inflate(R.layout.prompt_automode_info, null);

		PopupWindow pw = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		pw.setBackgroundDrawable(new BitmapDrawable());

		pw.setOutsideTouchable(true);

		pw.setAnimationStyle(R.style.PopupAnimation);

		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

		TextView note_txt = (TextView) layout.findViewById(R.id.txt_header1);

		TextView note_txt1 = (TextView) layout.findViewById(R.id.txt_header2);

		ListView view = (ListView) layout.findViewById(R.id.list);

		TutorialAdapter adapter = new TutorialAdapter(ToolTipFragmentActivity.this, getLayoutInflater(), labeltext);

		note_txt.setText(headerOne_txt.getText().toString());

		note_txt1.setText(headerTwo.getText().toString());
		
		view.setAdapter(adapter);
	}

	@Override
	protected void onStart() {

		super.onStart();

		AppAnalytics.startSession(this);

	}

	@Override
	protected void onStop() {
		// The session is stopped before super.onStop, the reverse of onStart, which starts it
		// after super.onStart.
		AppAnalytics.stopSession(this);

		super.onStop();
	}

	@Override
	protected void onPause() {
		
		System.out.println("Data We Got is "+logMap);

		// The map is never cleared, so an earlier Click entry is logged again on each later pause.
		AppAnalytics.logEvent(this, "Tutorial Info", logMap);
		super.onPause();
	}

}
