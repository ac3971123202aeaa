/*
 * FragmentActivity form of the shared header. setMyContentView inflates the given layout, sets
 * both titles and the module icon, and sends the icon, the menu button and both title texts to
 * MenuPrompt, while the cart button starts the in-app purchase. Unlike MainHeaderActivity, there
 * is no try/catch around this setup. The cart's visibility is left as the layout defines it, and
 * the gift box button is made visible with an empty click handler.
 */
package com.sollabex.phone.booster;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.analytics.AppEventID;
import com.fenririx.Engine.Engine_SharedPreference;

public class MainHeaderFragmentActivity extends FragmentActivity {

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
	 * resId must define all six header ids. findViewById returns null for a missing one, and the
	 * next call on that view throws out of this method.
	 */
	public void setMyContentView(int resId, String tittle, String tittle2, final int drawbleId) {
		System.out.println("Invoked here ");
		setContentView(resId);
		sharedData = new Engine_SharedPreference(MainHeaderFragmentActivity.this);
		gift_box_btn = (ImageButton) findViewById(R.id.btn_gift_box);
		menuPromptButton = (ImageButton) findViewById(R.id.menuButton);
		moduleIcon = (ImageView) findViewById(R.id.moduleicon);
		headerOne = (TextView) findViewById(R.id.txt_header1);
		headerTwo = (TextView) findViewById(R.id.txt_header2);
		cart_btn = (ImageButton) findViewById(R.id.btn_cart);

		headerOne.setText(tittle);
		headerTwo.setText(tittle2);

		moduleIcon.setBackgroundResource(drawbleId);

		gift_box_btn.setVisibility(View.VISIBLE);

		gift_box_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		moduleIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainHeaderFragmentActivity.this, MenuPrompt.class);
				startActivity(intent);
			}
		});

		menuPromptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainHeaderFragmentActivity.this, MenuPrompt.class);
				startActivity(intent);
			}
		});

		// Every touch is consumed by returning true. The menu opens only on ACTION_UP, so it opens
		// once per tap.
		headerOne.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction())
				{
					case MotionEvent.ACTION_UP: {

						Intent intent = new Intent(MainHeaderFragmentActivity.this, MenuPrompt.class);
						startActivity(intent);
						break;
					}
				}
				return true;
			}
		});

		// Same tap-to-open behaviour as the first title.
		headerTwo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction())
				{
					case MotionEvent.ACTION_UP: {

						Intent intent = new Intent(MainHeaderFragmentActivity.this, MenuPrompt.class);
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
				AppEventID.startInApp(MainHeaderFragmentActivity.this);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
