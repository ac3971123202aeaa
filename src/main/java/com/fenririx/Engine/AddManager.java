/*
 * Shows a footer banner ad for the current activity and refreshes it on a one-second timer. While
 * the shared state is "Resumed", each tick calls callMethodsForAdds, which starts getAdds every
 * addsRefreshTime seconds. For type "77", getAdds fetches HTML from AdsWebService on a worker
 * thread and posts enableLowerAdd to the Handler to load it into the footer. For other types,
 * showLowerAdd passes the footer layout to an SDK wrapper chosen by type code. Callers must
 * construct an instance first, then call init with an activity to bind views and pick the
 * position, then displayAdds to start the timer. Paused ticks record an idle timestamp so a later
 * resume can reset the full-ad counter.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.engine.sdk.AdMobClass;
import android.engine.sdk.AirPushAds;
import android.engine.sdk.CheetahSdk;
import android.engine.sdk.InMobiClass;
import android.engine.sdk.InneractiveClass;
import android.engine.sdk.MobFoxSdk;
import android.engine.sdk.MobubAds;
import android.engine.sdk.SDK_Constants;
import android.engine.sdk.SmartooSdk;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.adsdk.CMAdManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Each instance holds its own SDK wrappers, parsers and contexts. The lifecycle state, timer,
 * counters, footer views and preferences live in static fields, so constructing an instance for a
 * new activity replaces them for every caller.
 */
public class AddManager {

    public static Activity currentActivity;

    /**
     * Holds only "Resumed" or "Paused", written through activityState(boolean, String). It is read
     * on the timer thread, the fetch worker thread and the Handler's thread.
     */
    private static String activityState = "Paused";

    /**
     * Passed to BannerAds when loading footer HTML; the value 25 makes showLowerAdd drop the
     * footer response before posting it.
     */
    public static int currentActivityCode = 1;
    /**
     * Seconds between refreshes, used as the divisor in callMethodsForAdds, so zero would throw
     * ArithmeticException on the first tick.
     */
    public static int addsRefreshTime = 30;
    /**
     * Footer position chosen by showAdds: 2 means the footer is shown and refreshed, 8 means it
     * was removed; refresh checks test only for 2.
     */
    public static int addPosions;
    public static XMLParser xmlParser;// For xml Parsing
    public static Timer timer;// Timer ticking every second
    /**
     * Set whenever schedulTimer runs, and cleared by pauseAdds and onDestroyForAdSDK, so
     * displayAdds starts the timer at most once until one of those runs.
     */
    static boolean timerScheduled;// check if timer scheduled already or not
    /**
     * Held weakly so this static field does not by itself keep the activity's layout reachable;
     * get() can return null once the view is collected.
     */
    static WeakReference<LinearLayout> lowerLinearLayout;
    /**
     * Bound to the looper of the thread that ran the constructor; runnables posted from the timer
     * and worker threads run on that thread.
     */
    static Handler handle;
    /**
     * When equal to "Visible", every resumed tick increments cp_count.
     */
    public static String cpStatus = "Starting";
    /**
     * Seconds counted by the timer task, incremented at the end of every tick in any state; init
     * and an empty "77" footer response reset it to 0 so the next tick refreshes.
     */
    public static int secCounter = 0;
    static boolean adsShowncurntEntry = false;

    static int providerCounter = 0;// for counting each tick of provider fetch
    static int counter = 0;
    MyTimerTask mtt;
    /**
     * Handshake with shouldCheckForReset: the first paused tick stores the idle timestamp and
     * clears this flag, and the next resumed reset check sets it again.
     */
    static boolean shouldSetIdealTimeout = true;
    static boolean shouldCheckForReset = true;

    /**
     * Counts ticks since the network operator was last refreshed; it is reset on the UI thread
     * once it passes AppConstants.PROVIDER_FETCH_TIME.
     */
    private static int newtwork_counter = 0;
    /**
     * 1 while paused and 0 while resumed; sent to the ad web service as a string.
     */
    public static int Banner_Request_Type = 0;
    /**
     * Lets onResumeForADSDK post runnableResumed only once after each pause; runnableResumed sets
     * it and runnablePaused clears it.
     */
    private static boolean IS_RESUMED = false;
    /**
     * AdMob wrappers for placement 0 and for every other placement; displayAdMobAd fills them and
     * the lifecycle runnables resume, pause or destroy them.
     */
    private AdMobClass adMobClass1;
    private AdMobClass adMobClass2;

    String adsHtmlResponse = null;
    /**
     * To set Footer Ids
     */
    static TextView footerIdsTxt;
    public int cp_count = 1;
    private static EngineIO engineIO;

    /**
     * Runs on the Handler's thread after a fetch or a "77" footer decision. If the footer response
     * is present it shows the footer id and loads the HTML. Otherwise it shows the bottom type id
     * unless the type is "77", in which case the id view is hidden.
     */
    Runnable enableLowerAdd = new Runnable() {

        public void run() {
            try {
                if (adsEntity.getFooterResponse() != null) {
                    showAdsIdFooter(footerIdsTxt, adsEntity.getFooterAdsId(), View.VISIBLE);
                    loadHtmlToWebViewLower();
                } else if (!SDK_Constants.bottomAdType.equalsIgnoreCase("77")) {
                    showAdsIdFooter(footerIdsTxt, SDK_Constants.bottomAdType, View.VISIBLE);
                } else {
                    showAdsIdFooter(footerIdsTxt, adsEntity.getFooterAdsId(), View.GONE);
                }
            } catch (Exception w) {
                System.out.println("Footer value 123 = Eror on setting footer" + w.getMessage());
                w.printStackTrace();
            }
        }
    };

    /**
     * Posted by getAdds for type "79"; it rebuilds the Cheetah banner only while the footer layout
     * is still reachable.
     */
    Runnable enableLowerAddCheetah = new Runnable() {

        public void run() {
            try {
                if (lowerLinearLayout.get() != null) {
                    displayCheetahBannerAd(lowerLinearLayout.get());
                }

            } catch (Exception w) {
                System.out.println("Footer value 123 = Eror on setting footer" + w.getMessage());
                w.printStackTrace();
            }
        }

    };

    int tempSec = 0;
    /**
     * Holds secCounter modulo addsRefreshTime from the last tick; zero marks a refresh second.
     */
    int reminder = 0;
    BannerJsonParser jsonParser;//Json parsing class
    BannerAds bannerAds;

    private EngineConfigSharedData engineConfigSharedData;

    Context context;
    Context ctx;
    AdsWebService webService;
    private InneractiveClass inneractiveClass;
    InMobiClass inMobiClass;
    MobubAds mobubAds;
    /**
     * "NA" marks that no advertising id has been obtained; getGPID and InitGPID both use this
     * sentinel.
     */
    String gpid = "NA";
    private boolean isOnCreateLower = true;
    static NetHandler netHandler;
    static AdsEntity adsEntity;
    public static String androidId;
    static Engine_SharedPreference sharedData;

    /**
     * Sets the shared lifecycle state that the timer task polls each second; fromWhere is only
     * logged.
     */
    public static void activityState(boolean value, String fromWhere) {
        if (value) {
            activityState = "Resumed";
        } else {
            activityState = "Paused";
        }

        System.out.println("====GP inside ====activityState ====value" + value + "=====" + activityState + "======" + fromWhere);

    }

    /**
     * Constructor for Normal initialize.
     *
     * @param context
     */
    public AddManager(Context context) {

        // Overwrites the static android id on every construction; fetchNewAds sends it with each
        // request.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.context = context;
        this.ctx = context.getApplicationContext();
        engineConfigSharedData = new EngineConfigSharedData(context);
        xmlParser = new XMLParser();
        netHandler = new NetHandler(context);
        webService = new AdsWebService();
        // Must be created here, before any tick or fetch runs, because the timer task and worker
        // threads post through it.
        handle = new Handler();
        engineIO = new EngineIO(context);
        jsonParser = new BannerJsonParser();

        // The footer HTML is exchanged through this AdsEntity singleton; fetchNewAds' parser fills
        // it and showLowerAdd, getAdds and enableLowerAdd read it.
        adsEntity = AdsEntity.getInstance();
        sharedData = new Engine_SharedPreference(context);
        bannerAds = new BannerAds(context);
        System.out.println("<<<<<<<<Ads" + SDK_Constants.bottomAdType);
        System.out.println("Ads shown today: " + adsShowncurntEntry);

    }

    public static void goForInApp(Context ctx) {
    }

    /**
     * To initialise Activity Code only
     *
     * @param activityCode
     */
    public void init(int activityCode, Context con) {
        // Resetting the counter makes the first tick refresh at once. With addsRefreshTime 30, the
        // tick at secCounter 0 gives reminder 0 % 30 = 0 and calls getAdds. secCounter then
        // becomes 1, so the next refresh comes 30 ticks later.
        secCounter = 0;

        if (AppConstants.IS_SHOW_LOG) {
            // Turn on the Log to show Ads Logs
            System.out.println("OLD  adsHtmlResponse " + adsHtmlResponse);
        }
        //Assigning current Activity code
        currentActivityCode = activityCode;

        // con must be an Activity, or the cast throws ClassCastException; later view lookups,
        // toasts and SDK calls use this activity.
        currentActivity = (Activity) con;
        //Initialise all controls
        if (AppConstants.IS_NETWORK_AVAILABLE) {
            // Without a network the views are not rebound, so the layout and id view from an
            // earlier activity stay in the static fields.
            initializeAllControls();
        }
    }

    /**
     * Schedules the ads timer if ads are enabled and it is not running yet
     */
    public void displayAdds() {

        System.out.println("Inside Display ADs");
        // Runs on every call, so InitGPID's retry counter advances once per displayAdds call.
        InitGPID();
        System.out.println("Values are=====" + engineIO.isAddEnable() + "==");
        if (sharedData != null) {
            // Ads run only when the stored preference allows them, and the timer is not
            // rescheduled if it is already running.
            if (sharedData.getshouldShowAds()) {
                if (timerScheduled == false) {
                    schedulTimer();
                    timerScheduled = true;
                }
            }
        }
    }

    /**
     * To disable ads
     */
    public static boolean disableAds(Context ctx) {

        // Only changes the stored preference and always returns true. A running timer keeps
        // ticking, and the new value is read by later displayAdds and position checks.
        System.out.println("Hello DisableAds");
        if (sharedData != null) {
            sharedData.setshouldShowAds(false);
        }
        return true;
    }

    public static boolean enableAds(Context ctx) {

        System.out.println("Hello enable ads");
        if (sharedData != null) {
            sharedData.setshouldShowAds(true);
        }
        return true;
    }

    /**
     * To cancel the ads timer
     */
    public void pauseAdds() {

        // Cancels the timer but keeps the reference; schedulTimer cancels it again before
        // replacing it, and Timer.cancel has no effect a second time.
        if (timerScheduled) {

            if (timer != null) {
                System.out.println("Inside pause add");
                timer.cancel();
                timerScheduled = false;
            }
        }
    }

    /**
     * Timer scheduling for checking ads status every second
     */
    public void schedulTimer() {
        // Cancels any old timer and task first so only one MyTimerTask ticks. schedule with delay
        // 0 and period 1000 runs the first tick at once and the rest at fixed delay on the Timer's
        // own thread.
        if (timer != null) {
            timer.cancel();
        }
        if (mtt != null) {
            mtt.cancel();
        }
        timer = new Timer();
        mtt = new MyTimerTask();
        timer.schedule(mtt, 0, 1000);
        timerScheduled = true;
    }

    /**
     * To remove ads on ads method calling
     */
    public void removeAdds() {
        // Requires that initializeAllUI has bound the layout and that the view is still reachable.
        lowerLinearLayout.get().setVisibility(View.GONE);
        AppConstants.showExitAds = false;
    }

    /**
     * To intiaise all controls of activity first time
     */
    public void initializeAllControls() {
        // Views must be bound first, because showAdds and removeAdds use lowerLinearLayout and
        // footerIdsTxt.
        initializeAllUI();
        if (AppConstants.IS_SHOW_LOG) {
            // Turn on the Log to show Ads Logs
            System.out.println("Ads position: " + getAddsPositoinString());
        }
        doForceAds(true);
        showAdds(getAddsPositoinString());
    }

    /**
     * To intiaise all controls of activity
     */
    private void initializeAllUI() {
        // Old children are removed only when the layout still exists and has some; any exception
        // is ignored so rebinding still happens.
        if (lowerLinearLayout != null && lowerLinearLayout.get() != null) {
            try {
                if (lowerLinearLayout.get().getChildCount() > 0) {
                    lowerLinearLayout.get().removeAllViews();
                    lowerLinearLayout = null;
                }
            } catch (Exception e) {
            }
        }
        // The layout is looked up on the constructor's context and the id text view on
        // currentActivity, so both must be the activity whose layout has these ids.
        lowerLinearLayout = new WeakReference<LinearLayout>((LinearLayout) ((Activity) context).findViewById(R.id.ln_banner_footer));
        footerIdsTxt = (TextView) currentActivity.findViewById(R.id.tv_adsId_footer);
        footerIdsTxt.setVisibility(View.GONE);
    }

    /**
     * To determine whether to show ads or not on current installation day
     *
     * @return 2 to show the footer ad, 8 to remove ads
     */
    public int getAddsPositoinString() {

        // Returns 2 only when ads are enabled, FTYPE is not "3", banner status is 1, and enough
        // whole days have passed since installation; every other case keeps 8. For example, with
        // start day "3" and installation 50 hours ago, 180,000,000 / 86,400,000 = 2, so the result
        // is 8. At 72 hours the day count is 3 and the result is 2. A non-numeric start day makes
        // parseInt throw NumberFormatException.
        int pos = 8;

        System.out.println("Ads Check banner "+sharedData.getshouldShowAds()+" BS "+sharedData.getBannerStatus()+engineConfigSharedData.getFTYPE());
        if (sharedData.getshouldShowAds() && !engineConfigSharedData.getFTYPE().equals("3") && sharedData.getBannerStatus() == 1) {
            // Also publishes the start day globally in AppConstants.ADS_STARTDAY as a side effect.
            AppConstants.ADS_STARTDAY = sharedData.getStartDay();

            long currentdate = System.currentTimeMillis();
            long installationDate = engineIO.getInstallationTime();
            long DIFF_IN_DAYS = (currentdate - installationDate) / 86400000;
            if (AppConstants.ADS_STARTDAY != null && !AppConstants.ADS_STARTDAY.equals("") && !AppConstants.ADS_STARTDAY.equals("NA")) {
                if (DIFF_IN_DAYS >= Integer.parseInt(AppConstants.ADS_STARTDAY)) {
                    pos = 2;
                }
            } else {
                System.out.println("diff ads star retrung false");
            }
        }
        return pos;
    }

    /**
     * Same rule as the instance method, with the preference, config and installation-time sources
     * passed in so it can run without an AddManager.
     */
    public static int getAddsPositoinString(EngineConfigSharedData engineConfigSharedData, Engine_SharedPreference sharedData, EngineIO engineIO) {

        int pos = 8;

        System.out.println("Ads Check banner "+sharedData.getshouldShowAds()+" BS "+sharedData.getBannerStatus()+engineConfigSharedData.getFTYPE());
        if (sharedData.getshouldShowAds() && !engineConfigSharedData.getFTYPE().equals("3") && sharedData.getBannerStatus() == 1) {
            AppConstants.ADS_STARTDAY = sharedData.getStartDay();

            long currentdate = System.currentTimeMillis();
            long installationDate = engineIO.getInstallationTime();
            long DIFF_IN_DAYS = (currentdate - installationDate) / 86400000;
            if (AppConstants.ADS_STARTDAY != null && !AppConstants.ADS_STARTDAY.equals("") && !AppConstants.ADS_STARTDAY.equals("NA")) {
                if (DIFF_IN_DAYS >= Integer.parseInt(AppConstants.ADS_STARTDAY)) {
                    pos = 2;
                }
            } else {
                System.out.println("diff ads star retrung false");
            }
        }
        return pos;
    }


    public void onCreateForSDK() {
        if (SDK_Constants.bottomAdType.equals("74")) {
        }
    }

    /**
     * To initialise SDK's
     *
     * @param context for initialisation for all SDK
     */
    public static void initialiseSdk(Context context) {
        System.out.println("====GP inside ====initialiseSdk=====" + SDK_Constants.BANNER_ID_INMOBI + "=====" + SDK_Constants.FULL_ID_INMOBI+ "====" + SDK_Constants.CHEETAH_MID);
        // The Cheetah SDK is initialised only when its id is set, while the broadcast below is
        // sent whenever a context is given.
        if (EngineUtility.isNotNull(SDK_Constants.CHEETAH_MID)) {
            CMAdManager.applicationInit(context, SDK_Constants.CHEETAH_MID, "");
        }

        Intent intent = new Intent();
        intent.setAction("cmc_image_delegate");
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    public void onResumeForADSDK() {
        System.out.println("====GP inside ====onResumeForADSDK=====" + IS_RESUMED);
        // Called on every resumed tick from the timer thread. IS_RESUMED is set only when the
        // posted runnable runs, so ticks before then can post it again.
        if (!IS_RESUMED) {
            handle.post(runnableResumed);
        }
    }

    private void checkNativeAdVisibliity() {
        try {
            // Runs every second from the timer task and broadcasts status false each time the
            // native ad screen is not visible; all exceptions are swallowed.
            if (!NativeAdManager.isScreenVisible) {
                Intent intentNative = new Intent();
                intentNative.setAction(AppConstants.ACTION_NATIVE_RECIEVER);
                intentNative.putExtra("status", false);
                context.sendBroadcast(intentNative);
            }
        } catch (Exception e) {
        }
    }

    Runnable runnableResumed = new Runnable() {
        public void run() {
            System.out.println("====GP inside ====runnableResumed=====" + IS_RESUMED);
            // Resumes the AdMob wrappers only when the footer type is "75", and always marks the
            // SDKs as resumed.
            isOnCreateLower = true;
            if (SDK_Constants.bottomAdType.equals("75")) {
                System.out.println("****admobcalled");
                if (adMobClass1 != null)
                    adMobClass1.onResume();
                if (adMobClass2 != null)
                    adMobClass2.onResume();
            } else if (SDK_Constants.bottomAdType.equals("74")) {
            }
            IS_RESUMED = true;
        }
    };


    public void onPauseForADSDK() {

        // Called on every paused tick with no guard, so runnablePaused runs about once a second
        // while paused.
        handle.post(runnablePaused);
    }

    Runnable runnablePaused = new Runnable() {

        public void run() {
            if (SDK_Constants.bottomAdType.equals("75")) {
                if (adMobClass1 != null) {
                    adMobClass1.onPause();
                }
                if (adMobClass2 != null) {
                    adMobClass2.onPause();
                }
            } else if (SDK_Constants.bottomAdType.equals("74")) {
            }
            IS_RESUMED = false;
        }
    };


    public void onActivityResultForAdSDK() {
    }

    public void onStartForAdSDK() {
        if (SDK_Constants.bottomAdType.equals("72")) {
        }
    }

    public void onStopForAdSDK() {
        if (SDK_Constants.bottomAdType.equals("72")) {
        }
    }

    public void onDestroyForAdSDK() {
        System.out.println("<<<<getaDs");
        // Each SDK teardown sits in its own try block so a failure in one does not skip the rest,
        // including the timer cancellation at the end.
        try {
            inneractiveClass = null;
            InneractiveClass.innerObj = null;

        } catch (Exception e) {
        }
        try {
            if (SDK_Constants.bottomAdType.equals("75")) {
                if (adMobClass1 != null) {
                    adMobClass1.onDestroy();
                }
                if (adMobClass2 != null) {
                    adMobClass2.onDestroy();
                }
            }
            adMobClass1 = null;
            adMobClass2 = null;
            AdMobClass.admobObj1 = null;
            AdMobClass.admobObj2 = null;
        } catch (Exception e) {
        }

        try {
            if (inMobiClass != null) {

                inMobiClass.stopAds();
            }
            InMobiClass.inMobObj = null;
            inMobiClass = null;
        } catch (Exception e) {
        }

        try {

            // Unlike pauseAdds, this also purges and drops the timer, so the next displayAdds
            // builds a new one.
            if (timer != null) {
                System.out.println("Inside pause add");
                timer.cancel();
                timer.purge();
                timer = null;
                timerScheduled = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * To destroy the SDKs not used by either of the passed ad types
     *
     * @param headerAddType example "71"
     * @param footerAddType example "75"
     */
    public void onDestroyForAdSDK(String headerAddType, String footerAddType) {
        // Tears down only the SDKs that neither passed type uses. For header "71" and footer "75",
        // Inneractive and AdMob are kept and InMobi is stopped. AdMob's onDestroy runs only when
        // the global bottom type is "75", but its references are cleared either way.
        if (!headerAddType.equalsIgnoreCase("71") && !footerAddType.equalsIgnoreCase("71")) {
            inneractiveClass = null;
            InneractiveClass.innerObj = null;
        }
        if (!headerAddType.equalsIgnoreCase("75") && !footerAddType.equalsIgnoreCase("75")) {
            if (SDK_Constants.bottomAdType.equals("75")) {
                if (adMobClass1 != null) {
                    adMobClass1.onDestroy();
                }
                if (adMobClass2 != null) {
                    adMobClass2.onDestroy();
                }
            }
            adMobClass1 = null;
            adMobClass2 = null;
            AdMobClass.admobObj1 = null;
            AdMobClass.admobObj2 = null;
        }
        if (!headerAddType.equalsIgnoreCase("73") && !footerAddType.equalsIgnoreCase("73")) {
            if (inMobiClass != null) {
                inMobiClass.stopAds();
            }
            InMobiClass.inMobObj = null;
            inMobiClass = null;
        }

        if ((!headerAddType.equalsIgnoreCase("81") && !footerAddType.equalsIgnoreCase("81"))) {
        }
    }

    //** Method to split a string by a separator, skipping empty parts
    public String[] splitString(String content, String splitBy) {

        // Empty pieces between separators are skipped and middle pieces are trimmed, but the final
        // remainder is added untrimmed. For "a,,b ," with "," the result is ["a","b"]; for "a, b"
        // it is ["a"," b"]. splitBy must be non-empty, since indexOf("") is always 0 and the loop
        // would never advance.
        Vector<String> nodes = new Vector<String>();
        String separator = splitBy;
        int index = content.indexOf(separator);
        while (index >= 0) {
            String token = content.substring(0, index);
            if (!token.equals("")) {
                nodes.addElement(token.trim());
            }
            content = content.substring(index + separator.length());
            index = content.indexOf(separator);
        }

        if (!content.equals("")) {
            nodes.addElement(content);
        }

        String newNodes[] = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                newNodes[loop] = (String) nodes.elementAt(loop);
            }
        }
        return newNodes;
    }

    public void displayInneractiveAd(LinearLayout layout) {
        System.out.println("====GP displayInneractiveAd" + SDK_Constants.BANNER_ID_INNERACTIVE);

        // The banner view is appended without clearing the layout, and only when an Inneractive
        // banner id is configured.
        if (EngineUtility.isNotNull(SDK_Constants.BANNER_ID_INNERACTIVE)) {
            System.out.println("display inneractive>>>>>>>>" + context + "layout>>>>>>" + layout);
            inneractiveClass = InneractiveClass.getInstance();
            View v = inneractiveClass.displayBannerAd(currentActivity, SDK_Constants.BANNER_ID_INNERACTIVE);
            layout.addView(v);
        }

    }

    /**
     * to display InMobi ads
     *
     * @param layout
     */
    public void displayInMobiAd(LinearLayout layout) {

        System.out.println("====GP displayInMobiAd" + SDK_Constants.BANNER_ID_INMOBI);
        if (EngineUtility.isNotNull(SDK_Constants.BANNER_ID_INMOBI)) {


            inMobiClass = InMobiClass.getInstance(currentActivity);
            System.out.println("EnterInMobiAds");
            System.out.println("getInmob" + SDK_Constants.BANNER_ID_INMOBI);
            layout.addView(inMobiClass.displayBannerAd(currentActivity, SDK_Constants.BANNER_ID_INMOBI));
        }
    }

    /**
     * to display AdMob displayAdMobAd
     *
     * @param layout
     */
    public void displayAdMobAd(LinearLayout layout, int adsplacement, SDKPriorityBean sdkObj) {

        System.out.println("====GP displayAdMobAd" + SDK_Constants.BANNER_ID_ADMOB);
        if (EngineUtility.isNotNull(SDK_Constants.BANNER_ID_ADMOB)) {

            System.out.println("Sdk Id for admob is==" + SDK_Constants.BANNER_ID_ADMOB);
            if (sdkObj != null) {
                // A priority entry's id replaces the global AdMob banner id for this and every
                // later call. The old global value must still be set for this branch to run.
                SDK_Constants.BANNER_ID_ADMOB = sdkObj.getSdkId();
            }
            // Placement 0 uses the first wrapper and any other value uses the second; showLowerAdd
            // passes 1.
            if (adsplacement == 0) {
                adMobClass1 = AdMobClass.getInstance1();
            } else {
                adMobClass2 = AdMobClass.getInstance2();
            }

            System.out.println("****admobcalled1");

            LinearLayout ll = null;
            if (adsplacement == 0) {
                ll = adMobClass1.displayAdMobAd(true, currentActivity, SDK_Constants.BANNER_ID_ADMOB, false, false);
            } else {

                ll = adMobClass2.displayAdMobAd(true, currentActivity, SDK_Constants.BANNER_ID_ADMOB, false, false);
            }


            System.out.println("To add layout id linearLayout " + layout.toString() + " adsplacement " + adsplacement);
            // The layout is appended to only when the wrapper returns a view.
            if (ll != null) {
                System.out.println("Enterdisplay");
                layout.addView(ll);
                System.out.println("To add layout linearLayout  " + layout.getVisibility());
            }
        }
    }

    /**
     * displayMobubBanner
     *
     * @param layout
     */
    public void displayMobubBanner(LinearLayout layout) {
        if (EngineUtility.isNotNull(SDK_Constants.MOPUP_BANNER_ID)) {
            // Builds a fresh MobubAds on each call and adds its layout only when one is returned.
            LinearLayout add = new MobubAds().loadMopUbBannerAds(context, currentActivity);
            if (add != null)
                layout.addView(add);
        }


    }


    /**
     * To display the banner of the given SDK type
     */

    public void displayAd(LinearLayout layout, String adsType, int adsPlacement, SDKPriorityBean sdkObj) {
        System.out.println("Ads Type is:= Before" + adsType + " sdkObj " + sdkObj);
        System.out.println("Ads Type is:= after" + adsType + "===" + adsType.contains("75") + " type " + adsType.equals("80"));
        // Codes match exactly except "75", which uses contains, so any type string with "75"
        // inside goes to AdMob. Types "72", "74" and "82" add nothing, and unknown types are only
        // logged.
        if (adsType.equals("72")) {
            // no banner shown for this type
        } else if (adsType.equals("71")) {
            displayInneractiveAd(layout);
        } else if (adsType.equals("73")) {
            displayInMobiAd(layout);
        } else if (adsType.contains("75")) {
            displayAdMobAd(layout, adsPlacement, sdkObj);
        } else if (adsType.equals("74")) {
            // no banner shown for this type
        } else if (adsType.equals("80")) {
            displayMobubBanner(layout);
        } else if (adsType.equals("81")) {
            displaySmartooBanner(layout);
        } else if (adsType.equals("82")) {
            // no banner shown for this type
        } else if (adsType.equals("79")) {
            displayCheetahBannerAd(layout);
        }else{
            System.out.println("Yaha hu yeee looo");
        }
    }

    /**
     * To display Cheetah banner Ad
     *
     * @param layout
     */

    public void displayCheetahBannerAd(LinearLayout layout) {


        System.out.println("====GP displayCheetahBannerAd" + SDK_Constants.CHEETAH_POS_ID_BANNER);

        // Unlike the other display methods, this one empties the layout before adding, so repeated
        // "79" refreshes replace the banner instead of stacking it. The layout must be non-null
        // when a view is returned.
        if (EngineUtility.isNotNull(SDK_Constants.CHEETAH_POS_ID_BANNER)) {
            View v = CheetahSdk.getInstance(context).getBannerAds(context, SDK_Constants.CHEETAH_POS_ID_BANNER);
            if (layout != null) {
                try {
                    if (layout.getChildCount() > 0) {
                        layout.removeAllViews();
                    }
                } catch (Exception e) {
                }
            }
            if (v != null) {
                layout.addView(v);
            }
        }
    }


    public void displayAirpushBannerAd(LinearLayout layout) {

        // Adds the AirPush banner view with no id check.
        AirPushAds airpush = AirPushAds.getInstance(currentActivity);
        View v = airpush.getBannerAd();
        layout.addView(v);

    }

    public void displaySmartooBanner(LinearLayout layout) {

        System.out.println("====GP displaySmartooBannerYOUR_SMARTOO_PARTNER_ID");

        // The banner is added only when both checks pass.
        if (EngineUtility.isNotNull("YOUR_SMARTOO_PARTNER_ID") && EngineUtility.isNotNull(SDK_Constants.SMARTOO_SPACEID_Banner)) {
            layout.addView(SmartooSdk.getInstance(currentActivity).getBannerAds());
        }
    }

    public void displayMobFoxBanner(LinearLayout layout) {

        // The constructor's context is cast to Activity for the SDK instance, while the banner
        // itself is built for currentActivity.
        View v = MobFoxSdk.getInstance((Activity) context).getBannerAds(currentActivity, SDK_Constants.MOBFOX_PUBLICATION_ID);
        layout.addView(v);

    }


    public void showLowerAdd() {

        // The footer SDK is chosen from SDKPriorityBean, starting at
        // AppConstants.nextSdkCounterFooter. Its name then overwrites the global bottom type,
        // which every later branch and tick reads.
        AppConstants.shouldIncrementFooterSdk = true;
        SDKPriorityBean.sdkCurrentCounterFooter = AppConstants.nextSdkCounterFooter;
        SDKPriorityBean obj = new SDKPriorityBean(context.getApplicationContext());

        if (AppConstants.IS_SHOW_LOG) {
            System.out.println("Lower Test stage 1 " + obj.getSdkName() + " ID " + obj.getSdkId());
        }
        SDKPriorityBean sdkObj = null;
        if (obj != null) {
            sdkObj = obj.getCurrentSdkFooter();
        }
        System.out.println("Lower Test stage 333" + obj + " ID " + sdkObj);

        if (obj != null && sdkObj != null) {
            try {
                SDK_Constants.bottomAdType = sdkObj.getSdkName();
                System.out.println("Lower Test stage 22=== " + SDK_Constants.bottomAdType);

            } catch (Exception e) {
                System.out.println("Lower Test stage Exception=== " + e);
            }
        }

        handleToast();

        // A reference whose view has been collected would fail on get() here. Only type "77" takes
        // the HTML path; every other type goes to displayAd with placement 1.
        if (lowerLinearLayout != null) {
            lowerLinearLayout.get().setVisibility(View.VISIBLE);
            System.out.println(">>>>>>" + SDK_Constants.bottomAdType + ">bottom>> 222 " + adsEntity + "=====" + adsEntity.getFooterResponse());
            if (!SDK_Constants.bottomAdType.equals("77")) {
                displayAd(lowerLinearLayout.get(), SDK_Constants.bottomAdType, 1, sdkObj);
            } else {
                if (adsEntity.getFooterResponse() != null && !adsEntity.getFooterResponse().trim().equals("")) {
                    System.out.println("<<<<<<<<lower11111");
                    // For activity code 25 the response is cleared before enableLowerAdd runs, so
                    // that runnable finds no response and takes its other branches.
                    if (currentActivityCode == 25 && adsEntity != null) {
                        adsEntity.setFooterResponse(null);
                    }
                    handle.post(enableLowerAdd);
                } else {
                    System.out.println("Into Handle enable adsEntity.getHeaderResponse() Blank Handler Footer >>>>>>>>>");
                    // An empty "77" response resets the counter so the next tick, with remainder
                    // 0, fetches again.
                    secCounter = 0;
                }
            }
        }
    }

    public void showAdds(int ads) {

        System.out.println("Into Handle enable uppe stage show ads");
        // 2 shows the footer and 8 removes it; any other value only records the position and sets
        // showExitAds.
        addPosions = ads;
        System.out.println("Ads Position: " + ads);
        AppConstants.showExitAds = true;
        if (addPosions == 2) {
            showLowerAdd();

        } else if (addPosions == 8) {
            removeAdds();

        }
    }

    /**
     * FetchAds from webservice
     */
    public synchronized void fetchNewAds() {
        System.out.println("====GP===INSIDE_fetchNewAds");
        // Synchronized on this instance. While paused it only records request type 1, and only
        // type "77" sends a request.
        if (activityState.equalsIgnoreCase("Paused")) {
            System.out.println("====GP===INSIDE_fetchNewAds pause");
            Banner_Request_Type = 1;
        } else {
            Banner_Request_Type = 0;
            System.out.println("Inside fetch new ad");

            String response_html = null;
            try {
                if (SDK_Constants.bottomAdType.equals("77")) {
                    String adsIds = sharedData.getadsIDies();
                    if (sharedData.getAdsTesting()) {
                        showToast();
                    }
                    if (AppConstants.IS_SHOW_LOG) {
                        System.out.println("Sam Picking Newwwwwww "+(System.currentTimeMillis()/1000)+"--------"+secCounter);
                    }
                    AdsWebService w = new AdsWebService();
                    response_html = w.getAddDataV5("YOUR_PUBLISHER_KEY", "YOUR_APPLICATION_KEY", "480", "50", adsEntity.getNetworkId(),
                            "1", engineConfigSharedData.getIMEI(), engineConfigSharedData.getUserAgent(), "" + Banner_Request_Type, androidId, adsIds,
                            sharedData.getDeviceHieght(), sharedData.getDeviceWidth(),
                            AppConstants.NO_OF_BANNER_ADS, AppConstants.ADS_AGE, SDK_Constants.ADS_GENDER, AppConstants.ADS_LOCATION);
                    // A response longer than 100 characters counts as delivered, and the stored ad
                    // ids are then cleared.
                    if (response_html != null && response_html.length() > 100) {
                        sharedData.setadsIDies("", true);
                    }
                }
            } catch (Exception errorCatched) {
                response_html = null;
                System.out.println("Fetching Error: " + errorCatched.getMessage());
            } finally {
                // The parser always runs, with null when the request failed or when the type is
                // not "77", so AdsEntity is refreshed from whatever came back.
                jsonParser.parseJson(response_html);
                if (AppConstants.IS_SHOW_LOG) {
                    System.out.println("==HTML==Response==Decoded==" + AdsWebService.decode(response_html));
                }
            }
        }
    }

    private void showToast() {
        try {
            // Posted to the Handler because this is called from the fetch worker thread and a
            // Toast needs a looper thread.
            handle.post(new Runnable() {
                public void run() {
                    Toast.makeText(context, "Fetching Banner Ad", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            System.out.println("==GP Exception in showToast=" + e);
        }
    }

    /**
     * Fetches ads data from the webservice in a background thread and shows the footer ad
     */
    public synchronized void getAdds() {

        System.out.println("====GP===INSIDE_getAdds" + activityState);
        System.out.println("<<<<<<<<Enter in getads");

        // While paused only the request type is recorded. Otherwise a new worker thread is started
        // for each refresh so the network call stays off the Handler's thread.
        if (activityState.equalsIgnoreCase("Paused")) {
            System.out.println("====GP===INSIDE_getAdds onpause");
            Banner_Request_Type = 1;
        } else {
            System.out.println("====GP===INSIDE_getAdds going to fetch ads" + SDK_Constants.bottomAdType);

            try {
                if (currentActivity != null) {
                }
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // The state is checked again because it may have changed between the
                            // tick and the thread starting.
                            if (!activityState.equalsIgnoreCase("Resumed")) {
                                return;
                            }
                            if (SDK_Constants.bottomAdType.equals("77")) {
                                fetchNewAds();
                                if (adsEntity.getCompleteResponse() != null && adsEntity.getCompleteResponse().trim().equals("")) {
                                }
                            }

                            // The footer is redrawn only for position 2, type "77" and a non-blank
                            // response after the fetch.
                            if (addPosions == 2 && SDK_Constants.bottomAdType.equals("77") && (adsEntity.getFooterResponse() != null && !adsEntity.getFooterResponse().trim().equals(""))) {
                                handle.post(enableLowerAdd);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.err.println("Error at: 121 " + e.getMessage());
                            // On a failure the footer runnable is still posted and the thread
                            // returns, so the Cheetah check below is skipped.
                            handle.post(enableLowerAdd);
                            return;
                        }

                        try {
                            // For type "79", refreshing means rebuilding the Cheetah banner on the
                            // Handler's thread rather than fetching HTML.
                            if (addPosions == 2 && SDK_Constants.bottomAdType.equals("79")) {
                                handle.post(enableLowerAddCheetah);
                            }
                        } catch (Exception e) {
                        }
                    }
                }).start();
            } catch (Exception e) {
                System.err.println("Error at: 11" + e.getMessage());
                handle.post(enableLowerAdd);
            }

        }

    }

    /**
     * called on every timer tick
     */
    public void callMethodsForAdds() {
        tempSec++;
        providerCounter++;
        newtwork_counter++;
        System.out.println("====GP===Timer Values are====" + secCounter + "==" + addsRefreshTime + "====" + reminder + "====" + addPosions);

        // The refresh fires when secCounter is a multiple of addsRefreshTime and the footer is
        // shown. With 30, that happens at secCounter 0, 30, 60 and so on.
        reminder = secCounter % addsRefreshTime;
        if (addPosions == 2 && (reminder == 0)) {
            getAdds();
        }


        // The counter is reset only inside the posted runnable, so ticks that pass before it runs
        // queue further refreshes.
        if (newtwork_counter > AppConstants.PROVIDER_FETCH_TIME) {
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        newtwork_counter = 0;
                        EngineUtility.initNetworkOperator(currentActivity);
                    }
                });
            }
        }
    }

    /**
     * Fetches the advertising id off the main thread. getAdvertisingIdInfo must not run on the
     * main thread, and onPostExecute then stores any real id on it.
     */
    class GPID extends AsyncTask<String, Integer, Integer> {

        protected Integer doInBackground(String... params) {
            gpid = getGPID();
            return null;
        }

        protected void onPostExecute(Integer result) {
            if (AppConstants.IS_SHOW_LOG)
                System.out.println("MyGpid step 2  " + gpid);
            // Both null and "NA" are ignored, so only a real id reaches AppConstants and the
            // preferences.
            if (gpid != null && !gpid.equals("NA")) {
                AppConstants.GPID = gpid;
                sharedData.setGPID(gpid);
                if (AppConstants.IS_SHOW_LOG)
                    System.out.println("MyGpid step 3  " + gpid);
            }

            super.onPostExecute(result);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Task run every second to update ads state
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            System.out.println("=====GP===Timer Values are====" + activityState + "==");
            // Resumed ticks resume the SDKs, run the idle-reset check, count cp and schedule
            // refreshes. Paused ticks record the idle start once and pause the SDKs. Every tick
            // advances secCounter and checks native ad visibility.
            if (activityState.equalsIgnoreCase("Resumed")) {
                onResumeForADSDK();
                Banner_Request_Type = 0;

                // check for internet
                if (AppConstants.IS_NETWORK_AVAILABLE) {
                    // reset full ads counter after 30 minutes of idle time
                    if (shouldResetAdsCounter()) {
                        FulladsController.resetCounter(currentActivity);
                    }

                    if (cpStatus.equals("Visible")) {
                        cp_count++;
                    }
                    callMethodsForAdds();
                }
            } else if (activityState.equalsIgnoreCase("Paused")) {
                if (shouldSetIdealTimeout) {
                    System.out.println("<<<<check30 EnterIdeal");
                    setAdsIdealTimeout();
                }
                onPauseForADSDK();
            }
            secCounter++;
            checkNativeAdVisibliity();
        }

    }

    /**
     * To Enable Lower Add
     */
    private void loadHtmlToWebViewLower() {
        String html = adsEntity.getFooterResponse();
        // The HTML is loaded into the footer only when present; a collected layout reference
        // yields null here.
        if (html != null && !html.equals("")) {
            bannerAds.loadResourceLower(lowerLinearLayout.get(), html, currentActivityCode);
        } else {
            if (AppConstants.IS_SHOW_LOG) {
                // Turn on the Log to show Ads Logs
                System.out.println("Footer value  else=====");
            }
        }
    }


    private int getRandom() {
        int num = 5000;
        try {
            // nextInt(4) gives 0 to 3, so the delay is 3000 to 6000 ms; 5000 is kept if anything
            // throws.
            num = (3 + new Random().nextInt(4)) * 1000; // make it 3 to 6 seconds
        } catch (Exception e) {
        }
        return num;
    }

    private void InitGPID() {
        String gpidTemp = sharedData.getGPID();
        System.out.println("MyGpid step 1  " + gpidTemp);
        // While the stored id is "NA", a fetch starts on calls 0, 10, 20 and so on. This caps
        // retries at one in ten displayAdds calls.
        if (gpidTemp.equals("NA")) {
            if (t % 10 == 0) {
                new GPID().execute("");
            }
            t++;
        } else {
            AppConstants.GPID = gpidTemp;
        }
    }

    int t = 0;

    private String getGPID() {
        String adId = "NA";
        try {
            // Blocks until the advertising id service answers; any failure, including a missing
            // service, yields "NA".
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            adInfo.isLimitAdTrackingEnabled();
            adId = adInfo.getId();
        } catch (Exception e) {
            System.out.println(" GPID e " + e);
            e.printStackTrace();
            adId = "NA";
        }
        return adId;
    }

    public void setAdsIdealTimeout() {
        // Runs on the first paused tick only. Clearing shouldSetIdealTimeout keeps later paused
        // ticks from moving the idle start, and setting shouldCheckForReset arms the next resumed
        // check.
        shouldSetIdealTimeout = false;
        shouldCheckForReset = true;
        sharedData.setAdsTimeout(System.currentTimeMillis());
    }

    public boolean shouldResetAdsCounter() {
        // Only the first resumed tick after a pause evaluates the check; later ticks return false
        // until a pause rearms it.
        if (!shouldCheckForReset) {
            return false;
        }
        boolean checkStatus = false;
        long curntTimrval = System.currentTimeMillis();
        long prevTimeval = sharedData.getAdsTimeout();
        long diff =  (curntTimrval - prevTimeval);
        if (AppConstants.IS_SHOW_LOG) {
            System.out.println("Ads ==== Timeout reset check=" + diff/60000);
        }
        shouldSetIdealTimeout = true;
        if (AppConstants.IS_SHOW_LOG) {
            System.out.println("<<<<<check30thirtyminutediff"+diff/60000);
        }
        // Whole minutes are compared, so 29 minutes 59 seconds gives 29 and no reset, while 45
        // minutes gives true and restarts the idle clock.
        if ((diff/60000) >= 30) {
            checkStatus = true;
            sharedData.setAdsTimeout(System.currentTimeMillis());
        }
        shouldCheckForReset = false;
        if (AppConstants.IS_SHOW_LOG) {
            System.out.println("<<<<check30"+checkStatus);
        }
        return checkStatus;
    }

    public void initializeFullSize() {
        // The stored device size must be numeric, or parseInt throws NumberFormatException. With
        // 1920 px height at 480 dpi, the full height becomes 640 dp and the banner height becomes
        // (int)(640 × 0.08) = 51.
        int pheight = Integer.parseInt(sharedData.getDeviceHieght());
        AppConstants.HEIGHT = pheight;
        int pWidth = Integer.parseInt(sharedData.getDeviceWidth());
        AppConstants.WIDTH = pWidth;
        System.out.println("Height is Before==" + pheight);
        pheight = (int) convertPixelsToDp(AppConstants.HEIGHT, context);
        pWidth = (int) convertPixelsToDp(AppConstants.WIDTH, context);
        System.out.println("Height is After==" + pheight);
        AppConstants.FULL_HEIGHT = (int) (pheight);
        AppConstants.FULL_WIDHT = pWidth;
        AppConstants.BANNER_HEIGH = (int) ((double) pheight * 0.08d);
        AppConstants.BANNER_WIDTH = pWidth;
        System.out.println("Setting \tAppConstants.FULL_HEIGHT "+AppConstants.BANNER_HEIGH);
        System.out.println("Setting \tAppConstants.FULL_WIDHT "+AppConstants.BANNER_WIDTH);
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor, so 300 px at 240 dpi gives 300 / 1.5 = 200 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * To make htmlResponse null
     */
    public void setNull() {
        // Only clears the cached response; the footer HTML in AdsEntity is untouched.
        adsHtmlResponse = null;
    }

    private void handleToast() {
        if (sharedData != null) {
            // Refreshes the testing flag from preferences each time, and the flag also decides
            // whether the id views show.
            AppConstants.shouldShowAdsId = sharedData.getAdsTesting();
        }

        if (AppConstants.shouldShowAdsId) {
            Toast.makeText(currentActivity, "Footer Id =" + SDK_Constants.bottomAdType, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * To show ads id on screen based on current state
     *
     * @param txt        view showing the id
     * @param id         sdks ids value
     * @param showHeader visibility to set
     */
    private void showAdsId(TextView txt, String id, int showHeader) {
        if (AppConstants.IS_SHOW_LOG) {
            System.out.println("Got Show ID as " + AppConstants.shouldShowAdsId);
        }
        // The requested visibility applies only in testing mode; otherwise the id view is always
        // hidden.
        if (AppConstants.shouldShowAdsId) {
            txt.setVisibility(showHeader);

            txt.setText(id);
            if (AppConstants.IS_SHOW_LOG) {
                System.out.println(" Setting Header final " + id);
            }
        } else {

            txt.setVisibility(View.GONE);
        }
    }

    private void showAdsIdFooter(TextView txt, String id, int showFooter) {
        // Same rule as showAdsId for the footer: outside testing mode the id view is hidden
        // whatever visibility is asked.
        if (AppConstants.shouldShowAdsId) {
            txt.setVisibility(showFooter);
            txt.setText(id);
        } else {
            txt.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string for either state; initializeAllControls ignores the result.
     */
    public String doForceAds(boolean state) {
        return "";
    }
}
