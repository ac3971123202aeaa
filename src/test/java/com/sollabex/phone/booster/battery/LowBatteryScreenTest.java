/*
 * Drives the low-battery path end to end: a 25% unplugged battery and the alert preferences make
 * BoosterService start Test with the action "below", and that same intent then launches the
 * screen. The battery broadcast is sent again only once the screen is up. The test then reads the
 * wheel and fact views, clicks each toggle and reads the new value back through DeviceController.
 * Last, it destroys the screen and counts the receivers still registered.
 */
package com.sollabex.phone.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.Test;
import com.sollabex.phone.booster.charts.view.ProgressWheel;
import com.sollabex.phone.booster.ram.FakeDevice;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** BoosterService's low-battery alert opens Test, which shows the battery and works its toggles. */
@RunWith(RobolectricTestRunner.class)
public class LowBatteryScreenTest {

	@org.junit.Test
	public void lowBatteryAlertShowsWheelFactsAndToggles() {
		SharedDataUtils prefs = new SharedDataUtils(Device.app());
		prefs.setAutoAlertEnable(true); // Settings' auto alert
		prefs.setShowAutoNoti(true);
		prefs.setFirstInstall(false); // MainActivity has run once
		// Level 25 on a scale of 100, 320 tenths of a degree, and plugged 0, so the status sent is
		// discharging; this low level is what the alert is expected to react to.
		Device.battery(25, 320, 0);
		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		Intent alert = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(Test.class.getName(), alert.getComponent().getClassName());
		assertEquals("below", alert.getAction());

		// Clears the sticky intent so Test is created without it; the battery call below then
		// delivers it after setup, in the order a phone uses.
		Device.unstick();
		ActivityController<Test> screen = Robolectric.buildActivity(Test.class, alert).setup();
		Test t = screen.get();
		Device.battery(25, 320, 0);
		// 90 is level 25 over scale 100 times 360; the 320 tenths read as 32°C, and the fixed 4100
		// mV reads as 4.1 V.
		assertEquals(90, ((ProgressWheel) t.findViewById(R.id.progressWheel12)).progress);
		assertEquals("32°C", ((TextView) t.findViewById(R.id.temperaturetextView2)).getText().toString());
		assertEquals("4.1 V", ((TextView) t.findViewById(R.id.voltageTextView01)).getText().toString());
		assertEquals("Li-ion", ((TextView) t.findViewById(R.id.technologyTextView03)).getText().toString());

		DeviceController dc = new DeviceController(t);
		boolean wifi = dc.getWiFi();
		t.findViewById(R.id.btn_wifi).performClick();
		assertEquals(!wifi, dc.getWiFi());
		assertEquals(wifi ? R.drawable.low_wifi_us : R.drawable.low_wifi_s,
				shadowOf(((ImageView) t.findViewById(R.id.btn_wifi)).getDrawable()).getCreatedFromResId());
		// Timeout and profile are preset so each click has a known step: 120000 ms goes to 300000,
		// and the normal ringer goes to vibrate.
		dc.setTimeOutLevel(120000);
		t.findViewById(R.id.btn_timeout).performClick();
		assertEquals(300000, dc.getTimeOutLevel());
		dc.setProfileSetting(AudioManager.RINGER_MODE_NORMAL);
		t.findViewById(R.id.btn_profile).performClick();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, dc.getProfileSetting());

		screen.pause().stop().destroy(); // the screen closes: its receivers go with it
		assertEquals(0, FakeDevice.registered(BatteryStateReceiver.class));
		assertEquals(0, FakeDevice.registered(MyShortCutsReceiver.class));
	}
}
