/*
 * Runs as a long-lived started service that keeps a persistent notification and a home-screen
 * widget in step with the battery, switches Wi-Fi and mobile data by power mode, screen state and
 * foreground app, and gives spoken and on-screen battery alerts. onCreate loads the preference
 * store and registers receivers for battery, screen, Wi-Fi, mode-change, package and
 * notification-refresh broadcasts. onStartCommand then sets up the database, settings helper,
 * device controller and context that the receivers and a 500 ms Timer task rely on. Each battery
 * broadcast flows through batterystatuschanged, update and handleUpdatedBatteryInfo, which feed
 * the predictor, the saved snapshot, the broadcast and the widget. Static fields such as prct,
 * isScreenOn and the Wi-Fi request flags are shared with other classes.
 */
package com.sollabex.phone.booster;

import android.app.ActivityManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sollabex.fastcharging.FastCharging;
import com.sollabex.phone.bgprompt.BackGroundPromptFetcher;
import com.sollabex.phone.booster.appwidget.WidgetProvider;
import com.sollabex.phone.booster.battery.BlacklistAppPrompt;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.ram.ApplicationPrefrence;
import com.sollabex.phone.booster.utils.BatteryInfo;
import com.sollabex.phone.booster.utils.DeviceController;
import com.sollabex.phone.booster.utils.Modes;
import com.sollabex.phone.booster.utils.Predictor;
import com.sollabex.phone.booster.utils.SharedData;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BoosterService extends Service implements TextToSpeech.OnInitListener{
    /**
     * Title shown in the notification and on the widget's mode button. It is read from settings in
     * onStartCommand and replaced by the "name" extra of each mode_changed broadcast.
     */
    private String mode_name="";
    /**
     * Timer thread that runs myTimer every 500 ms. Both fields are replaced on every
     * onStartCommand and cancelled in onDestroy.
     */
    private Timer timer=null;
    private MyTimer myTimer=null;
    SharedDataUtils sharedDataUtils;
    BatteryInfo info;
    private ApplicationPrefrence applicationPrefrence;
    private Predictor                       predictor;
    private Resources                       resources;
    /**
     * Status names indexed by info.status, used by untilWhat when there is no prediction.
     */
    public String[]                  statuses;
    /**
     * Registering with this filter returns the current sticky battery intent, which onCreate uses
     * to seed info before any broadcast arrives.
     */
    private final IntentFilter      batteryChanged = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    private BoosterDB boosterDB;
    /**
     * Timestamp taken at the start of update(). statusHasChanged compares it with the saved one,
     * and it is stored as last_status_cTM.
     */
    private long                            now;
    private boolean updated_lasts;
    private BackGroundPromptFetcher promptFetcher;
    private DeviceController                 deviceController;
    /**
     * Static flag toggled by the screen broadcasts. It gates configured-app switching, immediate
     * notification rebuilds and widget redraws.
     */
    public static boolean isScreenOn =true;
    /**
     * Preferences file "SP_STORE_FILE", loaded in onCreate. update() makes a new editor for each
     * battery event and commits it before reporting.
     */
    private static SharedPreferences sp_store;
    private static SharedPreferences.Editor sps_editor;
    /************************************** Key required For Info **************************************/
    public final static  String KEY_DISABLE_LOCKING  = "disable_lock_screen";
    /**
     * The three KEY_PREVIOUS_* entries hold a percent, temperature and health snapshot, written on
     * status changes and at each multiple of 10 percent.
     */
    public final static  String KEY_PREVIOUS_CHARGE  = "previous_charge";
    public final static  String KEY_PREVIOUS_TEMP    = "previous_temp";
    public final static  String KEY_PREVIOUS_HEALTH  = "previous_health";
    public static final String KEY_SERVICE_DESIRED     = "serviceDesired";
    /**
     * True from onStartCommand until onDestroy.
     */
    public static boolean isServiceExists =false;
    /************************************** Key required For Info **************************************/
    private PackageChangeReceiver packageChangeReceiver;
    public static int timerCounter;
    /**
     * Both byte counters are reset to 0 on every screen-on.
     */
    public static long bytesBeforeTransffered;
    public static long bytesAfterTransffered;
    public static int lastCounter = 0;
    /**
     * Three-slot ring of recent values averaged by getAverageUsage. lastValue is the index of the
     * slot written last.
     */
    public static float [] lastAverageThreashold={0f,4f,0f};
    public static int lastValue;
    private Context context;
    private TextToSpeech tts;
    /**
     * Wi-Fi setting of mode record 5: 1 for Wi-Fi, 2 for mobile data, 3 for both, per the switch
     * cases below. It is reloaded on every mode change.
     */
    int conncetion_based;
    public static int threasHold;
    public static int lastPercentage;
    /**
     * Set when the battery changes while the screen is off and a widget exists, so the widget is
     * redrawn at the next screen-on.
     */
    private boolean isUpdateRequired=true;
    private final int SCREENREQUESTCODE=0;
    private long lastmillis=0;
    /**
     * Last level drawn on the widget. The battery receiver compares against it to skip redundant
     * redraws.
     */
    private int batteryLevel=0;
    /**
     * Static requests consumed by the timer. Each is cleared once Wi-Fi reaches the requested
     * state.
     */
    public static boolean isGoingToDisableWifi;
    public static boolean isGoingToEnableWifi;
    /**
     * Set when the percent changes with the screen off. The next screen-on rebuilds the
     * notification once and clears it.
     */
    private boolean isRequiredNotificationupdate=false;
    /**
     * Counts 500 ms ticks while Wi-Fi enable is pending. Starting at 1, it reaches 50 after 49
     * ticks, about 24.5 s. From then on it stops increasing, so forceOnWifiState runs on every
     * tick until the request clears.
     */
    public static int isGoingCounter=1;
    /**
     * Foreground package last handled by the blacklist prompt, so the same app is not prompted
     * again on every tick.
     */
    private String currentShownPackage="";

    @Override
    public IBinder onBind(Intent intent) {
        // No binding: the service is only started, and it lives until stopped or killed.
        return null;
    }

    @Override
    public void onCreate() {
        info = new BatteryInfo();
        applicationPrefrence=ApplicationPrefrence.GetAppPrefrence(getApplicationContext());
        predictor = new Predictor(getApplicationContext());
        resources  = getApplicationContext().getResources();
        statuses = resources.getStringArray(R.array.statuses);
        // Must run before info.load, which is given sp_store.
        loadSettingsFiles(getApplicationContext());
        // The return value is the current sticky battery intent, so info has data before the first
        // broadcast arrives.
        Intent bc_intent = this.registerReceiver(batterystatuschanged, batteryChanged);
        info.load(bc_intent, BoosterService.sp_store);
        // One receiver handles several filters. A single unregisterReceiver in onDestroy removes
        // all of them.
        this.registerReceiver(this.mybroadcast, new IntentFilter(Intent.ACTION_SCREEN_ON));
        this.registerReceiver(this.mybroadcast, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        this.registerReceiver(this.mybroadcast, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        this.registerReceiver(this.mybroadcast,
                new IntentFilter("com.sollabex.phone.booster.mode_changed"));
        this.registerReceiver(this.mybroadcast, new IntentFilter(Intent.ACTION_USER_PRESENT));
        this.registerReceiver(this.mybroadcast, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry package: data URIs, so without this scheme
        // the filter would match nothing.
        intentfilter.addDataScheme("package");
        packageChangeReceiver = new PackageChangeReceiver();
        this.registerReceiver(packageChangeReceiver, intentfilter);

        this.registerOnGoingNotificationBroadcastReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Marks the service as running for other classes.
        isServiceExists=true;
        // A null receiver with the sticky battery filter only reads the current battery intent and
        // registers nothing.
        Intent brty_intent = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = brty_intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = brty_intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer percent: level 150 with scale 200 gives 75.
        prct = level * 100 / scale;
        boosterDB = new BoosterDB(getApplicationContext());
        // Connection type to switch for configured apps in power mode 5, read from mode record 5.
        conncetion_based=boosterDB.fetchModes(5L).getWifi();
        context=getBaseContext();
        promptFetcher = BackGroundPromptFetcher.getBackGroundFetcher(getApplicationContext());
        sharedDataUtils = new SharedDataUtils(context);
        threasHold=promptFetcher.getLastFetchedthreasHold();
        lastPercentage = boosterDB.getLastPercentage();
        timerCounter = promptFetcher.getLastFetchedCounter();
        deviceController=new DeviceController(context);
        mode_name = sharedDataUtils.getCurrentModeName((int)sharedDataUtils.getPowerMode());
        // Restores whether connections were already switched on for a configured app, so a
        // restarted service can still revert them.
        isTry = sharedDataUtils.getConfigIsTry();
        System.out.println("Alex current isTry "+isTry);

        // A cancelled TimerTask cannot be scheduled again, so any running pair is dropped. Because
        // of this, the two checks below always create a fresh Timer and task.
        if(timer!=null) {
            timer.cancel();
            timer=null;
            myTimer.cancel();
            myTimer=null;
        }
        if(timer==null) {
            timer = new Timer();
        }
        if(myTimer==null) {
            myTimer = new MyTimer();
        }
        // First tick is immediate, then every 500 ms on the Timer's own thread.
        timer.schedule(myTimer,0,500);
        // Brings the service to the foreground when the notification settings allow it.
        createNotification(getApplicationContext(), prct);
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    /**
     * Runs on the Timer thread, not the main thread. UI work from here goes through handler.
     */
    class MyTimer extends TimerTask{

        @Override
        public void run() {
            // Power mode 5 watches the configured apps
            if(sharedDataUtils.getPowerMode() == 5L ) {
                onBackGroundWork();
            }
            // A pending enable is retried after the counter delay. A pending disable is applied on
            // every tick until Wi-Fi reports off.
            if(isGoingToEnableWifi) {
                if(isGoingCounter%50==0) {//25 sec
                    forceOnWifiState();
                }else {
                    isGoingCounter++;
                }

            }else if(isGoingToDisableWifi) {
                forceOffWifiState();
            }
        }
    }

    /**
     * True while this service has switched a connection on for a configured app. It is mirrored
     * into settings with setConfigIsTry.
     */
    boolean isTry=false;
    /**
     * Reads the top running task. If it belongs to a configured app and the screen is on, it
     * switches on the connection chosen by conncetion_based, once per visit. When another app is
     * on top it reverts that switch, then may prompt about the new app. The prompt opens
     * BlacklistAppPrompt for apps not on the blacklist, and shows a toast for apps on it.
     */
    private void onBackGroundWork() {
        ActivityManager activityManager=(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<String> selected_apps=new Modes().getConfiguApp(context);
        ArrayList<String> blacklistapps=new Modes().getBlacklistApp(context);
        List< ActivityManager.RunningTaskInfo >services = activityManager.getRunningTasks(Integer.MAX_VALUE);
        // Index 0 of getRunningTasks is the top task, so its base activity's package is taken as
        // the foreground app.
        String  running_package_class= services.get(0).baseActivity.getPackageName();
        if(selected_apps.contains(running_package_class)){
            System.out.println("Alex is Data 1 ");
            if(isScreenOn){
                System.out.println("Alex is try 1 "+isTry);
                if(!isTry){
                    switch (conncetion_based) {
                        case 1://Wi_fi
                            // isTry is set only when Wi-Fi was off, so a connection the user
                            // already had on is not turned off when the app closes.
                            if(!deviceController.getWiFi()){
                                deviceController.setWiFi(true,"Configured app opened");
                                isTry=true;
                                sharedDataUtils.setConfigIsTry(isTry);
                            }

                            break;
                        case 2://Data
                            if(!deviceController.getMobileDataState()){
                                deviceController.setMobileDataEnabled(true,"Configured app opened");
                                isTry=true;
                                sharedDataUtils.setConfigIsTry(isTry);
                            }
                            break;
                        case 3://both

                            // For both connections the prior states are saved first, so closing
                            // the app restores them rather than forcing them off.
                            sharedDataUtils.setWiFiState(deviceController.getWiFi());
                            sharedDataUtils.setDataState( deviceController.getMobileDataState());
                            deviceController.setWiFi(true,"Configured app opened");
                            deviceController.setMobileDataEnabled(true,"Configured app opened");
                            isTry=true;
                            sharedDataUtils.setConfigIsTry(isTry);
                            break;

                        default:
                            break;
                    }
                }

            }
        }else{
            // Reverts once per visit: cases 1 and 2 switch off, and case 3 restores the saved
            // states.
            if(isTry){
                System.out.println("Alex is try 2 "+isTry);
                switch (conncetion_based) {
                    case 1://Wi_fi
                        deviceController.setWiFi(false,"Configured app closed");
                        break;
                    case 2://Data
                        deviceController.setMobileDataEnabled(false,"Configured app closed");
                        break;
                    case 3://both
                        deviceController.setMobileDataEnabled(sharedDataUtils.getDataState(),"Configured app closed");
                        deviceController.setWiFi(sharedDataUtils.getWiFiState(),"Configured app closed");

                        break;

                    default:
                        break;
                }
                isTry=false;
                sharedDataUtils.setConfigIsTry(isTry);
            }
            // The launcher and this app's own packages never trigger a prompt.
            if(!running_package_class.contains("com.sec.android.app.launcher")){
                if(!running_package_class.contains("com.sollabex.phone.booster")){
                    System.out.println("Got response is here "+running_package_class);
                    // While BlacklistAppPrompt.Isvalues is true, no new prompt is started.
                    if(!BlacklistAppPrompt.Isvalues){
                        // The package is remembered before the checks, so each foreground change
                        // is examined once.
                        if(!currentShownPackage.equalsIgnoreCase(running_package_class)){
                            currentShownPackage = running_package_class;
                            if(SystemInfoUtil.isAppExist(getApplicationContext(), running_package_class)) {
                                if(!blacklistapps.contains(running_package_class)){
                                    Intent intent=new Intent(context, BlacklistAppPrompt.class);
                                    intent.putExtra("package", running_package_class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                                else{
                                    appName = "'" +getAppname(running_package_class)+"'";
                                    // Toasts need a Looper thread and the Timer thread has none,
                                    // so the message goes to handler on the main thread. appName
                                    // is set just before for it to read.
                                    handler.sendEmptyMessage(0);

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered on the base context, and onDestroy unregisters it from the same context.
     */
    private void registerOnGoingNotificationBroadcastReceiver() {
        IntentFilter intentFilter=new IntentFilter("ON_GOING_NOTIFICATION");
        getBaseContext().registerReceiver(onGoingNotification, intentFilter);
    }
    /**
     * Lets other components ask for a notification rebuild by broadcasting
     * "ON_GOING_NOTIFICATION".
     */
    BroadcastReceiver onGoingNotification=new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("ON_GOING_NOTIFICATION")){
                createNotification(getApplicationContext(), prct);
            }
        }
    };

    private String appName;
    boolean isTryToConnectWifi;
    /**
     * Created with the service on the main thread, so handleMessage runs there and can show the
     * toast.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            System.out.println("handler is called here ");
            Toast.makeText(context, getString(R.string.no_allowing_accessing_network, appName), Toast.LENGTH_SHORT).show();
        }
    };
    boolean isDontNotiActivated;
    /**
     * Returns whether the top task's package is in the relax list. Auto mode 6 uses the extended
     * list and any other id uses the auto list. A true result makes screen-off connection checks
     * use 5 minutes instead of 1.
     */
    private boolean isCurentAppRelax(int id){
        boolean isAvlablity=false;
        ArrayList<String > relax=null;
        if(id == 6){
            relax=new Modes().getExtendedRelaxApp(context);
        }else{
            relax=new Modes().getAutoRelaxApp(context);
        }

        ActivityManager activityManager=(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningTaskInfo >services = activityManager.getRunningTasks(Integer.MAX_VALUE);
        String running_package_class= services.get(0).baseActivity.getPackageName();

        if(relax.contains(running_package_class)){
            isAvlablity=true;
        }
        return isAvlablity;
    }

    /**
     * Ten bar views. A count of n shows the first n entries: 3 shows img9, img8 and img7 and hides
     * the rest.
     */
    private int[] batteryIconIds=new int[]{R.id.img9,R.id.img8,R.id.img7,R.id.img6,
            R.id.img5,R.id.img4,R.id.img3,R.id.img2,R.id.img1,R.id.img0};

    String btry_status = "";
    /**
     * Handles mode changes, screen on and off, and the alert and speech side of battery changes.
     * batterystatuschanged handles the same battery broadcast for storage and the widget.
     */
    BroadcastReceiver mybroadcast=new BroadcastReceiver() {
        boolean isTryToConnectWifi;
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receivers registered in onCreate can fire before onStartCommand creates these
            // helpers, so they are built on demand.
            if(sharedDataUtils == null){
                sharedDataUtils = new SharedDataUtils(getApplicationContext());
            }
            if(deviceController == null){
                deviceController = new DeviceController(getApplicationContext());
            }

            // Power modes compared below are 4, 5 and 1000004. For 1000004 the auto mode (6 or 7)
            // also decides the behaviour.
            int curnt_mode = (int) sharedDataUtils.getPowerMode();
            if(intent.getAction().equals("com.sollabex.phone.booster.mode_changed")){

                mode_name = intent.getStringExtra("name");
                createNotification(getApplicationContext(), prct);
                // Uses boosterDB from onStartCommand to reload the mode-5 connection type.
                conncetion_based=boosterDB.fetchModes(5L).getWifi();
            }

            if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){

                isScreenOn=true;
                // Screen-on restores isTry from settings and calls the alarm setters with false,
                // the opposite of the true calls made at screen-off.
                bytesBeforeTransffered=0;bytesAfterTransffered=0;
                System.out.println("Alex coonection 2 "+deviceController.isScreenOn());
                isTry = sharedDataUtils.getConfigIsTry();
                sharedDataUtils.setAlarmForConfigApps(60000, false);
                sharedDataUtils.setAlarmForExtendedSmart(0, false,"on","Screen on");
                sharedDataUtils.setAlarmForSmartSense(0,false);

                // Applies a notification rebuild that was deferred while the screen was off.
                if(isRequiredNotificationupdate){
                    isRequiredNotificationupdate=false;
                    createNotification(getApplicationContext(), prct);
                }
                sharedDataUtils.setAlarmForConnections(60000,false);
                if(isUpdateRequired && applicationPrefrence.getWidgetAvailablity()){
                    updateBatteryIcon(context,batteryLevel);
                    updateWidget();

                }
                // Restores the Wi-Fi and data states saved at screen-off for the same mode
                // combinations.
                if(curnt_mode == 4 || (curnt_mode == 1000004
                        && (sharedDataUtils.getAutoMode() == 6 || sharedDataUtils.getAutoMode() == 7) ))
                {
                    System.out.println("Alex mobile current mode is "+curnt_mode);
                    deviceController.setMobileDataEnabled(sharedDataUtils.getDataState(),"Srceen on");
                    deviceController.setWiFi(sharedDataUtils.getWiFiState(),"Srceen on");
                }

            }
            else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
                isScreenOn=false;
                System.out.println("Current mode is "+curnt_mode + " and "+sharedDataUtils.getAutoMode());
                // Mode 5 arms the config-app alarm only if a configured app had switched
                // connections on.
                if(curnt_mode == 5 )
                {
                    if (isTry)
                        sharedDataUtils.setAlarmForConfigApps(60000,true);
                }
                else if(curnt_mode == 4){
                    sharedDataUtils.setWiFiState(deviceController.getWiFi());
                    sharedDataUtils.setDataState(deviceController.getMobileDataState());
                    sharedDataUtils.setAlarmForConnections(60000,true);
                }
                else if(curnt_mode == 1000004
                        && (sharedDataUtils.getAutoMode() == 6 || sharedDataUtils.getAutoMode() == 7) )
                {
                    sharedDataUtils.setWiFiState(deviceController.getWiFi());
                    sharedDataUtils.setDataState(deviceController.getMobileDataState());
                    if(sharedDataUtils.getAutoMode() == 6 ){
                        // Interval setting in minutes converted to ms: 15 gives 900000.
                        sharedDataUtils.setAlarmForExtendedSmart(sharedDataUtils.getExSchedulerIntervl() * 60 * 1000, true,"on","Extended smart Screen off");
                        if(sharedDataUtils.getSmartSenseEnableExtended()){
                            sharedDataUtils.setAlarmForSmartSense(sharedDataUtils.getSchedulerForSenseExtended(),true);
                        }
                    }else if(sharedDataUtils.getAutoMode() == 7 ){
                        sharedDataUtils.ScheduleAlarmForAuto(prct,"Auto pro screen off");
                        if(sharedDataUtils.getSmartSenseEnableAuto()){
                            sharedDataUtils.setAlarmForSmartSense(sharedDataUtils.getSchedulerForSenseAuto(),true);
                        }
                    }
                    // Connection alarm delay is 60 s, or 300000 ms when the foreground app is on
                    // the relax list for the current auto mode.
                    long timeMills=60000;
                    if(isCurentAppRelax(sharedDataUtils.getAutoMode()))
                    {
                        timeMills = 5 * 60 * 1000;
                    }
                    sharedDataUtils.setAlarmForConnections(timeMills,true);
                }

            }else if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)){

                boolean isCharging=false;
                int scale =  intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
                boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
                // Only USB and AC plug types count as charging here.
                isCharging = usbCharge || acCharge;
                // Keeps the previous percent for change detection and for the threshold-crossing
                // check in speakOut.
                preBatteryPrct=prct;
                prct  =level * 100 / scale;
                // A changed percent rebuilds the notification at once with the screen on.
                // Otherwise the rebuild waits for screen-on.
                if(preBatteryPrct>prct || preBatteryPrct<prct){
                    if(isScreenOn){
                        createNotification(context, prct);
                    }else{
                        isRequiredNotificationupdate=true;
                    }
                }
                if(sharedDataUtils.getAutoAlertEnable()){
                    if(sharedDataUtils.getShowAutoNoti()){
                        System.out.println("Prct "+prct + " "+sharedDataUtils.getAutoBelowApplied());
                        // Each alert fires once per crossing and is rearmed by the opposite side.
                        // For example 31 to 30 shows "below", 29 shows nothing, and 31 rearms it.
                        // Neither alert fires while isFirstInstall is true.
                        if((prct<=30) && !sharedDataUtils.getAutoBelowApplied() && !sharedDataUtils.isFirstInstall()){
                            showNotification(context, "below");
                            sharedDataUtils.setAutoBelowApplied(true);
                        }else if(prct>30 && sharedDataUtils.getAutoBelowApplied()){
                            sharedDataUtils.setAutoBelowApplied(false);
                        }
                        // The "above" alert also needs a nonzero running auto mode, which it then
                        // resets to 0.
                        if(prct>=60  && sharedDataUtils.getRunningAutoMode() != 0 && !sharedDataUtils.getAutoAboveApplied() && !sharedDataUtils.isFirstInstall()){
                            showNotification(context, "above");
                            sharedDataUtils.setRunningAutoMode(0);
                            sharedDataUtils.setAutoAboveApplied(true);
                        }else if(prct<60 && sharedDataUtils.getAutoAboveApplied()){
                            sharedDataUtils.setAutoAboveApplied(false);
                        }
                    }

                }
                // Speaks when the don't-notify option is off, or when it is on but not activated.
                if(sharedDataUtils.getSoundNoti()) {
                    if(!sharedDataUtils.getSoundDontNoti()) {
                        speakOut(prct, isCharging);
                    }else if(!sharedDataUtils.getDontNotiActivated()){
                        speakOut(prct, isCharging);
                    }
                }
                // Rearms the one-shot sound alerts: low above 15, full below 100, and threshold
                // above the threshold level.
                if(prct>15) {
                    sharedDataUtils.setSoundLowTry(false);
                }
                if(prct<100) {
                    sharedDataUtils.setSoundFullTry(false);
                }
                if(prct>sharedDataUtils.getThresholdLevel()) {
                    sharedDataUtils.setSoundThreTry(false);
                }

            }

        }
    };

    /**
     * Checks three one-shot alerts. Low needs 15 or less, not charging, and a status other than
     * until-charged. Full needs exactly 100 with an until-charged or fully-charged status.
     * Threshold needs a drop landing exactly on the level: with threshold 40, 41 to 40 speaks but
     * 40 to 39 does not. Each alert sets its try flag so it sounds once until rearmed.
     */
    private void speakOut(int prct,boolean isCharging) {
        if(!isCharging && !sharedDataUtils.getSoundLowTry() && prct<=15
                && sharedDataUtils.getSoundLowNoti() &&
                !sharedDataUtils.getBatteryStatus().equals(resources.getString(R.string.activity_until_charged))) {
            sharedDataUtils.setSoundLowTry(true);
            speaking(resources.getString(R.string.tts_btry_low));
        }
        System.out.println("3250 status is "+sharedDataUtils.getSoundFullTry()+" and "+sharedDataUtils.getSoundFullNoti()+" and ");
        if(!sharedDataUtils.getSoundFullTry() && prct==100 && sharedDataUtils.getSoundFullNoti() &&
                (sharedDataUtils.getBatteryStatus().equals(resources.getString(R.string.activity_until_charged)) ||
                        sharedDataUtils.getBatteryStatus().equals(
                                resources.getString(R.string.status_fully_charged)))) {
            sharedDataUtils.setSoundFullTry(true);
            speaking(resources.getString(R.string.tts_btry_full));
        }
        System.out.println("Notification : sharedDataUtils.getSoundThreTry() "+sharedDataUtils.getSoundThreTry());
        System.out.println("Notification : preBatteryPrct "+preBatteryPrct);
        System.out.println("Notification : prct "+prct);
        System.out.println("Notification : sharedDataUtils.getThresholdLevel() "+sharedDataUtils.getThresholdLevel());
        System.out.println("Notification : sharedDataUtils.getSoundThresNoti() "+sharedDataUtils.getSoundThresNoti());
        if(!sharedDataUtils.getSoundThreTry() && preBatteryPrct>prct && prct==sharedDataUtils.getThresholdLevel() &&
                sharedDataUtils.getSoundThresNoti()){
            sharedDataUtils.setSoundThreTry(true);
            speaking(resources.getString(R.string.tts_btry_thres,prct));
        }
    }

    /**
     * Always shows the text as a toast, but speaks only in normal ringer mode. Any earlier engine
     * is shut down and a new one is created. Its message waits in tts_msg until onInit. Exceptions
     * are swallowed.
     */
    private void speaking(String string) {
        try {
            if(string!=null) {
                if(context != null) {
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                }
            }
            if(tts != null) {
                tts.stop();
                tts.shutdown();
            }
            tts = null;
            if(context == null) {
                context = getApplicationContext();
            }
            System.out.println("Notification : deviceController.getProfileMode() "+deviceController.getProfileMode());
            if(context != null && deviceController.getProfileMode() == AudioManager.RINGER_MODE_NORMAL) {
                tts = new TextToSpeech(context, this);
                if(tts!=null) {
                    tts_msg=string;
                    // The delayed release compares with this instance, so it cannot shut down a
                    // newer engine made by a later call.
                    final TextToSpeech engine = tts;
                    // Release the engine after 30 seconds
                    Handler handler = new Handler();
                    Runnable r=new Runnable() {
                        @Override
                        public void run() {
                            if(tts!=null && tts == engine) {
                                System.out.println("tts engine getting stoped");
                                tts.stop();
                                tts.shutdown();
                                tts = null;
                            }
                        }
                    };

                    // Releases the engine 30 s later if it is still the current one.
                    handler.postDelayed(r, 30 * 1000);
                }
            }
        }catch (Exception e) {
        }
    }
    /**
     * Message queued for onInit, since speaking is only possible after the engine initialises.
     */
    String tts_msg = "";
    @Override
    public void onInit(int status) {
        System.out.println("ttsinit oninit");
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                System.out.println(" ttsinit  Language is not available.");
            }else {
                tts.speak(tts_msg, TextToSpeech.QUEUE_FLUSH, null);
            }

        } else {
            System.out.println("ttsinit  Could not initialize TextToSpeech.");
        }

    }

    /**
     * Starts the Test activity with the action "below" or "above" rather than posting a
     * notification. NEW_TASK is required when starting an activity from a service.
     */
    private void showNotification(Context context, String alertBelow) {
        Intent intent=new Intent(context, Test.class);
        intent.setAction(alertBelow);
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

    /**
     * Unregisters every receiver and cancels the timer so the 500 ms polling stops with the
     * service.
     */
    @Override
    public void onDestroy() {
        isServiceExists = false;
        if(packageChangeReceiver != null){
        unregisterReceiver(packageChangeReceiver);
        }
        if(batterystatuschanged != null){
            unregisterReceiver(batterystatuschanged);
        }
        if(mybroadcast != null){
            unregisterReceiver(mybroadcast);
        }
        getBaseContext().unregisterReceiver(onGoingNotification);
        if(timer!=null) {
            timer.cancel();
            timer=null;
            myTimer.cancel();
            myTimer=null;
        }
    }

    /**
     * Loads the broadcast into info, updates the prediction, and then saves either a full status
     * snapshot or a periodic one before committing. It then handles the fast-charging prompt and
     * reports through handleUpdatedBatteryInfo.
     */
    private void update(Intent intent,int percent) {
        now = System.currentTimeMillis();
        // A fresh editor per event. Both handlers below write into it, and commit follows them.
        sps_editor = sp_store.edit();
        updated_lasts = false;

        if(intent != null) {
            info.load(intent, sp_store);
        }

        predictor.update(info);
        info.prediction.updateRelativeTime();

        if (statusHasChanged())
            handleUpdateWithChangedStatus();
        else
            handleUpdateWithSameStatus();
        sps_editor.commit();
        System.out.println("3693 Value of "+info.plugged);
        // Opens FastCharging once per plug-in while the feature is on and not already enabled.
        // Unplugging clears the shown flag, so the next plug-in can show it again.
        if(info.plugged!=0){
            System.out.println("3693 Value of "+applicationPrefrence.getFastcharging());
            if(applicationPrefrence.getFastcharging()){
                System.out.println("3693 Value of "+applicationPrefrence.getFastchargingShown());
                if(!applicationPrefrence.getFastchargingShown()){
                    System.out.println("3693 Value of "+FastCharging.isFastChargingEnable);
                    if(!FastCharging.isFastChargingEnable){
                        applicationPrefrence.setFastchargingShown(true);
                        Intent chargeintent=new Intent(getApplicationContext(), FastCharging.class);
                        chargeintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(chargeintent);
                    }

                }
            }
        }
        else{
            applicationPrefrence.setFastchargingShown(false);
        }
        System.out.println("value data is "+info.plugged);
        handleUpdatedBatteryInfo(info,percent);
    }

    /**
     * Sets the status label and time-left text on all WidgetProvider instances from the values
     * stored by handleUpdatedBatteryInfo.
     */
    public void updateWidget() {
        System.out.println("<<< updateWidget.........");
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.newwidgetlayout);
        ComponentName thiswidget = new ComponentName(context, WidgetProvider.class);
        remoteViews.setTextViewText(R.id.widgettimeleftlabel,            sharedDataUtils.getBatteryStatus());
        remoteViews.setTextViewText(R.id.widget_timeleft,                sharedDataUtils.getBatteryInfo());
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(thiswidget, remoteViews);
    }

    /**
     * Always sets the percent text. Bar count rounds up only when the last digit is above 5: 47
     * gives 5 bars, 45 gives 4, 100 gives 10. Colour is red below 15, yellow from 15 to 30, green
     * otherwise. Bars are reconfigured only when the count differs from the static lastCounter.
     */
    public void updateBatteryIcon(Context ctx,int percentage) {
        System.out.println("percentage we got is here "+percentage);
        AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
        RemoteViews remoteViews = WidgetProvider.GetRemoteView(ctx);
        ComponentName thiswidget = new ComponentName(ctx, WidgetProvider.class);
        remoteViews.setTextViewText(R.id.widgetbatterypercentage, percentage+" %");
        double divison=percentage/10.0;
        int imageCounter=0;
        if(percentage%10.0>5.0){
            imageCounter=(int) Math.ceil(divison);
        }else{
            imageCounter=(int) Math.floor(divison);
        }
        System.out.println("percentage we got is here after processing"+imageCounter+" and last counter");
        int imagedrawble=R.drawable.batterygreen;
        if(percentage < 15) {
            imagedrawble = R.drawable.batteryred;
        }else  if(percentage >= 15 && percentage <= 30) {
            imagedrawble = R.drawable.batteryyellow;
        }else{
            imagedrawble=R.drawable.batterygreen;
        }
        System.out.println("Image Counter is 1 "+imageCounter);
        System.out.println("Image Counter is 2 "+lastCounter);
        if(imageCounter!=lastCounter){
            lastCounter=imageCounter;
            for (int k=0;k<batteryIconIds.length;k++) {
                if(k<imageCounter){
                    remoteViews.setInt(batteryIconIds[k], "setBackgroundResource", imagedrawble);
                    remoteViews.setViewVisibility(batteryIconIds[k], View.VISIBLE);
                }else {
                    remoteViews.setViewVisibility(batteryIconIds[k], View.GONE);
                }
            }
        }
        System.out.println("ON Update is service 5");
        manager.updateAppWidget(thiswidget, remoteViews);
    }


    /**
     * Integer division by 10 drops the tenths: 312 gives 31°C.
     */
    private String getTempCel(int temp) {
        return (temp/10) + "\u00B0C";

    }

    /**
     * Integer steps first: 312 gives 31, then 31*9/5 gives 55, and adding 32.5 and truncating
     * gives 87°F.
     */
    private String getTempFareh(int temp) {
        return (int)((((temp/10) * 9/5) + 32.5 )) + "\u00B0F";

    }

    String temp;
    /**
     * Stores time left, status, percent and temperature through sharedDataUtils for the
     * notification and widget. It broadcasts battery_info_changed with the same values plus a
     * title and status. At 100 while plugged, the title is empty and the status is fully charged.
     * The notification is rebuilt only when percent or plug state differs from info's last values.
     */
    private void handleUpdatedBatteryInfo(BatteryInfo info,int percent) {
        System.out.println("statsu of batter is "+percent);
        if(sharedDataUtils == null) {
            sharedDataUtils = new SharedDataUtils(getBaseContext());
        }
        sharedDataUtils.setBatteryInfo(timeRemaining(info).toString());
        sharedDataUtils.setBatteryStatus(untilWhat(info));
        sharedDataUtils.setBatteryPercent(info.percent);
        sharedDataUtils.setBatteryTemprature(info.temperature);
        Intent intent = new Intent();
        intent.setAction("com.sollabex.phone.booster.battery_info_changed");
        intent.putExtra("percent", info.percent);
        intent.putExtra("temperature", info.temperature);

        String temp_type = sharedDataUtils.getTempFormat();
        // The first entry of temp_format selects Celsius, and any other value selects Fahrenheit.
        if(temp_type.equals(getResources().getStringArray(R.array.temp_format)[0])) {
            temp_type="c";
        }
        else{
            temp_type="f";
        }

        if(temp_type.equals("c"))
            temp =(getTempCel(info.temperature));
        else
            temp =(getTempFareh(info.temperature));
        System.out.println("perppcent value "+info.percent);
        if(percent==100 && info.plugged!=0){
            intent.putExtra("battery_info_title", "");
            intent.putExtra("battery_info_status", getResources().getString(R.string.status_fully_charged));
            btry_status= getResources().getString(R.string.status_fully_charged);
        }
        else {
            intent.putExtra("battery_info_title", untilWhat(info));
            intent.putExtra("battery_info_status", timeRemaining(info).toString());
            btry_status = untilWhat(info) + " " + timeRemaining(info).toString();
        }
        sendBroadcast(intent);

        if((info.last_percent!=percent) || (info.last_plugged!=info.plugged)){
            createNotification(context, percent);
        }
        if(isScreenOn && applicationPrefrence.getWidgetAvailablity()){
            updateWidget();
        }

    }

    /**
     * Saves the full last-status record plus the previous snapshot whenever statusHasChanged is
     * true.
     */
    private void handleUpdateWithChangedStatus() {

        updated_lasts = true;

        sps_editor.putLong ("last_status_cTM", now);
        sps_editor.putInt  ("last_status",     info.status);
        sps_editor.putInt  ("last_percent",    info.percent);
        sps_editor.putInt  ("last_plugged",    info.plugged);
        sps_editor.putInt  (KEY_PREVIOUS_CHARGE,    info.percent);
        sps_editor.putInt  (KEY_PREVIOUS_TEMP,      info.temperature);
        sps_editor.putInt  (KEY_PREVIOUS_HEALTH,    info.health);

    }

    private static void loadSettingsFiles(Context context) {

        // Mode 0 is Context.MODE_PRIVATE.
        sp_store = context.getSharedPreferences("SP_STORE_FILE", 0);

    }

    /**
     * True when the status or plug state changed, or when the saved timestamp is not earlier than
     * now. It is also true when unplugged and the percent is more than 20 above the previous
     * charge: 40 saved and 61 now gives true. The default of 100 means the jump rule cannot fire
     * until a value has been saved.
     */
    private boolean statusHasChanged() {

        int previous_charge = sp_store.getInt(KEY_PREVIOUS_CHARGE, 100);

        return
                (info.last_status      !=  info.status)         ||
                        (info.last_status_cTM   >=  now)                 ||
                        (info.last_plugged     !=   info.plugged)        ||
                        ((info.plugged == 0) && (info.percent >  previous_charge+20));

    }

    /**
     * Without a status change, the snapshot is refreshed only at multiples of 10: 70 is saved and
     * 69 is not.
     */
    private void handleUpdateWithSameStatus() {

        if( (info.percent 		% 10 ) == 0 ) {
            sps_editor.putInt(KEY_PREVIOUS_CHARGE, info.percent);
            sps_editor.putInt(KEY_PREVIOUS_TEMP, info.temperature);
            sps_editor.putInt(KEY_PREVIOUS_HEALTH, info.health);
        }

    }

    /**
     * Formats the prediction as hours : minutes, with days folded into hours. For example 1 day, 3
     * h and 5 min gives "27 : 05", and under an hour gives "00 : mm". It returns empty text when
     * prediction.what is 0.
     */
    public Spanned timeRemaining(BatteryInfo info) {

        if(info.prediction.what == 0) {
            return Html.fromHtml("");
        }
        else {
            BatteryInfo.RelativeTime rtime = info.prediction.last_rtime;

            if(rtime.days > 0)
                return Html.fromHtml("<font color=\"#6fc14b\">" + (rtime.days*24 + rtime.hours) + " :</font> " + "<font color=\"#33b5e5\"><small>" + (rtime.minutes < 10 ? ("0" + rtime.minutes) : rtime.minutes) + "</small></font>");
            else if(rtime.hours > 0)
                return Html.fromHtml("<font color=\"#6fc14b\">" + (rtime.hours < 10 ? ("0" + rtime.hours) : rtime.hours) + " :</font> " + "<font color=\"#33b5e5\"><small>" + (rtime.minutes < 10 ? ("0" + rtime.minutes) : rtime.minutes) + "</small></font>");
            else
                return Html.fromHtml("<font color=\"#6fc14b\">00 :</font> <font color=\"#33b5e5\"><small>" + (rtime.minutes < 10 ? ("0" + rtime.minutes) : rtime.minutes) + "</small></font>");

        }

    }

    /**
     * With no prediction, returns the status name from statuses. A what of 2 means until charged,
     * and any other nonzero value means until drained.
     */
    public String untilWhat(BatteryInfo info) {
        if(info.prediction.what == 0) {
            return statuses[info.status];
        }
        else {
            return (info.prediction.what == 2) ? resources.getString(R.string.activity_until_charged) : resources.getString(R.string.activity_until_drained);
        }

    }
    private int preBatteryPrct;
    /**
     * Acts only when both the ongoing-notification and status-notification settings are on. It
     * starts foreground with id 1 only if the two notification flags are also set, and it updates
     * the widget mode text when a widget exists. If either outer setting is off, it leaves the
     * foreground state and removes the notification.
     */
    public void createNotification(Context context,int prct) {
        if(SharedData.get_Is_On_Going_Notification_Show(context) &&
                sharedDataUtils.getStatusNoti()) {
            String temp_type = sharedDataUtils.getTempFormat();
            if(temp_type.equals(getResources().getStringArray(R.array.temp_format)[0])) {
                temp_type="c";
            }
            else{
                temp_type="f";
            }
            if(info != null) {
                if(temp_type.equals("c"))
                    temp =(getTempCel(info.temperature));
                else
                    temp =(getTempFareh(info.temperature));
            }
            CustomNotification noti = new CustomNotification(context);

            System.out.println("735 Status is here "+sharedDataUtils.getNotificationStatus());
            System.out.println("735 Status is here "+sharedDataUtils.getNotification());


            if(sharedDataUtils.getNotification() && sharedDataUtils.getNotificationStatus()) {
                startForeground(1, noti.createVisibleNotification(1, this.mode_name, System.currentTimeMillis(), prct,
                        sharedDataUtils.getBatteryStatus() + " " + sharedDataUtils.getBatteryInfo(),
                        temp));
            }
            if(applicationPrefrence.getWidgetAvailablity()){
                updateWidgetModes(getApplicationContext(), mode_name);
            }
        }
        else {
            stopForeground(true);
        }
    }

    /**
     * Replaces the mode text on all WidgetProvider instances.
     */
    public void updateWidgetModes(Context context,String mode){
        RemoteViews remoteViews = WidgetProvider.GetRemoteView(context);
        ComponentName componentName=new ComponentName(context, WidgetProvider.class);
        AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context);
        remoteViews.setTextViewText(R.id.btnModes, mode);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }
    /**
     * Returns the app's label, or "" if lookup fails.
     */
    private String getAppname(String package1) {
        String app_name="";
        try {
            ApplicationInfo app= context.getPackageManager().getApplicationInfo(package1, 0);
            app_name=app.loadLabel(getPackageManager()).toString();
        } catch (Exception e) {
        }
        return app_name;
    }

    public BoosterService() {
    }
    /**
     * Shared battery percent, -1 until onStartCommand first computes it.
     */
    public static int prct = -1;
    /**
     * Always divides by 3 even if some slots were never written: the initial {0,4,0} gives about
     * 1.333.
     */
    public static float getAverageUsage() {
        float average=0;
        for (int k = 0; k < lastAverageThreashold.length; k++) {
            average = average + lastAverageThreashold[k];
        }
        return average/3.0f;
    }

    /**
     * Advances the index before writing, cycling 1, 2, 0. From the initial 0, the first value
     * lands in slot 1.
     */
    public static void setAverageUsage(float Value) {
        lastValue++;
        if(lastValue>2) {
            lastValue = 0;
        }
        lastAverageThreashold[lastValue]=Value;
    }
    /**
     * Formats milliseconds with the default locale as day/month/year, 12-hour time, two-digit
     * fraction and am/pm. java.sql.Date is a subclass of java.util.Date.
     */
    public String changeMilitoDate(long input_date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "dd/MM/yy hh:mm:ss:SS aa");
        String today = formatter.format(new Date(input_date));
        return today;
    }
    /**
     * Checks again after requesting Wi-Fi on, so the flag clears on the same tick if the change is
     * already reported.
     */
    public void forceOnWifiState() {
        if(!deviceController.getWiFi()) {
            deviceController.setWiFi(true, "event");
        }else{
            isGoingToEnableWifi=false;
        }
        if(deviceController.getWiFi()){
            isGoingToEnableWifi=false;
        }
    }
    /**
     * Keeps asking for Wi-Fi off each tick until it reports off, then clears the request.
     */
    public void forceOffWifiState() {
        if(deviceController.getWiFi()){
            deviceController.setWiFi(false, "event");
        }
        if(!deviceController.getWiFi()){
            isGoingToDisableWifi=false;
        }
    }

    /**
     * Turns each battery broadcast into a 0–100 level, or -1 when level or scale is missing or
     * invalid: 45 of 50 gives 90. It records changed levels in the database, keeps the widget bars
     * current, and passes the intent to update(). Exceptions are swallowed.
     */
    BroadcastReceiver batterystatuschanged=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                System.out.println("ON Update is service test before");
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int rawlevel          = intent.getIntExtra("level", -1);
                    int scale             = intent.getIntExtra("scale", -1);
                    int level             = -1;
                    if (rawlevel >= 0 && scale > 0) {
                        level = (rawlevel * 100) / scale;
                    }
                    intent.getIntExtra("plugged", -1);
                    // lastPercentage starts from the database in onStartCommand, so a level is
                    // inserted only when it differs from the last one recorded.
                    if(level!=lastPercentage){
                        lastPercentage=level;
                        long isObtained= boosterDB.insertChargingInfo(level);
                        System.out.println("is obtained is "+isObtained);
                    }

                    // With the screen on, the bars are redrawn only when the level changed. With
                    // the screen off and a widget present, the redraw is deferred to screen-on.
                    if(isScreenOn && applicationPrefrence.getWidgetAvailablity() && batteryLevel!=level){
                        batteryLevel=level;
                        updateBatteryIcon(context, level);
                    }
                    else if(applicationPrefrence.getWidgetAvailablity()){
                        isUpdateRequired=true;
                        batteryLevel=level;
                    }
                 update(intent,level);
                }
            }catch (Exception e) {
            }
        }
    };
}
