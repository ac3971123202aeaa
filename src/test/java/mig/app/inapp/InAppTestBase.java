/*
 * Base for the in-app module's Robolectric tests: Servers runs once per test class, and each test
 * ends by closing the SubsDB database and deleting the parent folder of InAppUtility's JSON_DIR
 * with everything in it.
 */
package mig.app.inapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.analytics.AppEventID;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import stubs.Servers;

/** The stand-in servers, a wait for the module's background work, and a clean slate per test. */
public abstract class InAppTestBase {
	protected final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServers() throws Exception {
		Servers.start();
	}

	@AfterClass
	public static void stopServers() {
		Servers.stop();
	}

	@After
	public void cleanUp() {
		SubsDB.getInstance(app).closeDb();
		deleteAll(new File(InAppUtility.getInstance().JSON_DIR).getParentFile());
	}

	/** Registers as EngineMainActivity does and waits for the server's reply to be stored. */
	protected void register() throws Exception {
		AppEventID.setRegistration(app, "YOUR_APP_ID", "A410", "2", "NA", 0L);
		waitFor(() -> InAppSharedPrefData.getRegDay(app, "ragdaytime") > 0L);
	}

	protected int id(String name) {
		return Resources.getInstance().getId(app, name);
	}

	/**
	 * Checks the condition, then runs pending main-looper tasks and sleeps 20 ms, until it holds
	 * or 20 seconds pass; the closing idle and assertTrue fail the test if it still does not hold.
	 */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.call());
	}

	/**
	 * Deletes children before their folder, as File.delete leaves a non-empty folder in place;
	 * listFiles gives null for a plain file, which ends the recursion.
	 */
	private static void deleteAll(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteAll(c);
			}
		}
		f.delete();
	}
}
