package com.sollabex.appfirewall;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data firewall rules. The blocked apps are saved by package name, one set for Wi-Fi and one for
 * mobile data, and applied as iptables rules on the apps' uids in the chain CHAIN, run through su
 * as on a rooted phone. Without su (or when it is refused) every call reports false.
 */
public class Api {

	public static final String PREFS_NAME = "firewall";
	private static final String PREF_WIFI = "blocked_wifi";
	private static final String PREF_3G = "blocked_3g";
	private static final String PREF_ENABLED = "enabled";
	private static final String PREF_FIRST_TIME = "first_time";
	private static final String CHAIN = "sollabex";

	private static final String[] WIFI_IFACES = { "wlan+", "eth+", "tiwlan+" };
	private static final String[] MOBILE_IFACES = { "rmnet+", "rmnet_data+", "pdp+", "ppp+",
			"uwbr+", "wimax+", "vsnet+", "ccmni+" };

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getisFirstTime(Context ctx) {
		return prefs(ctx).getBoolean(PREF_FIRST_TIME, true);
	}

	public static void setisFirstTime(Context ctx, boolean firstTime) {
		prefs(ctx).edit().putBoolean(PREF_FIRST_TIME, firstTime).commit();
	}

	/** Whether the saved rules are in force. */
	public static void setEnabled(Context ctx, boolean enabled) {
		prefs(ctx).edit().putBoolean(PREF_ENABLED, enabled).commit();
	}

	/** Apps that ask for internet access, by name, flagged as saved. */
	public static ArrayList<FireWallApp> getApps(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		Set<String> wifi = prefs(ctx).getStringSet(PREF_WIFI, new HashSet<String>());
		Set<String> mobile = prefs(ctx).getStringSet(PREF_3G, new HashSet<String>());
		ArrayList<FireWallApp> apps = new ArrayList<FireWallApp>();
		for (PackageInfo info : new SystemInfoUtil(ctx).getALlAppsBasedPermission(Manifest.permission.INTERNET)) {
			FireWallApp app = new FireWallApp();
			app.uid = info.applicationInfo.uid;
			app.appPackageName = info.packageName;
			app.appName = pm.getApplicationLabel(info.applicationInfo).toString();
			app.appIcon = pm.getApplicationIcon(info.applicationInfo);
			app.selected_wifi = wifi.contains(info.packageName);
			app.selected_3g = mobile.contains(info.packageName);
			apps.add(app);
		}
		Collections.sort(apps, new Comparator<FireWallApp>() {
			@Override
			public int compare(FireWallApp a, FireWallApp b) {
				return a.appName.compareToIgnoreCase(b.appName);
			}
		});
		return apps;
	}

	public static void saveRules(Context ctx, List<FireWallApp> apps) {
		Set<String> wifi = new HashSet<String>();
		Set<String> mobile = new HashSet<String>();
		for (FireWallApp app : apps) {
			if (app.selected_wifi)
				wifi.add(app.appPackageName);
			if (app.selected_3g)
				mobile.add(app.appPackageName);
		}
		prefs(ctx).edit().putStringSet(PREF_WIFI, wifi).putStringSet(PREF_3G, mobile).commit();
	}

	public static boolean hasRootAccess(Context ctx, boolean showErrors) {
		boolean root = runScriptAsRoot("exit 0") == 0;
		if (!root && showErrors)
			toast(ctx, R.string.root_required);
		return root;
	}

	/** Replaces the rules in force with the saved ones. */
	public static boolean applySavedIptablesRules(Context ctx, boolean showErrors) {
		StringBuilder script = new StringBuilder("set -e\n");
		script.append("iptables -N " + CHAIN + " 2>/dev/null || true\n");
		script.append("iptables -D OUTPUT -j " + CHAIN + " 2>/dev/null || true\n");
		script.append("iptables -I OUTPUT -j " + CHAIN + "\n");
		script.append("iptables -F " + CHAIN + "\n");
		SharedPreferences prefs = prefs(ctx);
		appendRejects(ctx, script, prefs.getStringSet(PREF_WIFI, new HashSet<String>()), WIFI_IFACES);
		appendRejects(ctx, script, prefs.getStringSet(PREF_3G, new HashSet<String>()), MOBILE_IFACES);
		boolean done = runScriptAsRoot(script.toString()) == 0;
		if (done)
			setEnabled(ctx, true);
		else if (showErrors)
			toast(ctx, R.string.error_msg);
		return done;
	}

	/** Removes the rules from iptables; the saved rules stay. */
	public static boolean purgeIptables(Context ctx, boolean showErrors) {
		boolean done = runScriptAsRoot("iptables -F " + CHAIN + " 2>/dev/null || true\n"
				+ "iptables -D OUTPUT -j " + CHAIN + " 2>/dev/null || true\n") == 0;
		if (done)
			setEnabled(ctx, false);
		else if (showErrors)
			toast(ctx, R.string.error_msg);
		return done;
	}

	/**
	 * A newly installed package gets a new uid, so while the rules are in force they are applied
	 * again when the package is one of the saved ones.
	 */
	public static void applicationAdded(Context ctx, int uid) {
		String[] pkgs = ctx.getPackageManager().getPackagesForUid(uid);
		if (pkgs == null || !prefs(ctx).getBoolean(PREF_ENABLED, false))
			return;
		SharedPreferences prefs = prefs(ctx);
		for (String pkg : pkgs) {
			if (prefs.getStringSet(PREF_WIFI, new HashSet<String>()).contains(pkg)
					|| prefs.getStringSet(PREF_3G, new HashSet<String>()).contains(pkg)) {
				applySavedIptablesRules(ctx, false);
				return;
			}
		}
	}

	private static void appendRejects(Context ctx, StringBuilder script, Set<String> pkgs, String[] ifaces) {
		Set<Integer> uids = new HashSet<Integer>();
		for (String pkg : pkgs) {
			try {
				uids.add(ctx.getPackageManager().getApplicationInfo(pkg, 0).uid);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		for (int uid : uids) {
			for (String iface : ifaces)
				script.append("iptables -A " + CHAIN + " -o " + iface + " -m owner --uid-owner " + uid
						+ " -j REJECT\n");
		}
	}

	/**
	 * Writes the script to the standard input of su and waits for it. Returns su's exit code, or
	 * -1 when su cannot be run.
	 */
	public static int runScriptAsRoot(String script) {
		try {
			Process su = new ProcessBuilder("su").redirectErrorStream(true).start();
			OutputStream in = su.getOutputStream();
			in.write((script + "\nexit\n").getBytes("UTF-8"));
			in.close();
			InputStream out = su.getInputStream();
			byte[] buf = new byte[1024];
			while (out.read(buf) != -1) {
			}
			return su.waitFor();
		} catch (Exception e) {
			return -1;
		}
	}

	private static void toast(Context ctx, int msg) {
		try {
			Toast.makeText(ctx, ctx.getString(msg), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
}
