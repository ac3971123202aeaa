/*
 * Decides when to launch full-screen ad activities and a review prompt, and loads full-ad data in
 * the background. Each navigation (showFullAds) or click (showFullADsOnClick) bumps a shared
 * counter in AppConstants. The count is then checked against online state, server-supplied
 * settings held in AppConstants, and whole days since installation. When every check passes,
 * SDKPriorityBean picks the provider name that is passed to SDKFullAds in an Intent.
 * startFullAds("INIT") runs Load, which fetches and parses the ad XML, hits a beacon and downloads
 * the ad bitmap into FullAdsParser statics. The static flags and sharedData are shared by all
 * instances and by resetCounter.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

public class FulladsController {
	
	private Context mContex;
	private String New_Url = "NA";
	private NetHandler netHandler = null;
	/**
	 * stopAsynTask skips the network work in Load when true. isRequesting is set in onPreExecute
	 * and cleared when the load ends, so startFullAds will not start a second Load while one runs.
	 */
	static boolean stopAsynTask = false, isRequesting = false;
	String androidId = "98922nplkts9855";
	String xml = null;
	FullAdsParser fullAdsParser = null;
	private EngineIO engineIO;
	private EngineConfigSharedData engineConfigSharedData;
	/**
	 * Static so one instance is reused by every controller and by the static resetCounter; both
	 * create it only while it is still null.
	 */
	static Engine_SharedPreference sharedData = null;
	/**
	 * Stays 0 until showReviewPromts reads a numeric ADS_REVIEW, and keeps its last parsed value
	 * on this instance if ADS_REVIEW later becomes unset.
	 */
	int reviewEntry;
	

	public FulladsController(Context context) {
		if (sharedData == null)
			sharedData = new Engine_SharedPreference(context);
		// Replaces the field default with the device ANDROID_ID, which Load sends with the
		// full-ads request.
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		this.mContex = context;
		engineIO = new EngineIO(context);
		engineConfigSharedData = new EngineConfigSharedData(context);
		netHandler = new NetHandler(context);
		New_Url = AppConstants.FULL_ADS_URL;
	}

	/**
	 * Increase the navigation counter and check whether to show full ads
	 */
	public void showFullAds() {
		try {
			// Global counter cleared only by resetCounter; its value after the increment is the
			// navigation number looked up in FULL_COUNTER_LIST.
			AppConstants.NAVIGATION_COUNTER_CRNT++;
			System.out.println("AppConstants.NAVIGATION_COUNTER_CRNT"
					+ AppConstants.NAVIGATION_COUNTER_CRNT);
			// Offline navigations are still counted but trigger nothing.
			if (EngineUtility.isOnline(mContex)) {
				performTaskForNavigation(AppConstants.NAVIGATION_COUNTER_CRNT);
			} else {
				System.out.println("No Server Response");
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Check whether show full ads on click event
	 */
	@SuppressWarnings("static-access")
	public void showFullADsOnClick() {
		// Incremented on every click even when no ad is shown, so the modulo fires on every Nth
		// click; e.g. full_hardcoded_navigation "3" shows on clicks 3, 6, 9. The && order matters:
		// shouldShowFullAdsHardcoded returns false for a "0" navigation value before the modulo
		// runs.
		AppConstants.FULL_HARDCORE_COUNTER= AppConstants.FULL_HARDCORE_COUNTER+1;
		if(EngineUtility.isOnline(mContex) && shouldShowFullAdsHardcoded() && AppConstants.FULL_HARDCORE_COUNTER%Integer.parseInt(AppConstants.full_hardcoded_navigation)==0){
			
			// Wraps the rotation index back to 0 once it has run past the provider array; unlike
			// performTaskforFullAds, this path does not advance it.
			if (AppConstants.FULL_PROVIDERS != null && AppConstants.FULL_CURNT_COUNTER >= AppConstants.FULL_PROVIDERS.length) {
				AppConstants.FULL_CURNT_COUNTER = 0;
			}
			String curntProvider = AppConstants.FULL_PROVIDERS == null ? null : AppConstants.FULL_PROVIDERS[AppConstants.FULL_CURNT_COUNTER].toString();
			System.out.println("AppConstants.FULL_HARDCOR 3 " +  curntProvider);
			
			SDKPriorityBean bean = new SDKPriorityBean(mContex);
			SDKPriorityBean sbean = bean.getCurrentSdkFull();
			if (sbean == null) {
				return;
			}
			// The SDK actually launched is the one SDKPriorityBean reports, not the FULL_PROVIDERS
			// entry read above, which is only logged.
			curntProvider = sbean.getSdkName();
			Intent intent = getIntent(curntProvider, "FULL");
			if(intent != null){
				mContex.startActivity(intent);
			}
		}
	}
	
	
	
	/**
	 * Show promts according to app usage entry
	 */
	protected void showReviewPromts() {
		System.out.println("In to show review prompt ");
		int appEntrycount = engineIO.getAppUsageCount();
		// Empty or "NA" means no interval is configured, leaving reviewEntry as it was.
		if (AppConstants.ADS_REVIEW != null
				&& !AppConstants.ADS_REVIEW.equals("")
				&& !AppConstants.ADS_REVIEW.equals("NA"))
			reviewEntry = (Integer.parseInt(AppConstants.ADS_REVIEW));

		System.out.println("Review val:- App Usage: " + appEntrycount
				+ " review: " + reviewEntry);
		String prompt_type = "BUY";
		Engine_SharedPreference persistCounter = new Engine_SharedPreference(
				mContex);

		// Set true once a prompt is launched, after which this method shows no further prompt
		// while the flag stays true.
		if (!RateUsPromptActivity.adsShowncurntEntry) {
			// no review interval configured means no review prompt
			if (reviewEntry > 0 && (appEntrycount % reviewEntry == 0)) {
				System.out.println("====ReviewPromptActivity:" + prompt_type
						+ " = " + "REVIEW");
				prompt_type = "REVIEW";
				if (shouldShowReviewsPrompt(prompt_type, appEntrycount,
						reviewEntry)) {
					// The persisted count caps prompts at three: stored 0, 1 and 2 become 1, 2 and
					// 3 and show. At 3 it becomes 4, fails the inner check, and is not saved.
					int count_review = persistCounter.getReviewPromptCount();
					System.out.println("counter value is:" + prompt_type
							+ " = " + count_review);

					if (count_review <= 3) {
						if (!AppConstants.REVIEW_TXT.equals("NA")
								&& !AppConstants.REVIEW_URL.equals("NA")) {

							++count_review;

							System.out.println("counter value is:"
									+ prompt_type + " = " + count_review);
							if (count_review <= 3) {
								persistCounter
										.setReviewPromptCount(count_review);
								Intent intent = new Intent(mContex,
										RateUsPromptActivity.class);
								mContex.startActivity(intent);
								RateUsPromptActivity.adsShowncurntEntry = true;
							}
						}
					}
				}
			}
		}

	}
	
	/**
	 * Check whether should show rate us review data or not
	 * @param promptType
	 * @param curntEntry
	 * @param reviewEntry
	 * @return - status whether to show review ads or not
	 */
	private boolean shouldShowReviewsPrompt(String promptType, int curntEntry,
			int reviewEntry) {
		System.out.println("App Constant buy app review day " + AppConstants.reviewStartDay);
		System.out.println("App Constant ========:" + promptType + "==="
				+ AppConstants.reviewEnable);

		boolean bool = false;
		int delayday = 0;
		try {
			// For REVIEW, reviewEnable must be "1", otherwise false is returned at once; other
			// prompt types keep a delay of 0.
			if (promptType.equalsIgnoreCase("REVIEW")) {
				if (AppConstants.reviewEnable.equalsIgnoreCase("1"))

				{
					System.out.println("App Constant 33333333========:" + promptType + "==="
							+ AppConstants.reviewEnable);
					delayday = Integer.parseInt(AppConstants.reviewStartDay);
				}

				else

				{
					System.out.println("App Constant 2222222========:" + promptType + "==="
							+ AppConstants.reviewEnable);
					return bool;
				}
			}
			
			 
			System.out.println("App Constant 4444========:" + delayday + "==="
					+ shouldShowAsPerDate(delayday, promptType));
			if (shouldShowAsPerDate(delayday, promptType))
			{
				System.out.println("App Constant 5555555========:" + (curntEntry % reviewEntry));
				if (curntEntry % reviewEntry == 0) {
					bool = true;
				}
			
			}

		} catch (Exception ex) {
			// Any exception, such as a non-numeric reviewStartDay or a reviewEntry of 0 in the
			// modulo, leaves the result false.
			System.out.println("Review Error: " + ex.getMessage());
		}

		return bool;
	}

	/**
	 * Check whether show review ads as per day delay
	 */
	@SuppressWarnings("unused")
	private boolean shouldShowAsPerDate(int delayDay, String promptType) {
		boolean status = false;
		
		// For REVIEW the passed delay is replaced by reviewStartDay, so delayDay only matters for
		// other prompt types.
		int DELAYS_DAYS_TO_SHOW_ADDS =  delayDay;
		
		
		System.out.println("App Constant ====shouldShowAsPerDate====:" +  delayDay);

		if (promptType.equalsIgnoreCase("REVIEW")) {
			if (AppConstants.reviewStartDay == null
					|| AppConstants.reviewStartDay.equals("")
					|| AppConstants.reviewStartDay.equals("NA"))
				return status;
			DELAYS_DAYS_TO_SHOW_ADDS = Integer
					.parseInt(AppConstants.reviewStartDay);
		}

		long currentDate = System.currentTimeMillis();
		long installationDate = engineIO.getInstallationTime();
		// Whole days since installation, truncated; e.g. 36 hours gives 1.
		long DIFF_IN_DAYS = (currentDate - installationDate)
				/ (86400 * 1000L);
		System.out.println("diff day is: " + DIFF_IN_DAYS
				+ "DELAYS_DAYS_TO_SHOW_ADDS " + DELAYS_DAYS_TO_SHOW_ADDS);
		// E.g. a start day of 3 passes from the third full day after install; a delay of 0 passes
		// immediately.
		if (DIFF_IN_DAYS >= DELAYS_DAYS_TO_SHOW_ADDS)
			status = true;

		return status;
	}

	/**
	 * Start full ads module
	 * @param toDo
	 */
	public void startFullAds(String toDo) {
		System.out.println("Inside fullads: " + toDo + "--"
				+ FullAdsParser.isDataLoaded);
		// Only "INIT" triggers a load, and only when online with no Load already in flight.
		if (EngineUtility.isOnline(mContex) && toDo.equalsIgnoreCase("INIT")) {
			if (!isRequesting)
				new Load().execute("");
		} 
	}

	/**
	 * Runs the request on a background thread; results land in the xml field and in FullAdsParser
	 * static fields.
	 */
	class Load extends AsyncTask<String, Integer, Integer> {
		@Override
		protected Integer doInBackground(String... params) {
			if (!stopAsynTask) {
				// The request carries the device size twice, IMEI, ANDROID_ID, user agent, stored
				// full-ad IDs and the local IP.
				xml = netHandler
						.getFullAdsData(
								New_Url,
								"A410",
								"2584",
								sharedData.getDeviceWidth(),
								sharedData.getDeviceHieght(),
								engineConfigSharedData.getIMEI(),
								androidId,
								engineConfigSharedData.getUserAgent(),
								"1",
								"1.6",
								sharedData.getadsFulladsIDies(),
								sharedData.getDeviceWidth(),
								sharedData.getDeviceHieght(),
								EngineUtility.getLocalIpAddress());
				System.out.println("Droid " + xml);
				// A response longer than 10 characters clears the stored full-ad IDs.
				if (xml != null && xml.length() > 10)
					sharedData.setadsFulladsIDies("", true);
				System.out.println("FullAds Response OUTSIDE" + xml);

				try {
					if (xml != null) {
						System.out.println("FullAds Response" + xml);
						// parse fills the static full_ads_details_data; only its first entry is
						// used below, and an empty list throws into the catch.
						new FullAdsParser().parse(xml);
						
						fullAdsParser = new FullAdsParser();

						// ADS_SRC and the other ADS_ fields are static, since
						// doTaskAfterParsingXml reads them through the class, so these copy the
						// first entry into class-wide state.
						fullAdsParser.ADS_SRC = FullAdsParser.full_ads_details_data
								.get(0).SRC_TAG_DATA;
						fullAdsParser.ADS_LINK = FullAdsParser.full_ads_details_data
								.get(0).LINK_TAG_DATA;
						fullAdsParser.ADS_ID = FullAdsParser.full_ads_details_data
								.get(0).ID_TAG_DATA;
						// A non-numeric counter or times value throws here, so isDataLoaded ends
						// false.
						fullAdsParser.ADS_COUNT = Integer
								.parseInt(FullAdsParser.full_ads_details_data
										.get(0).COUNTER_TAG_DATA);
						fullAdsParser.ADS_TIMES = Integer
								.parseInt(FullAdsParser.full_ads_details_data
										.get(0).TIMES_TAG_DATA);
						fullAdsParser.ADS_BEACHON_URL = FullAdsParser.full_ads_details_data
								.get(0).BEACHON_TAG_DATA;
						// doTaskAfterParsingXml swallows its own exceptions, so isDataLoaded
						// becomes true even if the beacon or image download failed.
						doTaskAfterParsingXml();
						System.out.println("Full Ads Loaded Succesfully");

						FullAdsParser.isDataLoaded = true;
						isRequesting = false;

					} else {
						FullAdsParser.isDataLoaded = false;
						System.out.println("Exception in doinback11");
					}

				} catch (Exception e) {
					FullAdsParser.isDataLoaded = false;
					isRequesting = false;
					System.out.println("Exception in doinback");
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Clears the flag on every path, including when stopAsynTask skipped the work.
			isRequesting = false;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the UI thread before the background work starts, so a startFullAds call made
			// right after execute already sees it.
			isRequesting = true;
		}

	}
	
	
	/**
	 * Check whether DELAYS_DAYS_TO_SHOW_ADDS has been elapsed or not.
	 * This delay is server controlled
	 * @return - true if DELAYS_DAYS_TO_SHOW_ADDS has been elapsed
	 */
	protected boolean shouldShowFullAds() {

		 boolean status = false;
		 try{
		 // Requires all of the following: at least 5 seconds since the stored full-ads delay time,
		 // online, the stored show-ads flag, fullAdsEnabled not "0", "NA" or blank, FTYPE not "3",
		 // and fullStartDay set. A non-numeric start day throws into the catch and yields false.
		 if (System.currentTimeMillis()-sharedData.getFulladsdealyTime()>=5*1000 && EngineUtility.isOnline(mContex)
		   && sharedData.getshouldShowAds()
		   && !AppConstants.fullAdsEnabled.equals("0")
		   && !AppConstants.fullAdsEnabled.equals("NA")
		   && !AppConstants.fullAdsEnabled.trim().equals("")
		   && !engineConfigSharedData.getFTYPE().equals("3") && AppConstants.fullStartDay!= null && !AppConstants.fullStartDay.equals("") && !AppConstants.fullStartDay.equals("NA"))
		  
		 {
		  
		  int DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(AppConstants.fullStartDay);
		  long currentDate = System.currentTimeMillis();
		  long installationDate = engineIO.getInstallationTime();
		  long DIFF_IN_DAYS = (currentDate - installationDate)
		    / (86400 * 1000L);
		  System.out.println("diff day full is: " + DIFF_IN_DAYS +" start day: "+ DELAYS_DAYS_TO_SHOW_ADDS);
		  if (DIFF_IN_DAYS >= DELAYS_DAYS_TO_SHOW_ADDS) {
		   System.out.println("============Full Counter=== " + AppConstants.FULL_SHOWN_COUNTER +" start day: "+AppConstants.FULL_TOTAL_COUNTER );
		   // FULL_SHOWN_COUNTER is raised in performTaskforFullAds and cleared by resetCounter, so
		   // FULL_TOTAL_COUNTER caps the shows between resets.
		   if (AppConstants.FULL_SHOWN_COUNTER < AppConstants.FULL_TOTAL_COUNTER) {
		    status = true;
		   }
		  }
		 }
		 }catch (Exception e) {
		  System.out.println("Exception at fullads controller 1: "+ e.getMessage());
		 }
		 return status;
		}
	
	
	
	/**
	 * Check whether DELAYS_DAYS_TO_SHOW_ADDS has been elapsed or not.
	 * This delay is server controlled
	 * show full ads on click check
	 * @return - true if DELAYS_DAYS_TO_SHOW_ADDS has been elapsed
	 */
	protected boolean shouldShowFullAdsHardcoded() {

		 boolean status = false;
		 try{
		 // The same gate as shouldShowFullAds, but keyed on full_hardcoded_enabled and
		 // full_hardcoded_navigation instead of fullAdsEnabled.
		 if (System.currentTimeMillis()-sharedData.getFulladsdealyTime()>=5*1000 && EngineUtility.isOnline(mContex)
		   && sharedData.getshouldShowAds()
		   && !AppConstants.full_hardcoded_enabled.equals("0")
		   && !AppConstants.full_hardcoded_navigation.equals("0")
		   && !engineConfigSharedData.getFTYPE().equals("3") && AppConstants.fullStartDay!= null && !AppConstants.fullStartDay.equals("") && !AppConstants.fullStartDay.equals("NA"))		  
		 {
		  
		  int DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(AppConstants.fullStartDay);
		  long currentDate = System.currentTimeMillis();
		  long installationDate = engineIO.getInstallationTime();
		  long DIFF_IN_DAYS = (currentDate - installationDate)
		    / (86400 * 1000L);
		  if (DIFF_IN_DAYS >= DELAYS_DAYS_TO_SHOW_ADDS) {
		   if (AppConstants.FULL_SHOWN_COUNTER < AppConstants.FULL_TOTAL_COUNTER) {
		    status = true;
		   }
		  }
		 }
		 }catch (Exception e) {
		  System.out.println("Exception at fullads controller 1: "+ e.getMessage());
		 }
		 return status;
		}


	
	
	/**
	 * very next task to do after the parsing of xml is done
	 */
	private void doTaskAfterParsingXml() {
		try {
			// The beacon result is only logged; the image download proceeds either way.
			boolean status = proceedForBeacon(FullAdsParser.ADS_BEACHON_URL);
			System.out.println("<<<1234 Full Ads>>>Beacon Response: footer:" + status);
			if (!stopAsynTask) {
				NetHandler handler = new NetHandler(mContex);
				// The source is decoded before download, and the bitmap is stored in the static
				// ADS_BITMAP.
				FullAdsParser.ADS_BITMAP = handler.getImageFromUrl(new AdsWebService().decode(FullAdsParser.ADS_SRC));
				System.out.println("Full Ads Src: " + new AdsWebService().decode(FullAdsParser.ADS_SRC));
				// A null bitmap throws here, and the exception is caught and logged.
				System.out.println("Bitmap height: " + FullAdsParser.ADS_BITMAP.getHeight());
			}
		} catch (Exception e) {
			Log.d("FullAds", "Exception here11:" + e.getMessage());
		}
	}
	
	
	
	/**
	 * Check whether to parse beacons 
	 * @param beaconLinks
	 * @return - status of beacon response
	 */
	protected boolean proceedForBeacon(String beaconLinks) {
		System.out.println("<<<1234 Full Ads>>>Value is checking beacon"	+ beaconLinks);
		// "NA" counts as success without any request; null counts as failure.
		if (beaconLinks != null) {
			if (beaconLinks.equals("NA")) {
				return true;
			} else {
				return isBeaconLinkResponse(beaconLinks);
			}
		} else {
			return false;
		}
	}
	
	
	
	/**
	 * parse the beacon link xml via the url
	 * @param link
	 * @return - status of beacon response
	 */
	protected boolean isBeaconLinkResponse(String link) {
		NetHandler handler = new NetHandler(mContex);
		String beaconResponse = handler.getDataFrmUrl_bcon(AdsWebService.decode(link));
		System.out.println("FULL ADS BEACON: "
				+ AdsWebService.decode(link));
		// Success means any non-null response body, whatever its content.
		return (beaconResponse != null);
	}

	/**
	 * Check whether counter exists where full ads is to show
	 * @param curntEntry
	 */
	private void performTaskForNavigation(int curntEntry) {
		if (EngineUtility.isOnline(mContex)) {
			// The review prompt is checked on every online navigation, independently of the
			// full-ad decision.
			showReviewPromts();
			// Both must hold, e.g. with a list of {"3","7"} only navigations 3 and 7 can show an
			// ad, and only if shouldShowFullAds passes.
			if (isCounterExists(curntEntry, "FULL") && shouldShowFullAds()) {
				performTaskforFullAds();
				// Records the navigation number at which the ad launched; resetCounter sets it
				// back to -1.
				ActivityTransit.fullAdNavigation = curntEntry;
			}
		}

	}

	/**
	 * Pick the current full ads provider and start its activity
	 */
	public void performTaskforFullAds() {

		System.out.println("Notification Fullads Perform task for full == "+ AppConstants.FULL_PROVIDERS);
		if (AppConstants.FULL_PROVIDERS != null) {
			SollabexFullAds.is_full = 1;
			// The index advances after each pick, so providers rotate; e.g. with two providers it
			// runs 0, 1, 0.
			if (AppConstants.FULL_CURNT_COUNTER >= AppConstants.FULL_PROVIDERS.length) {
				AppConstants.FULL_CURNT_COUNTER = 0;
			}

			String curntProvider = AppConstants.FULL_PROVIDERS[AppConstants.FULL_CURNT_COUNTER].toString();
			System.out.println("curntProvider " + curntProvider);
			AppConstants.FULL_CURNT_COUNTER++;
			AppConstants.FULL_SHOWN_COUNTER++;

			System.out.println("Value of full ---12= " + mContex);
			SDKPriorityBean bean = new SDKPriorityBean(mContex);
			SDKPriorityBean sbean = bean.getCurrentSdkFull();
			if (sbean != null) {
				String curntProvider1 = sbean.getSdkName();
				System.out.println("Ads Type Full ==" + curntProvider1);

				System.out.println("Prompts Ads Entry ext 3" + curntProvider1);
				Intent intent = getIntent(curntProvider1, "FULL");
				if (intent != null) {
					// NEW_TASK lets startActivity work when mContex is not an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContex.startActivity(intent);
				}

			}
		}
	
	}

	/**
	 * Gets the Intent for the corresponding sdk to show
	 * @param providerId
	 * @param adsType
	 * @return - intent for the SDKFullads activity
	 */
	private Intent getIntent(String providerId, String adsType) {
		System.out.println("Inside Full aDs: " + providerId + "----" + adsType);
		// adsType is not used; only providerId goes into the Intent.
		Intent in = new Intent(mContex, SDKFullAds.class);
		in.putExtra("providerId", providerId);
		return in;
	}

	/**
	 * current day diff
	 * 
	 * @return
	 */
	private long getCurrentDayDiff() {
		long days = 0;
		try {

			// Whole days since the stored installation date; if reading it throws, the raw current
			// time in milliseconds is returned instead.
			days = (System.currentTimeMillis() - sharedData
					.getInstallationDate())
					/ (86400 * 1000L);
		} catch (Exception e) {
			days = System.currentTimeMillis();
		}
		return days;
	}

	/**
	 * Daycounter exists validation
	 * 
	 * @param currentday
	 * @param adsType
	 * @return
	 */
	private boolean isCounterExists(int currentday, String adsType) {
		String[] counterList = null;
		boolean status = false;

		if (adsType.equalsIgnoreCase("FULL")) {
			counterList = AppConstants.FULL_COUNTER_LIST;
			System.out.println("<<<<<<<<getcounterfulllist" + counterList[0]);
		}

		if (counterList != null && counterList.length > 0) {
			for (String string : counterList) {
				// A plain string comparison, so entries must match exactly; e.g. "05" does not
				// match navigation 5.
				if (string.equalsIgnoreCase(String.valueOf(currentday))) {
					System.out.println("<<<<<<<<getcounterfulllist");
					return true;
				}
			}
		}
		return status;

	}
	

	/**
	 * Reset the counters
	 * @param ctx
	 */
	@SuppressWarnings("static-access")
	public static void resetCounter(Context ctx) {
		// The in-memory counters are cleared even when ctx is null; the persisted counts are reset
		// only with a context.
		AppConstants.FULL_SHOWN_COUNTER = 0;
		AppConstants.NAVIGATION_COUNTER_CRNT = 0;
		ActivityTransit.fullAdNavigation = -1;
		
		if(ctx != null){
			// Exceptions from the persisted resets are swallowed, and the success message prints
			// regardless.
			try{
			if (sharedData == null) {
				sharedData = new Engine_SharedPreference(ctx);
			}
			sharedData.setNavigationCount(0);
			sharedData.setPromptEntryNavigation(0);

			SDKPriorityBean.setFullRem(ctx, 10000);
			}catch (Exception e) {
			}
			System.out.println("Ads ==== Timeout reset success=");
		}
	}
}
