package com.fenririx.Engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sollabex.phone.booster.EngineMainActivity;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.ram.FakeDevice;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The launch fetches and stores the configuration, registers the user and the receiver. */
public class ConfigurationJobTest extends EngineTestBase {

	@Test
	public void launchStoresConfigurationRegistersAndHandsOverThroughSplash() throws Exception {
		EngineMainActivity start = Robolectric.buildActivity(EngineMainActivity.class).setup().get();
		final Engine_SharedPreference prefs = new Engine_SharedPreference(app);
		await(() -> prefs.getSdkNavigation().contains("interstital"));
		assertEquals("17", prefs.getMasterDetailId());
		assertEquals(1, prefs.getBannerStatus());
		assertArrayEquals(new String[] { "2", "5" }, AppConstants.FULL_COUNTER_LIST);
		await(() -> FakeDevice.registered(ScreenOnOffReciever.class) > 0);

		// the user is registered 10 s after the launch
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		await(prefs::getUserRegistered);

		// the engine's splash releases the start screen, which opens the main screen and closes it
		Intent splashIntent = started(shadowOf(start), SpleshScreen.class);
		assertNotNull(splashIntent);
		SpleshScreen splash = Robolectric.buildActivity(SpleshScreen.class, splashIntent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		await(() -> splash.isFinishing());
		assertNotNull(started(shadowOf(start), MainActivity.class));
	}
}
