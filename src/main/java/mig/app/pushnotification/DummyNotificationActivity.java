/*
 * Runs when a notification is tapped: it reads the type, link and id extras set by
 * CustomNotifier.getPendingIntent, cancels the notification with that id, opens a screen chosen by
 * the type and then finishes.
 */
package mig.app.pushnotification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import mig.app.inapp.AppList;
import mig.app.inapp.ProFreeActivity;

public class DummyNotificationActivity extends Activity{
	public static boolean isFromNotification;
	public static String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// The intent must carry extras and a non-null type, since getExtras() and
    	// type.toLowerCase() are dereferenced directly.
    	String type=getIntent().getExtras().getString("type");
    	String link=getIntent().getExtras().getString("link");
    	System.out.println("dummuynotification is called i"+type);
    	System.out.println("135 dummuynotification is called i"+link +" and "+type.toLowerCase().contains("update"));
    	int id=getIntent().getExtras().getInt("id");
		removeNotification(DummyNotificationActivity.this,type,link,id);
	}
	
public void removeNotification(Context context,String type,String link,int id){
	
	// The notification is cancelled only on SDK levels above 11; on older levels it stays in the
	// status bar.
	if(Build.VERSION.SDK_INT > 11){
	    new NotificationCompat.Builder(
			    context);
	    NotificationManager notificationManager = (NotificationManager)
			    getSystemService(Context.NOTIFICATION_SERVICE);
	    notificationManager.cancel(id);
	    System.out.println("Cancel is called ");
	    }

    Intent browserIntent;
    // Types match case-insensitively by substring and "update" is tested first, so a type
    // containing both "update" and "offer" opens the link.
    if(type.toLowerCase().contains("update")){
    	try{
    		link=(link.startsWith("http"))?(link):("http://"+link);
    		browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
    	}catch(Exception e){
    	}
    	
    }else if(type.toLowerCase().contains("offer")){
    	
    	try{System.out.println("135 type offer obtained is hjere "+type);
    	browserIntent = new Intent(DummyNotificationActivity.this, AppList.class);
    	startActivity(browserIntent);
    	}catch(Exception e){}
    	
    }else{

    	try{
        	browserIntent = new Intent(DummyNotificationActivity.this, ProFreeActivity.class);
        	startActivity(browserIntent);
        	}catch(Exception e){}
    }
    // Runs after every branch, so this activity never stays on screen.
    finish();
}
}
