package com.fenririx.Engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Plain HTTP GET requests to the engine's servers. Each call blocks, so it must run off the UI
 * thread. The trimmed body of a 200 reply is returned; any other reply or failure gives null.
 */
public class NetHandler {

	Context mContext;

	public NetHandler(Context context) {
		mContext = context;
	}

	private static String getResponse(String url, int timeout) {
		String responseString = null;
		HttpClient httpclient = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			HttpConnectionParams.setSoTimeout(httpParameters, timeout);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpclient.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == 200) {
				responseString = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
			}
		} catch (Exception e) {
			System.out.println("NetHandler error for " + url + " : " + e);
			responseString = null;
		} finally {
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
		return responseString;
	}

	/**
	 * The master detail JSON.
	 */
	public String getMasterDataFrmUrl(String url) {
		return getResponse(url, 30000);
	}

	public String getDataFrmUrl(String url) {
		return getResponse(url, 20000);
	}

	/**
	 * The master unique id, a short reply, so the timeouts are short.
	 */
	public String getDataFrmUrl2(String url) {
		return getResponse(url, 10000);
	}

	/**
	 * Beacon hit of a full ad; only whether a reply came matters.
	 */
	public String getDataFrmUrl_bcon(String url) {
		return getResponse(url, 10000);
	}

	/**
	 * Requests the full ad XML, sending the same details as the SOAP requests as query
	 * parameters.
	 */
	public String getFullAdsData(String url, String duc, String pid, String width, String height,
			String imei, String androidId, String userAgent, String buildNo, String version,
			String clickAdsIds, String pWidth, String pHeight, String ipAddress) {
		String query = "Duc=" + encode(duc) + "&PId=" + encode(pid) + "&W=" + encode(width)
				+ "&H=" + encode(height) + "&IMEI=" + encode(imei) + "&AndroidId=" + encode(androidId)
				+ "&User_Agent=" + encode(userAgent) + "&BuildNo=" + encode(buildNo)
				+ "&version=" + encode(version) + "&ClickAdsIds=" + encode(clickAdsIds)
				+ "&p_width=" + encode(pWidth) + "&p_height=" + encode(pHeight)
				+ "&Ip_address=" + encode(ipAddress);
		return getResponse(url + (url.contains("?") ? "&" : "?") + query, 20000);
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "NA" : value, "UTF-8");
		} catch (Exception e) {
			return "NA";
		}
	}

	public Bitmap getImageFromUrl(String url) {
		return getImageCheetah(url);
	}

	/**
	 * Downloads and decodes an image, or null.
	 */
	public static Bitmap getImageCheetah(String url) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			InputStream in = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			connection.disconnect();
		} catch (Exception e) {
			System.out.println("Image download error " + e);
		}
		return bitmap;
	}
}
