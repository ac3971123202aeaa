/*
 * Drives MainActivity's battery page with battery states given through the Device helper and
 * checks what the page shows. The first test starts BoosterService first, then checks level and
 * temperature, the until-charged estimate and the fast-charging button, the Wi-Fi, timeout, sync
 * and brightness shortcuts, and three buttons that open other screens. The second test checks the
 * Fahrenheit temperature and the time-left popup. Readings are taken after the page has received
 * each state.
 */
package com.sollabex.phone.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sollabex.Analyser.BatteryAnalyser;
import com.sollabex.fastcharging.FastCharging;
import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.ModeOptimizer;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.DeviceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The battery page of MainActivity, fed by the phone's battery broadcasts and BoosterService. */
@RunWith(RobolectricTestRunner.class)
public class BatteryPageTest {

	/**
	 * Reads a TextView's current text from the activity.
	 */
	private static String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsBatteryAndWorksShortcutsAndButtons() {
		// Level 57 and temperature 315 are expected to show as "57 %" and "31°C", with the
		// temperature given in tenths of a degree.
		Device.battery(57, 315, BatteryManager.BATTERY_PLUGGED_AC);
		// BoosterService is started before MainActivity is built, because the until-charged
		// estimate below comes from it.
		Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Device.idle();
		assertEquals("57 %", text(main, R.id.txt_btry_level));
		assertEquals("31°C", text(main, R.id.txt_btry_temp));

		// BoosterService's estimate "until charged", from the time a whole percent took: the fast-charging button shows and opens FastCharging
		Device.battery(58, 315, BatteryManager.BATTERY_PLUGGED_AC);
		// 58 and 59 arrive with no time between them; ten minutes pass before 60, so one whole
		// percent took 10 minutes.
		Device.battery(59, 315, BatteryManager.BATTERY_PLUGGED_AC);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		Device.battery(60, 315, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(main.getString(R.string.activity_until_charged), text(main, R.id.txt_btry_title));
		// 100 - 60 = 40 percent to go, and 40 × 10 = 400 minutes, which is 6 h 40 m, shown with
		// two digits each side of the colon.
		assertEquals("06 : 40", text(main, R.id.txt_btry_status)); // 10 minutes a percent, 40 to go
		View fast = main.findViewById(R.id.btn_showfastcharging);
		assertEquals(View.VISIBLE, fast.getVisibility());
		Device.started();
		fast.performClick();
		assertTrue(Device.started().contains(FastCharging.class.getName()));

		// shortcut bar: Wi-Fi through DeviceController, its icon from the phone's Wi-Fi broadcast
		DeviceController dc = new DeviceController(main);
		// The page toggles whatever state Wi-Fi has now, so the expected state comes from reading
		// it first.
		boolean wifi = dc.getWiFi();
		main.findViewById(R.id.btn_wi_fi).performClick();
		assertEquals(!wifi, dc.getWiFi());
		// The icon follows the Wi-Fi state broadcast rather than the click, so the new state is
		// broadcast here. Enabled is expected to show wi_fi_s and disabled wi_fi_us.
		main.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
				wifi ? WifiManager.WIFI_STATE_DISABLED : WifiManager.WIFI_STATE_ENABLED));
		Device.idle();
		ImageButton wifiBtn = (ImageButton) main.findViewById(R.id.btn_wi_fi);
		assertEquals(wifi ? R.drawable.wi_fi_us : R.drawable.wi_fi_s, shadowOf(wifiBtn.getDrawable()).getCreatedFromResId());

		// timeout 15 s -> 30 s, sync flips, brightness 20 -> 91
		dc.setTimeOutLevel(15000);
		main.findViewById(R.id.btn_time_out).performClick();
		assertEquals(30000, dc.getTimeOutLevel());
		boolean sync = dc.getAutoSync();
		main.findViewById(R.id.btn_sync).performClick();
		assertEquals(!sync, dc.getAutoSync());
		// Brightness is written straight to Settings.System, and the click is expected to move it
		// from 20 to 91.
		Settings.System.putInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
		main.findViewById(R.id.btn_brightness).performClick();
		assertEquals(91, dc.getBrightnessLevel());

		// buttons: easy setup and charge history
		main.findViewById(R.id.img_battery_mode).performClick();
		assertTrue(Device.started().contains(ModeOptimizer.class.getName()));
		main.findViewById(R.id.img_anaylyser).performClick();
		assertTrue(Device.started().contains(BatteryAnalyser.class.getName()));
		main.findViewById(R.id.new_mode_btn).performClick();
		assertTrue(Device.started().contains(ModesActivity.class.getName()));
	}

	@Test
	public void temperatureInFahrenheitAndTimeLeftPopup() {
		// 300 tenths is 30°C, and 30 × 9 / 5 + 32 = 86, giving the expected "86°F". Plug value 0
		// means not charging.
		Device.battery(80, 300, 0);
		// The temperature format is set to entry 1 of the temp_format array, which the assertion
		// expects to show in Fahrenheit.
		new com.sollabex.phone.booster.utils.SharedDataUtils(Device.app())
				.setTempFormat(Device.app().getResources().getStringArray(R.array.temp_format)[1]);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Device.battery(80, 300, 0);
		assertEquals("86°F", text(main, R.id.txt_btry_temp));
		main.findViewById(R.id.btn_btry_info).performClick();
		View popup = shadowOf(Device.app()).getLatestPopupWindow().getContentView();
		// The call time left depends on estimates, so only its presence is checked.
		assertFalse(((TextView) popup.findViewById(R.id.txt_left_call)).getText().toString().isEmpty());
	}
}
