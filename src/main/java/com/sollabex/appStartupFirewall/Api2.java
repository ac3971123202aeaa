package com.sollabex.appStartupFirewall;

import android.content.Context;
import android.widget.Toast;

import com.sollabex.appfirewall.Api;
import com.sollabex.phone.booster.R;

/**
 * Runs the startup manager's "pm enable|disable package/receiver" lines through su. The name of
 * applySavedIptablesRules comes from the data firewall's Api; it runs pm, not iptables.
 */
public class Api2 {

	/** Commands to run, one per line. */
	public static String scriptName = "";

	public static boolean applySavedIptablesRules(Context ctx, boolean showErrors) {
		boolean done = Api.runScriptAsRoot(scriptName) == 0;
		if (!done && showErrors)
			Toast.makeText(ctx, ctx.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
		return done;
	}
}
