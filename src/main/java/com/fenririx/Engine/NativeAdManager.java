/*
 * Decides whether an inlay native ad may be shown and, if so, fills the activity's inlay container
 * with one. The constructor stores itself in a static field so other engine code can reach the
 * latest instance. The static isScreenVisible flag is set from outside and cleared by pauseAdds,
 * and it gates showNativeAd. showNativeAd checks shouldShowNativeAds, rebinds the container views
 * in initializeUI, asks SDKPriorityBean for the current SDK and hands it to fetchNativeAd.
 * fetchNativeAd first shows a locally saved campaign through NativeAdSollabex and then requests an
 * ad from the chosen SDK. getNativeAdResponse runs separately on a background thread to fetch,
 * store and download the campaign list that NativeAdSollabex later reads.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.engine.sdk.AdMobClass;
import android.engine.sdk.CheetahSdk;
import android.engine.sdk.SDK_Constants;
import android.engine.sdk.SmartooSdk;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeAdManager{
	
	 
	/**
	 * Each constructor call overwrites this, so it refers to the most recently built manager; it
	 * is null until one is built.
	 */
	protected static NativeAdManager nativeAdManager= null;
	/**
	 * Held weakly so this static does not keep the activity's layout alive; initializeUI replaces
	 * it on each showNativeAd call.
	 */
	private static WeakReference<LinearLayout> native_container_layout;
	/**
	 * Only the first constructor call creates this, and all later instances share it, so it keeps
	 * the first context passed in.
	 */
	private static Engine_SharedPreference sharedData = null;
	/**
	 * Must be true before showNativeAd does anything; pauseAdds resets it to false.
	 */
	protected static boolean isScreenVisible = false;
	private ImageView sponsered_icon;
	private TextView native_ad_provider;
	private AdMobClass adMobClass;
	private SmartooSdk smaartoSdk;
	/**
	 * Cast to Activity for the view lookups and the SmartooSdk path; with any other context those
	 * casts throw inside their catch blocks and the views stay unset.
	 */
	private Context mContex;
	private EngineIO engineIO;
 

	 public NativeAdManager(Context context){
		 super();
		 if(sharedData == null){
			 sharedData = new Engine_SharedPreference(context);
			}
		 this.mContex=context;
		 engineIO=new EngineIO(context);
		 nativeAdManager = this;
	 }
	 
	 protected static NativeAdManager getNativeAdManager() {
			return nativeAdManager;
			
		} 
	 
	 /**
	  * Only writes the shared flag. Passing false hides nothing already on screen; it only stops
	  * later showNativeAd calls.
	  */
	 public static void isScreenVisible(boolean value){
		 isScreenVisible = value;
		 if(isScreenVisible){
			 	System.out.println("====GP==NativeAdManager isScreenVisible===="+value);
		 }
	 }

 
 /**
  * The AdMobClass and SmartooSdk helpers are non-null only after fetchNativeAd has used those
  * SDKs, so only SDKs that were used get paused.
  */
 public void pauseAdds(){
	 System.out.println("====GP==NativeAdManager pauseAdds===="); 
	 isScreenVisible = false;
	 if(adMobClass != null){
			 adMobClass.pauseNativeAd();
	 }  
	 
	 if(smaartoSdk != null){
		 smaartoSdk.pauseSmaatoNativeAd();
	 }
	 
 }

 	  
  
	 /**
	  * ad_height and width reach only the AdMob branch of fetchNativeAd; the other SDK branches
	  * ignore them. Any exception while picking or fetching is caught and logged below.
	  */
	 public void showNativeAd(int activity_code, int ad_height, int width) {
		if (shouldShowNativeAds(mContex, sharedData, engineIO)) {
			if (isScreenVisible) {
				System.out.println("====GP==NativeAdManager showNativeAd===="+ "true" + ad_height);
				initializeUI();
				if (native_container_layout != null) {
					// Both statics are written before SDKPriorityBean is constructed and queried
					// just below.
					AppConstants.shouldIncrementInlaySdk = true;
					SDKPriorityBean.sdkCurrentInlay = AppConstants.nextSdkCounterNative;
					SDKPriorityBean bean = new SDKPriorityBean(mContex);
					SDKPriorityBean currentBean = null;
					if (bean != null) {
						currentBean = bean.getCurrentInlaySdk();
					}
					if (bean != null && currentBean != null) {
						try {
							String sdk_name = currentBean.getSdkName();
							String sid = currentBean.getSdkId();
							System.out.println("====GP==NativeAdManager sdk_name==== "+ sdk_name);
							if (EngineUtility.isNotNull(sdk_name)) {
								// Hides the container first (8 is View.GONE); NativeAdSollabex
								// makes it visible again when a saved campaign list exists.
								native_container_layout.get().setVisibility(8);
								// For SDK code 79, the first four characters of the id become
								// CHEETAH_MID: an id of 123456 gives 1234. Ids of three characters
								// or fewer skip this setup, and a null sid throws here and is
								// caught below.
								if (sdk_name.equalsIgnoreCase("79") && EngineUtility.isNotNull(sdk_name) && sid.length()>3) {
									SDK_Constants.CHEETAH_MID = sid.substring(0, 4);
									Intent intent = new Intent();
									intent.setAction("cmc_image_delegate");
									if (mContex != null)
										mContex.sendBroadcast(intent);
								}
								fetchNativeAd(native_container_layout.get(),sdk_name, sid, ad_height, width);
							}

						} catch (Exception e) {
							System.out.println("====GP==NativeAdManager showNativeAd====excp=="+ e);
						}
					}
				}
			}
		} else {
			System.out.println("====GP==NativeAdManager showNativeAd====" + "else");
		}
	}
 
 
	/**
	 * Removes the views left in the old container and drops the reference, then looks the
	 * container up again by R.id.inlay_container. If the context is not an Activity, the lookup
	 * throws, the exception is ignored and the field keeps its previous value.
	 */
	private void initializeUI() {
		if(native_container_layout != null && native_container_layout.get() != null)
		try{
			if(native_container_layout.get().getChildCount()>0){
				native_container_layout.get().removeAllViews();
				native_container_layout = null;
			}
		}catch(Exception e){System.out.println("====GP==NativeAdManager initializeUI====" + " exce=="+ e);}
		try {
			native_container_layout  = new WeakReference<LinearLayout>((LinearLayout) ((Activity) mContex).findViewById(R.id.inlay_container));
		} catch (Exception ex) {
		}

		// The sponsor icon is looked up once and cached, then hidden on every call.
		try {
			if (sponsered_icon == null)
				sponsered_icon = (ImageView) ((Activity) mContex).findViewById(R.id.sponsered_icon);
			sponsered_icon.setVisibility(8);
		} catch (Exception ecx) {
		}

		try {
			if (native_ad_provider == null)
				native_ad_provider = (TextView) ((Activity) mContex).findViewById(R.id.native_ad_provider);
			native_ad_provider.setVisibility(8);
		} catch (Exception ecx) {
		}

	}

	/**
	 * The saved campaign is placed first, and its success callback shows the sponsor icon (0 is
	 * View.VISIBLE). The SDK branch below then loads into the same layout, and each SDK success
	 * hides that icon again through setVisibility. Codes other than 79, 75 and 81 get only the
	 * saved campaign.
	 */
	private void fetchNativeAd(LinearLayout layout, final String current_sdk,String sid, int ad_height, int width) {
		System.out.println("====GP==NativeAdManager fetchInlayAd===="+ current_sdk+"===="+sid);
		new NativeAdSollabex().fetchNativeAdSollabex(mContex, layout, new EngineCallBacks.ImageDownloadListenerEngine() {
					@Override
					public void sucess() {
						try {
							if (sponsered_icon == null)
								sponsered_icon = (ImageView) ((Activity) mContex).findViewById(R.id.sponsered_icon);
							sponsered_icon.setVisibility(0);
						} catch (Exception ecx) {
						}
					}
				});
		if (current_sdk.equalsIgnoreCase("79")) {
			
			System.out.println("====GP==NativeAdManager fetchInlayAd==222=="+ current_sdk+"===="+EngineUtility.isNotNull(sid));
			if (EngineUtility.isNotNull(sid)) {
				CheetahSdk.getInstance(mContex).getNativeAds(mContex, layout, sid, new EngineCallBacks.ImageDownloadListenerEngine() {
					@Override
					public void sucess() {
						setVisibility(current_sdk);
					}
				});
			}
		} else if (current_sdk.equalsIgnoreCase("75")) {
			// Kept in the field so pauseAdds can pause it; resumeNativeAd is called right after
			// the request is made.
			adMobClass = AdMobClass.getInstance1();
			if (EngineUtility.isNotNull(sid)) {
				adMobClass.getNativeAds(mContex, layout, sid, ad_height, width,
						new EngineCallBacks.ImageDownloadListenerEngine() {
							@Override
							public void sucess() {
								setVisibility(current_sdk);
							}
						});
				adMobClass.resumeNativeAd();
			}
		} else if (current_sdk.equalsIgnoreCase("81")) {
			// Needs an Activity; the instance is kept so pauseAdds can pause it.
			smaartoSdk = SmartooSdk.getInstance((Activity)mContex);
			if (EngineUtility.isNotNull(sid)) {
				smaartoSdk.getNativeAds((Activity)mContex, mContex, layout, sid, new EngineCallBacks.ImageDownloadListenerEngine() {
							@Override
							public void sucess() {
								setVisibility(current_sdk);
							}
						});
			}
		} 
 
	}
	
	private void passwordView(){
	}
	
	 
	/**
	 * Runs on an SDK success. In ads-testing mode it writes the SDK code into the provider label
	 * and shows it. It then hides the sponsor icon, which only the saved-campaign path shows.
	 */
	private void setVisibility(String curnt_sdk){
		if(curnt_sdk !=null){
			try{
			if(sharedData.getAdsTesting()){
				if(native_ad_provider==null)
					native_ad_provider= (TextView) ((Activity)mContex).findViewById(R.id.native_ad_provider);
					native_ad_provider.setText(curnt_sdk);
					native_ad_provider.setVisibility(View.VISIBLE);
			}
			if(sponsered_icon==null)
				sponsered_icon= (ImageView) ((Activity)mContex).findViewById(R.id.sponsered_icon);
			sponsered_icon.setVisibility(View.GONE);
		}catch(Exception exs){}
	}
 	}
	
	
	/**
	 * Returns true only when the device is online, the inlay SDK list is non-empty, ads are
	 * allowed, the inlay status is set to something other than 0, NA or blank, and the configured
	 * number of whole days since installation has passed. Any exception, such as a null status or
	 * a non-numeric start day, returns false.
	 */
	private static boolean shouldShowNativeAds(Context context, Engine_SharedPreference sharedData,EngineIO engineIO){

		try{
			if(!EngineUtility.isOnline(context)){
				return false;
			}
			
			if(AppConstants.INLAY_SDK_LIST == null || AppConstants.INLAY_SDK_LIST.size() <= 0){
				return false;}
			
			String InlayEnable = sharedData.getInlayStatus();
			System.out.println("====GP==NativeAdManager InlayEnable===="+InlayEnable+"==="+isScreenVisible);
			boolean shouldShowAds = sharedData.getshouldShowAds();
			if(!shouldShowAds){
				return false;}
			
			if(InlayEnable.equals("0") || InlayEnable.equals("NA") ||InlayEnable.trim().equals("") ){
				return false;}
			
			String InlayStratDay = sharedData.getInlayStartDay();
			System.out.println("====GP==NativeAdManager InlayStratDay===="+InlayStratDay);
			if(InlayStratDay == null || InlayStratDay.equals("") || InlayStratDay.equals("NA")){
				return false;}
			
			// ads start only after the configured number of days since installation
			int DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(InlayStratDay);
			long currentDate = System.currentTimeMillis();
			long installationDate = engineIO.getInstallationTime();
		    // Integer division truncates to whole days: an install 36 hours ago gives 1, so a
		    // start day of 2 still returns false.
		    final long DIFF_IN_DAYS = (long) ((currentDate - installationDate)/ (1000 * 60 * 60 * 24));
			
			System.out.println("diff day full is: "+DIFF_IN_DAYS + " start day: "+DELAYS_DAYS_TO_SHOW_ADDS);
	    	boolean show_banners = (((DIFF_IN_DAYS) >= DELAYS_DAYS_TO_SHOW_ADDS) ? true : false);
		    return show_banners;
			}catch(Exception e){
				System.out.println("Exception at shouldShowNativeAds 1: " + e.getMessage());
				return false;
			}
 

	}
 
	/**
	 * Runs the same checks as shouldShowNativeAds, once for the log and once for the result, and
	 * also requires a non-empty stored inlay SDK name.
	 */
	public static boolean isNativeVisible(Context context, Engine_SharedPreference sharedData,EngineIO engineIO){
		System.out.println("====IRFA=="+shouldShowNativeAds(context, sharedData, engineIO));
		if(shouldShowNativeAds(context, sharedData, engineIO)){
			 String sdk_name = sharedData.getInlaySdk();System.out.println("====IRFA==22=="+sdk_name);
						if(EngineUtility.isNotNull(sdk_name)){
							return true;
		}}return false;
	}
	
	/**
	 * Does nothing for a null or empty list. Otherwise, when online, a new thread builds the
	 * request (which empties comp_list), posts it, parses the inlay_ads array, saves the sorted
	 * list and downloads each campaign image. A null or malformed response is caught and logged,
	 * and the saved list is left unchanged.
	 */
	protected static void getNativeAdResponse(final Context context, final List<String> comp_list) {
		if (comp_list!=null && comp_list.size() > 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {

					if (EngineUtility.isOnline(context)) {
						NativeAdParser jsonParser = new NativeAdParser();
						String request = jsonParser.makeNativeAdRequest(context, comp_list);
						System.out.println("====GP==makeInlayAdRequest="+request);
						if (request != null && !request.equalsIgnoreCase("NA")) {
							String response = jsonParser.getJsonFromUrl("http://maps1.ads.example/V6/inlay/services", request);
							System.out.println("=====GP==InlayAdResponse"+response);
							try {
								JSONObject jsobj_main = new JSONObject(response);
								JSONArray jsonArray = jsobj_main.getJSONArray(NativeAdParser.INLAY_ADS);
								List<NativeAdBean> list = jsonParser.parseInlayAdData(jsonArray);
								NativeAdParser.saveInlayAdList(list, context);
								downloadCompaignFromServer(list);
							} catch (Exception e) {
								e.printStackTrace();
								System.out.println("=========Inlay_Ads"+e);
							}
						}
					}
				}
			}).start();
		}
	}
	
	
	/**
	 * Saves each image under its campaign id, the key NativeAdSollabex later passes to
	 * EngineUtility.readFile. The previous bitmap is recycled before the next download, so only
	 * one is held at a time. An exception ends the loop, so later campaigns get no saved image.
	 */
	private static void downloadCompaignFromServer(List<NativeAdBean> list){
		try{
			Bitmap bitmap = null;
			  EngineUtility.createFileAndFolder();
					for(int i=0;i<list.size();i++){
						if(bitmap != null){
							try{
							bitmap.recycle();
							}catch(Exception e){}}
						
						bitmap = NetHandler.getImageCheetah(list.get(i).getImgUrl());
						EngineUtility.saveCompaign(bitmap, list.get(i).getCampaignId());
				
					}
		}catch(Exception e){System.out.println("====GP==downloadCompaignFromServer="+e);}
 
		
	}
	
}
