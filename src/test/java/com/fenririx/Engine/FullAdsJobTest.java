package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.engine.sdk.AdMobClass;
import android.engine.sdk.CacehAdsActivity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Navigations 2 and 5 open the in-house full ad, filled over SOAP and closed by Skip, and the
 * wait screen follows the navigation that opened one; with
 * AdMob (75) configured, CacehAdsActivity preloads its interstitial and SDKFullAds shows it.
 */
public class FullAdsJobTest extends EngineTestBase {

	@Test
	public void configuredNavigationsOpenInHouseFullAd() throws Exception {
		configure();
		FulladsController controller = new FulladsController(app);
		List<Integer> opened = new ArrayList<Integer>();
		Intent full = null;
		ActivityTransit wait = new ActivityTransit();
		for (int navigation = 1; navigation <= 5; navigation++) {
			controller.showFullAds();
			Intent i = started(shadowOf(app), SDKFullAds.class);
			if (i != null) {
				opened.add(navigation);
				full = i;
			}
			// the wait screen answers for the navigation just made; navigation 2's screen does not ask
			if (navigation != 2)
				assertEquals(i != null, wait.shouldShowWaitTimer(null));
		}
		assertEquals(Arrays.asList(2, 5), opened);
		assertEquals("77", full.getStringExtra("providerId"));

		SDKFullAds screen = Robolectric.buildActivity(SDKFullAds.class, full).setup().get();
		final WebView web = (WebView) ((LinearLayout) screen.findViewById(R.id.adsLayout)).getChildAt(0);
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("/V6/ad.html"));
		screen.migFull.timer.cancel();
		screen.findViewById(R.id.btn_full_skip).performClick();
		assertTrue(screen.isFinishing());

		// the next launch resets the count and lists 6,7: its navigation 5 opens no ad and no wait screen
		FulladsController.resetCounter(app);
		configure("\"2,5\"", "\"6,7\"");
		for (int navigation = 1; navigation <= 5; navigation++)
			controller.showFullAds();
		assertEquals(null, started(shadowOf(app), SDKFullAds.class));
		assertFalse(wait.shouldShowWaitTimer(null));
	}

	@Test
	public void sdkProviderInterstitialIsPreloadedThenShown() throws Exception {
		configure("\"2,5\",\"providerDetail\":[{\"pname\":\"77\",\"siteid\":\"NA\"",
				"\"2,5\",\"providerDetail\":[{\"pname\":\"75\",\"siteid\":\"admob-full\"");
		ReflectionHelpers.setStaticField(AdMobClass.class, "interstitialAd", null);
		// as MainActivity.cacehAds() starts it
		CacehAdsActivity cache = Robolectric.buildActivity(CacehAdsActivity.class,
				new Intent(app, CacehAdsActivity.class)).setup().get();
		assertTrue(cache.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		InterstitialAd ad = ReflectionHelpers.getStaticField(AdMobClass.class, "interstitialAd");
		assertTrue(ad.isLoaded());

		FulladsController controller = new FulladsController(app);
		controller.showFullAds();
		controller.showFullAds();
		Intent full = started(shadowOf(app), SDKFullAds.class);
		assertEquals("75", full.getStringExtra("providerId"));
		// create() runs the stand-in's posted callbacks only on the next idle
		SDKFullAds screen = Robolectric.buildActivity(SDKFullAds.class, full).create().get();
		assertFalse(ad.isLoaded()); // show() used up the preloaded ad
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nonNumericTimeoutStillOpensInHouseFullAd() {
		// a stored timeout of "7.5" crashed every in-house full ad screen as it opened
		int before = SollabexFullAds.FETCH_DURATION;
		new Engine_SharedPreference(app).setIntTimeout("7.5");
		SDKFullAds screen = Robolectric.buildActivity(SDKFullAds.class,
				new Intent(app, SDKFullAds.class).putExtra("providerId", "77")).setup().get();
		screen.migFull.timer.cancel();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_full_skip).getVisibility());
		assertEquals(before, SollabexFullAds.FETCH_DURATION);
	}
}
