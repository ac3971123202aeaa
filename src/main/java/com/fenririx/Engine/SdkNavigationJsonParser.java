/*
 * Parses one ad-configuration JSON response into per-format settings, writing each value both to
 * Engine_SharedPreference and to static fields of AppConstants and related classes.
 * parseSdkPriorityJson walks the interstitial, banner, entry_ad, tile and inlay sections in that
 * order. It turns each providerDetail array into a list of SDKPriorityBean objects and registers
 * site ids with SDK_Constants. A missing key or section throws JSONException, which stops parsing
 * at that point but keeps everything already stored. getString flattens a JSON array into a
 * comma-joined string for preference storage.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.engine.sdk.SDK_Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkNavigationJsonParser {
	Context mContext;
	/**
	 * Reassigned for every interstitial entry, so after parsing it holds the last interstitial
	 * bean. The banner and inlay loops use local variables of the same name and leave it
	 * untouched.
	 */
	static SDKPriorityBean sdkBean;

	public SdkNavigationJsonParser(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Expects completRes to hold interstitial, banner, entry_ad, tile and inlay objects. A null
	 * preference helper is replaced with one built from mContext. nativeCompaingListener may be
	 * null; when set, it receives the inlay campaign ids after the provider lists have been
	 * published.
	 */
	public void parseSdkPriorityJson(Engine_SharedPreference engine_SharedPreference, String completRes, EngineCallBacks.NativeCompaingListener nativeCompaingListener) {
		try {
                           System.out.println("====GP============="+"parseSdkNavigationJsonParser==" + completRes);
                          if(engine_SharedPreference == null) {
                           engine_SharedPreference = new Engine_SharedPreference(mContext);
                           }

			// A malformed string throws JSONException here, so nothing is stored.
			final JSONObject mainObj = new JSONObject(completRes);
			final JSONObject fullObj = mainObj.getJSONObject("interstital");
                           // getString throws when a key is absent, so each of these fields is
                           // required even though its value is then checked with isNotNull. Only
                           // values that pass that check overwrite stored settings.
                           String full_hardcoded_status = fullObj.getString("full_hardcoded_status");
                           
                           if (EngineUtility.isNotNull(full_hardcoded_status)) {
                        	   engine_SharedPreference.setHardcodedStatus(full_hardcoded_status);
                        	   AppConstants.full_hardcoded_enabled = full_hardcoded_status;
                           }
                           
                           String full_hardcoded_navigation = fullObj.getString("full_hardcoded_navigation");
                           if (EngineUtility.isNotNull(full_hardcoded_navigation)) {
                        	   AppConstants.full_hardcoded_navigation=full_hardcoded_navigation;
                           }
                       
                        
                           String timeout = fullObj.getString("timeout");
                           if(EngineUtility.isNotNull(timeout)){
                        	   engine_SharedPreference.setIntTimeout(timeout);
                        	   // Integer.parseInt throws NumberFormatException for non-numeric
                        	   // text. That is not a JSONException, so it escapes this method
                        	   // after the preference has already been written.
                        	   SollabexFullAds.FETCH_DURATION = Integer.parseInt(timeout);
                           }
                           
			   String nav_int_status = fullObj.getString("navigation_status");
			  if(EngineUtility.isNotNull(nav_int_status))
			   {
			   engine_SharedPreference.setFullStatus(nav_int_status);
			   AppConstants.fullAdsEnabled = nav_int_status;
			   }
			 
			   String nav_int_startday = fullObj.getString("navigation_startday");
			    if (EngineUtility.isNotNull(nav_int_startday)) {
			    engine_SharedPreference.setFullStartDay(nav_int_startday);
			    AppConstants.fullStartDay =nav_int_startday;
			    }
			   
                          String fullNav = fullObj.getString("navigation");
			   // Each entry in this array becomes one bean, in array order. Position i of
			   // fullProviderId holds the same provider name as bean i.
			   JSONArray fullSequence = fullObj.getJSONArray("providerDetail");
			   String[] fullProviderId = new String[fullSequence.length()];
			    StringBuffer full_provider_name = new StringBuffer();
			     ArrayList<SDKPriorityBean> fullSDKObjList = new ArrayList<SDKPriorityBean>();
			     for (int i = 0; i < fullSequence.length(); i++) {
			     JSONObject fullObj1 = new JSONObject();
			     JSONObject itemObject3 = fullSequence.getJSONObject(i);
			     sdkBean = new SDKPriorityBean(mContext);
			     String pname = itemObject3.getString("pname");
				 String siteid = itemObject3.getString("siteid");
					// A missing or non-integer wtg keeps this default. For example, an entry with
					// pname a and siteid NA yields a bean whose counter and remaining are both 10.
					int wtg = 10;
					System.out.println(" Before Waitage ");
					try {
						wtg = itemObject3.getInt("wtg");
					} catch (Exception e) {
						System.out.println("  Waitage  exc " + e);
					}

					// Unsupported providers are replaced by the placeholder provider "77"
					boolean imFlag = true;
					for (String t : SDK_Constants.SUPPORTED_FULLAD_SDK) {
						if (t.equalsIgnoreCase(pname)) {
							imFlag = false;
							break;
						}
					}
					if (imFlag)
						pname = "77";

					fullProviderId[i] = pname;
					sdkBean.setSdkName(pname);
					// Builds a comma-joined name list: providers a then b give "a,b".
					if (full_provider_name.length() > 0) {
						full_provider_name = full_provider_name.append(",").append(pname);
					} else {
						full_provider_name = full_provider_name.append(pname);
					}
					if (AppConstants.IS_SHOW_LOG)
						System.out.println("<<<<<<<getsdkid1" + siteid);
					sdkBean.setSdkId(siteid);
					sdkBean.setSdkCounter(wtg);
					sdkBean.setSdkRemaining(wtg, null, mContext);
					sdkBean.setadstype("Full");
					
					// A site id that is null or NA (any case) is not registered with
					// SDK_Constants, but the bean is still added to the list.
					if(siteid !=null && !(siteid.equalsIgnoreCase("NA"))) {
						SDK_Constants.initializeSdkIds(pname, "FULL", siteid);
					}
					fullSDKObjList.add(sdkBean);
				}
			     // The lists are published only after the loop finishes, so a JSONException inside
			     // the loop leaves the previous lists in AppConstants.
			     AppConstants.FULL_SDK_NAVIGATION = fullNav;

					AppConstants.FULL_SDK_LIST = fullSDKObjList;
				AppConstants.FULL_PROVIDERS = fullProviderId;
				
				engine_SharedPreference.setFullAdsProvider(full_provider_name
						.toString());
			 
				
				// Counter 
				if (fullNav.contains(",")) {
					String[] val = fullNav.split(",");
					AppConstants.FULL_COUNTER_LIST = val;
					System.out.println("Full List size=" + val.length);
					AppConstants.FULL_TOTAL_COUNTER = AppConstants.FULL_COUNTER_LIST.length;
				}
			     
			    // Banner settings mirror the interstitial ones. Its status is stored as an int in
			    // preferences but as text in AppConstants.
			    final JSONObject bannerObj = mainObj.getJSONObject("banner");
			     String bannerStatus = bannerObj.getString("status");
			    if(EngineUtility.isNotNull(bannerStatus)){
			    engine_SharedPreference.setBannerStatus(Integer.parseInt(bannerStatus));
                                          AppConstants.bannerStatus =bannerStatus;
			    }
			    String startday = bannerObj.getString("startday");
			    if(EngineUtility.isNotNull(startday)){
			    engine_SharedPreference.setStartDay(startday);
			    AppConstants.ADS_STARTDAY =startday;
		      }
			   
			   String refresh_time = bannerObj.getString("refresh_time");
			   if(EngineUtility.isNotNull(refresh_time)){
			   engine_SharedPreference.setBannerRefTime(refresh_time);
			   // refresh_time feeds AddManager.addsRefreshTime directly, so non-numeric text
			   // throws the same way as the interstitial timeout.
			   AddManager.addsRefreshTime = Integer.parseInt(refresh_time);
			   }
			   
			   JSONArray bannerSequence = bannerObj.getJSONArray("providerDetail");
			   ArrayList<SDKPriorityBean> footerSdkList = new ArrayList<SDKPriorityBean>();
			   for (int x = 0; x < bannerSequence.length(); x++) {
					JSONObject fullObj1 = new JSONObject();
					JSONObject itemObject3 = bannerSequence.getJSONObject(x);
					// A new local bean is created per entry, shadowing the static field, so banner
					// parsing does not change sdkBean.
					SDKPriorityBean sdkBean = new SDKPriorityBean(mContext);
					String sdkPname = itemObject3.getString("pname");
					String getsdkid = itemObject3.getString("siteid");
					if (AppConstants.IS_SHOW_LOG)
						System.out.println("<<<<<<<<Sdkname" + sdkPname + getsdkid);
					int wtg = 10;
					try {
						wtg = itemObject3.getInt("wtg");
					} catch (Exception e) {
					}

					boolean imFlag = true;
					for (String t : SDK_Constants.SUPPORTED_BANNER_SDK) {
						if (t.equalsIgnoreCase(sdkPname)) {
							imFlag = false;
							break;
						}
					}

					if (imFlag)
						sdkPname = "77";
					sdkBean.setSdkName(sdkPname);
					if (AppConstants.IS_SHOW_LOG)
						System.out.println("<<<<<<<getsdkid4" + getsdkid);
					sdkBean.setSdkId(getsdkid);
					sdkBean.setSdkCounter(wtg);
					sdkBean.setSdkRemaining(wtg, null, mContext);
					sdkBean.setadstype("Footer");
					if(getsdkid !=null && !(getsdkid.equalsIgnoreCase("NA"))) {
					SDK_Constants.initializeSdkIds(sdkPname, "BANNER", getsdkid);
					}
					footerSdkList.add(sdkBean);
				}
			    AppConstants.FOOTER_SDK_LIST = footerSdkList;
			    
			   // The whole entry_ad object is kept as JSON text. Its status, start day and
			   // navigation are also stored separately, with navigation flattened by getString.
			   final JSONObject entryObj = mainObj.getJSONObject("entry_ad");
			   if(entryObj !=null){
			    engine_SharedPreference.setPromptAdsResponse(entryObj.toString());
			   }
			   
			   String entry_Status = entryObj.getString("status");
			    if(EngineUtility.isNotNull(entry_Status)){
			    engine_SharedPreference.setPromptAdsStatus(entry_Status);
			    }
			  
			    String entry_startday = entryObj.getString("startday");
			    if (EngineUtility.isNotNull(entry_startday)) {
			    engine_SharedPreference.setPromptAdsStartDay(entry_startday);
			    }
			
			    JSONArray entry_navigation = entryObj.getJSONArray("navigation");
			    if (EngineUtility.isNotNull(entry_startday)) {
			    engine_SharedPreference.setPromptAdsNavigationList(getString(
						entry_navigation).toString());
			    }

			    // Tile values go to preferences and to AppConstants, except the default URL, which
			    // goes only to AppConstants.
			    final JSONObject tileObj = mainObj.getJSONObject("tile");
			   String tile_Status = tileObj.getString("status");
			    if (EngineUtility.isNotNull(tile_Status)) {
			    engine_SharedPreference.setTileStatus(tile_Status);
			    AppConstants.tile_status =tile_Status;
			    }

			   String tile_startday = tileObj.getString("startday");
			   if (EngineUtility.isNotNull(tile_startday)) {
			   engine_SharedPreference.setTileStartDay(tile_startday);
			   AppConstants.tileads_start_day =tile_startday;
			   }
			   
			    String tileUUID = tileObj.getString("tile_unique_id");
			    if (EngineUtility.isNotNull(tileUUID)) {
			    engine_SharedPreference.setTileUUID(tileUUID);
			    AppConstants.tile_box_uid =tileUUID;
			    }
			   String tile_default_url = tileObj.getString("tile_default_url");
			    if (EngineUtility.isNotNull(tile_default_url)) {
			     // One value sets both AppConstants.MORE_URL and free_apps_url.
			     AppConstants.MORE_URL = AppConstants.free_apps_url =tile_default_url;
			    }
			    // Inlay settings follow the same pattern as banner settings and are stored under
			    // the inlay-specific preference setters.
			    final JSONObject nativeObj = mainObj.getJSONObject("inlay");
			    String inlay_status = nativeObj.getString("status");
			    if(EngineUtility.isNotNull(inlay_status)){
			    engine_SharedPreference.setInlayStatus(inlay_status);
			    AppConstants.InlayEnable = inlay_status;
			    }
			    String inlay_startday = nativeObj.getString("startday");
			    if(EngineUtility.isNotNull(inlay_startday)){
			    engine_SharedPreference.setInlayStartDay(inlay_startday);
			    AppConstants.InlayStartDay = inlay_startday;
			    }
			    String inlay_refresh_time = nativeObj.getString("refresh_time");
			    if(EngineUtility.isNotNull(inlay_refresh_time)){
			    engine_SharedPreference.setInlayRefreshTime(inlay_refresh_time);
			    AppConstants.InlayRefreshTime = inlay_refresh_time;
			    }
			    
			    JSONArray nativeSequence = nativeObj.getJSONArray("providerDetail");
			    ArrayList<SDKPriorityBean> inlaysdkList = new ArrayList<SDKPriorityBean>();
			    // INLAY_SDK_LIST is assigned only inside this branch, so an empty providerDetail
			    // array keeps whatever list was there before.
			    if (nativeSequence.length() > 0) {
			    for (int y = 0; y < nativeSequence.length(); y++) {
			    SDKPriorityBean sdkBean = new SDKPriorityBean(mContext);
			    JSONObject itemObject3 = nativeSequence.getJSONObject(y);
			    String sdkPname = itemObject3.getString("pname");
			    // Inlay entries carry their id under sid, not siteid as in the other sections.
			    String getsdkid = itemObject3.getString("sid");
			    int wtg = 10;
					try {
						wtg = itemObject3.getInt("wtg");
					} catch (Exception e) {
					}
					boolean imFlag = true;

					for (String t : SDK_Constants.SUPPORTED_NATIVE_SDK) {
						if (t.equalsIgnoreCase(sdkPname)) {
							imFlag = false;
							break;
						}
					}
					if (imFlag)
						sdkPname = "77";
					sdkBean.setSdkName(sdkPname);
					sdkBean.setSdkId(getsdkid);
					sdkBean.setSdkCounter(wtg);
					sdkBean.setSdkRemaining(wtg, null, mContext);
					sdkBean.setadstype("Native");
					inlaysdkList.add(sdkBean);
					if (EngineUtility.isNotNull(sdkPname)) {
						System.out.println("====IRFA==3333==" + sdkPname);
						// setInlaySdk runs for each entry, so the stored value ends up as the last
						// entry's provider name.
						engine_SharedPreference.setInlaySdk(sdkPname);
					}
					      System.out.println("====GP============="+"SdkNavigationJ ="+sdkPname+"=="+getsdkid+"==="+wtg);
						if(getsdkid !=null && !(getsdkid.equalsIgnoreCase("NA"))) {
						SDK_Constants.initializeSdkIds(sdkPname, "INLAY", getsdkid);
						}
					}
					AppConstants.INLAY_SDK_LIST = inlaysdkList;
			
				}
				// campaignId is required like the other keys. If it is missing, the listener is
				// not called and the raw provider strings below are not stored.
				JSONArray compaignids = nativeObj.getJSONArray("campaignId");
				ArrayList<String> compaignIdList = new ArrayList<String>();
				if (compaignids != null && compaignids.length()>0) {
					for (int i = 0; i < compaignids.length(); i++) {
						String compaingIds = compaignids.getString(i);
						compaignIdList.add(compaingIds);
					}
				}

				// The listener receives a list even when there are no ids, and any exception it
				// throws is swallowed.
				if (nativeCompaingListener != null) {
					try {
						nativeCompaingListener.status(compaignIdList);
					} catch (Exception e1) {

					}
				}


				 // Each raw providerDetail store has its own try, so a failure skips only that one
				 // value. Android's JSONObject.getString returns the array's JSON text here.
				 try {
				    String int_provd = fullObj.getString("providerDetail");
				    if (EngineUtility.isNotNull(int_provd)) {
				    engine_SharedPreference.setIntProviderDetail(int_provd);
				    }
				   } catch (Exception e) {

				   }
				   try {
				    String int_provd = bannerObj.getString("providerDetail");
				   if (EngineUtility.isNotNull(int_provd)) {
				   engine_SharedPreference.setBannerProviderDetail(int_provd);
				   }
				   } catch (Exception e) {

				   }
				   try {
				    String int_provd = nativeObj.getString("providerDetail");
				     if (EngineUtility.isNotNull(int_provd)) {
				     engine_SharedPreference.setNativeProviderDetail(int_provd);
				     }
				   } catch (Exception e) {

			      }

		} catch (JSONException e) {
			  System.out.println("====GP============="+"SdkNavigationJsonParser==Exception="+e);
			e.printStackTrace();
		}
	}

	/**
	 * Joins the elements' string forms with commas: [1,"a"] gives 1,a. A null array gives an empty
	 * buffer, and an exception returns whatever was built so far.
	 */
	private StringBuffer getString(JSONArray jSONArray) {
		StringBuffer sb = new StringBuffer();

		try {
			if (jSONArray != null) {
				int len = jSONArray.length();
				for (int i = 0; i < len; i++) {

					if (sb.length() > 0) {
						sb = sb.append(",").append(jSONArray.get(i).toString());
					} else {
						sb = sb.append(jSONArray.get(i).toString());
					}

				}

			}
		} catch (Exception e) {

		}

		return sb;
	}

	/**
	 * Trims the text and matches it against an optional minus, digits and an optional fraction
	 * part: "-3" and "12.5" pass, and null gives false.
	 */
	private boolean isNumeric(String str) {
		boolean isNumeric = false;
		try {
			if (str != null) {
				str = str.trim();
				if (str.matches("-?\\d+(.\\d+)?")) {
					isNumeric = true;
				}
			}
		} catch (Exception e) {

		}
		return isNumeric;

	}
}
