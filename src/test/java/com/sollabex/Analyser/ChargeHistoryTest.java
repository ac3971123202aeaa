/*
 * Seeds today's rows of the battery table and opens BatteryAnalyser to read the list and graph it
 * builds from them. readings turns minute offsets into timestamps counted from today's midnight,
 * so each row falls within today's history. The first test works through the per-hour rate between
 * neighbouring rows and the static averages ListAdaptor keeps. The second checks the no-data text
 * on an empty table, then the graph once more than twenty records exist.
 */
package com.sollabex.Analyser;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.battery.Device;
import com.sollabex.phone.booster.db.BoosterDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Today's charge history from the rows BoosterService stores at each percent change. */
@RunWith(RobolectricTestRunner.class)
public class ChargeHistoryTest {

	/** Readings of today: {minutes after midnight, percent}. */
	private static void readings(int[][] rows) {
		Calendar c = Calendar.getInstance();
		// Keeps today's date and sets the time to midnight; each row's minute offset is added to
		// this.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
		SQLiteDatabase db = new BoosterDB(Device.app()).getWritableDatabase();
		for (int[] r : rows) {
			ContentValues v = new ContentValues();
			v.put("percentage", r[1]);
			// The long literal makes the product a long, so minutes are turned into milliseconds
			// in long arithmetic, not int.
			v.put("millis", c.getTimeInMillis() + r[0] * 60000L);
			db.insert("batterydischareinfo", null, v);
		}
	}

	private static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTodaysReadingsNewestFirstWithSpeed() {
		// 79 -> 81 adds a point at 80, and so does 81 -> 79
		readings(new int[][] { { 10, 80 }, { 40, 79 }, { 60, 81 }, { 80, 79 } });
		BatteryAnalyser a = Robolectric.buildActivity(BatteryAnalyser.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView1);
		assertEquals(5, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("79%", cell(newest, R.id.bat_prcnt));
		assertEquals("01:20", cell(newest, R.id.bat_time));
		// 81% at minute 60 to 79% at minute 80 is a drop of 2 in 20 minutes, or -6%/h.
		assertEquals("-6%/h", cell(newest, R.id.bat_speed));
		View between = list.getAdapter().getView(1, null, list);
		assertEquals("80%", cell(between, R.id.bat_prcnt));
		assertEquals("-6%/h", cell(between, R.id.bat_speed));
		// 79% at minute 40 to 81% at minute 60 is a rise of 2 in 20 minutes, or 6%/h.
		assertEquals("6%/h", cell(list.getAdapter().getView(2, null, list), R.id.bat_speed));
		// 80% at minute 10 to 79% at minute 40 is a drop of 1 in 30 minutes, or -2%/h.
		assertEquals("-2%/h", cell(list.getAdapter().getView(4, null, list), R.id.bat_speed));
		assertEquals(View.GONE, a.findViewById(R.id.graphView).getVisibility()); // 20 records or fewer
		// opened again, the averages behind the row colours must not drift from the last opening
		Robolectric.buildActivity(BatteryAnalyser.class).setup();
		// After the second opening, the charging and discharging averages must still be 6 and -4.
		assertEquals(6, ListAdaptor.AverageCharging);
		assertEquals(-4, ListAdaptor.AVERAGEDisCHARGING);
	}

	@Test
	public void graphShowsPastTwentyRecordsAndNoDataWhenEmpty() {
		BatteryAnalyser empty = Robolectric.buildActivity(BatteryAnalyser.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata_txt).getVisibility());
		// 23 readings, 20 minutes apart from 00:10 and falling from 90% to 68%. That is more than
		// the twenty records that keep the graph hidden.
		int[][] rows = new int[23][];
		for (int i = 0; i < rows.length; i++)
			rows[i] = new int[] { 10 + i * 20, 90 - i };
		readings(rows);
		BatteryAnalyser a = Robolectric.buildActivity(BatteryAnalyser.class).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.graphView).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.nodata_txt).getVisibility());
	}
}
