/*
 * Keeps a Context, an ids string and engine config for an AsyncTask whose background step returns
 * without doing any work. postInAppData sends one URL-encoded form POST and returns the response
 * body. postInAppData blocks on the network, so it has to be called off the main thread.
 */
package com.sollabex.phone.booster;

import android.content.Context;
import android.os.AsyncTask;

import com.android.internal.util.Utils;
import com.fenririx.Engine.EngineConfigSharedData;
import com.sollabex.inapp.DeviceId;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class PostInappDataOnUpgrade extends AsyncTask<Void , Void, Void> 
{
	Context context;
	String ids;
	EngineConfigSharedData config;
	public PostInappDataOnUpgrade(Context context,String ids)
	{
		this.context = context;
		this.ids = ids;
		config = new EngineConfigSharedData(context);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Void doInBackground(Void... params) 
	{
		return null;
	}

	@SuppressWarnings("resource")
	public String postInAppData(Context context,String posturl, String typetwo,String imei, String pid,String product,String tid) {
		String resp = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
			DeviceId deviceId = new DeviceId(context);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			DefaultHttpClient hc = new DefaultHttpClient(httpParameters);
			ResponseHandler<String> res = new BasicResponseHandler();
			HttpPost postMethod = new HttpPost(posturl);
			// Pairs are encoded in this order, as type=...&imei=..., in the request body.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("type", typetwo));
			nameValuePairs.add(new BasicNameValuePair("imei", imei));
			nameValuePairs.add(new BasicNameValuePair("pid", pid));
			nameValuePairs.add(new BasicNameValuePair("product", product));
			nameValuePairs.add(new BasicNameValuePair("tid", tid));
			nameValuePairs.add(new BasicNameValuePair("emailid",Utils.getPrimaryEmail(context)));
			nameValuePairs.add(new BasicNameValuePair("macid",deviceId.getUniqueID()));
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			System.out.println("Data sending is herewith value"+nameValuePairs.toString());
			resp = hc.execute(postMethod, res);
			System.out.println("Value is going yo update"+resp);
			System.out.println("POSTNG DATA value 2  is here with " + resp);
		} catch (Exception ex) {
			System.out.println("1113 error log "+ex);
			ex.printStackTrace();
			resp = null;
		}
		return resp;
	}


}
