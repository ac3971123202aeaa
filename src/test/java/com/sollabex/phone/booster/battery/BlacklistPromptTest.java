/*
 * Installs a package, makes it the app in front through Device, inserts the default modes and
 * selects mode 5. It then starts BoosterService and waits until the service starts an activity.
 * The started intent builds BlacklistAppPrompt. The package is expected on the blacklist when the
 * prompt opens and among the configured apps after the enable button, which also finishes the
 * prompt.
 */
package com.sollabex.phone.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** In the configured-apps mode BoosterService's watcher prompts for an app in front that isn't allowed yet. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistPromptTest {

	@Test
	public void watcherPromptsAndEnableAllowsTheApp() throws Exception {
		// A package with only its names filled in is enough for the watcher to see it in front.
		PackageInfo chat = new PackageInfo();
		chat.packageName = "com.example.chat";
		chat.applicationInfo = new ApplicationInfo();
		chat.applicationInfo.packageName = chat.packageName;
		shadowOf(Device.app().getPackageManager()).installPackage(chat);
		Device.inFront(chat.packageName);
		new Modes().insertDefaultModes(Device.app());
		// The mode with id 5, labelled "test", is selected after the default modes exist.
		new SharedDataUtils(Device.app()).setPowerMode(5L, "test");
		Device.battery(70, 300, 0);

		ServiceController<BoosterService> service = Robolectric.buildService(BoosterService.class).create().startCommand(0, 1);
		// A one-element array lets the lambda store the intent it polls for, since a lambda can
		// only read effectively final locals.
		final Intent[] prompt = new Intent[1];
		// The watcher works in the background, so the test polls until an activity start appears.
		Device.waitFor(() -> (prompt[0] = shadowOf(Device.app()).getNextStartedActivity()) != null);
		assertEquals(BlacklistAppPrompt.class.getName(), prompt[0].getComponent().getClassName());

		BlacklistAppPrompt p = Robolectric.buildActivity(BlacklistAppPrompt.class, prompt[0]).setup().get();
		assertTrue(new Modes().getBlacklistApp(p).contains(chat.packageName));
		p.findViewById(R.id.btn_enableds).performClick();
		assertTrue(new Modes().getConfiguApp(p).contains(chat.packageName));
		assertTrue(p.isFinishing());
		// The service is destroyed at the end so it does not outlive this test.
		service.destroy();
	}
}
