/*
 * Runs as an IntentService on a worker thread and fills the app table once. It makes sure the icon
 * folder exists, then does nothing more unless BoosterDB reports no apps. In that case it walks
 * every app from SystemInfoUtil.getAllDownloadedApps. For each app it saves the icon as a bitmap
 * into the folder and records the package name, the label and the number of distinct permission
 * groups the app requests. A failure on one app is caught, so the loop goes on to the next.
 */
package com.sollabex.phone.booster.utils;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sollabex.phone.booster.db.BoosterDB;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Both fields are reassigned on every onHandleIntent call.
 */
public class MyService extends IntentService {

	String folder_path;
	SystemInfoUtil systemInfoUtil;

	/**
	 * IntentService uses the name passed to super to name its worker thread.
	 */
	public MyService() {
		super("MyIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		System.out.println("Alex MyIntentService");

		final PackageManager pm = getPackageManager();
		BoosterDB db = new BoosterDB(getBaseContext());

		systemInfoUtil = new SystemInfoUtil(getBaseContext());
		folder_path = systemInfoUtil.getIconFolderPath();

		// make sure the icon folder exists
		File curnt_folder = new File(folder_path);
		// mkdirs runs inside the print; its result is only logged, and the scan goes on whether or
		// not the folder was created.
		if (!curnt_folder.exists()) {
			System.out.println("File " + curnt_folder.getPath() + " exists "
					+ curnt_folder.mkdirs());

		}
		int count = db.getAppCount();
		// Scans only while the table is empty; once any app row exists, later runs skip the scan
		// entirely.
		if (count <= 0) {
			// get a list of installed apps.
			ArrayList<ResolveInfo> all_apps = systemInfoUtil
					.getAllDownloadedApps();
			// run the loop intill it finishes for all apps in installes apps
			for (ResolveInfo info : all_apps) {

				PackageInfo pkgInfo;

				try {

					// get package info for the app
					pkgInfo = pm.getPackageInfo(
							info.activityInfo.packageName,
							PackageManager.GET_PERMISSIONS);
					System.out.println("Alex MyIntentServiceee " + pkgInfo);
					if (pkgInfo != null) {
						System.out.println("Package : "
								+ pkgInfo.applicationInfo.packageName);
						Drawable d = pkgInfo.applicationInfo.loadIcon(pm);
						// Icons that are not a BitmapDrawable are drawn onto a new bitmap.
						Bitmap bitmap;
						if (d instanceof BitmapDrawable) {
							bitmap = ((BitmapDrawable) d).getBitmap();
						} else {
							// Math.max(1, ...) guards drawables with no intrinsic size, which
							// report -1; these become a 1x1 bitmap, because createBitmap rejects
							// zero or negative sizes.
							bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()),
									Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
							Canvas canvas = new Canvas(bitmap);
							d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
							d.draw(canvas);
						}
						System.out.println("Bitmap  : " + bitmap);
						if (bitmap != null) {
							// save bitmap in folder
							systemInfoUtil.saveBitmap(bitmap,
									pkgInfo.applicationInfo.packageName,
									folder_path);
						}
						// Holds group names, so several permissions in one group count once; for
						// example, three permissions in the same group add 1.
						Set<String> permission_group_set = new HashSet<String>();
						PermissionGroupInfo prm_grp_info = null;
						PermissionInfo permInfo = null;
						System.out.println("");															
						// The array is null when the app requests no permissions, and the stored
						// count is then 0.
						if(pkgInfo.requestedPermissions != null){
							for (String permName : pkgInfo.requestedPermissions) {
								System.out.println("Alex total permissions "+pkgInfo.applicationInfo
										.loadLabel(pm) + " "
										+ permission_group_set.size());
								
								
								
								try {
								 permInfo = pm.getPermissionInfo(permName,
											PackageManager.GET_META_DATA);
							
									
									prm_grp_info = pm.getPermissionGroupInfo(permInfo.group,
											PackageManager.GET_META_DATA);
									
								
									// Only groups whose label has no "." are counted; a group
									// labelled "Camera" counts, but a label shaped like a dotted
									// identifier does not.
									if (prm_grp_info != null) {
										if (!prm_grp_info
												.loadLabel(pm)
												.toString().contains(".")) {
											permission_group_set
													.add(permInfo.group);
										}
									}
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}
								
							}
						}
						// The row is written only after every permission is checked, using the
						// final set size as the count.
						db.insertApp(pkgInfo.applicationInfo.packageName,
								pkgInfo.applicationInfo.loadLabel(pm)
										.toString(), permission_group_set
										.size());
					}

				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
