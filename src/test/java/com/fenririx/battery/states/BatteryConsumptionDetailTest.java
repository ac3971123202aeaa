/*
 * Builds the consumption detail screen from the extras a health row sends and reads back each
 * formatted field. The figures are picked so the expected text shows each conversion: bytes to KB
 * or MB, and foreground CPU milliseconds to minutes and seconds.
 */
package com.fenririx.battery.states;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail screen shows each figure the health rows send, and only those that are not zero. */
@RunWith(RobolectricTestRunner.class)
public class BatteryConsumptionDetailTest {

	@Test
	public void showsTheSentAndReceivedBytesAndTimesTheRowsSend() {
		// the extras BgConsumerAdaptor and PowerGaugePreference put
		Intent in = new Intent(RuntimeEnvironment.getApplication(), BatteryConsumptionDetail.class)
				.putExtra("name", "Some app").putExtra("tcpbytesent", 5000L).putExtra("tcpbytereceived", 3L * 1024 * 1024)
				.putExtra("cpufg", 125000L).putExtra("cputime", 1L).putExtra("percentage", 0.2).putExtra("uid", 10123);
		BatteryConsumptionDetail detail = Robolectric.buildActivity(BatteryConsumptionDetail.class, in).setup().get();
		// 5000 bytes is 4.88 KB, which is shown as 4 KB, so the value is cut down, not rounded. 3
		// × 1024 × 1024 bytes is exactly 3 MB.
		assertEquals("4 KB", ((TextView) detail.findViewById(R.id.data_sent_txt)).getText().toString());
		assertEquals("3 MB", ((TextView) detail.findViewById(R.id.data_received_txt)).getText().toString());
		// 125000 ms is 125 s, which is 2 min 5 sec.
		assertEquals("2 min, 5 sec", ((TextView) detail.findViewById(R.id.cpufgusage_txt)).getText().toString());
		// A percentage of 0.2 is expected to show as "1 %", and with cputime 1 the awake row stays
		// hidden.
		assertEquals("1 %", ((TextView) detail.findViewById(R.id.percentage_txt)).getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.cpuawake_lay).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.relativ).getVisibility()); // not from a prompt: no actions
		assertEquals("Some app", ((TextView) detail.findViewById(R.id.apptext)).getText().toString());
	}
}
