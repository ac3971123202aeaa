/*
 * Drives the personalisation screen under Robolectric and checks its effects through the system
 * settings provider, the window attributes and the audio service. The first test seeds full
 * brightness, taps a preset and then the ringer popup. The second lets the dial animate, taps a
 * preset and then checks that no thread is left running code from the screen's nested classes.
 */
package com.sollabex.phone.booster.personalisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.appmanager.InstalledApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Brightness presets and the ringer popup behind its gate. */
@RunWith(RobolectricTestRunner.class)
public class PersonalisationTest {

	/**
	 * The application's resolver, so brightness written here is what the screen reads on setup and
	 * what it writes back on a preset tap.
	 */
	private final ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void presetSetsBrightnessAndRingerPopupSetsProfile() throws Exception {
		// Seeded at 255, the top of the 0–255 range, which the screen must show as 100 %.
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 255);
		PersonalisationFragment screen = Robolectric.buildActivity(PersonalisationFragment.class).setup().get();
		assertEquals("100 %", ((TextView) screen.findViewById(R.id.txt_new)).getText().toString());

		screen.findViewById(R.id.btn_50_prcnt).performClick();
		InstalledApps.settle();
		// The preset writes 138 to the system setting, moves the seek bar to 50 and applies 138 /
		// 255 ≈ 0.541 to the window, so all three must agree.
		assertEquals(138, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(50, ((SeekBar) screen.findViewById(R.id.seek_above_0)).getProgress());
		assertEquals(138 / 255f, screen.getWindow().getAttributes().screenBrightness, 0.001);

		InstalledApps.registered();
		screen.findViewById(R.id.lay_ringer).performClick();
		// The ringer row opens a popup window; its vibrate radio is clicked through the popup's
		// content view, and the choice must reach AudioManager as vibrate mode.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.radio_btn_vib).performClick();
		AudioManager audio = (AudioManager) screen.getSystemService(AudioManager.class);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
	}

	@Test
	public void zeroPresetDialEndsItsSweep() throws Exception {
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 138);
		PersonalisationFragment screen = Robolectric.buildActivity(PersonalisationFragment.class).setup().get();
		Thread.sleep(2000); // the dial's opening sweep to 50 %
		screen.findViewById(R.id.btn_10_prcnt).performClick();
		Thread.sleep(3000);
		// Three seconds after the tap, no live thread's stack may hold a frame from a nested or
		// anonymous class of the screen, so whatever animated the dial must have returned.
		for (Thread t : Thread.getAllStackTraces().keySet())
			for (StackTraceElement e : t.getStackTrace())
				assertFalse(t.getName(), e.getClassName().startsWith(PersonalisationFragment.class.getName() + "$"));
	}
}
