/*
 * Builds the inlay ad request, posts it as JSON, turns the response into NativeAdBean objects and
 * keeps the list in a private file. NativeAdManager calls makeNativeAdRequest, getJsonFromUrl,
 * parseInlayAdData and saveInlayAdList in that order on a background thread, and NativeAdSollabex
 * reads the list back with getInlayAdList. The list is sorted by ascending campaign priority, so
 * readers see the lowest priority number first. Failures are logged and show up as null results or
 * skipped entries rather than as thrown exceptions.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdParser {
	public static final String INLAY_ADS = "inlay_ads";
	public static final String INLAY = "inlay";
	public static final String SDK = "sdk";
	public static final String CONFIG = "config";
	public static final String BANNER = "banner";
	/**
	 * File name, inside the app's internal files directory, of the serialized campaign list.
	 */
	public static final String INLAY_AD_LIST = "INLAY_AD_LIST";
	
	public static final String PACKAGE_ID = "packageId";
	/**
	 * Used both as a field name in each response entry and as the key of the id array in the
	 * request.
	 */
	public static final String CAMPAIGN_ID = "campaignId";
	public static final String CAMPAIGN_NAME = "campaignName";
	public static final String CAMPPRIORITY = "campPriority";
	public static final String LINK_URL = "linkUrl";
	public static final String IMAGE_URL = "imageUrl";
	public static final String uniqueId = "uniqueId";
	
	public static List<Integer> inlay_position_list;
	/**
	 * Posts the body with JSON Accept and Content-type headers and returns the whole response
	 * body, with each line followed by a newline. It returns null when the request or the read
	 * fails. The body is decoded as ISO-8859-1, one char per byte. The client's connection manager
	 * is shut down in the finally block.
	 */
	public String getJsonFromUrl(String url,String jsonObject) {
		 InputStream is = null;
		 String result = null;
		 DefaultHttpClient httpclient = null;
		 try {
			System.out.println("888 inside try block");
			httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
 			StringEntity se = new StringEntity(jsonObject);
 			httppost.setEntity(se);
 			httppost.setHeader("Accept", "application/json");
 			httppost.setHeader("Content-type", "application/json");
 			HttpResponse response = httpclient.execute(httppost);
 			HttpEntity entity = response.getEntity();
			is = entity.getContent();

		} catch (UnsupportedEncodingException e) {
			System.out.println("888 UnsupportedEncodingException: " + e );
		} catch (ClientProtocolException e) {
			System.out.println("888 ClientProtocolException: " + e);
		} catch (Exception e) {
			System.out.println("888 IOException: " + e );
		}
		try {
			if(is != null){
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
			}
		} catch (Exception ewe) {
			System.out.println("888 Error converting result " + result);
		} finally {
			if(is != null){
				try { is.close(); } catch (Exception e) { }
			}
			if(httpclient != null){
				httpclient.getConnectionManager().shutdown();
			}
		}
		return result;
	}
	
	/**
	 * For a 1080x1920 display and ids a and b, the JSON holds pid, action getInlayAds, height
	 * 1920, width 1080 and campaignId [a, b]. It returns NA if building the JSON throws, and null
	 * only when pid is blank.
	 */
	public String makeNativeAdRequest(Context context, List<String> comp_list ){
		String request = null;
		String pid = "YOUR_INLAY_PID";
		if(pid != null && !pid.equalsIgnoreCase("") && !pid.equalsIgnoreCase(" ") ){
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int height = display.getHeight();
			int width = display.getWidth();
			JSONObject jsonObject = null;
		    String jsonStr = "NA";
			JSONArray jsonArray = new JSONArray();
			try {
				for (int i = 0; i < comp_list.size(); i++) {
 					jsonArray.put(comp_list.get(i));
 				}
			    // Empties the caller's list, so a second call with the same list sends an empty id
			    // array.
			    comp_list.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		   jsonObject = new JSONObject();
		    try {
				jsonObject.accumulate("pid", pid);
				jsonObject.accumulate("action", "getInlayAds");
				jsonObject.accumulate("height", height);
				jsonObject.accumulate("width", width);
				jsonObject.put(CAMPAIGN_ID,jsonArray);
				jsonStr = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		   return jsonStr;
		}else{
		return request;
		}
	}
	
	/**
	 * Entries with a missing field, an unusable campaignId or a non-integer campPriority are
	 * skipped one by one, so a bad entry does not drop the rest.
	 */
	public List<NativeAdBean> parseInlayAdData(JSONArray jsonArray){
		 List<NativeAdBean> list = new ArrayList<NativeAdBean>();
		for(int i = 0;i<jsonArray.length();i++){
		try{
		JSONObject jsobj_inlay = jsonArray.getJSONObject(i);
		String  campaign_id = jsobj_inlay.getString(CAMPAIGN_ID);
		if(!isPlainFileName(campaign_id)){
			System.out.println("=====GP==parseInlayAdData invalid campaignId====");
			continue;
		}
		String  campaign_name = jsobj_inlay.getString(CAMPAIGN_NAME);
		String  pkg_name = jsobj_inlay.getString(PACKAGE_ID);
		String  img_url = jsobj_inlay.getString(IMAGE_URL);
		String  click_url = jsobj_inlay.getString(LINK_URL);
		String  campaign_priority = jsobj_inlay.getString(CAMPPRIORITY);
		// Parsed only as a check: a non-numeric priority throws here and the entry is skipped, so
		// every priority that reaches the sort parses.
		Integer.parseInt(campaign_priority);

 
		NativeAdBean inlay_bean = new NativeAdBean();
		inlay_bean.setCampaignId(campaign_id);
		inlay_bean.setCampaignName(campaign_name);
		inlay_bean.setCampaignPriority(campaign_priority);
		inlay_bean.setPkgName(pkg_name);
		inlay_bean.setImgUrl(img_url);
		inlay_bean.setClickUrl(click_url);
 		
		list.add(inlay_bean);
		}catch(JSONException jse){
			System.out.println("=====GP==parseInlayAdData222===="+jse);
		}catch(NumberFormatException nfe){
			System.out.println("=====GP==parseInlayAdData invalid campPriority===="+nfe);
		}
		}
		// sort by ascending campaign priority
		if(list != null && list.size()>0){
			// Pairwise swap sort, ascending: priorities 3, 1, 2 become 1, 3, 2 after the first
			// pass and 1, 2, 3 after the second.
			for(int i=0;i<list.size();i++){
				for(int j=i+1;j<list.size();j++){
					NativeAdBean addFirst = list.get(i);
					NativeAdBean addSecond = list.get(j);
					if(Integer.parseInt(addFirst.getCampaignPriority()) > Integer.parseInt(addSecond.getCampaignPriority())){
						 list.set(i, addSecond);
						 list.set(j, addFirst);
					}}
				}
			}
		return list;
	}
	/**
	 * Rejects null, empty, . and .. and any id containing a slash, backslash or NUL, so the id
	 * stays a single plain name.
	 */
	private static boolean isPlainFileName(String name){
		if(name == null || name.length() == 0 || name.equals(".") || name.equals("..")){
			return false;
		}
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
	}

	/**
	 * Sorts the list in place the same way parseInlayAdData does, deletes any previous file and
	 * writes the list with Java serialization. An empty list is still written, and a null list is
	 * written as a null object. An exception is logged, and by then the old file may already be
	 * gone.
	 */
	public static void saveInlayAdList(List<NativeAdBean> list,Context context){
		try{
			if(list != null && list.size()>0){
				System.out.println("====GP==saveInlayAdList="+list.size());
				for(int i=0;i<list.size();i++){
					for(int j=i+1;j<list.size();j++){
						NativeAdBean first_item = list.get(i);
						NativeAdBean second_item = list.get(j);
						if(Integer.parseInt(first_item.getCampaignPriority()) > Integer.parseInt(second_item.getCampaignPriority())){
							 list.set(i, second_item);
							 list.set(j, first_item);
						}}
					}
				}
		File outputFile = new File(context.getFilesDir(), INLAY_AD_LIST);
		if(outputFile.exists()){
			outputFile.delete();
		}
		FileOutputStream fos = context.openFileOutput(INLAY_AD_LIST, Context.MODE_MULTI_PROCESS);
		try{
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(list);
		oos.flush();
		oos.close();
		}finally{
			fos.close();
		}
		}catch(Exception e){System.out.println("=========saveInlayAdList"+e);}
		
	}
	
	/**
	 * Returns null when the file is missing or unreadable, or when its content is not an
	 * ArrayList. The list saved from parseInlayAdData is an ArrayList, so it matches this cast.
	 */
	public static ArrayList<NativeAdBean> getInlayAdList(Context context) {
		ArrayList<NativeAdBean> inlay_ad_list = null;
		try {
			FileInputStream fis = context.openFileInput(INLAY_AD_LIST);
			try{
			ObjectInputStream ois = new ObjectInputStream(fis);
			inlay_ad_list  = (ArrayList<NativeAdBean>) ois.readObject();
			ois.close();
			}finally{
				fis.close();
			}
		} catch (Exception e) {System.out.println("=========getInlayAdList"+e);}
		return inlay_ad_list;
	}
 

}
