/*
 * Checks what the launch screen opens from the server's version detail, and when the review prompt
 * appears. configureCached stores an edited configuration as the last master response fetched,
 * with detail id 17, and EngineMainActivity decides from it. Each test then follows the started
 * intents from the launch screen into UpdateApplication, UpdateDialog, the splash screen or the
 * main screen. Update type 1 leads to UpdateApplication and type 2 to UpdateDialog; with no edits,
 * the launch goes on to the splash screen.
 */
package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sollabex.phone.booster.EngineMainActivity;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.cleaner.SystemInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** A newer server version opens UpdateApplication; the review prompt opens when due. */
public class UpdateRatingJobTest extends EngineTestBase {

	/**
	 * Version fragment naming 1.6 with update type 0. Each test passes it ahead of the fragment
	 * that takes its place.
	 */
	static final String NO_UPDATE = "\"app_version\":\"1.6\",\"app_update_type\":\"0\",\"version_timer_check\":\"NA\"";

	/** Stores the edited master detail as the last one fetched, so the launch keeps it. */
	void configureCached(String... edits) {
		Engine_SharedPreference prefs = new Engine_SharedPreference(app);
		prefs.setMasterResponse(configure(edits));
		prefs.setMasterDetailId("17");
	}

	@Test
	public void newerVersionOpensUpdateAndLaterStartsApp() {
		configureCached(NO_UPDATE, "\"app_version\":\"2.0\",\"app_update_type\":\"1\",\"version_timer_check\":\"1\"");
		EngineMainActivity start = Robolectric.buildActivity(EngineMainActivity.class).setup().get();
		// The launch must hand the update screen "install" in its Status extra.
		Intent update = started(shadowOf(start), UpdateApplication.class);
		assertEquals("install", update.getStringExtra("Status"));

		UpdateApplication screen = Robolectric.buildActivity(UpdateApplication.class, update).setup().get();
		// Cancelling the optional update still leads on to the splash screen and closes the update
		// screen.
		screen.findViewById(R.id.tv_cancel).performClick();
		assertNotNull(started(shadowOf(screen), SpleshScreen.class));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aVersionNameOfThreePartsIsComparedAsText() {
		// With 1.2.3 installed and 1.2.4 served, an update screen is still expected, although the
		// version name has three parts.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.3";
		configureCached(NO_UPDATE, "\"app_version\":\"1.2.4\",\"app_update_type\":\"1\",\"version_timer_check\":\"1\"");
		EngineMainActivity start = Robolectric.buildActivity(EngineMainActivity.class).setup().get();
		assertNotNull(started(shadowOf(start), UpdateApplication.class));
	}

	@Test
	public void forcedUpdateOpensUpdateDialogWhoseExitClosesHostScreens() {
		configureCached(NO_UPDATE, "\"app_version\":\"2.0\",\"app_update_type\":\"2\",\"version_timer_check\":\"NA\"");
		EngineMainActivity start = Robolectric.buildActivity(EngineMainActivity.class).setup().get();
		// the forced update is the last screen opened: no splash follows it
		assertEquals(UpdateDialog.class.getName(), shadowOf(start).peekNextStartedActivity().getComponent().getClassName());
		Intent update = started(shadowOf(start), UpdateDialog.class);
		assertEquals("install", update.getStringExtra("Status"));

		UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, update).setup().get();
		// showingUpdateDialog is a static flag that is expected to be set while the dialog shows.
		// Cancel sets exitApp, and a SystemInfo created after that must finish at once, so a
		// forced update also closes screens opened behind it.
		assertTrue(UpdateDialog.showingUpdateDialog);
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertTrue(UpdateDialog.exitApp);
		assertTrue(dialog.isFinishing());
		assertTrue(Robolectric.buildActivity(SystemInfo.class).setup().get().isFinishing());
	}

	@Test
	public void launchAfterAnUpdateDialogOpensTheMainScreenOnce() throws Exception {
		configureCached(NO_UPDATE, "\"app_version\":\"2.0\",\"app_update_type\":\"2\",\"version_timer_check\":\"NA\"");
		Robolectric.buildActivity(EngineMainActivity.class).setup(); // to the update dialog; its poller stays
		configureCached(); // the next launch finds no update
		EngineMainActivity start = Robolectric.buildActivity(EngineMainActivity.class).setup().get();
		SpleshScreen splash = Robolectric.buildActivity(SpleshScreen.class,
				started(shadowOf(start), SpleshScreen.class)).setup().get();
		// Advancing the main looper by 1500 ms runs the splash's delayed step. await then waits
		// until the splash is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		await(() -> splash.isFinishing());
		Thread.sleep(2500); // both pollers look again
		// started is called until it returns null, so the loop counts the MainActivity intents the
		// application started. Exactly one means the first launch's lingering update dialog did
		// not open a second main screen.
		int mains = 0;
		while (started(shadowOf(app), MainActivity.class) != null)
			mains++;
		assertEquals(1, mains);
	}

	@Test
	public void reviewPromptOpensWithServerTextAndLink() {
		// The review detail goes from status 0 to status 1, with start day 0 and prompt 1.
		configure("\"review_prompt_detail\":{\"status\":\"0\",\"startday\":\"NA\",\"prompt\":\"NA\",\"text\":\"NA\",\"url\":\"NA\"}",
				"\"review_prompt_detail\":{\"status\":\"1\",\"startday\":\"0\",\"prompt\":\"1\",\"text\":\"Like it?\",\"url\":\"market://details?id=x\"}");
		// showFullAds, called on the application, is the path expected to open the review prompt.
		new FulladsController(app).showFullAds();
		Intent rate = started(shadowOf(app), RateUsPromptActivity.class);
		RateUsPromptActivity prompt = Robolectric.buildActivity(RateUsPromptActivity.class, rate).setup().get();
		assertEquals("Like it?", ((TextView) prompt.findViewById(R.id.reviewMesz)).getText().toString());
		// The post button must open the configured review link as the intent's data.
		prompt.findViewById(R.id.postBtn).performClick();
		assertEquals("market://details?id=x", shadowOf(prompt).getNextStartedActivity().getDataString());
	}
}
