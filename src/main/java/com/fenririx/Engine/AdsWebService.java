/*
 * Builds SOAP 1.1 XML envelopes for three ad requests (banner, footer and full-screen
 * interstitial) and posts them to AppConstants.URL with Apache HttpClient, returning the text
 * found between the operation's result tags. Each sending method creates its own client with its
 * own timeouts and gets its envelope from the matching builder method. It sets the soapaction
 * header from SOAP_ACTION plus a method constant, and shuts the client down in a finally block.
 * The envelopes read shared settings from AppConstants at call time (network type and name, user
 * info, advertising ID, html sizes) and take the device's local IP from EngineUtility. Timeouts
 * and failures to extract the result come back as null. Only the full-screen result is URL-decoded
 * before it is returned.
 */
package com.fenririx.Engine;

import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class AdsWebService {



	/**
	 * Prefix that is joined with one of the method-name constants below to form the soapaction
	 * header. Those constants match the operation element names used in the envelopes and result
	 * tags. The fields are public, static and not final, so any change affects every later
	 * request.
	 */
	public static String SOAP_ACTION = "http://tempuri.org/IAndroid/";
	public static String METHOD_GET_FOOTER_ADS="getFooterAds1";
	public static String METHOD_GET_ADDS_V5 = "getAds";
	public static String METHOD_GET_FULL_V5 = "getFullIntAds";
	static int height=800;
	static int width=480;


	
	/**
	 * Percent-encodes data with the platform default charset. If encoding throws, for example on
	 * null input, the result is "NA" instead.
	 */
	public static String encode(String data)
	{
		String s="NA";
		try
		{
			s=URLEncoder.encode(data);
		}
		catch(Exception ex){}
		return s;
	}
	
	
	/**
	 * Reverses URL encoding, so "+" becomes a space and %XX sequences become characters. On a
	 * malformed escape such as a trailing "%", the stack trace is printed and null is returned, so
	 * callers must handle null.
	 */
	public static String decode(String data)
	{
		String s=null;
		
		try
		{
			s=URLDecoder.decode(data);
			if (AppConstants.IS_SHOW_LOG) 
				System.out.println("<<<<<<<<<<<<val"+s);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return s;
	}
	
	
	
	

	/**
	 * Walks a char array copy of str and swaps each ichar for rchar, e.g. replace("a-b-c", '-',
	 * '_') gives "a_b_c". If str is null the exception is swallowed and the initial "test" is
	 * returned.
	 */
	public String replace(String str, char ichar, char rchar) {
		
		String s = "test";
		try {
			char[] ch = str.toCharArray();
			for (int k = 0; k < ch.length; k++) {
				if (ch[k] == ichar) {
					ch[k] = rchar;
				}
			}
			s = new String(ch);
		} catch (Exception ex) {
		}
		return s;
	}

	/**
	 * Connect and read timeouts are both 20 seconds, given in milliseconds.
	 */
	public HttpParams getTimouts() {
		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 20000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 20000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		return httpParameters;
	}




	public String updateACULog1(String publisherId,String aduId,String deviceId,String engineVersion,String is_clicked,String offerVersion)
	{	
		return null;
	}

	public String getUpdateACULogSoap(String pId, String aduId, String duc,	String engVersion, String is_cache, String off_ver) {
		String res = null;
		return res;
	}

	/**
	 * Builds the getAds envelope for banner ads. All arguments are inserted verbatim between their
	 * tags.
	 */
	public String getAdsV5Soap( String Duc,String PId, String W, String H, String AdsId,
								String sessionId, String IMEI, String User_Agent,String backGround,String EngineVersion,
								String android_id,String clickAdsIds,String device_hieght,String device_width,int totalads,String age,String gender,String location)
	{

		System.out.println("device width passed"+device_hieght);
		System.out.println("Current activity "+AddManager.currentActivityCode);
		// Banner html area is scaled down from the configured banner size
		int banner_width = AppConstants.BANNER_WIDTH;
		int banner_Height = AppConstants.BANNER_HEIGH;
		// The int casts truncate: a configured width of 320 gives 320*0.85 = 272, and a height of
		// 50 gives 45.
		banner_width=(int) (banner_width*0.85);
		banner_Height=(int) (banner_Height*0.9);

		String local_ip = EngineUtility.getLocalIpAddress();
		System.out.println("getAdsV5Soap Age :" + age + " Gender :" + gender);

		System.out.println("Local IP " + local_ip);

				// Element names and order follow the getAds operation. totalads is turned into
				// text by string concatenation, and the network, user-info and advertising-ID
				// values are read from AppConstants each time this runs.
				String soapString = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"  xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><getAds xmlns=\"http://tempuri.org/\"><Duc>" + Duc
				+ "</Duc><PId>" + PId + "</PId><W>" + W + "</W>" + "<H>" + H
				+ "</H><AdsId>" + AdsId + "</AdsId><sessionId>" + sessionId
				+ "</sessionId><IMEI>" + IMEI + "</IMEI><User_Agent>"
				+ User_Agent + "</User_Agent><b>" + backGround + "</b>"
				+ "<version>1.6</version><AndroidId>" + android_id
				+ "</AndroidId><ClickAdsIds>" + clickAdsIds
				+ "</ClickAdsIds><p_height>" + device_hieght
				+ "</p_height><p_width>" + device_width
				+"</p_width><Ip_address>" + local_ip+
				"</Ip_address><totalads>" + totalads
				+ "</totalads><Network_Type>" + AppConstants.NETWORK_TYPE
				+ "</Network_Type><Network_Name>"+ AppConstants.NETWORK_NAME+ "</Network_Name>"
				+ "<user_day_info>" + AppConstants.USER_INFO + "</user_day_info>" 
				+"<html_w>"+banner_width+"</html_w>"
			    +"<html_h>"+AppConstants.BANNER_HEIGH+"</html_h>"
				+"<engver>6.1</engver>"
                +"<advId>"+AppConstants.GPID+"</advId>" 
				+"<age>"+ age +"</age>"
				+"<gender>"+ gender +"</gender>"
				+"<location>"+ location +"</location>"
				+"</getAds>"
				+ "</soap:Body></soap:Envelope>";

		if (AppConstants.IS_SHOW_LOG) System.out.println("Banner Ads SoapString===" + soapString);
		return soapString;

	}
	
	/**
	 * Builds the getFooterAds1 envelope. EngineVersion fills the version element, is_cache fills
	 * Is_cache, and the local IP is appended last.
	 */
	public String getFooterSoap(String Duc,String PId,String W,String H,String AdsId,String sessionId,
			String IMEI,String User_Agent,String backGround,String EngineVersion,String android_id,
			String device_height,String device_width,String is_cache)
	{
		String local_ip=EngineUtility.getLocalIpAddress();
		// The footer request sends "NA" for ClickAdsIds, the same value getAddDataV5 uses when no
		// ids are given.
		String clickAdsIds="NA";
		String soapString = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"  xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><getFooterAds1 xmlns=\"http://tempuri.org/\"><Duc>"
				+ Duc
				+ "</Duc><PId>"
				+ PId
				+ "</PId><W>"
				+ W
				+ "</W>"
				+ "<H>"
				+ H
				+ "</H><AdsId>"
				+ AdsId
				+ "</AdsId><sessionId>"
				+ sessionId
				+ "</sessionId><IMEI>"
				+ IMEI
				+ "</IMEI><User_Agent>"
				+ User_Agent
				+ "</User_Agent><b>"
				+ backGround
				+ "</b>"
				+ "<version>"+EngineVersion+"</version><AndroidId>"+android_id+"</AndroidId><p_height>"+device_height+"</p_height><p_width>"+device_width+"</p_width>"
				+"<ClickAdsIds>"+clickAdsIds+"</ClickAdsIds><Is_cache>"+is_cache+"</Is_cache>"
				+"<Ip_address>"+local_ip+"</Ip_address></getFooterAds1>"
				+ "</soap:Body></soap:Envelope>";

		return soapString;

	}

	public String getAdsDetails1(String Pid,String DUC,String IMEI,String EngineVersion, String Width,String Height)
	{
		return null;
	}

	public String getAdsDetailsSoap(String PId,String Duc,String IMEI,String EV,String W,String H)
	{
		String res=null;
		return res;
	}

	public String getAdsDetailsSoap2(String PId,String Duc,String IMEI)
	{
		String soapString ="<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+"<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"  xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+"<soap:Body><TestWcf xmlns=\"http://tempuri.org/\">"
				+"<name>Jordan</name>"				
				+"</TestWcf></soap:Body></soap:Envelope>";


		return soapString;
	}

	/**
	 * Synchronized on the instance, as is getAddDataV5, so footer and banner requests on one
	 * AdsWebService run one at a time. Uses short 3-second connect and 5-second read timeouts and
	 * returns the raw, still URL-encoded contents of getFooterAds1Result, or null.
	 */
	public synchronized String getFooterPostData(String Duc, String PId, String W,
			String H, String AdsId, String sessionId, String IMEI,
			String User_Agent, String backGround,String android_id,String device_height,String device_width,String is_cache) {
		
		String responseString = null;

		try {

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 3000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			// "4" is passed as the engine version, so it lands in the version element.
			String soapString = getFooterSoap(Duc, PId, W, H, AdsId, sessionId, IMEI, User_Agent, backGround, "4", android_id,device_height,device_width,is_cache);
			
			HttpEntity entity = new StringEntity(soapString.toString(), "UTF-8");
			HttpPost httppost = new HttpPost(AppConstants.URL);
			httppost.setHeader("soapaction", SOAP_ACTION + METHOD_GET_FOOTER_ADS);
			httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
			httppost.setEntity(entity);
			try {
				HttpResponse response = httpclient.execute(httppost);
				responseString = EntityUtils.toString(response.getEntity());
				// 21 is the length of "<getFooterAds1Result>", so the slice starts right after the
				// opening tag. If the closing tag is absent, indexOf returns -1, substring throws,
				// and the outer catch returns null.
				responseString = responseString.substring( responseString.indexOf("<getFooterAds1Result>") + 21, responseString.indexOf("</getFooterAds1Result>"));

			} catch (SocketTimeoutException ex) {
				System.out.println("new footer error timeout:  "+ex.getMessage());
				responseString = null;
			} finally {
				// Shutting down the connection manager in finally releases this one-off client
				// whether the call succeeded, timed out or failed.
				httpclient.getConnectionManager().shutdown();
			}

		} catch (Throwable t) {
			// Throwable is caught, so errors while building the envelope or reading the body also
			// end as a null result.
			System.out.println("new footer error :  "+t.getMessage());
			responseString = null;
		}

		return responseString;
	}
	
	
	
/**
 * Sends the banner request with 15-second timeouts. clickAdsIds must be non-null, because equals
 * is called before the try; an empty value is sent as "NA". Returns the getAdsResult contents
 * still URL-encoded, since decode is applied only for the log line.
 */
public synchronized String getAddDataV5(String Duc,String PId,String W,String H,String AdsId,String sessionId,String IMEI,
			String User_Agent,String backGround,String android_id,String clickAdsIds,
			String device_height,String device_width,int totalads,String age,String gender,String user_location) {
		
		System.out.println("Sending ads ides"+ clickAdsIds);
		if (clickAdsIds.equals(""))
			clickAdsIds="NA";
		
		String responseString = null;

		try {

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 15000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
			int timeoutSocket = 15000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			// "1.6" is passed as the engine version argument.
			String soapString = getAdsV5Soap(Duc, PId, W, H, AdsId, sessionId, IMEI, User_Agent, backGround, "1.6", android_id , clickAdsIds, device_height, device_width,totalads,age,gender,user_location);
			System.out.println("Engine soap request=========" + soapString + "=========url is==" +AppConstants.URL );
			HttpEntity entity = new StringEntity(soapString.toString(), "UTF-8");
			HttpPost httppost = new HttpPost(AppConstants.URL);
			httppost.setHeader("soapaction", SOAP_ACTION + METHOD_GET_ADDS_V5);
			httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
			httppost.setEntity(entity);

			try {
				System.out.println("Banner Ads Start: " + System.currentTimeMillis()	);
				HttpResponse response = httpclient.execute(httppost);
				System.out.println("Engine Ads check stage 2 A 5") ;
				responseString = EntityUtils.toString(response.getEntity());
				System.out.println(" ADS V5 Response: for banner "+responseString);
				// 14 is the length of "<getAdsResult>". A missing closing tag makes substring
				// throw, which the outer catch turns into null.
				responseString = responseString.substring( responseString.indexOf("<getAdsResult>") + 14, responseString.indexOf("</getAdsResult>"));
				System.out.println("Engine soap response=========" + decode(responseString));

			} catch (SocketTimeoutException ex) {
				System.out.println("ADS V5 Response -timeout-: "+ex.getMessage());
				responseString = null;
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

		} catch (Exception t) {
			System.out.println("ADS V5 Response: Eror:  "+t);
			responseString = null;
		}

		return responseString;
	}

	/**
	 * Sends the full-screen interstitial request with 30-second timeouts. It is not synchronized,
	 * so it can overlap the banner and footer calls. The string "1" is passed as the session id.
	 * The body between the getFullIntAdsResult tags is URL-decoded before return, so a malformed
	 * escape yields null through decode.
	 */
	public String getFullResponse(String duc,String pid,String banner_width,String banner_height,String imei,
			String device_id,String user_agent,String build_no,String app_version,String click_id,
			String p_width,String p_height,String network_type)
	{
			
		String responseString = null;
		
		try {
			
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			String soapString = getFullSoapString(duc, pid, banner_width, banner_height, imei, device_id,
								user_agent, app_version, click_id, p_width, p_height,"1",network_type);
	
			HttpEntity entity = new StringEntity(soapString.toString(), "UTF-8");
			HttpPost httppost = new HttpPost(AppConstants.URL);
			httppost.setHeader("soapaction", SOAP_ACTION + METHOD_GET_FULL_V5);
			httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
			httppost.setEntity(entity);
			
			try {
			
				long val=System.currentTimeMillis();
				HttpResponse response = httpclient.execute(httppost);
				responseString = EntityUtils.toString(response.getEntity());
				// Elapsed milliseconds are cast to int and then integer-divided, so 2500 ms is
				// logged as 2 seconds.
				int diff = (int) (System.currentTimeMillis() - val) / 1000;
				System.out.println("Full Ads Time Delay " + diff + "-----" + responseString);
			
				// 21 is the length of "<getFullIntAdsResult>". If the closing tag is missing, the
				// resulting exception is caught below and null is returned.
				responseString = responseString.substring( responseString.indexOf("<getFullIntAdsResult>") + 21, responseString.indexOf("</getFullIntAdsResult>"));
			
				if (AppConstants.IS_SHOW_LOG) System.out.println("Full Ads Response Decoded:"+responseString);
				
				// decode returns null on a bad escape, so the method can return null even after a
				// successful HTTP exchange.
				responseString=decode(responseString);
				if (AppConstants.IS_SHOW_LOG) System.out.println("<<<<<<<<<<getresponse"+responseString);
				
			} catch (SocketTimeoutException ex) {
				System.out.println("ADS V5 Response Rect -timeout-: "+ex.getMessage());
				responseString = null;
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

		} catch (Exception t) {
			System.out.println("ADS V5 Response Rect: Eror:  "+t);
			responseString = null;
		}		
		return responseString;
	}
	
	/**
	 * Builds the getFullIntAds envelope. click_id fills both AdsId and ClickAdsIds, banner_width
	 * and banner_height fill W and H, html_w comes from AppConstants.FULL_WIDHT, and html_h is the
	 * full height computed below.
	 */
	public String getFullSoapString(String duc,String pid,String banner_width,String banner_height,
			String imei,String device_id,String user_agent,String app_version,String click_id,
			String p_width,String p_height,String sessionId,String network_type)
	{	
		int device_scale_H=AppConstants.FULL_HEIGHT;
            System.out.println("adsservc device_scale_H "+device_scale_H);
         // Non full-screen interstitials use a reduced html height
         if (SollabexFullAds.is_full == 0)
        {
        // For example, a FULL_HEIGHT of 800 with is_full equal to 0 becomes 552 after truncation;
        // any other is_full value keeps 800.
        device_scale_H=  (int)(device_scale_H * 0.69);
        System.out.println(" device_scale_H  2 "+device_scale_H);
       }
         
         System.out.println("adsservc Device width "+p_width );
         System.out.println("adsservc scale width "+AppConstants.FULL_WIDHT );
         System.out.println("adsservc scale hgt "+device_scale_H);
         
		String local_ip=EngineUtility.getLocalIpAddress();
		
			// Like the banner envelope, this carries the network fields, user info and advertising
			// ID read from AppConstants at call time, plus the local IP looked up just above.
			String soap = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"  xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><getFullIntAds xmlns=\"http://tempuri.org/\"><Duc>" + duc 
				+ "</Duc><Pid>" + pid  + "</Pid><W>" + banner_width + "</W><H>"+ banner_height + "</H><AdsId>" + click_id + "</AdsId>"
				+ "<SessionId>"+ sessionId + "</SessionId><IMEI>"+imei+ "</IMEI><User_Agent>" + user_agent 
				+ "</User_Agent><version>1.6</version><AndroidId>"+device_id+"</AndroidId><ClickAdsIds>"+click_id+"</ClickAdsIds>"
				+ "<p_height>"+p_height+"</p_height><p_width>"+p_width+"</p_width><Ip_address>"+local_ip+"</Ip_address>"
				+ "<Network_Type>"+ AppConstants.NETWORK_TYPE  + "</Network_Type>"
				+ "<Network_Name>"+ AppConstants.NETWORK_NAME  + "</Network_Name>"
				+ "<user_day_info>"+ AppConstants.USER_INFO + "</user_day_info>" 
				+ "<html_w>"+AppConstants.FULL_WIDHT+"</html_w>"
				+"<html_h>"+device_scale_H +"</html_h>"  
			    +"<engver>6.1</engver>"
				+"<advId>"+AppConstants.GPID+"</advId>"
				+"</getFullIntAds></soap:Body></soap:Envelope>";
			
		return soap;
		
	} 

}
