/*
 * Keeps the app database and saved icons in step with package install and removal broadcasts.
 * onReceive makes sure the icon folder exists, takes the package name from the intent data and
 * looks it up in BoosterDB. A removal marks a known app as uninstalled. An install or add saves
 * the app's icon as a bitmap, then either marks a known app as installed or inserts a new row with
 * its label and a permission-group count.
 */
package com.sollabex.phone.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PackageChangeReceiver extends BroadcastReceiver {
	
	SystemInfoUtil systemInfoUtil;
	String folder_path;

	@Override
	public void onReceive(Context context, Intent intent) {
		PackageManager pm = context.getPackageManager();
		systemInfoUtil = new SystemInfoUtil(context);
		folder_path = systemInfoUtil.getIconFolderPath();
		File curnt_folder = new File(folder_path);
		if (!curnt_folder.exists()) {
			System.out.println("File " + curnt_folder.getPath() + " exists "
					+ curnt_folder.mkdirs());
		}

		BoosterDB boosterDB = new BoosterDB(context);
		String action = intent.getAction();

		System.out.println("PAckage : action  :  " + intent.getAction()
				+ " package " + intent.getData());

		// Package broadcasts carry data of the form package:<name>, so value[1] is the package
		// name.
		String[] value = intent.getData().toString().split(":");
		HashMap<String, String[]> data = boosterDB.fetchApp(value[1]);
		if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			// Removing a package that is not in the database writes nothing.
			if (data != null && data.size() > 0) {
				boosterDB.updateAppStatus(value[1], "uninstall");
			}

		} else if (action.equals(Intent.ACTION_PACKAGE_INSTALL)
				|| action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(
						value[1], PackageManager.GET_PERMISSIONS);
				System.out.println("PAckage : INSTALL " + info.packageName);

				Drawable iconDrawable = info.applicationInfo.loadIcon(pm);
				Bitmap bitmap;
				if (iconDrawable instanceof BitmapDrawable) {
					bitmap = ((BitmapDrawable) iconDrawable).getBitmap();
				} else {
					// Drawables that are not bitmaps are drawn onto a new canvas. Math.max(1, ...)
					// keeps an intrinsic size of -1 or 0 from reaching createBitmap, which rejects
					// sizes below 1.
					bitmap = Bitmap.createBitmap(
							Math.max(1, iconDrawable.getIntrinsicWidth()),
							Math.max(1, iconDrawable.getIntrinsicHeight()),
							Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					iconDrawable.draw(canvas);
				}
				System.out.println("Bitmap  : " + bitmap);
				if (bitmap != null)
					systemInfoUtil.saveBitmap(bitmap,
							info.applicationInfo.packageName, folder_path);

				if (data != null && data.size() > 0)
					boosterDB.updateAppStatus(value[1], "install");
				else {
					// Count the distinct labelled permission groups the app requests
					Set<String> set = new HashSet<String>();
					if (info != null && info.requestedPermissions != null) {
						for (String prm_group_name : info.requestedPermissions) {
							// Each permission is looked up separately, so an unknown one skips
							// only that entry. The set is keyed by group, so two permissions in
							// one group count as 1.
							try {
								PermissionInfo prm_info = pm
										.getPermissionInfo(prm_group_name,
												PackageManager.GET_META_DATA);
								PermissionGroupInfo prm_grp_info = pm
										.getPermissionGroupInfo(
												prm_info.group,
												PackageManager.GET_META_DATA);
								if (prm_grp_info != null) {
									String group_name = prm_grp_info.loadLabel(
											pm).toString();
									// A group whose loaded label contains a dot is left out of the
									// count.
									if (!group_name.contains("."))
										set.add(prm_info.group);
								}
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
					boosterDB.insertApp(
							value[1],
							info.applicationInfo.loadLabel(
									context.getPackageManager()).toString(),
							set.size());

				}

			} catch (PackageManager.NameNotFoundException e) {
				// Only getPackageInfo throws here, so a package that can no longer be found leaves
				// both the icon folder and the database unchanged.
				e.printStackTrace();
			}
		}

	}

}
