package com.fenririx.Engine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContextWrapper;

import java.net.BindException;
import java.util.concurrent.Callable;

import stubs.Servers;

/**
 * Shared set-up of the engine tests: the stand-in servers, the engine's static state (which
 * outlives a test), the master detail as the stand-in serves it, and waiting on network threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase {

	Application app;

	@BeforeClass
	public static void startServers() throws Exception {
		// port 80 may still be held by another test run on the machine for a while
		for (int tries = 0;; tries++) {
			try {
				Servers.start();
				return;
			} catch (BindException e) {
				if (tries == 300) throw e;
				Thread.sleep(1000);
			}
		}
	}

	@AfterClass
	public static void stopServers() {
		Servers.stop();
	}

	@Before
	public void resetEngine() {
		app = RuntimeEnvironment.getApplication();
		// the engine keeps its state in statics, which outlive a test
		stopAdTimer();
		FulladsController.sharedData = null;
		FulladsController.resetCounter(app);
		AppConstants.FULL_CURNT_COUNTER = 0;
		AppConstants.analytics = "0";
		AppConstants.reviewEnable = "NA";
		AppConstants.reInitializeDetails();
		AdsEntity.getInstance().setFooterResponse(null);
		RateUsPromptActivity.adsShowncurntEntry = false;
		UpdateDialog.exitApp = UpdateDialog.installUpdate = UpdateDialog.showingUpdateDialog = false;
		SpleshScreen.shouldCallMain = false;
		AddManager.activityState(false, "test");
	}

	@After
	public void stopAdTimer() {
		if (AddManager.timer != null) {
			AddManager.timer.cancel();
		}
		AddManager.timerScheduled = false;
	}

	/**
	 * Fetches the stand-in's master detail and parses it as MainActivityEngine does, after the
	 * given pairs of text replacements.
	 */
	String configure(String... edits) {
		String json = new NetHandler(app).getMasterDataFrmUrl(AppConstants.MASTER_DETAIL_LINK + "PID=2584");
		for (int i = 0; i < edits.length; i += 2) {
			assertTrue(edits[i], json.contains(edits[i]));
			json = json.replace(edits[i], edits[i + 1]);
		}
		MasterDetailParser.parseMaterDetailResponse(app, new Engine_SharedPreference(app),
				new SdkNavigationJsonParser(app), json, null);
		return json;
	}

	/** Runs main-thread work until the condition holds; network work runs on other threads. */
	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** The next activity started from the context that is of the given class, or null. */
	static Intent started(ShadowContextWrapper from, Class<?> activity) {
		for (Intent i = from.getNextStartedActivity(); i != null; i = from.getNextStartedActivity()) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
				return i;
			}
		}
		return null;
	}
}
