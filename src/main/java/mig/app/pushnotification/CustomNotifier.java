/*
 * Posts one status-bar notification per event id in a ServerPush, reading header, subheader, icon
 * and redirection link from the same index of its parallel lists. Tapping a notification opens
 * DummyNotificationActivity through getPendingIntent, which carries the type, the link and the id
 * the notification was posted under, so that activity can cancel it. Every list must already be
 * filled, as ExpireStatusParser.getNotificationDetails does, before this is called.
 */
package mig.app.pushnotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import java.util.List;

import mig.app.inapp.R;

public class CustomNotifier {
	public void createCustomNotification(Context context,ServerPush serverpushObj)
	{
		try
		{
			List<String> sizecount=serverpushObj.getEventIds();
			System.out.println("169 on push notification creation with "+serverpushObj.getType());
			// One index i walks all the lists; if any list is shorter than the event ids, get
			// throws, the empty catch ends the loop, and no later notification is posted.
			for(int i=0;i<sizecount.size();i++)
			{
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
				
				.setLargeIcon((serverpushObj.getPushIcon().get(i)!=null)?((Bitmap) serverpushObj.getPushIcon().get(i)):(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon)))
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(serverpushObj.getHeaders().get(i))
				.setContentText(serverpushObj.getSubheader().get(i));
				
				System.out.println("value is here "+serverpushObj.getMode());
				// Mode "strict", in any letter case, makes the notification ongoing so it cannot
				// be swiped away.
				if(serverpushObj.getMode().equalsIgnoreCase("strict"))
				{
					mBuilder.setOngoing(true);
				}
				
			// Request code and notification id are both i+50, e.g. the third event uses 52;
			// distinct request codes keep FLAG_UPDATE_CURRENT from overwriting another
			// notification's extras.
			PendingIntent contentIntent = PendingIntent.getActivity(context,i+50, getPendingIntent(context, serverpushObj.getType(), serverpushObj.getReDirectionLink().get(i),i+50) ,PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(contentIntent);
			NotificationManager mNotificationManager =
					    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// The id allows updating the notification later on.
				System.out.println("169 on push notification goint to notify ");
				mNotificationManager.notify(i+50, mBuilder.build());
			}
			
		}
		catch(Exception e)
		{
			
		}
	}
	/**
	 * The id extra is what DummyNotificationActivity passes to cancel().
	 */
	public Intent getPendingIntent(Context context,String type,String link,int id){
		Intent browserIntent = new Intent(context, DummyNotificationActivity.class);
		browserIntent.putExtra("type", type);
		browserIntent.putExtra("link", link);
		browserIntent.putExtra("id", id);
		return browserIntent;
	}
}
