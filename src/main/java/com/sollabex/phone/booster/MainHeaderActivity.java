/*
 * Base header activity. setMyContentView takes the place of setContentView: it inflates the given
 * layout, fills the two header titles and the module icon, and wires the icon, the menu button and
 * both titles to open MenuPrompt. The cart button starts the in-app purchase flow, and it is
 * hidden once AppEventID reports that everything has been bought. onCreate and onResume only call
 * the superclass, so no header setup happens until setMyContentView is called.
 */
package com.sollabex.phone.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.analytics.AppEventID;
import com.fenririx.Engine.Engine_SharedPreference;

public class MainHeaderActivity extends Activity {

	Engine_SharedPreference sharedData;
	private ImageButton gift_box_btn, menuPromptButton;

	private ImageView moduleIcon;

	private TextView headerOne, headerTwo;

	private ImageButton cart_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * The layout resId must contain the ids btn_gift_box, menuButton, moduleicon, txt_header1,
	 * txt_header2 and btn_cart. If one is missing, the exception is swallowed by the catch below
	 * and all wiring after that point is skipped.
	 */
	public void setMyContentView(int resId, String tittle, String tittle2, final int drawbleId) {
		System.out.println("Invoked here ");
		setContentView(resId);

		try {
			sharedData = new Engine_SharedPreference(MainHeaderActivity.this);
			gift_box_btn = (ImageButton) findViewById(R.id.btn_gift_box);
			menuPromptButton = (ImageButton) findViewById(R.id.menuButton);
			moduleIcon = (ImageView) findViewById(R.id.moduleicon);
			headerOne = (TextView) findViewById(R.id.txt_header1);
			headerTwo = (TextView) findViewById(R.id.txt_header2);
			cart_btn = (ImageButton) findViewById(R.id.btn_cart);

			headerOne.setText(tittle);
			headerTwo.setText(tittle2);

			System.out.println("value is here 2 " + AppEventID.getIsAllPurchased(this));
			// Purchase state is read only when this method runs, so a later purchase hides the
			// cart only after setMyContentView is called again.
			if (AppEventID.getIsAllPurchased(this)) {
				cart_btn.setVisibility(View.GONE);
			}
			else {
				cart_btn.setVisibility(View.VISIBLE);
			}

			moduleIcon.setBackgroundResource(drawbleId);
			moduleIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(MainHeaderActivity.this, MenuPrompt.class);
					startActivity(intent);
				}
			});

			menuPromptButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(MainHeaderActivity.this, MenuPrompt.class);
					startActivity(intent);
				}
			});

			// The listener returns true for every event, so it consumes the whole gesture. The
			// menu opens only on ACTION_UP, which means one tap opens it once.
			headerOne.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					switch (event.getAction())
					{
						case MotionEvent.ACTION_UP: {

							Intent intent = new Intent(MainHeaderActivity.this, MenuPrompt.class);
							startActivity(intent);
							break;
						}
					}
					return true;
				}
			});

			headerTwo.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					switch (event.getAction())
					{
						case MotionEvent.ACTION_UP: {

							Intent intent = new Intent(MainHeaderActivity.this, MenuPrompt.class);
							startActivity(intent);
							break;
						}
					}
					return true;
				}
			});

			cart_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppEventID.startInApp(MainHeaderActivity.this);
				}
			});
		}
		catch (Exception e) {
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
