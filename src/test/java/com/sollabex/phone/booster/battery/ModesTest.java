/*
 * Exercises the mode screens against the default modes that the setup inserts, on a device marked
 * as registered. ModesActivity lists the modes in an expandable list. Clicking one opens
 * ModesPrompt for a result, whose returned action carries the mode id, and applying it queues the
 * mode until ApplyModeReceiver's alarm is fired. Other tests build ModesPrompt, CustomMode,
 * ConfigApps, WelcomeScreen and ModeOptimizer directly from the intents the previous screen would
 * send. They read the outcome from BoosterDB, SharedDataUtils and DeviceController.
 */
package com.sollabex.phone.booster.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollabex.phone.booster.ModeOptimizer;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.WelcomeScreen;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.ApplyModeReceiver;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.MyMode;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The modes screen, editing and adding modes, easy setup. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {
	private SharedDataUtils prefs;
	private DeviceController device;

	@Before
	public void seedModes() {
		new Modes().insertDefaultModes(Device.app()); // what MainActivity does on first run
		prefs = new SharedDataUtils(Device.app());
		device = new DeviceController(Device.app());
		// Stores a registration day, so feature gates that hold no record let the screens open.
		Device.registered();
	}

	private ModesActivity openModes() {
		ModesActivity a = Robolectric.buildActivity(ModesActivity.class).setup().get();
		// Runs what the screen posted, then drains the started-activity queue so a later
		// Device.started sees only activities started after opening.
		Device.idle();
		Device.started();
		return a;
	}

	@Test
	public void applyingAModeQueuesItAndItsAlarmAppliesIt() {
		ModesActivity a = openModes();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.list);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount()); // smart and auto modes
		// getChildAt counts visible rows, so the adapter position is offset by the first visible
		// one; with group 0 expanded, position 0 is its header, 1 is Original and 2 is Basic.
		View basic = list.getChildAt(2 - list.getFirstVisiblePosition()); // group 0: Original, Basic, ...
		assertEquals("Basic Mode", ((TextView) basic.findViewById(R.id.txt_name)).getText().toString());
		ImageView active = (ImageView) list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.rd1_btn);
		assertEquals(R.drawable.radio_btn_s, shadowOf(active.getDrawable()).getCreatedFromResId()); // Original is on

		// The click passes adapter position 2 and its id; the screen answers by starting
		// ModesPrompt for a result, with the mode id 2 as an extra.
		list.performItemClick(basic, 2, list.getItemIdAtPosition(2));
		Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ModesPrompt.class.getName(), edit.getComponent().getClassName());
		assertEquals(2L, edit.getLongExtra("id", 0));

		// Hands back what ModesPrompt returns on apply: RESULT_OK and an intent whose action is
		// the id, as modesPromptSavesTheModeAndReturnsItsId checks; the screen then shows a popup
		// whose apply button queues the mode.
		shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent("2")); // the prompt's "apply"
		shadowOf(Device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_apply).performClick();
		assertEquals(2L, prefs.getWaitingForApply());
		// While mode 2 is queued, its row shows 5 in the wait field.
		assertEquals("5", ((TextView) basic.findViewById(R.id.txt_wait)).getText().toString());

		// Firing the apply alarm makes mode 2 current, clears the queue back to 0 and sets that
		// mode's timeout and brightness.
		Device.fire(ApplyModeReceiver.class);
		assertEquals(2L, prefs.getPowerMode());
		assertEquals(0L, prefs.getWaitingForApply());
		assertEquals(30000, device.getTimeOutLevel());
		assertEquals(Math.round(20 + 30 * 2.35f), device.getBrightnessLevel());
	}

	@Test
	public void customModeCanBeDeletedFromItsOptions() {
		MyMode night = new MyMode(0, "Night", 10, 15000, 0, 0, 0, 0, 0, 0, 1, 0);
		new BoosterDB(Device.app()).insertMode(night);
		// fetchAllModes is grouped, and group 2 holds the custom modes, so get(2).get(0) is the
		// inserted Night mode, made current before the screen opens.
		prefs.setPowerMode(new BoosterDB(Device.app()).fetchAllModes().get(2).get(0).getId(), "test");
		ModesActivity a = openModes();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.list);
		View row = list.getExpandableListAdapter().getChildView(2, 0, true, null, list);
		row.findViewById(R.id.btn_info_extended).performClick();
		shadowOf(Device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_delete).performClick();
		// The first popup offers delete and the second confirms it; removing the current and only
		// custom mode leaves two groups and falls back to mode 1.
		shadowOf(Device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_delete).performClick();
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(1L, prefs.getPowerMode());
	}

	@Test
	public void modesPromptSavesTheModeAndReturnsItsId() {
		Intent i = new Intent(Device.app(), ModesPrompt.class).putExtra("id", 2L);
		ModesPrompt p = Robolectric.buildActivity(ModesPrompt.class, i).setup().get();
		((SeekBar) p.findViewById(R.id.seek_above_0)).setProgress(60);
		((CompoundButton) p.findViewById(R.id.switch_bluetooth)).setChecked(true);
		// Apply writes the slider and switch into stored mode 2 and finishes with RESULT_OK and
		// the id as the result's action.
		p.findViewById(R.id.btn_apply).performClick();
		MyMode basic = new BoosterDB(Device.app()).fetchModes(2);
		assertEquals(60, basic.getBrightness());
		assertEquals(1, basic.getBluetooth());
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		assertEquals("2", shadowOf(p).getResultIntent().getAction());
	}

	@Test
	public void customModeIsAddedToTheCustomGroup() {
		int count = prefs.getCustomModeCount();
		CustomMode c = Robolectric.buildActivity(CustomMode.class).setup().get();
		// A new custom mode starts with a 15 sec screen-off time.
		assertEquals("15 sec", ((TextView) c.findViewById(R.id.screen_off_btn)).getText().toString());
		((EditText) c.findViewById(R.id.edt_txt_name)).setText("Night");
		((CompoundButton) c.findViewById(R.id.switch_wifi)).setChecked(true);
		// Saving adds the mode as the first of group 2 and raises the stored custom-mode count by
		// one.
		c.findViewById(R.id.txt_save).performClick();
		MyMode night = new BoosterDB(Device.app()).fetchAllModes().get(2).get(0);
		assertEquals("Night", night.getName());
		assertEquals(1, night.getWifi());
		assertEquals(count + 1, prefs.getCustomModeCount());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
	}

	@Test
	public void configAppsSavesTheCheckedApps() throws Exception {
		PackageInfo chat = new PackageInfo();
		chat.packageName = "com.example.chat";
		chat.requestedPermissions = new String[] { android.Manifest.permission.INTERNET };
		chat.applicationInfo = new ApplicationInfo();
		chat.applicationInfo.packageName = chat.packageName;
		// Installs a package that asks for INTERNET, so ConfigApps has a row to list.
		shadowOf(Device.app().getPackageManager()).installPackage(chat);

		final ConfigApps c = Robolectric.buildActivity(ConfigApps.class).setup().get(); // as ModesPrompt's btn_app opens it
		final ListView list = (ListView) c.findViewById(android.R.id.list);
		// The list fills off the main thread; waitFor idles the looper until a row appears, for at
		// most about 5 s.
		Device.waitFor(() -> list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		// Clicking the row's layout ticks it; txt_clean then saves the ticked packages and closes
		// the screen.
		row.findViewById(R.id.lay).performClick();
		c.findViewById(R.id.txt_clean).performClick();
		assertTrue(new Modes().getConfiguApp(Device.app()).contains("com.example.chat"));
		assertTrue(c.isFinishing());
	}

	@Test
	public void easySetupOpensWelcomeAndModeOptimizerAppliesTheChoice() {
		ModesActivity a = openModes();
		// The click only records a start of WelcomeScreen, so the screen is built here from
		// scratch.
		a.findViewById(R.id.btn_easy_setup).performClick();
		assertTrue(Device.started().contains(WelcomeScreen.class.getName()));

		WelcomeScreen w = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		// with no trial, "Save loads" is Extended (mode 4) and says so
		View loads = w.findViewById(R.id.lay_save_loads);
		assertTrue(((TextView) loads.findViewById(R.id.txt_msg2)).getText().toString().contains(w.getString(R.string.mode_extended_name)));
		// Choosing lay_save_some starts ModeOptimizer for mode 2, with a message naming the basic
		// mode.
		w.findViewById(R.id.lay_save_some).performClick();
		Intent opt = shadowOf(w).getNextStartedActivity();
		assertEquals(ModeOptimizer.class.getName(), opt.getComponent().getClassName());
		assertEquals(2L, opt.getLongExtra("id", 0));
		assertTrue(opt.getStringExtra("msg2").contains(w.getString(R.string.mode_basic_name)));

		ActivityController<ModeOptimizer> c = Robolectric.buildActivity(ModeOptimizer.class, opt).setup();
		// OK applies mode 2, which sets its 30000 ms timeout.
		c.get().findViewById(R.id.btn_ok).performClick();
		assertEquals(2L, prefs.getPowerMode());
		assertEquals(30000, device.getTimeOutLevel());
		c.pause().stop().destroy(); // stops its step timer
	}
}
