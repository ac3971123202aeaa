package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.analytics.AnalyticsData;
import com.app.analytics.AnalyticsIntentService;
import com.app.analytics.AnalyticsList;
import com.app.analytics.AppAnalytics;
import com.sollabex.phone.booster.MenuPrompt;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Job 6: with Google analytics configured, events queue and the service sends them on. */
public class AnalyticsJobTest extends EngineTestBase {

	@Test
	public void configuredEventsAreQueuedAndSentByService() throws Exception {
		configure("\"analytics\":\"0\"", "\"analytics\":\"2\"");
		AnalyticsList.analyticsDatas = null;
		MenuPrompt menu = Robolectric.buildActivity(MenuPrompt.class).setup().get();
		menu.findViewById(com.sollabex.phone.booster.R.id.ptextViewForFeedback).performClick();
		AnalyticsData event = AnalyticsList.analyticsDatas.get(AnalyticsList.analyticsDatas.size() - 1);
		assertEquals("Menu List Info", event.getEventName());
		assertFalse(event.isFlury());

		AppAnalytics.onDestroyApp(menu);
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(AnalyticsIntentService.class.getName(), intent.getComponent().getClassName());
		final AnalyticsIntentService service = Robolectric.buildService(AnalyticsIntentService.class, intent)
				.create().startCommand(0, 1).get();
		// the tracker is made when the first hit is sent
		final Field tracker = AnalyticsIntentService.class.getDeclaredField("googleTracker");
		tracker.setAccessible(true);
		await(() -> tracker.get(service) != null);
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
