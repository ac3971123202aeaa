package stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.analytics.AppEventID;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.MainActivityEngine;

import java.time.Duration;
import java.util.concurrent.Callable;

import mig.app.inapp.InAppRegInfo;
import mig.app.inapp.InAppUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's master detail and the in-app registration, fetched through the app's real URLs from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {

    @Before
    public void startServers() throws Exception {
        Servers.start();
    }

    @After
    public void stopServers() {
        Servers.stop();
    }

    @Test
    public void launchStoresTheMasterDetailAndAnUnpaidRegistration() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Engine_SharedPreference engine = new Engine_SharedPreference(app);

        Robolectric.buildActivity(MainActivityEngine.class).create();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppConstants.FULL_PROVIDERS != null && engine.getBannerStatus() == 1;
            }
        });
        assertEquals("17", engine.getMasterDetailId());
        assertArrayEquals(new String[] {"77"}, AppConstants.FULL_PROVIDERS);
        assertArrayEquals(new String[] {"2", "5"}, AppConstants.FULL_COUNTER_LIST);
        assertEquals("1", AppConstants.fullAdsEnabled);
        // the user registration runs 10 s after launch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return engine.getUserRegistered();
            }
        });

        AppEventID.setRegistration(app, "YOUR_APP_ID", "A410", "2", "NA", 0L);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return InAppUtility.getInstance().getInAppRegInfo(app, "Auto4062") != null;
            }
        });
        InAppRegInfo feature = InAppUtility.getInstance().getInAppRegInfo(app, "Auto4062");
        assertEquals("All2591", feature.getParent_id());
        assertFalse(feature.isPurchase_status());
        assertEquals(0, feature.getTrial_left());
        assertEquals(7, feature.getTotal_trial());
        assertFalse(InAppUtility.getInstance().getIsAllPurchased(app));
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
