/*
 * Checks the rules under the in-app jobs: what the AppEventID gate does with no registration,
 * after a purchase and with trial days left. It also covers registration offline from a stored
 * copy, pending credits that survive a refused refresh, and the dialog of EarnCoinActivity. Each
 * test records the gate's answer in the blocked slot, which JUnit creates afresh for each test
 * instance.
 */
package mig.app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.analytics.AppEventID;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the in-app jobs rest on: gate outcomes, offline registration, pending credits. */
@RunWith(RobolectricTestRunner.class)
public class InAppRulesTest extends InAppTestBase {
	/**
	 * Starts false; tests that expect the gate to open preset it to true, so a false afterwards
	 * proves the callback ran.
	 */
	private final boolean[] blocked = { false };

	@Test
	public void withNoRegistrationTheGateShowsTheNoDataDialogAndRegisters() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// With nothing registered, the gate shows the no-data dialog with its buy-now button, and
		// registration still goes ahead in the background.
		AppEventID.getInAppStatus(screen, "All9254", false, b -> blocked[0] = b);
		Dialog noData = ShadowDialog.getLatestDialog();
		assertNotNull(noData.findViewById(id("btn_buynow_green")));
		noData.findViewById(id("dialog_btn_close")).performClick();
		assertTrue(blocked[0]);
		waitFor(() -> InAppSharedPrefData.getRegDay(app, "ragdaytime") > 0L);
	}

	@Test
	public void aPurchaseOpensEveryToolWithoutADialog() throws Exception {
		register();
		// Full5645 in the purchased list opens every tool, so the tool gate answers false at once
		// and shows no dialog.
		InAppSharedPrefData.setPurchasedList(app, Collections.singleton("Full5645"), "inapp_purchase_list");
		blocked[0] = true;
		AppEventID.getInAppStatus(Robolectric.buildActivity(Activity.class).setup().get(), "Sleeping9881", true,
				b -> blocked[0] = b);
		assertFalse(blocked[0]);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(AppEventID.getIsAllPurchased(app));
	}

	@Test
	public void trialDaysLeftShowTheTrialDialogAndItsDontShowBoxSkipsItNextTime() throws Exception {
		register();
		InAppRegInfo tool = InAppSharedPrefData.getInAppRegData(app, "Sleeping9881");
		// 3 trial days left, saved back so the gate reads the new value.
		tool.setTrial_left(3);
		InAppSharedPrefData.setInAppRegData(app, tool, "Sleeping9881");
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		blocked[0] = true;
		AppEventID.getInAppStatus(screen, "Sleeping9881", true, b -> blocked[0] = b);
		Dialog trial = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) trial.findViewById(id("txt_trial_msg"))).getText().toString().contains("3 days"));
		((CheckBox) trial.findViewById(id("chk_dontshow"))).setChecked(true);
		trial.findViewById(id("dialog_btn_close")).performClick();
		assertFalse(blocked[0]);

		blocked[0] = true;
		AppEventID.getInAppStatus(screen, "Sleeping9881", true, b -> blocked[0] = b);
		assertFalse(blocked[0]);
		assertEquals(trial, ShadowDialog.getLatestDialog());
	}

	@Test
	public void offlineRegistrationReadsTheStoredCopy() throws Exception {
		// Old-data values for the app id YOUR_APP_ID, with the registration day passed as 0.
		InAppConfig.set_PID_DUC_OldData(app, "YOUR_APP_ID", "A410", "NA", "2", 0L);
		// The stored copy lives under JSON_DIR plus the screen width, named json_reg_data followed
		// by the app id.
		File copy = new File(InAppUtility.getInstance().JSON_DIR + InAppConfig.getInstance().getWidth(app),
				"json_reg_data" + "YOUR_APP_ID");
		copy.getParentFile().mkdirs();
		Files.copy(new File("stubs/data/inapp_registration.json").toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// No active network forces the offline path.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AppEventID.setRegistration(app, "YOUR_APP_ID", "A410", "2", "NA", 0L);
		// The sdcard_set flag turns true once the copy is read. The tools then come from it,
		// All9254 with a total trial of 7, while the registration day stays 0 because no server
		// reply was received.
		waitFor(() -> InAppSharedPrefData.getTrialPromtCheck(app, "sdcard_set"));
		assertEquals(7, InAppSharedPrefData.getInAppRegData(app, "All9254").getTotal_trial());
		assertEquals(0L, InAppSharedPrefData.getRegDay(app, "ragdaytime"));
	}

	@Test
	public void pendingCreditsAreAnnouncedAndStayWhileTheServerRefuses() throws Exception {
		// One pending credit of 5 under campaign c1.
		ClickAppItem credit = new ClickAppItem();
		credit.setCoin(5);
		credit.setCampid("c1");
		List<ClickAppItem> pending = new ArrayList<ClickAppItem>(Collections.singletonList(credit));
		InAppSharedPrefData.savePendingList(app, "inapp_coin_pending_list", pending);
		AppList credits = Robolectric.buildActivity(AppList.class).setup().get();
		// Opening AppList announces pending credits with a toast.
		waitFor(() -> "You have some Pending Credits.Please Refresh Data!".equals(ShadowToast.getTextOfLatestToast()));
		credits.onClickReferesh(null);
		Dialog loading = ShadowDialog.getLatestDialog();
		// Refresh shows a loading dialog; once it closes, the refused send must have left the
		// credit in the list.
		waitFor(() -> !loading.isShowing());
		assertEquals(1, InAppSharedPrefData.getPendingList(app, "inapp_coin_pending_list").size());
	}

	@Test
	public void earnCoinActivityShowsABoughtPacksMessage() {
		// The message arrives in the msg extra and must reach the dialog's text unchanged, newline
		// included.
		Intent bought = new Intent(app, EarnCoinActivity.class).putExtra("msg", "You have Earned 100 Credits by\n $ 0.99!");
		Robolectric.buildActivity(EarnCoinActivity.class, bought).create();
		Dialog earned = ShadowDialog.getLatestDialog();
		assertEquals("You have Earned 100 Credits by\n $ 0.99!",
				((TextView) earned.findViewById(id("txt_new_earned_credits"))).getText().toString());
	}
}
