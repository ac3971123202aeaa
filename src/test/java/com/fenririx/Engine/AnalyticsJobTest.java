/*
 * The first test switches analytics on by rewriting "analytics":"0" to "2", clicks a menu entry on
 * MainActivity to queue an event, then presses Back twice under a SecurityManager that turns
 * System.exit into an exception. It then finds the started AnalyticsIntentService, runs it and
 * waits until the matching hit is recorded as sent. The second test keeps the default
 * configuration and checks that a click queues nothing.
 */
package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.analytics.AnalyticsIntentService;
import com.app.analytics.AnalyticsList;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.MenuPrompt;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;
import java.util.Map;

/** With Google analytics configured, events queue, are written out on the double Back and the service sends them on. */
public class AnalyticsJobTest extends EngineTestBase {

	@Test
	public void configuredEventsAreQueuedAndSentByServiceAfterTheDoubleBack() throws Exception {
		configure("\"analytics\":\"0\"", "\"analytics\":\"2\"");
		// The queue is cleared so the count reflects only this test's events; in the second test,
		// size() needs the click path to have created the list again.
		AnalyticsList.analyticsDatas = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(com.sollabex.phone.booster.R.id.phone_layout).performClick();
		// the double Back ends the process (System.exit): here the exit throws instead
		System.setSecurityManager(new SecurityManager() {
			// An empty checkPermission lets installing and later removing this manager go through.
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		// The exception leaves the loop before the increment, so 1 means the first Back returned
		// and the second reached exit.
		int backs = 0;
		try {
			for (; backs < 2; backs++)
				main.onBackPressed();
		} catch (SecurityException exit) {
		} finally {
			// The default manager is restored even if an assertion fails, so later tests can run
			// normally.
			System.setSecurityManager(null);
		}
		assertEquals(1, backs);

		Intent intent;
		// This drains started services until it finds the analytics one or runs out.
		do
			intent = shadowOf(app).getNextStartedService();
		while (intent != null && !intent.getComponent().getClassName().equals(AnalyticsIntentService.class.getName()));
		assertNotNull("the service was not started", intent);
		// Robolectric does not run the service by itself, so the test creates it and delivers one
		// start command with the intent found.
		Robolectric.buildService(AnalyticsIntentService.class, intent).create().startCommand(0, 1);
		// Category, action and label must equal those the click queued, since the hit maps are
		// compared for equality.
		final Map<String, String> hit = new HitBuilders.EventBuilder().setCategory("Main Menu Info").setAction("Click")
				.setLabel("Phone Optimizer").build();
		// Sending happens off the main thread, so the test polls.
		await(() -> Tracker.sent.contains(hit));
	}

	@Test
	public void eventsAreNotQueuedWhenAnalyticsIsOff() {
		configure();
		AnalyticsList.analyticsDatas = null;
		MenuPrompt menu = Robolectric.buildActivity(MenuPrompt.class).setup().get();
		menu.findViewById(com.sollabex.phone.booster.R.id.ptextViewForFeedback).performClick();
		assertEquals(0, AnalyticsList.analyticsDatas.size());
	}
}
