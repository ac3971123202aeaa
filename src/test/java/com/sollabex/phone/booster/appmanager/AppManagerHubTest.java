package com.sollabex.phone.booster.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Job 1: the app manager hub shows storage and, past the in-app gate, opens its tools. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerHubTest {

	@Test
	public void showsStorageAndOpensToolsPastTheGate() throws Exception {
		AppManagerFragment hub = Robolectric.buildActivity(AppManagerFragment.class).setup().get();
		String total = ((TextView) hub.findViewById(R.id.txt_ttl_storage)).getText().toString();
		assertTrue(total, total.matches("[0-9.,]+ (GB|MB)"));

		InstalledApps.registered();
		hub.findViewById(R.id.lay_batch_uninstall).performClick();
		Intent batch = shadowOf(hub).getNextStartedActivity();
		assertEquals(BatchUninstaller.class.getName(), batch.getComponent().getClassName());
		assertEquals("batch_uninstall", batch.getStringExtra("tag"));
		hub.findViewById(R.id.lay_app2sd).performClick();
		assertEquals(App2SdActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		// The firewall opens only where su grants root; elsewhere it says root is required.
		hub.findViewById(R.id.common_firewall).performClick();
		Intent firewall = shadowOf(hub).getNextStartedActivity();
		if (Api.hasRootAccess(hub, false))
			assertEquals(FireWallActivity.class.getName(), firewall.getComponent().getClassName());
		else
			assertEquals(hub.getString(R.string.root_required), ShadowToast.getTextOfLatestToast());
	}
}
