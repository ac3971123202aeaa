package com.sollabex.phone.booster.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sollabex.appStartupFirewall.FireWallActivity;
import com.sollabex.appfirewall.Api;
import com.sollabex.phone.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app manager hub shows storage and, past the in-app gate, opens its tools. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerHubTest {

	@Test
	public void showsStorageAndOpensToolsPastTheGate() throws Exception {
		AppManagerFragment hub = Robolectric.buildActivity(AppManagerFragment.class).setup().get();
		String total = ((TextView) hub.findViewById(R.id.txt_ttl_storage)).getText().toString();
		assertTrue(total, total.matches("[0-9.,]+ (GB|MB)"));

		InstalledApps.registered();
		hub.findViewById(R.id.lay_batch_uninstall).performClick();
		assertEquals("batch_uninstall", started(hub, BatchUninstaller.class).getStringExtra("tag"));
		hub.findViewById(R.id.lay_app2sd).performClick();
		assertNotNull(started(hub, App2SdActivity.class));

		// The firewall opens only where su grants root; elsewhere it says root is required.
		hub.findViewById(R.id.common_firewall).performClick();
		if (Api.hasRootAccess(hub, false))
			assertNotNull(started(hub, FireWallActivity.class));
		else
			assertEquals(hub.getString(R.string.root_required), ShadowToast.getTextOfLatestToast());
	}

	/** The tool's screen among those started (a full-screen ad may follow it). */
	private static Intent started(Activity from, Class<?> screen) {
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;)
			if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()))
				return i;
		return null;
	}
}
