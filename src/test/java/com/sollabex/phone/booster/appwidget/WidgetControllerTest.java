/*
 * Seeds the battery text through SharedDataUtils and sets device settings to known values, then
 * builds WidgetController and clicks each tile. After each click the test reads the changed
 * setting back through the system API. Each assertion checks the step from its seeded value, so
 * changing a seed changes the expected result. The torch, mode and close buttons are checked last.
 */
package com.sollabex.phone.booster.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.battery.ModesActivity;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The widget's quick-settings panel switches device settings and shows the battery. */
@RunWith(RobolectricTestRunner.class)
public class WidgetControllerTest {

	@Test
	public void togglesSettingsAndShowsBattery() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ContentResolver settings = app.getContentResolver();
		new SharedDataUtils(app).setBatteryStatus("Discharging");
		new SharedDataUtils(app).setBatteryInfo("5 h 10 m");
		// Brightness starts at 20 and the timeout at 60 s; one click each is expected to move them
		// to 91 and 120 s.
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 20);
		Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi off and a normal ringer give the Wi-Fi and silent tiles known starting states.
		wifi.setWifiEnabled(false);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

		WidgetController panel = Robolectric.buildActivity(WidgetController.class).setup().get();
		assertEquals("Discharging", ((TextView) panel.findViewById(R.id.txt_battery_tittle)).getText().toString());
		assertEquals("5 h 10 m", ((TextView) panel.findViewById(R.id.txt_battery_subtittle)).getText().toString());

		panel.findViewById(R.id.linearLayoutForWiFi).performClick();
		assertTrue(wifi.isWifiEnabled());
		panel.findViewById(R.id.linearLayoutForBrightness).performClick();
		assertEquals(91, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
		panel.findViewById(R.id.linearLayoutForScreenTimeout).performClick();
		assertEquals(120000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT));
		// Master sync is not seeded, so the check only needs the click to flip it.
		boolean sync = ContentResolver.getMasterSyncAutomatically();
		panel.findViewById(R.id.linearLayoutForSync).performClick();
		assertEquals(!sync, ContentResolver.getMasterSyncAutomatically());
		// From the normal ringer mode, the silent tile switches to vibrate.
		panel.findViewById(R.id.linearLayoutForSilent).performClick();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		// This test declares no camera-flash feature, so the torch tile shows the not-supported
		// toast.
		panel.findViewById(R.id.linearLayoutForTorch).performClick();
		assertEquals(panel.getString(R.string.flash_not_spported), ShadowToast.getTextOfLatestToast());

		// The mode button opens ModesActivity and the cancel image finishes the panel.
		panel.findViewById(R.id.btnMode).performClick();
		assertEquals(ModesActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
		panel.findViewById(R.id.cancel_img).performClick();
		assertTrue(panel.isFinishing());
	}
}
