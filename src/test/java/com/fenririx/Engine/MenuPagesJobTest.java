/*
 * Drives the menu screen's entries through Robolectric and checks the page each one opens.
 * fromMenu builds a fresh MenuPrompt, clicks one entry and returns the intent it started. The test
 * builds the target activity from that intent, so each page gets the same extras the menu gave it.
 * The feedback form is filled and posted, and its thanks toast is read only once the form is
 * finishing.
 */
package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sollabex.phone.booster.MenuPrompt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The menu opens About Company, About Product, the feedback form, which posts, and more apps. */
public class MenuPagesJobTest extends EngineTestBase {

	/**
	 * Every call builds its own MenuPrompt, so one page's click leaves no started intent behind
	 * for the next.
	 */
	Intent fromMenu(int item, Class<?> page) {
		MenuPrompt menu = Robolectric.buildActivity(MenuPrompt.class).setup().get();
		// The click must start the page class given here; started reads that intent back from the
		// menu's shadow.
		menu.findViewById(item).performClick();
		return started(shadowOf(menu), page);
	}

	@Test
	public void menuPagesShowAndFeedbackIsSent() throws Exception {
		AboutCompany company = Robolectric.buildActivity(AboutCompany.class,
				fromMenu(com.sollabex.phone.booster.R.id.ptextViewForCompany, AboutCompany.class)).setup().get();
		assertEquals("www.sollabex.example", ((TextView) company.findViewById(R.id.webAddress)).getText().toString());

		AboutProduct product = Robolectric.buildActivity(AboutProduct.class,
				fromMenu(com.sollabex.phone.booster.R.id.ptextViewForProduct, AboutProduct.class)).setup().get();
		assertEquals("Version 1.6", ((TextView) product.findViewById(R.id.textview_appversion_head)).getText().toString());

		final FeedBackForm form = Robolectric.buildActivity(FeedBackForm.class,
				fromMenu(com.sollabex.phone.booster.R.id.ptextViewForFeedback, FeedBackForm.class)).setup().get();
		((EditText) form.findViewById(R.id.EditText_feedback_email)).setText("user@mail.example");
		((EditText) form.findViewById(R.id.EditText_feedback_text)).setText("Works well");
		form.findViewById(R.id.postBtn).performClick();
		// await polls until posting the feedback has begun to close the form. Only then is the
		// latest toast expected to be the thanks text.
		await(() -> form.isFinishing());
		assertEquals(form.getString(R.string.thanx_for_feedback), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsOpensTheConfiguredAddress() {
		// configure() is called with no edits. The more-apps entry must then open the address from
		// that configuration as a VIEW intent.
		configure();
		MenuPrompt menu = Robolectric.buildActivity(MenuPrompt.class).setup().get();
		menu.findViewById(com.sollabex.phone.booster.R.id.ptextViewForMoreApps).performClick();
		Intent web = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://apps.sollabex.example/more", web.getDataString());
	}
}
