/*
 * Stages a fake device for Robolectric tests. setUp registers packages, launcher entries, running
 * processes and memory figures, and the nested ActivityManager shadow answers memory queries and
 * kills from that same static state. Per-process PSS lives in pssKbByPid and killed packages are
 * recorded in killed; both are static and cleared by setUp, so setUp must run before each test.
 * The remaining helpers let tests fire a screen's cache observer, run the main looper while worker
 * threads finish, count registered receivers and read a TextView's text.
 */
package com.sollabex.phone.booster.ram;

import java.time.Duration;
import android.widget.TextView;
import android.os.Looper;
import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a phone reports to the app: two running launcher apps with their memory (PSS) and cache,
 * this app's own process, the system process, 1 GB free of 3 GB. Killing an app ends its process
 * and frees its memory.
 */
public class FakeDevice {
	public static final String ALPHA = "com.example.alpha", BETA = "com.example.beta";
	public static final long MB = 1024 * 1024;
	/**
	 * PSS in kilobytes, keyed by process id; only the two launcher apps get entries.
	 */
	static final Map<Integer, Integer> pssKbByPid = new HashMap<Integer, Integer>();
	/**
	 * Packages passed to killBackgroundProcesses, in call order, so tests can assert which apps a
	 * boost targeted and in what sequence.
	 */
	public static final List<String> killed = new ArrayList<String>();

	public static void setUp(Context ctx) {
		pssKbByPid.clear();
		killed.clear();
		List<RunningAppProcessInfo> procs = new ArrayList<RunningAppProcessInfo>();
		// The system and this app come first with pids 1 and 2; having no PSS entry, they report 0
		// and the shadow never removes them on a kill.
		procs.add(new RunningAppProcessInfo("system", 1, null));
		procs.add(new RunningAppProcessInfo(ctx.getPackageName(), 2, null));
		addApp(ctx, procs, ALPHA, "Alpha", 101, 150, 3 * MB);
		addApp(ctx, procs, BETA, "Beta", 102, 100, MB);
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(procs);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// 1024 MB free of 3072 MB, so 2048 MB count as used; each kill adds the killed app's PSS
		// to availMem.
		mi.availMem = 1024 * MB;
		mi.totalMem = 3072 * MB;
		shadowOf(am).setMemoryInfo(mi);
	}

	/**
	 * Makes pkg look installed with the given cache size, launchable, running under pid and using
	 * pssMb megabytes; e.g. Alpha's 150 MB is stored as 153600 KB.
	 */
	static void addApp(Context ctx, List<RunningAppProcessInfo> procs, String pkg, String label, int pid,
			int pssMb, long cacheBytes) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.nonLocalizedLabel = label;
		// The data dir is a sibling of this app's own data dir, named after the package.
		pi.applicationInfo.dataDir = new java.io.File(ctx.getDataDir().getParentFile(), pkg).getPath();
		PackageStats stats = new PackageStats(pkg);
		stats.cacheSize = cacheBytes;
		shadowOf(ctx.getPackageManager()).addPackage(pi, stats);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		ri.activityInfo.applicationInfo = pi.applicationInfo;
		// Registered for the MAIN/LAUNCHER intent, so a launcher query returns both fake apps.
		shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
		procs.add(new RunningAppProcessInfo(pkg, pid, null));
		pssKbByPid.put(pid, pssMb * 1024);
	}

	@Implements(ActivityManager.class)
	public static class DeviceActivityManager extends ShadowActivityManager {
		/**
		 * Reports each requested pid's PSS as dalvikPss, in the order of pids; unknown pids get a
		 * MemoryInfo with 0 rather than a null slot.
		 */
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
			for (int i = 0; i < pids.length; i++) {
				infos[i] = new Debug.MemoryInfo();
				Integer kb = pssKbByPid.get(pids[i]);
				infos[i].dalvikPss = kb == null ? 0 : kb;
			}
			return infos;
		}

		@Implementation
		protected synchronized void killBackgroundProcesses(String pkg) {
			killed.add(pkg);
			List<RunningAppProcessInfo> left = new ArrayList<RunningAppProcessInfo>();
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			getMemoryInfo(mi);
			for (RunningAppProcessInfo p : getRunningAppProcesses()) {
				Integer kb = pssKbByPid.get(p.pid);
				if (p.processName.equals(pkg) && kb != null)
					mi.availMem += kb * 1024L;
				else
					left.add(p);
			}
			setProcesses(left);
			setMemoryInfo(mi);
		}
	}

	/** The system has freed the storage the screen asked for: its observer is called back. */
	public static void storageFreed(Object screen) throws Exception {
		// Reads the screen's private mCleanCacheObserver by reflection and calls onRemoveCompleted
		// with a null package and success, as the system would after clearing caches.
		Field f = screen.getClass().getDeclaredField("mCleanCacheObserver");
		f.setAccessible(true);
		((IPackageDataObserver) f.get(screen)).onRemoveCompleted(null, true);
	}

	/** Runs the main looper while the screens' worker threads finish, for the given rounds. */
	public static void settle(int rounds) throws InterruptedException {
		for (int i = 0; i < rounds; i++) {
			// The real sleep lets background threads post their results; idleFor then advances the
			// main looper's clock by 200 ms and runs what is due, so 30 rounds give about 0.9 s of
			// real time and 6 s of looper time.
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	/** How many receivers of the given class the app holds registered. */
	public static int registered(Class<?> receiver) {
		int n = 0;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (receiver.isInstance(w.broadcastReceiver)) n++;
		return n;
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
