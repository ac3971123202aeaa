/*
 * Turns two push JSON payloads into one ServerPush. getExpireParserStatus reads the "message"
 * object, splitting '#'-separated event ids and bodies into lists and storing mode, type and
 * version. getNotificationDetails then reads a second payload whose "body" object is keyed by
 * those event ids and fills the parallel header, text, icon and link lists that CustomNotifier
 * reads by index. It downloads each icon synchronously through getBitmapFromURL, so it does
 * network I/O that Android rejects on the main thread.
 */
package mig.app.pushnotification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpireStatusParser {
	public static ServerPush getExpireParserStatus(String jSonData)
	{ServerPush serverpushObj=new ServerPush();

	// Malformed JSON or a missing key is caught and the ServerPush is still returned, holding only
	// the fields set before the failure.
	try{JSONObject jsonObject=new JSONObject(jSonData);
		JSONObject messageObject=jsonObject.getJSONObject("message");
			String eventIdstr=messageObject.getString("eventid");
			String bodiesStr=messageObject.getString("body");
			String modeStr=messageObject.getString("mode");
			String typeStr=messageObject.getString("type");
			String VersionStr=messageObject.getString("ver");
			
			// '#' is a literal in this regex split; "12#15" gives ["12","15"], and trailing empty
			// parts are dropped, so "12#" gives one id.
			String[] eventidArray=eventIdstr.split("#");
			serverpushObj.setBodies(bodiesStr);
			String[] bodiesArray=bodiesStr.split("#");
			serverpushObj.setEventids(eventIdstr);
			// Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
			// or remove ids.
			serverpushObj.setEventIds(Arrays.asList(eventidArray));
			serverpushObj.setMode(modeStr);
			serverpushObj.setType(typeStr);
			serverpushObj.setBody(Arrays.asList(bodiesArray));
			serverpushObj.setAppVersion(VersionStr);
	}catch(JSONException exception){System.out.println("got exception is "+exception);
		exception.printStackTrace();
	}
		return serverpushObj;}
	
	/**
	 * serverpushobj must already carry the event ids from getExpireParserStatus; the loop reads
	 * their count and keys from it.
	 */
	public static ServerPush getNotificationDetails(ServerPush serverpushobj,final String result){
		try{System.out.println("value is here "+result);
		JSONObject jsonObject=new JSONObject(result);
		JSONObject bodyObject=jsonObject.getJSONObject("body");
		ArrayList<String> header=new ArrayList<String>();
		ArrayList<String> subHeader=new ArrayList<String>();
		ArrayList<Bitmap> bitmap=new ArrayList<Bitmap>();
		ArrayList<String> redirectionobj=new ArrayList<String>();
		System.out.println("obtaining headers "+serverpushobj.getEventIds().size());
		for(int eventId=0;eventId<serverpushobj.getEventIds().size();eventId++){
			// Every event id must be a key of "body"; one missing key throws JSONException, and
			// because the four setters run after the loop, none of the lists are set on the
			// object.
			JSONObject eventIdObject=bodyObject.getJSONObject(serverpushobj.getEventIds().get(eventId));
			String headerStr=eventIdObject.getString("pushheader");
			String Subheader=eventIdObject.getString("pushtext");
		String	BitmapIcon=eventIdObject.getString("pushicon");
			Bitmap bitmapobj=getBitmapFromURL(BitmapIcon);
			String	RedirectionLink=eventIdObject.getString("pushbuttonlink");
		System.out.println("obtaining headers "+headerStr+" and "+Subheader+"and "+RedirectionLink+" and ");
		
		// A null bitmap from a failed download is still added, so all four lists keep the same
		// length and index order.
		bitmap.add(bitmapobj);
		header.add(headerStr);
		subHeader.add(Subheader);
		redirectionobj.add(RedirectionLink);
		}
		serverpushobj.setHeaders(header);
		serverpushobj.setSubheader(subHeader);
		serverpushobj.setReDirectionLink(redirectionobj);
		serverpushobj.setPushIcon(bitmap);
		
		}catch(JSONException exception){
			System.out.println("1325 2582GOt json exception is "+exception);
		}
		
		return serverpushobj;
	}
	/**
	 * Connects to src and decodes the response body as a bitmap, returning null on any
	 * IOException, a malformed URL included; decodeStream also returns null for bytes that are not
	 * an image. The stream is closed before the method returns and the connection is disconnected
	 * in the outer finally on every path.
	 */
	public static Bitmap getBitmapFromURL(String src) {
	    HttpURLConnection connection = null;
	    try {System.out.println("GOt json exception is "+src);
	        URL url = new URL(src);
	        connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        try {
	            Bitmap myBitmap = BitmapFactory.decodeStream(input);
	            return myBitmap;
	        } finally {
	            try {
	                input.close();
	            } catch (IOException closeException) {
	                closeException.printStackTrace();
	            }
	        }
	    } catch (IOException e) {
	        // Log exception
	    	System.out.println("GOt json exception is "+e);
	        e.printStackTrace();
	        return null;
	    } finally {
	        if (connection != null) {
	            connection.disconnect();
	        }
	    }
	}
}
