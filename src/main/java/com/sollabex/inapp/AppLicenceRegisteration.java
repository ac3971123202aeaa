/*
 * Background task that posts one JSON record to a fixed endpoint and notes whether a JSON reply
 * came back. doInBackground calls makeHttpRequest, which builds the record from a fixed product
 * id, the DeviceId unique id, the GCM registration id, Utils.getPrimaryEmail and the default
 * time-zone id, and sends it as a UTF-8 request body. It then parses the response body as JSON.
 * isCommunicated is true only when that parse produced an object. The constructor holds the
 * Context weakly and copies the push-or-app flag into the static callingMechanism.
 */
package com.sollabex.inapp;

import android.content.Context;
import android.os.AsyncTask;

import com.android.internal.util.Utils;
import com.google.android.gcm.GCMRegistrar;
import com.fenririx.Engine.EngineConfigSharedData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLicenceRegisteration extends AsyncTask<String, String, String> {
	public String REGSTERATIONLINK = "https://registration.example/mapsserv/superphone/suprboost_registration_final.php";

	WeakReference<Context> reference;
	EngineConfigSharedData config;
	DeviceId deviceId;
	Locale locale;

	public AppLicenceRegisteration(Context ctx , int pushMechanism) {
		// Held weakly so the pending task does not keep the Context alive; reference.get() can
		// return null once it has been collected.
		reference = new WeakReference<Context>(ctx);
		config = new EngineConfigSharedData(ctx);
		deviceId = new DeviceId(ctx);
		locale = Locale.getDefault();
		// callingMechanism is static, so every instance shares it and the most recently
		// constructed task's value wins.
		callingMechanism = pushMechanism;
	
	}

	@Override
	protected void onPreExecute() {
		System.out.println("122 json object us here ");
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		// Runs the network request off the main thread, as AsyncTask requires for doInBackground.
		JSONObject Jobject = makeHttpRequest(REGSTERATIONLINK);
		System.out.println("122 json object us here " + Jobject);

		if (Jobject != null) {
			isCommunicated = true;
			Calendar cal = Calendar.getInstance();
		} else {
			isCommunicated = false;
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		if (isCommunicated) {
			Calendar cal = Calendar.getInstance();

		}
		super.onPostExecute(result);
	}

	private boolean isCommunicated;
	/**
	 * Values for callingMechanism: 0 for a push-triggered call and 1 for an in-app call.
	 */
	public static int ISVIAPUSH = 0 ;
	public static int ISVIAAPP = 1 ;
	public static int callingMechanism ;

	// http post 
	public InputStream is = null; //InputStream
	/**
	 * Starts null and is set only when the response body parses as JSON; makeHttpRequest returns
	 * it.
	 */
	public JSONObject jobj = null; //JSON object
	public String json = "";
	public JSONObject makeHttpRequest(String url) {


		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		JSONObject data = new JSONObject();

		// The default time-zone ID is what gets sent under the countryCode key.
		String KEY_timezone = TimeZone.getDefault().getID();
		System.out.println("time zone is "+KEY_timezone);
		// A JSON or network failure is logged, and is is not set by this call, so the
		// response-reading block below has nothing new to read.
		try {
			data.put("pid","2584");

			System.out.println("345 GOt exception is here 3 "+deviceId.getUniqueID());
			data.put("uniqueid",deviceId.getUniqueID());
			data.put("deviceid",GCMRegistrar.getRegistrationId(reference.get()));
			data.put("emailid", Utils.getPrimaryEmail(reference.get()));
			data.put("countryCode", KEY_timezone);

			System.out.println("data sending "+data.toString());
			httppost.setEntity(new StringEntity(data.toString(),"UTF-8"));


			//retrieving http response
			HttpResponse httpresponse = httpclient.execute(httppost);
			HttpEntity httpentity = httpresponse.getEntity();
			is = httpentity.getContent();

			System.out.println("345 GOt exception is here "+is);

		} catch (ClientProtocolException e) {
			System.out.println("345 GOt exception is here "+e);
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("345 GOt exception is here "+e);
			e.printStackTrace();
		} catch (JSONException e) {
			System.out.println("345 GOt exception is here "+e);

		}

		// Reads the reply as ISO-8859-1 through an 8-character buffer, appending "\n" after each
		// line, then parses the whole text. A parse failure only prints a stack trace and leaves
		// jobj unset.
		try {
			if (is != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				try {
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					// The stream is closed only after a full read; an IOException during reading
					// skips this close.
					is.close();
					json = sb.toString();

					System.out.println("JSON GOT IS HERE "+json);



					try {
						jobj = new JSONObject(json);
					} catch (JSONException e) {

						e.printStackTrace();
					}

				} catch (IOException e) {
					System.out.println("345 GOt exception is here 7 "+e);
					e.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException e) {
			System.out.println("345 GOt exception is here 6 "+e);
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("345 GOt exception is here 5 "+e);

			e.printStackTrace();
		}

		// The caller treats a non-null result as a successful exchange.
		return jobj;
	}

}
