/*
 * The first test opens the RAM screen, waits for its footer container to receive a WebView, and
 * checks the loaded HTML and that a tapped link goes out as an ACTION_VIEW intent. The second test
 * parses a two-ad reply and checks that the footer id is the part after the separator.
 */
package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sollabex.phone.booster.ram.RamFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A host screen shows the in-house footer banner fetched over SOAP; a tap opens its link. */
public class BannerJobTest extends EngineTestBase {

	@Test
	public void hostScreenShowsServerBannerAndTapOpensLink() throws Exception {
		configure();
		RamFragment ram = Robolectric.buildActivity(RamFragment.class).setup().get();
		final LinearLayout footer = (LinearLayout) ram.findViewById(R.id.ln_banner_footer);
		// The banner is fetched off the main thread, so the test polls until the footer gets its
		// first child.
		await(() -> footer.getChildCount() > 0);
		assertEquals(View.VISIBLE, footer.getVisibility());
		WebView web = (WebView) footer.getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("/V6/ad.html"));

		String link = "http://maps1.adnetwork.example/V6/ad.html";
		// A true return means the WebView does not load the URL itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		Intent open = null;
		// This drains every started activity and keeps the last VIEW intent.
		for (Intent i = shadowOf(ram).getNextStartedActivity(); i != null; i = shadowOf(ram).getNextStartedActivity()) {
			if (Intent.ACTION_VIEW.equals(i.getAction())) open = i;
		}
		assertNotNull(open);
		assertEquals(link, open.getDataString());
	}

	@Test
	public void twoAdReplyGivesFooterItsOwnId() {
		// with two ads, footer taps were recorded under "9X~" (the header ad's id) instead of "9Y"
		new BannerJsonParser().parseJson("{\"html\":\"A~#~B\",\"NetworkID\":\"9X~#~9Y\"}");
		assertEquals("9Y", AdsEntity.getInstance().getFooterAdsId());
	}
}
