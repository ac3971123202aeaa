/*
 * Shows today's charge and discharge history from BoosterDB as an optional graph and a list.
 * onCreate loads the records once. The graph is drawn only when there are more than MAXGRAPHENTRY
 * records. The list is reversed and handed to ListAdaptor, or a no-data message is shown when it
 * is empty. onResume and onPause report this screen's state to AddManager under the id "23".
 */
package com.sollabex.Analyser;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenririx.Engine.AddManager;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipActivity;
import com.sollabex.phone.booster.charts.view.GraphView;
import com.sollabex.phone.booster.db.BoosterDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatteryAnalyser extends ToolTipActivity {
	ListView listView;
	BoosterDB boosterDB;
	ListAdaptor adaptor;
	AddManager addManager;
	GraphView graphView;
	private final int VALUEDIFF = 20;
	/**
	 * The graph needs more records than this, and the same number is passed as the entry count to
	 * initializeTodaysData.
	 */
	private final int MAXGRAPHENTRY = 20;
	TextView nodata_txt;
	/**
	 * Twelve hour labels for the graph's bottom axis, two hours apart.
	 */
	String[] strBottomEntry=new String[]{"02:00", "04:00", "06:00", "08:00",
			"10:00", "12:00", "14:00", "16:00", "18:00", "20:00", "22:00",
			"24:00"};;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMyView(R.layout.drain_analyser, "Charge", "History",
				R.drawable.header_icn);

		boosterDB = new BoosterDB(this);
		listView = (ListView) findViewById(R.id.listView1);
		addManager = new AddManager(this);
		graphView = (GraphView) findViewById(R.id.graphView);
		nodata_txt = (TextView) findViewById(R.id.nodata_txt);
		ActivityManager actvityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = actvityManager
				.getRunningAppProcesses();
		System.out.println("Value Got id " + procInfos.size());
		// The launching intent may carry no source bounds, so rect can be null and is only
		// printed.
		Rect rect = getIntent().getSourceBounds();
		if (rect != null) {
			System.out.println("Got postion is " + rect.bottom + " and "
					+ rect.left + " and " + rect.right + " and " + rect.top);
		} else {
			System.out.println("Value Got id exit" + rect);
		}

		ArrayList<BatteryDischargeStat> arrayList = boosterDB
				.getTodayChargingDateStatus();
		System.out.println("Data obtained is " + arrayList.size());
		// With 20 records the graph is hidden; with 21 it is initialised and invalidate forces a
		// redraw with the new data.
		if (arrayList != null && arrayList.size() > MAXGRAPHENTRY) {
			graphView.initializeTodaysData(arrayList, MAXGRAPHENTRY,
					strBottomEntry);
			graphView.invalidate();
		} else {
			graphView.setVisibility(View.GONE);
		}
		// The reversal happens after the graph has taken the records, so the graph sees database
		// order and the list shows the reverse.
		Collections.reverse(arrayList);
		adaptor = new ListAdaptor(this, arrayList);
		// An empty result hides the list and shows nodata_txt in its place.
		if (arrayList != null && arrayList.size() > 0) {
			listView.setAdapter(adaptor);
			nodata_txt.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			nodata_txt.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false, "23");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen is marked active before init runs, under the same id that onPause clears.
		AddManager.activityState(true, "23");
		addManager.init(23, this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

}
