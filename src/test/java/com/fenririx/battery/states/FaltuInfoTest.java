package com.fenririx.battery.states;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;

import com.sollabex.phone.bgprompt.BgConsumerApp;
import com.sollabex.phone.booster.ram.FakeDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** What an ordinary app can read: no battery stats, CPU from the /proc files it may open. */
@RunWith(RobolectricTestRunner.class)
public class FaltuInfoTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void withoutBatteryStatsCpuComesFromTheProcFilesItCanRead() throws Exception {
		FakeDevice.setUp(app); // alpha and beta are launcher apps
		int readable = Integer.parseInt(new File("/proc/self").getCanonicalFile().getName()); // this JVM
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
				new RunningAppProcessInfo(FakeDevice.ALPHA, readable, null),
				new RunningAppProcessInfo(FakeDevice.BETA, Integer.MAX_VALUE, null))); // no such /proc entry

		ArrayList<BgConsumerApp> cpu = new FaltuInfo(app).getMostCpuUsage();
		assertEquals(1, cpu.size());
		assertEquals(FakeDevice.ALPHA, cpu.get(0).appPackageName);
		assertEquals("100 %", cpu.get(0).usages);
	}
}
