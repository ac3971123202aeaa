/*
 * Loads the master configuration JSON and stores its values in Engine_SharedPreference, copying
 * the analytics and review-prompt values into AppConstants statics too. parseMaterDetailResponse
 * expects the keys serverAddress, analytics, app_version_update_detail, review_prompt_detail and
 * ad_details. Once all of these are stored, the ad_details object goes as text to
 * SdkNavigationJsonParser.parseSdkPriorityJson to work out SDK priority. AddManager.initialiseSdk
 * is called only after that, so the SDKs start once priorities are in place.
 */
package com.fenririx.Engine;

import android.content.Context;

import org.json.JSONObject;

/**
 * <p>
 * Hits master detail and parses it response to receive the details of SDK As sdk priority, sdk rotation
 */
public class MasterDetailParser {
	
	
	
	
	/**
	 * Reads the JSON files from the assets  and returns it as String.
	 * @param activity
	 * @return
	 */
	 public static String hitMasterDetail(Context activity){		 
		
			// The text is whatever EngineUtility.getMasterJsonFromAssets returns, passed back
			// unchanged so the caller can hand it to parseMaterDetailResponse.
			String masterDetailResponse = EngineUtility.getMasterJsonFromAssets(activity);

		 return masterDetailResponse;
	 }
	 
	 
	 
	 /**
	  * Parses the response of master detailresponse and stores the data in the shared preference 
	  * and calls the sdkrotation processor of NavigationParser to calculate the sdk priority
	  * and initialises the SDK to fetch the data.
	  * @param activity
	  * @param sharedPrefrence
	  * @param navigation
	  * @param response
	  * @param compaingListener
	  */
		public static void parseMaterDetailResponse(Context activity,Engine_SharedPreference sharedPrefrence,SdkNavigationJsonParser navigation,String response,EngineCallBacks.NativeCompaingListener compaingListener) {
			System.out.println("====GP=============parseMaterDetailResponse==="+response);
		
		
			// Every lookup below uses getString or getJSONObject, and these throw JSONException
			// when a key is absent. The catch then ends parsing: values stored before the missing
			// key stay saved, while later values, the priority parse and SDK initialisation are
			// all skipped.
			try{
				JSONObject jObject = null;
				jObject=new JSONObject(response);
			
				
				String readserver_Add_Obj =jObject.getString("serverAddress");
				if(EngineUtility.isNotNull(readserver_Add_Obj)){
					sharedPrefrence.setMasterDetailResponseServer(readserver_Add_Obj);					
		   		}
				
				String analytics =jObject.getString("analytics");
				if(EngineUtility.isNotNull(analytics)){
					sharedPrefrence.setAnalytics(analytics);
					// Analytics and each review-prompt value are also copied into AppConstants
					// statics, so code that reads those fields sees the new value without going
					// through the preference.
					AppConstants.analytics = analytics;
				}
				
				// The nested objects are required: if app_version_update_detail is missing, only
				// serverAddress and analytics get stored.
				JSONObject app_version_update_obj =jObject.getJSONObject("app_version_update_detail");
				
				
				String app_version = app_version_update_obj.getString("app_version");
				if(EngineUtility.isNotNull(app_version)){
					sharedPrefrence.setAppVersion(app_version);
				}
				String app_update_type = app_version_update_obj.getString("app_update_type");
				if(EngineUtility.isNotNull(app_update_type)){
					sharedPrefrence.setUpdateType(app_update_type);				
		   		}
				String version_timer_check = app_version_update_obj.getString("version_timer_check");
				if(EngineUtility.isNotNull(version_timer_check)){
					sharedPrefrence.setUpdateTimerCheck(version_timer_check);				
		   		}
				String text = app_version_update_obj.getString("text");
				if(EngineUtility.isNotNull(text)){
					sharedPrefrence.setUpdateText(text);
				}
				String url = app_version_update_obj.getString("url");
				if(EngineUtility.isNotNull(url)){
					sharedPrefrence.setUpdateUrl(url);
				}
				
				JSONObject review_prompt_detail_obj =jObject.getJSONObject("review_prompt_detail");
				
				String status = review_prompt_detail_obj.getString("status");
				if(EngineUtility.isNotNull(status)){
					sharedPrefrence.setReviewStatus(status);
					AppConstants.reviewEnable = status;
				}
				
				String startday = review_prompt_detail_obj.getString("startday");
				if(EngineUtility.isNotNull(startday)){
					sharedPrefrence.setReviewStartDay(startday);
					AppConstants.reviewStartDay = startday;
				}
				
				String prompt_review = review_prompt_detail_obj.getString("prompt");
				if(EngineUtility.isNotNull(prompt_review)){
					sharedPrefrence.setReviewLaunch(prompt_review);
					AppConstants.ADS_REVIEW = prompt_review;
				}
				
				String review_text = review_prompt_detail_obj.getString("text");
				if(EngineUtility.isNotNull(review_text)){
					sharedPrefrence.setReviewText(review_text);
					AppConstants.REVIEW_TXT = review_text;
				}
				
				String review_url = review_prompt_detail_obj.getString("url");
				if(EngineUtility.isNotNull(review_url)){
					sharedPrefrence.setReviewUrl(review_url);
					AppConstants.REVIEW_URL = review_url;
				}
				
				
			    JSONObject sdkdetail_Obj =jObject.getJSONObject("ad_details");
				// ad_details is serialised again with toString, so both the stored string and the
				// one given to the priority parser are the compact JSON of that object.
				String sdkdetail_Data = sdkdetail_Obj.toString();
				
				if(EngineUtility.isNotNull(sdkdetail_Data)){
					sharedPrefrence.setSdkNavigation(sdkdetail_Data);
				}
				
				// A null navigation skips the priority calculation, but SDK initialisation below
				// still runs when a Context is given.
				if(navigation!=null)
					navigation.parseSdkPriorityJson(sharedPrefrence, sdkdetail_Data,compaingListener);
				
				if(activity!=null)
					AddManager.initialiseSdk(activity);
			} catch (Exception e) {	
				e.printStackTrace();
				System.out.println("====GP=============parseMaterDetailResponse==Exception="+e);
			}
			
		}
}
