/*
 * Shows the credit-earned dialog as its own screen, using the launching intent's extras. When no
 * message is given, it builds one from the coin count and the app label. When the dialog is
 * dismissed, it opens the named package's launcher activity if one exists and then finishes
 * itself.
 */
package mig.app.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class EarnCoinActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String featureid = null;
		int coin = -1;
		// AppList sends a bought credit pack's own text as "msg", with no package to open.
		String msg = getIntent().getStringExtra("msg");
		// The extra reads are guarded so that a failed read leaves the defaults, which fail the
		// check below.
		try {
			featureid = getIntent().getStringExtra("featureid");
			coin = getIntent().getIntExtra("coin", -1);
		} catch (Exception e) {
		}
		// Needs a package name in "featureid" and a positive "coin", or a "msg"; otherwise the
		// activity finishes without a dialog.
		if ((featureid != null && coin > 0) || msg != null) {
			// With coin 50 and a package labelled Notes, the text reads "You have Earned 50
			// Credits by", then a newline, then "Downloading Notes!".
			if (msg == null) msg = "You have Earned " + coin + " Credits by\n"
					+ " Downloading " + getAppName(getBaseContext(), featureid)
					+ "!";
			final Intent intent = featureid != null ? getLaunchIntent(this, featureid) : null;
			final CustomDialog earnDialog = new CustomDialog(
					EarnCoinActivity.this, Resources.getInstance().getStyle(this, "inapp_ThemeWithCorners"),
					CustomDialog.CUSTOM_EARN, msg, "", null);
			earnDialog.setCanceledOnTouchOutside(true);
			earnDialog.setCancelable(true);
			// cancel() also dismisses, so this runs however the dialog closes. A failed launch is
			// swallowed and the activity still finishes.
			earnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					if (intent != null) {
						try {
							EarnCoinActivity.this.startActivity(intent);
						} catch (Exception e) {
						}
					}
					EarnCoinActivity.this.finish();
				}
			});
			earnDialog.show();
		} else {
			finish();
		}
	}

	private String getAppName(Context context, String package_name) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = pm.getApplicationInfo(package_name,
					PackageManager.GET_ACTIVITIES);
		} catch (final PackageManager.NameNotFoundException e) {

		}
		// Falls back to the raw package name when the package is not installed.
		return (String) (ai != null ? pm.getApplicationLabel(ai) : package_name);
	}

	private Intent getLaunchIntent(Context context, String package_name) {
		PackageManager pm = context.getPackageManager();
		Intent intent = null;
		try {
			// getLaunchIntentForPackage returns null for a package with no launcher activity.
			// setFlags then throws, the exception is caught, and null is returned.
			intent = pm.getLaunchIntentForPackage(package_name);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} catch (Exception e) {

		}
		return intent;
	}

}
