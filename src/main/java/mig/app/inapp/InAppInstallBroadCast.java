/*
 * Handles package install and removal intents: on an install it looks up the stored click record
 * for that package and, when the click was recent, either starts UpdateDataService to award the
 * record's coins or opens the newly installed app. On a removal it deletes that package's row from
 * SubsDB. A null intent or a package name that cannot be parsed shows a retry toast instead.
 */
package mig.app.inapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class InAppInstallBroadCast  {
	/**
	 * Window in minutes between the recorded click and the install; only installs with fewer
	 * elapsed minutes are acted on.
	 */
	private int INSTALL_CLICK_DIFF = 30;
	
	
	
	public void onReceive(Context context, Intent intent) {
		System.out.println("Hello InstallBroadCast.onReceive() " );
		 if(intent==null)
		 {
			 showToast(context);
			 
		 }
		 else
		 {
			 String pkg_name;
			 pkg_name = intent.getData()
					.toString();
			if(pkg_name==null) 
			{
				showToast(context);
			}
			else
			{
			
			// data comes as "package:<name>", keep only the name
			try
			{
				// With data "package:a.b.c" the split gives ["package", "a.b.c"] and the last
				// element is kept; data with no colon is kept whole.
				String[] parts = pkg_name.split(":");
				pkg_name  = parts[parts.length-1];
			}
			catch (Exception e) {
				showToast(context);
				return;
			}
			
			System.out.println("Hello InstallBroadCast.onReceive() " +pkg_name );
			if (intent.getAction().equalsIgnoreCase(
					"android.intent.action.PACKAGE_ADDED")) {
				
			
				ClickAppItem clickAppItem = SubsDB.getInstance(context).getClickInfo(pkg_name);
				System.out.println("Hello InstallBroadCast.onReceive() " + "clickAppItem = " + clickAppItem);
				if(clickAppItem!=null)
				{
					long install_Click_time = clickAppItem.getTime();
					int coin = clickAppItem.getCoin();
					String campid = clickAppItem.getCampid();
					System.out.println("Hello InstallBroadCast.onReceive() " + "install_Click_time " + install_Click_time + " coin " + coin);
					// A zero click time means no usable click was recorded, so nothing happens for
					// this install.
					if (install_Click_time != 0L) {
						// minutes elapsed since the install link was clicked
						int diff_time =  (int)  ((System.currentTimeMillis() - install_Click_time) / (60 * 1000));
						System.out.println("Hello InstallBroadCast.onReceive() " + "diff_time " + diff_time);
						if (diff_time < INSTALL_CLICK_DIFF) {
							// A real campaign id earns coins through the service; a null or "NA"
							// campaign id just launches the installed app.
							if(campid != null &&  !campid.equals("NA")) {
							ServicesStaus.getinstance(context).setAppListStatus(true);
							ServicesStaus.getinstance(context).setHistoryStatus(true);
							Intent update_intent = new Intent(context, UpdateDataService.class);
							update_intent.putExtra("coin", coin);
							update_intent.putExtra("featureid", pkg_name);
							update_intent.putExtra("campid", campid);
							update_intent.putExtra("mode", InAppUtility.getInstance().MODE_EARNCOIN);
							context.startService(update_intent);
							}
							else
							{
								
								Intent s_intent = getLaunchIntent(context,pkg_name);
								try
								{
									context.startActivity(s_intent);
								}
								catch (Exception e) {
								}
								
							}
							 
						}
					}
				}	
				
			} else if (intent.getAction().equalsIgnoreCase(
					"android.intent.action.PACKAGE_REMOVED")) {
				boolean flag = SubsDB.getInstance(context).deleteRow(pkg_name);
				System.out.println("Hello InstallBroadCast.onReceive() " +
						                flag);
			} 
			
			}
		 }
	}

	
	private Intent getLaunchIntent(Context context,String package_name)
	{
		Intent s_intent = null;
		PackageManager pm = context.getPackageManager();
		try {
		s_intent = pm.getLaunchIntentForPackage(package_name);
		s_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		catch (Exception e) {
			s_intent  =null;
		}
		return s_intent;
		
	}
	
	
	
	
	@SuppressWarnings("deprecation")
	private void showToast(Context context) {
		Toast.makeText(context,
				"Please Try Again! Coin not increased.",
				Toast.LENGTH_SHORT).show();
		
	}



}
