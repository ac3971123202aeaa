/*
 * Walks each in-app job end to end under Robolectric, starting from the screen, receiver or
 * service the app itself uses. The jobs are registration on launch, the feature gate in
 * AppEventID, the shop, the credits pager, the pro/free list, offer and tile installs, and c2dm
 * push. InAppTestBase supplies the application, resource ids looked up by name, polling through
 * waitFor and a register() step. Tests that need a registered state call register() first.
 * Background work is awaited with waitFor before any assertion that depends on it.
 */
package mig.app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.analytics.AppEventID;
import com.google.android.gcm.GCMRegistrar;
import com.sollabex.phone.booster.EngineMainActivity;
import com.sollabex.phone.booster.FireWallPackageBroadcast;

import java.io.File;
import java.util.List;

import mig.app.pushnotification.DummyNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** One test per in-app job, each reached the way the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class InAppJobsTest extends InAppTestBase {

	@Test
	public void launchRegistersAndStoresTheReply() throws Exception {
		// Only create() runs, which is enough for launch to start registration; the reply arrives
		// on another thread, so the stored registration day is polled.
		Robolectric.buildActivity(EngineMainActivity.class).create();
		waitFor(() -> InAppSharedPrefData.getRegDay(app, "ragdaytime") > 0L);
		assertTrue(new File(app.getFilesDir(), "json_reg_data").exists());
		// The stored reply holds one entry per tool, keyed by ids such as Sleeping9881, which
		// belongs to the group All9254 and has a total trial of 7.
		InAppRegInfo tool = InAppSharedPrefData.getInAppRegData(app, "Sleeping9881");
		assertEquals("All9254", tool.getParent_id());
		assertEquals(7, tool.getTotal_trial());
	}

	@Test
	public void unpaidToolWithNoTrialLeftStaysShut() throws Exception {
		register();
		// One slot per gate call, written from the callbacks; an array is used because lambdas can
		// only capture effectively final locals.
		final boolean[] blocked = new boolean[2];
		Context screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		AppEventID.getInAppStatus(screen, "All9254", false, b -> blocked[0] = b);
		AppEventID.getInAppStatus(screen, "Sleeping9881", true, b -> blocked[1] = b);
		// The latest dialog comes from these calls; closing it must leave both slots true, so both
		// the group All9254 and the tool Sleeping9881 stay blocked.
		Dialog expired = ShadowDialog.getLatestDialog();
		assertTrue(expired.isShowing());
		assertTrue(((TextView) expired.findViewById(id("txt_trial_msg"))).getText().toString()
				.contains("Trial Period Expired"));
		expired.findViewById(id("dialog_btn_close")).performClick();
		assertTrue(blocked[0] && blocked[1]);
		AppEventID.getInAppStatus(screen, "Remove3978", false, b -> blocked[0] = b);
		assertTrue(blocked[0]); // ads stay on
	}

	@Test
	public void shopListsFeaturesBillingRefusesAndTooFewCreditsLeadToCredits() throws Exception {
		InAppActivity shop = Robolectric.buildActivity(InAppActivity.class).setup().get();
		ListView list = shop.findViewById(id("inappList"));
		// The feature list is filled asynchronously, so the adapter is polled before its 10 rows
		// are counted.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, shop.findViewById(id("rel_lay_full_app_id")).getVisibility());
		TextView price = shop.findViewById(id("btn_full_price"));
		assertEquals("$ 4.99", price.getText().toString());
		// The full-app price row leads to billing, which refuses in the test environment, so the
		// tap ends without any alert dialog.
		price.performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog()); // no "Thanks for purchasing."
		// Paying with credits fails on the current balance, and the dialog's credits title leads
		// to AppList, the credits screen.
		shop.findViewById(id("btn_full_credits")).performClick();
		Dialog notEnough = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) notEnough.findViewById(id("txt_dialog_msg"))).getText().toString()
				.contains("enough credits"));
		notEnough.findViewById(id("credits_title_frame")).performClick();
		assertEquals(AppList.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void creditsListOffersPacksAndHistory() throws Exception {
		AppList credits = Robolectric.buildActivity(AppList.class).setup().get();
		// AppFM's page 0 holds the offers and page 1 the credit packs; both fragments use the same
		// list id, so each list is looked up inside its own page view.
		AppFM pages = (AppFM) ((ViewPager) credits.findViewById(id("vpPager"))).getAdapter();
		ListView offers = pages.getItem(0).getView().findViewById(id("inapp_fragmentlist"));
		ListView packs = pages.getItem(1).getView().findViewById(id("inapp_fragmentlist"));
		waitFor(() -> offers.getAdapter() != null && packs.getAdapter() != null);
		// The first offer row is inflated straight from the adapter to read its title and its 20
		// credits.
		View offer = offers.getAdapter().getView(0, null, offers);
		assertEquals("Example Offer", ((TextView) offer.findViewById(id("txt_pkg_title"))).getText().toString());
		assertEquals("20", ((TextView) offer.findViewById(id("txt_credits"))).getText().toString());
		assertEquals(1, packs.getAdapter().getCount());

		// History switches the header to MY CREDITS and page 0 to earned credits, which are none
		// here, so its no-data view must come up.
		credits.onClickHistory(credits.findViewById(id("coin_update_layout")));
		assertEquals("MY CREDITS", ((TextView) credits.findViewById(id("app_header_txt"))).getText().toString());
		View noEarned = pages.getItem(0).getView().findViewById(id("inapp_no_data"));
		waitFor(() -> noEarned.getVisibility() == View.VISIBLE);
	}

	@Test
	public void proFreeShowsTicksAndTrialStatusAndBuyNowOpensShop() throws Exception {
		register();
		// The group id arrives as the parent_id extra and must be passed on unchanged when Buy Now
		// opens the shop.
		ProFreeActivity proFree = Robolectric.buildActivity(ProFreeActivity.class,
				new Intent(app, ProFreeActivity.class).putExtra("parent_id", "All9254")).setup().get();
		ListView groups = proFree.findViewById(id("lst_profree"));
		waitFor(() -> groups.getAdapter() != null);
		View group = groups.getAdapter().getView(0, null, groups);
		assertEquals("Pro Features", ((TextView) group.findViewById(id("txt_pro_name"))).getText().toString());
		// The first row of the Pro Features group must show a pro tick and "(Expired)", because
		// after register() no trial is left.
		View appManager = ((android.view.ViewGroup) group.findViewById(id("ll_pro_outer"))).getChildAt(0);
		assertEquals(View.VISIBLE, appManager.findViewById(id("img_pro_tick")).getVisibility());
		assertEquals("(Expired)", ((TextView) appManager.findViewById(id("txt_free_tick"))).getText().toString());
		proFree.onClickBuyNow(null);
		Intent shop = shadowOf(proFree).getNextStartedActivity();
		assertEquals(InAppActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("All9254", shop.getStringExtra("parent_id"));
	}

	// Robolectric registers manifest receivers by action only, so a "package:" intent is handed to
	// the declared receiver directly, as the system would.
	@Test
	public void installOfAnOfferAppAsksForItsCreditsAndATileAdAppOpens() throws Exception {
		// Storing the package with 20 credits under campaign c1 marks com.example.offer as an
		// offer, so its install must ask for those credits.
		SubsDB.getInstance(app).insertPackageCoin("com.example.offer", 20, "c1");
		new FireWallPackageBroadcast().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.offer")));
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		Intent credit = shadowOf(app).getNextStartedService();
		assertEquals("EarnCoin", credit.getStringExtra("mode"));
		assertEquals(20, credit.getIntExtra("coin", 0));
		assertEquals("com.example.offer", credit.getStringExtra("featureid"));
		// onHandleIntent is called directly on the created service, so the credit request runs on
		// the test thread before the pending list is read.
		Robolectric.buildService(UpdateDataService.class).create().get().onHandleIntent(credit);
		List<ClickAppItem> pending = InAppSharedPrefData.getPendingList(app, "inapp_coin_pending_list");
		assertEquals(20, pending.get(0).getCoin()); // refused by the server: kept to send again

		// A launcher activity for com.example.tile is made resolvable, and setTileAddClick records
		// the tile click before the install, so the install must open that activity.
		ComponentName tile = new ComponentName("com.example.tile", "com.example.tile.Main");
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.addActivityIfNotPresent(tile);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(tile, launcher);
		AppEventID.setTileAddClick(app, "com.example.tile");
		new FireWallPackageBroadcast().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tile")));
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(tile, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void pushRegistrationIsStoredAndAMessageIsPostedAndItsTapOpensTheOffers() throws Exception {
		// The registration reply must be stored both as the device id in InAppConfig and in
		// GCMRegistrar.
		sendC2dm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
		waitFor(() -> "reg-1".equals(InAppConfig.getInstance().getDeviceID(app)));
		assertEquals("reg-1", GCMRegistrar.getRegistrationId(app));

		// A strict offer message with event 7; the payload is JSON inside the "message" extra.
		sendC2dm(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("message", "{\"message\":{\"eventid\":\"7\",\"body\":\"b1\",\"mode\":\"strict\",\"type\":\"offer\",\"ver\":\"1.0\"}}")
				.putExtra("version", "1.6"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under id 50 by the service's work, so it is polled.
		waitFor(() -> shadowOf(nm).getNotification(50) != null);
		Notification posted = shadowOf(nm).getNotification(50);
		assertNotNull(shadowOf(posted).getContentTitle());
		assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0); // "strict"

		// The tap intent is taken from the notification's PendingIntent and handed to
		// DummyNotificationActivity, which must cancel notification 50 and open AppList.
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		Robolectric.buildActivity(DummyNotificationActivity.class, tap).create();
		assertNull(shadowOf(nm).getNotification(50));
		assertEquals(AppList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Sends a c2dm broadcast as GCM does: in the app's category, for holders of its C2D_MESSAGE permission,
	 * to a receiver that requires GCM's SEND permission (Robolectric matches manifest receivers by action
	 * only, so that receiver is looked up here). Then runs the service it starts, as Android would: only
	 * one the manifest declares.
	 */
	private void sendC2dm(Intent c2dm) throws Exception {
		// GCM addresses the app by adding its package name as a category.
		c2dm.addCategory(app.getPackageName());
		// Checks that the first receiver matching this intent requires the SEND permission.
		assertEquals("com.google.android.c2dm.permission.SEND",
				app.getPackageManager().queryBroadcastReceivers(c2dm, 0).get(0).activityInfo.permission);
		// Only holders of the app's own C2D_MESSAGE permission may receive this broadcast.
		app.sendBroadcast(c2dm, app.getPackageName() + ".permission.C2D_MESSAGE");
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		Intent started = shadowOf(app).getNextStartedService();
		// The started intent is resolved against the manifest to its service class; a service the
		// manifest does not declare would fail here rather than run.
		String service = app.getPackageManager().resolveService(started, 0).serviceInfo.name;
		// create() and then startCommand with flags 0 and start id 1 runs the service as a first
		// start.
		Robolectric.buildService(Class.forName(service).asSubclass(Service.class), started).create().startCommand(0, 1);
	}
}
