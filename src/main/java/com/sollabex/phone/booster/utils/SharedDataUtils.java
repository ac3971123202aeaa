/*
 * Wraps the app's default SharedPreferences in typed getters and setters, and adds the logic that
 * acts on those values. That logic switches the power mode and pushes a mode's brightness,
 * timeout, radio, sync, haptic and ringer settings to DeviceController. It also saves the device's
 * current state as mode row 1 and sets or cancels AlarmManager broadcasts for several receiver
 * classes. Each instance holds a weak Context, the preferences and one shared Editor, and most
 * setters commit through that Editor, so the next getter sees the new value. Battery percentages
 * fall into the bands below 20, 20–49, 50–74 and 75 and up, which choose per-band intervals and
 * flags in getAutoScheduleIntervl and ScheduleAlarmForAuto. Static helpers cover a separate
 * counter preference file, a network check and a shared list of name strings.
 */
package com.sollabex.phone.booster.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.DontNotiReceiver;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.db.BoosterDB;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cheap to create per Context; the constructor takes the application's default preference file, so
 * every instance reads and writes the same stored values.
 */
public class SharedDataUtils {

    /**
     * Held weakly, so the caller must keep the Context alive while calling any method that uses
     * context.get(); once the Context is collected those calls get null and throw.
     */
    private WeakReference<Context> context;
    private SharedPreferences preferences;
    /**
     * One Editor reused by nearly every setter; each setter puts a single value and calls commit,
     * which writes synchronously, so the value is stored before the setter returns.
     */
    private SharedPreferences.Editor editor;
    /**
     * Resources of the construction Context, used for the default time and temperature format
     * strings and for the name saveUserSettings stores.
     */
    private Resources res;

    /**
     * Ringer-profile codes that saveUserSettings stores in a mode's vibration field, chosen from
     * the current ringer profile and vibrate setting.
     */
    public static final int PROFILE_RINGER = 10;
    public static final int PROFILE_RINGER_VIB = 11;
    public static final int PROFILE_VIB = 12;
    public static final int PROFILE_SILENT = 13;

    /**
     * Filled lazily by the static getter below; it is public and static, so every caller gets, and
     * may change, the same list.
     */
    public static ArrayList<String> sollabexApps;
    /**
     * Source entries that createArraylist copies into the shared list; the array is public and
     * mutable, so changes made before the first fill change what the list receives.
     */
    public static String[] sollabexPackageNameList = new String[]{"mig", "sollabex", "app.com.superwifi", "com.voice.reminder_full",

        "com.voice.reminder_lite","app.onetouchdrawLite","app.spanish.onetouchdrawLite",

        "com.bouncy.bunny_lite","com.fingercutter","com.BPTracker","com.charger_lite","com.kidsbook_lite","com.temperature_lite",
        "com.world.clock_lite","com.Weight_Tracker","com.mine.test_lite","com.app.binmaia_Lite","app.comm_lite","myProjects.smartStore_adds_restricted_file",
                "share.my.apps.lite","com.app.game_lite","com.WaterTracker","com.responder.Lite","com.android_lite","com.spooky.woods_lite",
                "com.killer.Lite","com.world.alarm1","com.time.cal_lite","com.app.batteryStatus_adds","com.photo.puzzle_lite","com.talk_lite",
                "com.super1.calculator_lite","myProjects.msgForwarder.Lite","com.wallBuddy","com.mindgame_lite","com.app.crazyhen_Ads",
                "Scary Illusion Free","com.smsScheduler","com.TalkingSMS","com.speak.clock_lite","mig.app.freerun"


    };
    /**
     * Request codes for PendingIntent.getBroadcast; each scheduling method passes its own code
     * both when setting and when cancelling, so the cancel matches the same pending intent.
     */
    public static final int ApplyModeReceiverID = 5555;
    public static final int SmartSenseReceiverID = 111111;
    public static final int ConnectionReceiverID = 222222;
    public static final int BATTERY_LOW = 15;
    public static final String AUTO_SAVER_LEVEL_KEY = "saver_level";
    public static final int AUTO_SAVER_LEVEL = 30;
    public static final int AUTO_SWITCH_ON_BELOW = 30;
    public static final int AUTO_SWITCH_ON_ABOVE = 60;
    /**
     * Keys inside each band object that saveDefault builds and setDefaultData reads back.
     */
    public static final String BRIGHTNESS_MODE_KEY = "brightness_mode";
    public static final String BRIGHTNESS_LEVEL_KEY = "brightness_level";
    public static final String SLEEP_KEY = "sleep";
    public static final String BLUETOOTH_KEY = "bluetooth";
    public static final String WIFI_KEY = "wifi";
    public static final String DATA_KEY = "data";
    public static final String HAPTIC_KEY = "haptic";
    public static final String SYNC_KEY = "sync";
    public static final String VIB_KEY = "vibration";
    /**
     * Top-level JSON keys of the four battery bands in saveDefault; these exact strings, spelling
     * included, are what setDefaultData must be given to find a band.
     */
    public static final String ABOVE_75_KEY = "aboce_75";
    public static final String ABOVE_50_KEY = "above_50";
    public static final String ABOVE_20_KEY = "above_20";
    public static final String ABOVE_01_KEY = "above_01";
    public static final String SCHEDULE_KEY = "schedule";
    public static final int ConfigureDataReceiverID = 9999;
    public static final int ScheduleModeReceiverID = 2222;

    public static final int DontNotiReceiverID = 11111;
    public static final int NightModeReceiverID = 33333;
    public static final int ExtendedSmartReceiverID = 8888;
    /**
     * Preference key for the prompt start time; unlike the other keys it is a non-final instance
     * field, so reassigning it on one instance changes where that instance reads and writes.
     */
    public String BGPROMPTSTARTTIME = "bgstarttime";
    /**
     * Also a non-final instance key, used only by the battery-stats-support getter and setter.
     */
    public String isBatteryStatsSupported = "batterystat";
    /**
     * Keys in the separate PREFERENCE_NAME file that only the static counter methods use; they
     * never touch the default preferences.
     */
    private static final String ACTUAL_LOGS_COUNTER = "ACTUAL_LOGS_COUNTER_KEY";
    private static final String LOGS_COUNTER = "LOGS_COUNTER_KEY";
    private static final String PREFERENCE_NAME = "BLUETOOTH";
    /**
     * The preferences, Editor and Resources are fixed here for the life of the instance, even if
     * the weak Context is cleared later.
     */
    public SharedDataUtils(Context ctx) {

        context = new WeakReference<Context>(ctx);
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        editor = preferences.edit();
        res = ctx.getResources();
    }

    /**
     * Switches the stored power mode and announces it. It first cancels the schedule alarm and
     * sets the schedule-connection flag to false, then clears the auto mode, stores the mode,
     * zeroes waiting_for_apply and broadcasts the mode_changed action with a display name. frm is
     * only logged.
     */
    public void setPowerMode(long mode, String frm) {
        System.out.println("Alex Mode Apply from " + frm);
        setAlarmForSchedule(0, false, false);
        // Any mode other than 1000004 resets auto mode to 0; for 1000004 the stored auto mode is
        // kept, so the name lookup and the band-flag reset below can still read it.
        if (mode != 1000004L) {
            setAutoMode(0);
        }
        editor.putLong("powermode", mode);
        editor.commit();
        setWaitingForApply(0);
        Intent intent = new Intent();
        intent.setAction("com.sollabex.phone.booster.mode_changed");
        // The name is looked up after the store, so for 1000004 it follows the auto mode that was
        // left in place.
        intent.putExtra("name", getCurrentModeName((int) mode));
        // Throws if the weak Context has been cleared; the intent carries only the action and the
        // name extra.
        context.get().sendBroadcast(intent);

        // Only when 1000004 is applied while auto mode is 7 are all four band applied-flags set
        // back to false together.
        if (mode == 1000004L && getAutoMode() == 7) {
            setAutoAbove01Applied(false);
            setAutoAbove20Applied(false);
            setAutoAbove50Applied(false);
            setAutoAbove75Applied(false);
        }
    }

    /**
     * Maps a mode id to a localized name. Ids 1 to 7 have fixed strings, and 1000004 depends on
     * the stored auto mode: 6 gives the extended-smart name and any other value gives the auto-pro
     * name. Every other id is shown as custom. Needs a live Context.
     */
    public String getCurrentModeName(int id) {
        String mode_name;
        switch (id) {
            case 1:
                mode_name = context.get().getString(R.string.mode_original_name);
                break;
            case 2:
                mode_name = context.get().getString(R.string.mode_basic_name);
                break;
            case 3:
                mode_name = context.get().getString(R.string.mode_schedule_name);
                break;
            case 4:
                mode_name = context.get().getString(R.string.mode_extended_name);
                break;
            case 5:
                mode_name = context.get().getString(R.string.mode_supreme_name);
                break;
            case 6:
                mode_name = context.get().getString(R.string.mode_extended_smart_name);
                break;
            case 7:
                mode_name = context.get().getString(R.string.mode_auto_pro_name);
                break;
            case 1000004:
                if (getAutoMode() == 6) {
                    mode_name = context.get().getString(R.string.mode_extended_smart_name);
                } else {
                    mode_name = context.get().getString(R.string.mode_auto_pro_name);
                }
                break;
            default:
                mode_name = context.get().getString(R.string.mode_custom);
                break;
        }
        // Removes every occurrence of "Mode" but not the spaces around it, so a string such as
        // "Basic Mode" comes back as "Basic " with a trailing space.
        return mode_name.replace("Mode", "");
    }

    /**
     * Defaults to 1, the id that getCurrentModeName maps to the original-mode name and the row
     * that saveUserSettings overwrites.
     */
    public long getPowerMode() {
        return preferences.getLong("powermode", 1);
    }


    public boolean isFirstInstall() {
        return preferences.getBoolean("first_install", true);
    }

    /**
     * Starts at 1 when nothing has been stored.
     */
    public int getCustomModeCount() {
        return preferences.getInt("custom_mode_count", 1);
    }

    public void setCustomModeCount(int mode) {
        editor.putInt("custom_mode_count", mode);
        editor.commit();
    }

    public boolean getShowApplyCnfrm() {
        return preferences.getBoolean("apply_cnfrmms", true);
    }

    public void setShowApplyCnfrm(boolean isShow) {
        editor.putBoolean("apply_cnfrmms", isShow);
        editor.commit();
    }

    public void setFirstInstall(boolean isShow) {
        editor.putBoolean("first_install", isShow);
        editor.commit();
    }

    public void setFireWallSettings(boolean isEnable) {
        editor.putBoolean("firewall_settings", isEnable);
        editor.commit();
    }

    public boolean getFireWallSettings() {
        return preferences.getBoolean("firewall_settings", true);
    }

    /**
     * A long, like waiting_for_apply; 0 when nothing has been stored.
     */
    public long getWaitingForAutoApply() {
        return preferences.getLong("waiting_for_auto_apply", 0);
    }

    public void setWaitingForAutoApply(long isShow) {
        editor.putLong("waiting_for_auto_apply", isShow);
        editor.commit();
    }

    public boolean getModeOptimizer() {
        return preferences.getBoolean("mode_optimizerrr", true);
    }

    public void setModeOptimizer(boolean isShow) {
        editor.putBoolean("mode_optimizerrr", isShow);
        editor.commit();
    }

    public boolean getDataFireWallStatus() {
        return preferences.getBoolean("datafirewall_status", false);
    }

    public void setDataFireWallStatus(boolean isShow) {
        editor.putBoolean("datafirewall_status", isShow);
        editor.commit();
    }

    public boolean getAppFireWallStatus() {
        return preferences.getBoolean("appfirewall_status", false);
    }

    public void setAppFireWallStatus(boolean isShow) {
        editor.putBoolean("appfirewall_status", isShow);
        editor.commit();
    }

    public boolean getShortcutExist() {
        return preferences.getBoolean("shortcut", false);
    }

    public void setShortcut(boolean isShow) {
        editor.putBoolean("shortcut", isShow);
        editor.commit();
    }

    public boolean getUserIsMoving() {
        return preferences.getBoolean("is_moving", false);
    }

    public void setUserIsMoving(boolean dependOn) {
        editor.putBoolean("is_moving", dependOn);
        editor.commit();
    }

    /**
     * Set to 0 by setPowerMode, and sent as the action string by setAlarmForApplyMode.
     */
    public long getWaitingForApply() {
        return preferences.getLong("waiting_for_apply", 0);
    }

    public void setWaitingForApply(long isShow) {
        editor.putLong("waiting_for_apply", isShow);
        editor.commit();
    }

    public boolean getConfigIsTry() {
        return preferences.getBoolean("config_is_try", false);
    }

    public void setConfigIsTry(boolean isShow) {
        editor.putBoolean("config_is_try", isShow);
        editor.commit();
    }

    public boolean getShowAutoNoti() {
        return preferences.getBoolean("show_auto_noti", false);
    }

    public void setShowAutoNoti(boolean isShow) {
        editor.putBoolean("show_auto_noti", isShow);
        editor.commit();
    }

    public int getBatteryPrct() {
        return preferences.getInt("btry_prct", -1);
    }

    public void setBatteryPrct(int prct) {
        editor.putInt("btry_prct", prct);
        editor.commit();
    }

    public boolean getSmartSenseEnableExtended() {
        return preferences.getBoolean("smart_sense_enable_extended", false);
    }

    public void setSmartSenseEnableExtended(boolean isShow) {
        editor.putBoolean("smart_sense_enable_extended", isShow);
        editor.commit();
    }

    public int getSchedulerForSenseExtended() {
        return preferences.getInt("schedulr_smrt_sense_extended", 600000);
    }

    public void setSchedulerForSenseExtended(int mode) {
        editor.putInt("schedulr_smrt_sense_extended", mode);
        editor.commit();
    }

    public boolean getSmartSenseEnableAuto() {
        return preferences.getBoolean("smart_sense_enable_auto", false);
    }

    public void setSmartSenseEnableAuto(boolean isShow) {
        editor.putBoolean("smart_sense_enable_auto", isShow);
        editor.commit();
    }

    public int getSchedulerForSenseAuto() {
        return preferences.getInt("schedulr_smrt_sense_auto", 600000);
    }

    public void setSchedulerForSenseAuto(int mode) {
        editor.putInt("schedulr_smrt_sense_auto", mode);
        editor.commit();
    }

    public int getSchedulerIntervl() {
        return preferences.getInt("schedulr_intrvl", 15);
    }

    public void setSchedulerIntervl(int mode) {
        editor.putInt("schedulr_intrvl", mode);
        editor.commit();
    }

    public int getExSchedulerIntervl() {
        return preferences.getInt("schedulr_ex_intrvl", 15);
    }

    public void setExSchedulerIntervl(int mode) {
        editor.putInt("schedulr_ex_intrvl", mode);
        editor.commit();
    }

    public boolean getAutoAlertEnable() {
        return preferences.getBoolean("auto_alrt_enable", false);
    }

    public void setAutoAlertEnable(boolean mode) {
        editor.putBoolean("auto_alrt_enable", mode);
        editor.commit();
    }

    public boolean getNotification() {
        return preferences.getBoolean("btry_noti", true);
    }

    public void setNotification(boolean mode) {
        editor.putBoolean("btry_noti", mode);
        editor.commit();
    }

    public long getStartNightMode() {
        return preferences.getLong("night_mode_start", 82800000);
    }

    public void setStartNightMode(long mode) {
        editor.putLong("night_mode_start", mode);
        editor.commit();
    }

    public long getStopNightMode() {
        return preferences.getLong("night_mode_stop", 18000000);
    }

    public void setStopNightMode(long mode) {
        editor.putLong("night_mode_stop", mode);
        editor.commit();
    }

    public boolean getNightMode() {
        return preferences.getBoolean("night_mode", false);
    }

    public void setNightMode(boolean mode) {
        editor.putBoolean("night_mode", mode);
        editor.commit();
    }

    public boolean getNightModeStatus() {
        return preferences.getBoolean("night_mode_status", false);
    }

    public void setNightModeStatus(boolean mode) {
        editor.putBoolean("night_mode_status", mode);
        editor.commit();
    }

    public boolean getDontNotiActivated() {
        return preferences.getBoolean("dont_activeted", false);
    }

    public void setDontNotiActivated(boolean mode) {
        editor.putBoolean("dont_activeted", mode);
        editor.commit();
    }

    /**
     * The default is read from resources on each call, so when nothing is stored the result
     * follows the first time_format entry for the current configuration.
     */
    public String getTimeFormat() {
        return preferences.getString("time_format", res.getStringArray(R.array.time_format)[0]);
    }

    public void setTimeFormat(String mode) {
        editor.putString("time_format", mode);
        editor.commit();
    }

    /**
     * Same rule as getTimeFormat, using the first temp_format entry as the fallback.
     */
    public String getTempFormat() {
        return preferences.getString("temp_format", res.getStringArray(R.array.temp_format)[0]);
    }

    public void setTempFormat(String mode) {
        editor.putString("temp_format", mode);
        editor.commit();
    }

    /**
     * Falls back to 25 until a level is stored.
     */
    public int getThresholdLevel() {
        return preferences.getInt("threshold_level", 25);
    }

    public void setThresholdLevel(int mode) {
        editor.putInt("threshold_level", mode);
        editor.commit();
    }

    public long getStartDontNoti() {
        return preferences.getLong("dont_noti_start", 75600000);
    }

    public void setCacheMeterValue(int mode) {
        editor.putInt("cache_level", mode);
        editor.commit();
    }

    public int getCacheMeterValue() {
        // Falls back to 2 until a value is stored.
        return preferences.getInt("cache_level", 2);
    }

    public void setStartDontNoti(long mode) {
        editor.putLong("dont_noti_start", mode);
        editor.commit();
    }

    public long getStopDontNoti() {
        return preferences.getLong("dont_noti_stop", 28800000);
    }

    public void setStopDontNoti(long mode) {
        editor.putLong("dont_noti_stop", mode);
        editor.commit();
    }

    public boolean getStatusNoti() {
        return preferences.getBoolean("status_noti", true);
    }

    public void setStatusNoti(boolean mode) {
        editor.putBoolean("status_noti", mode);
        editor.commit();
    }

    public boolean getSoundNoti() {
        return preferences.getBoolean("btry_sound_noti", true);
    }

    public void setSoundNoti(boolean mode) {
        editor.putBoolean("btry_sound_noti", mode);
        editor.commit();
    }

    public boolean getSoundLowTry() {
        return preferences.getBoolean("btry_low_try", true);
    }

    public void setSoundLowTry(boolean mode) {
        editor.putBoolean("btry_low_try", mode);
        editor.commit();
    }

    public boolean getSoundFullTry() {
        return preferences.getBoolean("btry_full_try", true);
    }

    public void setSoundFullTry(boolean mode) {
        editor.putBoolean("btry_full_try", mode);
        editor.commit();
    }

    public boolean getSoundThreTry() {
        return preferences.getBoolean("btry_thre_try", false);
    }

    public void setSoundThreTry(boolean mode) {
        editor.putBoolean("btry_thre_try", mode);
        editor.commit();
    }

    public boolean getSoundLowNoti() {
        return preferences.getBoolean("btry_law_noti", true);
    }

    public void setSoundLowNoti(boolean mode) {
        editor.putBoolean("btry_law_noti", mode);
        editor.commit();
    }

    public boolean getSoundThresNoti() {
        return preferences.getBoolean("btry_thres_noti", false);
    }

    public void setHealthAlertStatus(boolean isenable) {
        editor.putBoolean("health_alert_enable", isenable);
        editor.commit();
    }

    public boolean getHealthAlertStatus() {
        return preferences.getBoolean("health_alert_enable", false);
    }

    public void setHealthAlertFrequency(int pos) {
        editor.putInt("health_alert_freq", pos);
        editor.commit();
    }

    public int getHealthAlertFrequency() {
        return preferences.getInt("health_alert_freq", 0);
    }


    public void setSoundThresNoti(boolean mode) {
        editor.putBoolean("btry_thres_noti", mode);
        editor.commit();
    }

    public boolean getSoundFullNoti() {
        return preferences.getBoolean("btry_full_noti", true);
    }

    public void setSoundFullNoti(boolean mode) {
        editor.putBoolean("btry_full_noti", mode);
        editor.commit();
    }

    public boolean getSoundDontNoti() {
        return preferences.getBoolean("btry_dont_noti", true);
    }

    public void setSoundDontNoti(boolean mode) {
        editor.putBoolean("btry_dont_noti", mode);
        editor.commit();
    }

    /**
     * setPowerMode clears this to 0 for every mode except 1000004. getCurrentModeName and
     * setPowerMode read it to tell auto modes 6 and 7 apart.
     */
    public void setAutoMode(int mode) {
        editor.putInt("auto_mode", mode);
        editor.commit();
    }

    public int getAutoMode() {
        return preferences.getInt("auto_mode", 0);
    }

    public void setRunningAutoMode(int mode) {
        editor.putInt("auto_running_mode", mode);
        editor.commit();
    }

    public int getRunningAutoMode() {
        return preferences.getInt("auto_running_mode", 0);
    }

    /**
     * Per-band applied flags; setPowerMode clears all four together in the 1000004 and auto mode 7
     * case.
     */
    public void setAutoAbove75Applied(boolean mode) {
        editor.putBoolean("auto_above75_applied", mode);
        editor.commit();
    }

    public boolean getAutoAbove75Applied() {
        return preferences.getBoolean("auto_above75_applied", false);
    }

    public void setAutoAbove50Applied(boolean mode) {
        editor.putBoolean("auto_above50_applied", mode);
        editor.commit();
    }

    public boolean getAutoAbove50Applied() {
        return preferences.getBoolean("auto_above50_applied", false);
    }

    public void setAutoAbove20Applied(boolean mode) {
        editor.putBoolean("auto_above20_applied", mode);
        editor.commit();
    }

    public boolean getAutoAbove20Applied() {
        return preferences.getBoolean("auto_above20_applied", false);
    }

    public void setAutoAbove01Applied(boolean mode) {
        editor.putBoolean("auto_above01_applied", mode);
        editor.commit();
    }

    public boolean getAutoAbove01Applied() {
        return preferences.getBoolean("auto_above01_applied", false);
    }

    /**
     * Per-band delays in milliseconds, added to the current time when ScheduleAlarmForAuto arms
     * the alarm. The defaults grow as the band drops: 600000 (ten minutes) for 75 and up, 900000
     * for 50–74, 1200000 for 20–49 and 1800000 (thirty minutes) below 20.
     */
    public void setAutoAbove75Intrvl(int mode) {
        editor.putInt("auto_above75_intrvl", mode);
        editor.commit();
    }

    public int getAutoAbove75Intrvl() {
        return preferences.getInt("auto_above75_intrvl", 600000);
    }

    public void setAutoAbove50Intrvl(int mode) {
        editor.putInt("auto_above50_intrvl", mode);
        editor.commit();
    }

    public int getAutoAbove50Intrvl() {
        return preferences.getInt("auto_above50_intrvl", 900000);
    }

    public void setAutoAbove20Intrvl(int mode) {
        editor.putInt("auto_above20_intrvl", mode);
        editor.commit();
    }

    public int getAutoAbove20Intrvl() {
        return preferences.getInt("auto_above20_intrvl", 1200000);
    }

    public void setAutoAbove01Intrvl(int mode) {
        editor.putInt("auto_above01_intrvl", mode);
        editor.commit();
    }

    public int getAutoAbove01Intrvl() {
        return preferences.getInt("auto_above01_intrvl", 1800000);
    }

    /**
     * Per-band IsCheck flags: when a band's flag is true, getAutoScheduleIntervl returns 0 for it
     * and ScheduleAlarmForAuto cancels rather than sets. Only the below-20 flag defaults to true,
     * so that band gives 0 until it is changed.
     */
    public void setAutoAbove75IsCheck(boolean mode) {
        editor.putBoolean("auto_above75_is_chk", mode);
        editor.commit();
    }

    public boolean getAutoAbove75IsCheck() {
        return preferences.getBoolean("auto_above75_is_chk", false);
    }

    public void setAutoAbove50IsCheck(boolean mode) {
        editor.putBoolean("auto_above50_is_chk", mode);
        editor.commit();
    }

    public boolean getAutoAbove50IsCheck() {
        return preferences.getBoolean("auto_above50_is_chk", false);
    }

    public void setAutoAbove20IsCheck(boolean mode) {
        editor.putBoolean("auto_above20_is_chk", mode);
        editor.commit();
    }

    public boolean getNotificationStatus() {
        return preferences.getBoolean("btry_noti_status", true);
    }

    public void setNotificationStatus(boolean mode) {
        editor.putBoolean("btry_noti_status", mode);
        editor.commit();
    }
    public boolean getAutoAbove20IsCheck() {
        return preferences.getBoolean("auto_above20_is_chk", false);
    }

    public void setAutoAbove01IsCheck(boolean mode) {
        editor.putBoolean("auto_above01_is_chk", mode);
        editor.commit();
    }

    public boolean getAutoAbove01IsCheck() {
        return preferences.getBoolean("auto_above01_is_chk", true);
    }

    public boolean getAutoAboveApplied() {
        return preferences.getBoolean("auto_above_applied", false);
    }

    public void setAutoAboveApplied(boolean mode) {
        editor.putBoolean("auto_above_applied", mode);
        editor.commit();
    }

    public boolean getAutoBelowApplied() {
        return preferences.getBoolean("auto_below_applied", false);
    }

    public void setAutoBelowApplied(boolean mode) {
        editor.putBoolean("auto_below_applied", mode);
        editor.commit();
    }

    /**
     * Always rebuilds the built-in defaults and never reads a stored value, so every call returns
     * the same band settings.
     */
    public String getAutoSaverSettings() {
        return saveDefault();
    }

    public void setBatteryInfo(String mode) {
        editor.putString("battery_info", mode);
        editor.commit();
    }

    public String getBatteryInfo() {
        // Falls back to the text "00:00" when nothing has been stored.
        return preferences.getString("battery_info", "00:00");
    }

    public void setBatteryStatus(String mode) {
        editor.putString("battery_status", mode);
        editor.commit();
    }

    public String getBatteryStatus() {
        return preferences.getString("battery_status", "");
    }

    public boolean getPurchasedStatus() {
        return preferences.getBoolean("is_purchased", false);
    }

    public void setPurchasedStatus(boolean isPurchsed) {
        editor.putBoolean("is_purchased", isPurchsed);
        editor.commit();
    }

    public int getBatteryPercent() {
        return preferences.getInt("battery_percent", 0);
    }

    public void setBatteryPercent(int percent) {
        System.out.println("setting percenta value " + percent);
        editor.putInt("battery_percent", percent);
        editor.commit();
    }

    public int getBatteryTemprature() {
        return preferences.getInt("battery_temp", 0);
    }

    public void setBatteryTemprature(int percent) {
        System.out.println("setting percenta value " + percent);
        editor.putInt("battery_temp", percent);
        editor.commit();
    }

    public void setWiFiState(boolean mode) {
        editor.putBoolean("wi-fi", mode);
        editor.commit();
    }

    public boolean getWiFiState() {
        return preferences.getBoolean("wi-fi", false);
    }

    public void setWeChangedWifi(boolean mode) {
        editor.putBoolean("wi_fi_success", mode);
        editor.commit();
    }

    /**
     * Defaults to true, unlike the Wi-Fi state flag above, which defaults to false.
     */
    public boolean getWeChangedWifi() {
        return preferences.getBoolean("wi_fi_success", true);
    }

    public void setDataState(boolean mode) {
        editor.putBoolean("data", mode);
        editor.commit();
    }

    public boolean getDataState() {
        return preferences.getBoolean("data", false);
    }

    public void setAutoModeConnection(boolean mode) {
        editor.putBoolean("auto_mode_connection", mode);
        editor.commit();
    }

    public boolean getAutoModeConnection() {
        return preferences.getBoolean("auto_mode_connection", false);
    }

    public void setScheduleConnection(boolean mode) {
        editor.putBoolean("schedule_connection", mode);
        editor.commit();
    }

    public boolean getScheduleConnection() {
        return preferences.getBoolean("schedule_connection", false);
    }


    /**
     * Puts the four band maps under the band keys. On JSONException the stack trace is printed and
     * the object built so far is returned, so a caller could get fewer than four bands.
     */
    public JSONObject createJSON(HashMap above_75, HashMap above_50, HashMap above_20, HashMap above_1) {
        JSONObject json = new JSONObject();
        try {
            json.put(ABOVE_75_KEY, above_75);
            json.put(ABOVE_50_KEY, above_50);
            json.put(ABOVE_20_KEY, above_20);
            json.put(ABOVE_01_KEY, above_1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Every band gets brightness mode 1, level 30 and sleep 30000; only SCHEDULE_KEY differs, with
     * 10000 for 75 and up, 15000 for 50–74, 20000 for 20–49 and 0 below 20. Nothing is stored; the
     * JSON text is only returned.
     */
    public String saveDefault() {
        HashMap above_75 = new HashMap();
        above_75.put(BRIGHTNESS_MODE_KEY, 1);
        above_75.put(BRIGHTNESS_LEVEL_KEY, 30);
        above_75.put(SLEEP_KEY, 30000);
        above_75.put(BLUETOOTH_KEY, 2L);
        above_75.put(WIFI_KEY, 2L);
        above_75.put(DATA_KEY, 2L);
        above_75.put(SCHEDULE_KEY, 10000);

        HashMap above_50 = new HashMap();
        above_50.put(BRIGHTNESS_MODE_KEY, 1);
        above_50.put(BRIGHTNESS_LEVEL_KEY, 30);
        above_50.put(SLEEP_KEY, 30000);
        above_50.put(BLUETOOTH_KEY, 2L);
        above_50.put(WIFI_KEY, 2L);
        above_50.put(DATA_KEY, 2L);
        above_50.put(SCHEDULE_KEY, 15000);

        HashMap above_20 = new HashMap();
        above_20.put(BRIGHTNESS_MODE_KEY, 1);
        above_20.put(BRIGHTNESS_LEVEL_KEY, 30);
        above_20.put(SLEEP_KEY, 30000);
        above_20.put(BLUETOOTH_KEY, 2L);
        above_20.put(WIFI_KEY, 2L);
        above_20.put(DATA_KEY, 2L);
        above_20.put(SCHEDULE_KEY, 20000);

        HashMap above_1 = new HashMap();
        above_1.put(BRIGHTNESS_MODE_KEY, 1);
        above_1.put(BRIGHTNESS_LEVEL_KEY, 30);
        above_1.put(SLEEP_KEY, 30000);
        above_1.put(BLUETOOTH_KEY, 2L);
        above_1.put(WIFI_KEY, 2L);
        above_1.put(DATA_KEY, 2L);
        above_1.put(SCHEDULE_KEY, 0);

        return createJSON(above_75, above_50, above_20, above_1).toString();
    }

    /**
     * Picks the band from the percentage: below 20, 20–49, 50–74, and everything else as 75 and
     * up. Negative values land in the lowest band and values above 100 in the highest. Returns the
     * band's interval, or 0 when the band's IsCheck flag is set. Example: prct 35 with the 20 band
     * unchecked and default intervals gives 1200000, while prct 10 with defaults gives 0 because
     * the below-20 flag defaults to true.
     */
    public int getAutoScheduleIntervl(int prct) {
        int interval = 0;
        if (prct < 20) {
            if (!getAutoAbove01IsCheck()) {
                interval = getAutoAbove01Intrvl();
            }
        } else if (prct >= 20 && prct < 50) {
            if (!getAutoAbove20IsCheck()) {
                interval = getAutoAbove20Intrvl();
            }
        } else if (prct >= 50 && prct < 75) {
            if (!getAutoAbove50IsCheck()) {
                interval = getAutoAbove50Intrvl();
            }
        } else {
            if (!getAutoAbove75IsCheck()) {
                interval = getAutoAbove75Intrvl();
            }
        }
        return interval;
    }

    /**
     * Applies one band from getAutoSaverSettings, chosen by key, which should be one of the
     * ABOVE_*_KEY constants. All six values are read into a MyMode, but only brightness mode,
     * brightness level and timeout reach DeviceController. A key not in the object throws
     * JSONException, which is printed, and the device is left untouched.
     */
    public void setDefaultData(String key) {
        try {
            DeviceController deviceController = new DeviceController(context.get());
            MyMode mode = new MyMode();
            JSONObject json = new JSONObject(getAutoSaverSettings());
            JSONObject data = new JSONObject(json.getString(key));
            mode.setBrightness((Integer) data.get(BRIGHTNESS_LEVEL_KEY));
            mode.setBrightnessMode((Integer) data.get(BRIGHTNESS_MODE_KEY));
            mode.setTimeout((Integer) data.get(SLEEP_KEY));
            mode.setBluetooth((Integer) data.get(BLUETOOTH_KEY));
            mode.setData((Integer) data.get(DATA_KEY));
            mode.setWifi((Integer) data.get(WIFI_KEY));
            deviceController.setAutoBrightness(mode.getBrightnessMode() == 1);
            // Converts percent to device level and truncates: 0 becomes 20 and 30 becomes 90.
            // applyMode rounds instead, so the two can differ by one.
            deviceController.setBrightnessLevel((int) (20 + mode.getBrightness() * 2.35f));
            deviceController.setTimeOutLevel(mode.getTimeout());
        } catch (JSONException e) {
            System.out.println("Battery Error : " + e);
            e.printStackTrace();
        }
    }

    /**
     * Pushes a stored mode to the device in a fixed order: Bluetooth (only if asked), window and
     * system brightness, timeout, mobile data and Wi-Fi, sync, haptics, Wi-Fi again for type-1
     * modes, and last the ringer profile from the vibration field. activity may be null; then only
     * the system brightness is changed.
     */
    public void applyMode(MyMode mode, Activity activity, boolean isBluettothNeedtoHandle) {
        System.out.print("Alex Scheduler data " + isBluettothNeedtoHandle);

        DeviceController deviceController = new DeviceController(context.get());
        if (isBluettothNeedtoHandle)
            deviceController.setBluetooth(mode.getBluetooth() == 1, "Apply Mode");
        // The level is 20 + pct × 2.35, rounded, so 0 gives 20 and 40 gives about 114.
        // saveUserSettings applies the inverse.
        int brightness_value = Math.round(20 + mode.getBrightness() * 2.35f);
        // In manual brightness mode, when an activity is given, its window is set to the new level
        // as well as the system setting.
        if (activity != null && mode.getBrightnessMode() != 1) {
            deviceController.CurrentWindowBrigthNessActivation(activity, brightness_value);
        }
        deviceController.setAutoBrightness(mode.getBrightnessMode() == 1);
        deviceController.setBrightnessLevel(brightness_value);
        deviceController.setTimeOutLevel(mode.getTimeout());

        // Type-1 modes switch data directly: on only if it is off now, and off when the mode says
        // 0. A type-1 mode with data 1 while data is already on falls through to the branches
        // below.
        if (mode.getData() == 1 && !deviceController.getMobileDataState() && mode.getType() == 1) {
            deviceController.setMobileDataEnabled(true, "Apply Mode settings " + mode.getName());
        } else if (mode.getData() == 0 && mode.getType() == 1) {
            deviceController.setMobileDataEnabled(false, "Apply Mode settings " + mode.getName());
        } else {
            // For data codes 100004 and 100003, the current data and Wi-Fi states are saved with
            // setDataState and setWiFiState before both are switched off, so getDataState and
            // getWiFiState can return them later.
            if (mode.getData() == 100004 || mode.getData() == 100003) {
                // keeping the data status
                setDataState(deviceController.getMobileDataState());
                // keeping the wifi status
                setWiFiState(deviceController.getWiFi());
                deviceController.setMobileDataEnabled(false, "Apply Mode settings " + mode.getName());
                deviceController.setWiFi(false, "Apply Mode settings " + mode.getName());
            } else {
                // Otherwise only mode id 2 sets data and Wi-Fi from its own values; other modes
                // that reach this point leave data as it is here.
                if (mode.getId() == 2) {
                    deviceController.setMobileDataEnabled(mode.getData() == 1, "Apply Mode settings " + mode.getName());
                    deviceController.setWiFi(mode.getWifi() == 1, "Apply Mode settings " + mode.getName());
                }
            }
        }

        deviceController.setAutoSync(mode.getSync() == 1);
        deviceController.setHapticMode(mode.getHaptic());
        // Runs after the data branch, so a type-1 mode sets Wi-Fi from its own value even after
        // the 100004 or 100003 branch above switched it off.
        if (mode.getType() == 1)
            deviceController.setWiFi(mode.getWifi() == 1, "Apply Mode settings " + mode.getName());
        // Uses the profile codes that saveUserSettings reads: 0 silent, 1 vibrate, 2 ringer. With
        // vibration off, a vibrate profile becomes silent and a ringer profile whose vibrate
        // setting is 1 is set to 2 again. With vibration on, silent becomes vibrate and a ringer
        // profile whose vibrate setting is 0 gets 3.
        if (mode.getVib() == 0) {
            if (deviceController.getProfileSetting() == 1)
                deviceController.setProfileSetting(0);
            else if (deviceController.getProfileSetting() == 2) {
                if (deviceController.getVibrateSetting() == 1 || deviceController.getVibrateSetting(0) == 1)
                    deviceController.setProfileSetting(2);
            }
        } else {
            if (deviceController.getProfileSetting() == 0)
                deviceController.setProfileSetting(1);
            else if (deviceController.getProfileSetting() == 2) {
                if (deviceController.getVibrateSetting() == 0 || deviceController.getVibrateSetting(0) == 0)
                    deviceController.setProfileSetting(3);
            }
        }
    }

    /**
     * Sets or cancels the one ScheduleModeReceiver alarm, time milliseconds from now, of the
     * RTC_WAKEUP type so it fires even while the device sleeps. isOn is stored as the
     * schedule-connection flag in both cases. setPowerMode calls this with (0, false, false) to
     * cancel the alarm.
     */
    public void setAlarmForSchedule(long time, boolean activeted, boolean isOn) {
        System.out.println("Schedule Receiver : registering on time " + time);
        long curntTime = time + System.currentTimeMillis();
        System.out.println("Schedule Receiver : registering 1" + changeMilitoDate(curntTime));
        Intent myIntent = new Intent(context.get(), ScheduleModeReceiver.class);
        setScheduleConnection(isOn);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get().getApplicationContext(), ScheduleModeReceiverID, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(context.get().ALARM_SERVICE);
        if (pendingIntent != null && activeted) {
            // Clears any earlier schedule alarm for this request code before the new time is set.
            alarmManager.cancel(pendingIntent);
        }
        if (activeted) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, curntTime, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
            PendingIntent.getBroadcast(context.get().getApplicationContext(), ScheduleModeReceiverID, myIntent, 0);
            System.out.println("Schedule Receiver : registering cancel " + pendingIntent);
        }

        System.out.println("Schedule Receiver : registering 2 ");
    }

    /**
     * Sets or cancels the ExtendedSmartReceiver alarm, time milliseconds from now, with
     * RTC_WAKEUP. FLAG_CANCEL_CURRENT cancels any earlier pending intent for this request code, so
     * the newest call replaces the previous alarm. An action of "on", in any case, sets the
     * auto-mode-connection flag to true and anything else sets it to false; a null action throws.
     */
    public void setAlarmForExtendedSmart(long time, boolean activeted, String action, String frm) {
        System.out.println("alex mobile ExtendedSmart receiver : registering 1 " + time + " from : " + frm);
        Calendar cal = Calendar.getInstance();
        long alarmTime = time + cal.getTimeInMillis();
        System.out.println("alex mobile ExtendedSmart receiver : registering 2 " + changeMilitoDate(alarmTime));

        Intent myIntent = new Intent(context.get(), ExtendedSmartReceiver.class);
        setAutoModeConnection(action.equalsIgnoreCase("on"));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), ExtendedSmartReceiverID, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(context.get().ALARM_SERVICE);

        // alarmTime already includes the current time, so for any real delay it is nonzero and
        // activeted alone decides between set and cancel.
        if (activeted && alarmTime != 0)
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        else {
            alarmManager.cancel(pendingIntent);
        }
        System.out.println("ExtendedSmart: registering 2 ");
    }

    /**
     * Schedules the DontNotiReceiver alarm for time milliseconds after today's 00:00, with seconds
     * and milliseconds left at their current values, and moves it to tomorrow if that moment has
     * passed. Example: at 10:00 a time of 3600000 is already past, so the alarm is set for 01:00
     * tomorrow. RTC does not wake the device, and this method only sets the alarm, never cancels
     * it.
     */
    public void setAlarm(long time) {

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, 0); // ! clear would not reset the hour of day !
        cal.set(Calendar.MINUTE, 0);

        // The check runs before the day shift; a target equal to now stays on today.
        if (System.currentTimeMillis() > (cal.getTimeInMillis() + time)) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        long alarmTime = time + cal.getTimeInMillis();
        Intent myIntent = new Intent(context.get(), DontNotiReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), DontNotiReceiverID, myIntent, 0);

        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(context.get().ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
        // Shows the computed time as a toast on every call.
        Toast.makeText(context.get(), "DND start at " + changeMilitoDate(alarmTime), Toast.LENGTH_SHORT).show();

    }


    /**
     * The action carries the current waiting_for_apply value as text, and intent matching compares
     * actions. A cancel therefore finds the alarm only while that value is the same as when the
     * alarm was set. RTC alarms do not wake the device.
     */
    public void setAlarmForApplyMode(long time, boolean activeted) {
        long alarmTime = time + System.currentTimeMillis();
        System.out.println("Battery ApplyMode Receiver : registering 1 " + changeMilitoDate(alarmTime));
        Intent myIntent = new Intent(context.get(), ApplyModeReceiver.class);
        myIntent.setAction(String.valueOf(getWaitingForApply()));

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), ApplyModeReceiverID, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(context.get().ALARM_SERVICE);
        if (activeted)
            alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
        else
            alarmManager.cancel(pendingIntent);
    }

    /**
     * Same pattern as the other relative alarms: non-waking RTC, time milliseconds from now, and
     * one pending intent per request code.
     */
    public void setAlarmForSmartSense(long time, boolean activeted) {
        long alarmTime = time + System.currentTimeMillis();
        System.out.println("Battery sense Receiver : registering 1 " + changeMilitoDate(alarmTime));
        Intent myIntent = new Intent(context.get(), SmartSenseReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), SmartSenseReceiverID, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(context.get().ALARM_SERVICE);
        if (activeted)
            alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
        else
            alarmManager.cancel(pendingIntent);
    }

    /**
     * Stores the total received byte count in the static BoosterService field before scheduling,
     * on set and on cancel alike, so a later reading can be compared with the count at this
     * moment. TrafficStats returns UNSUPPORTED when the device does not provide the count.
     */
    public void setAlarmForConnections(long time, boolean activeted) {
        BoosterService.bytesBeforeTransffered = TrafficStats.getTotalRxBytes();
        long alarmTime = time + System.currentTimeMillis();
        System.out.println("Battery connection Receiver : registering 1 " + changeMilitoDate(alarmTime) + " and " + BoosterService.bytesBeforeTransffered);
        Intent myIntent = new Intent(context.get(), ConnectionReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), ConnectionReceiverID, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(context.get().ALARM_SERVICE);
        if (activeted)
            alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
        else
            alarmManager.cancel(pendingIntent);
    }

    /**
     * Same relative RTC scheme, with ConfigureDataReceiver and its own request code.
     */
    public void setAlarmForConfigApps(long time, boolean activeted) {
        long alarmTime = time + System.currentTimeMillis();
        System.out.println("Battery ConfigApps Receiver : registering 1 " + changeMilitoDate(alarmTime));
        Intent myIntent = new Intent(context.get(), ConfigureDataReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), ConfigureDataReceiverID, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(context.get().ALARM_SERVICE);
        if (activeted)
            alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
        else
            alarmManager.cancel(pendingIntent);
    }

    /**
     * Formats epoch milliseconds with DeviceController.FORMAT_TOTAL in the default locale and time
     * zone. A new formatter is made on each call, so no SimpleDateFormat instance is shared
     * between threads.
     */
    public String changeMilitoDate(long inputDate) {
        System.out.println("Battery Receiver : registering" + inputDate);
        SimpleDateFormat formatter = new SimpleDateFormat(DeviceController.FORMAT_TOTAL);
        String today = formatter.format(new Date(inputDate));
        return today;
    }

    /**
     * Uses the same bands as getAutoScheduleIntervl. For an unchecked band it arms
     * ExtendedSmartReceiver after that band's interval; for a checked band it passes 0 with
     * activeted false, which cancels. action is always "on", so the auto-mode-connection flag ends
     * up true either way. Example: prct 80 with defaults arms the alarm 600000 ms from now.
     */
    public void ScheduleAlarmForAuto(int prct, String frm) {
        if (prct < 20) {
            setAlarmForExtendedSmart(!getAutoAbove01IsCheck() ? getAutoAbove01Intrvl() : 0, getAutoAbove01IsCheck() ? false : true, "on", frm);
        } else if (prct >= 20 && prct < 50) {
            setAlarmForExtendedSmart(!getAutoAbove20IsCheck() ? getAutoAbove20Intrvl() : 0, getAutoAbove20IsCheck() ? false : true, "on", frm);
        } else if (prct >= 50 && prct < 75) {
            setAlarmForExtendedSmart(!getAutoAbove50IsCheck() ? getAutoAbove50Intrvl() : 0, getAutoAbove50IsCheck() ? false : true, "on", frm);
        } else if (prct >= 75) {
            setAlarmForExtendedSmart(!getAutoAbove75IsCheck() ? getAutoAbove75Intrvl() : 0, getAutoAbove75IsCheck() ? false : true, "on", frm);
        }
    }

    /**
     * Defaults to true until false is stored.
     */
    public boolean getIstrialPromptShown() {
        return preferences.getBoolean("trial_prompt_shown", true);
    }

    public void setIstrialPromptShown(boolean isShow) {
        editor.putBoolean("trial_prompt_shown", isShow);
        editor.commit();
    }

    /**
     * Reads the current device state into a MyMode and writes it to mode row 1 in BoosterDB under
     * the original-mode name; row 1 is the id getPowerMode defaults to. Brightness is turned back
     * into percent by the inverse of applyMode's formula: level 20 gives 0, and level 137 gives
     * floor(117 / 2.35) = 49.
     */
    public void saveUserSettings() {
        DeviceController deviceController = new DeviceController(context.get());
        MyMode mode = new MyMode();
        // setting brightness mode auto or manual
        mode.setBrightnessMode(deviceController.getBrightnessMode());
        // setting the brightness level in percentage
        mode.setBrightness((int) Math.floor((deviceController.getBrightnessLevel() - 20) / 2.35f));
        // setting the timeout level for screen
        mode.setTimeout(deviceController.getTimeOutLevel());
        int curnt_ringer_mode = deviceController.getProfileSetting();
        // From API 16, ringer profile 2 is split by getVibrateSetting(). Earlier releases use
        // getVibrateSetting(0) and treat both 0 and 2 as plain ringer. A profile or vibrate value
        // not handled here leaves vib at MyMode's default.
        if (Build.VERSION.SDK_INT >= 16) {
            if (curnt_ringer_mode == 2) {
                if (deviceController.getVibrateSetting() == 1) {
                    mode.setVib(PROFILE_RINGER_VIB);
                } else {
                    mode.setVib(PROFILE_RINGER);
                }
            } else {
                if (curnt_ringer_mode == 1) {
                    mode.setVib(PROFILE_VIB);
                } else if (curnt_ringer_mode == 0) {
                    mode.setVib(PROFILE_SILENT);
                }
            }
        } else {

            if (curnt_ringer_mode == 0) {
                mode.setVib(PROFILE_SILENT);
            } else if (curnt_ringer_mode == 1) {
                mode.setVib(PROFILE_VIB);
            } else {
                int vib_type = deviceController.getVibrateSetting(0);
                if (vib_type == 1) {
                    mode.setVib(PROFILE_RINGER_VIB);
                } else if (vib_type == 0 || vib_type == 2) {
                    mode.setVib(PROFILE_RINGER);
                }
            }

        }

        // Radios and sync are stored as 1/0 flags, which match the == 1 tests in applyMode.
        mode.setBluetooth(deviceController.isBluetoothEnabled() ? 1 : 0);

        mode.setWifi(deviceController.getWiFi() ? 1 : 0);

        mode.setData(deviceController.getMobileDataState() ? 1 : 0);

        mode.setSync(deviceController.getAutoSync() ? 1 : 0);

        mode.setHaptic(deviceController.getHapticMode());

        mode.setName(res.getString(R.string.mode_original_name));

        new BoosterDB(context.get()).updateMode(1L, mode);
    }
    public String fetchUserSettings(){
        return preferences.getString("users_default", "");
    }


    /**
     * Uses the same next-occurrence rule as setAlarm: time is an offset from today's 00:00 and
     * moves to tomorrow if already past. isWhat chooses between set and cancel, but the toast is
     * shown in both cases.
     */
    public void setNightAlarm(long time, boolean isWhat) {

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, 0); // ! clear would not reset the hour of day !
        cal.set(Calendar.MINUTE, 0);

        if (System.currentTimeMillis() > (cal.getTimeInMillis() + time)) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        long alarmTime = time + cal.getTimeInMillis();
        System.out.println("Night mode Receiver : registering 1 " + changeMilitoDate(alarmTime));

        Intent myIntent = new Intent(context.get(), NightModeReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), NightModeReceiverID, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.get().getSystemService(context.get().ALARM_SERVICE);
        if (isWhat)
            alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
        else
            alarmManager.cancel(pendingIntent);
        Toast.makeText(context.get(), "Night Mode start at " + changeMilitoDate(alarmTime), Toast.LENGTH_SHORT).show();

    }


    /**
     * Compares name with the fully qualified class name of each running service, so a simple class
     * name never matches. Integer.MAX_VALUE asks for the whole list.
     */
    public boolean isMyServiceRunning(String name) {
        ActivityManager manager = (ActivityManager) context.get().getSystemService(context.get().ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (name.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so it can be called without an instance; it writes to the PREFERENCE_NAME file in
     * private mode, not to the default preferences that the instance methods use.
     */
    public static void set_Logs_Counter(Context context, int value) {
        SharedPreferences themePreference =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor goalsEditor = themePreference.edit();
        goalsEditor.putInt(LOGS_COUNTER, value);
        goalsEditor.commit();
    }

    /**
     * Reads 0 until a value is first written.
     */
    public static int get_Logs_Counter(Context context) {
        SharedPreferences savings = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);

        int value = savings.getInt(LOGS_COUNTER, 0);
        return value;
    }

    public static void set_Actual_Logs_Counter(Context context, int value) {
        SharedPreferences themePreference =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor goalsEditor = themePreference.edit();
        goalsEditor.putInt(ACTUAL_LOGS_COUNTER, value);
        goalsEditor.commit();
    }

    /**
     * Reads 0 until a value is first written, kept apart from LOGS_COUNTER in the same file.
     */
    public static int get_Actual_Logs_Counter(Context context) {
        SharedPreferences savings = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);

        int value = savings.getInt(ACTUAL_LOGS_COUNTER, 0);
        return value;
    }

    /**
     * When nothing is stored, the default is 8 PM today: HOUR 8 with AM_PM PM and minute 0, while
     * seconds and milliseconds keep their current values. The default is worked out again on each
     * call, so after midnight it moves to the new day.
     */
    public long getBackGroundPrommptStartTime() {
        System.out.println("322 GETTING LAST cOUNTER " + preferences.getLong(BGPROMPTSTARTTIME, 0));
        Calendar calendar = Calendar.getInstance();
        // default start time is 8:00 PM today
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        // A stored value takes precedence over the default, including a stored 0.
        long startTime = preferences.getLong(BGPROMPTSTARTTIME, calendar.getTimeInMillis());

        return startTime;
    }

    /**
     * A format containing "12" gives 12-hour text with AM or PM; any other format gives 24-hour
     * text. Minutes are padded to two digits and hours are not. Example: 14:05 gives "2:05 PM" or
     * "14:05", and 00:30 gives "12:30 AM" or "0:30".
     */
    public String getFormattedPromptStartTime(String format) {
        String formatted;
        System.out.println("format is here " + format);
        if (format.contains("12")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(getBackGroundPrommptStartTime());
            System.out.println("value is here " + calendar.get(calendar.HOUR));

            int hour = calendar.get(calendar.HOUR);

            // HOUR reports 0 for twelve o'clock, which 12-hour text shows as 12.
            if (hour == 0) {
                hour = 12;
            }

            if (calendar.get(calendar.AM_PM) == Calendar.AM) {
                formatted = (calendar.get(calendar.MINUTE) <= 9) ? hour + ":0" + calendar.get(calendar.MINUTE) + " AM" : hour + ":" + calendar.get(calendar.MINUTE) + " AM";
            } else {
                formatted = (calendar.get(calendar.MINUTE) <= 9) ? hour + ":0" + calendar.get(calendar.MINUTE) + " PM" : hour + ":" + calendar.get(calendar.MINUTE) + " PM";
            }

        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(getBackGroundPrommptStartTime());
            if (calendar.get(calendar.AM_PM) == Calendar.AM) {
                formatted = (calendar.get(calendar.MINUTE) <= 9) ? calendar.get(calendar.HOUR) + ":0" + calendar.get(calendar.MINUTE) : calendar.get(calendar.HOUR) + ":" + calendar.get(calendar.MINUTE);

            } else {
                // In PM, HOUR runs from 0 to 11, so adding 12 gives 12 to 23; the two ints are
                // added before any string joins, because the left operands are both ints.
                formatted = (calendar.get(calendar.MINUTE) <= 9) ? calendar.get(calendar.HOUR) + 12 + ":0" + calendar.get(calendar.MINUTE) : calendar.get(calendar.HOUR) + 12 + ":" + calendar.get(calendar.MINUTE);

            }
        }

        return formatted;
    }


    /**
     * Uses its own Editor instead of the shared field; commit still writes synchronously.
     */
    public void setBackGroundPrommptStartTime(long starttime) {
        SharedPreferences.Editor editor = preferences.edit();
        System.out.println("millis set here is " + starttime);
        editor.putLong(BGPROMPTSTARTTIME, starttime);
        editor.commit();
    }


    /**
     * Fills the shared list on first use and also whenever it is empty, so a list a caller has
     * emptied is refilled in place. Callers all get the same list object.
     */
    public static ArrayList<String> getSollabexApps() {
        if (sollabexApps == null || sollabexApps.size() <= 0) {
            sollabexApps = new ArrayList<String>();
            createArraylist();
        }

        return sollabexApps;
    }

    public boolean getisFireWallDatasent() {
        return preferences.getBoolean("firewall_user", false);
    }

    public void setisFireWallDatasent(boolean isShow) {
        editor.putBoolean("firewall_user", isShow);
        editor.commit();
    }

    public boolean getisAlarmTriggerFirstTime() {
        return preferences.getBoolean("alarm_user", false);
    }

    public void setisAlarmTriggerFirstTime(boolean isShow) {
        editor.putBoolean("alarm_user", isShow);
        editor.commit();
    }

    public boolean getisCenterServicePromptShown() {
        return preferences.getBoolean("center_service_prmopmt", false);
    }

    public void setisCenterServicePromptShown(boolean isShow) {
        editor.putBoolean("center_service_prmopmt", isShow);
        editor.commit();
    }

    public boolean getisPromptShown() {
        return preferences.getBoolean("_prmopmt", false);
    }

    public void setisPromptShown(boolean isShow) {
        editor.putBoolean("_prmopmt", isShow);
        editor.commit();
    }


    /**
     * Defaults to true until false is stored under the instance key.
     */
    public boolean getisBatteryStatsSupported() {
        return preferences.getBoolean(isBatteryStatsSupported, true);
    }

    public void setisBatteryStatsSupported(boolean isShow) {
        editor.putBoolean(isBatteryStatsSupported, isShow);
        editor.commit();
    }

    public boolean getIsTrialExpiredNotiShown() {
        return preferences.getBoolean("trial_expired_noti", false);
    }

    public void setIsTrialExpiredNotificationShown(boolean mode) {
        editor.putBoolean("trial_expired_noti", mode);
        editor.commit();
    }

    public int getNavigationCount() {
        return preferences.getInt("navigation_count", 0);
    }

    public void setNavigationCount(int count) {
        editor.putInt("navigation_count", count);
        editor.commit();
    }

    public boolean getIsTrialExpiredHandles() {
        return preferences.getBoolean("trialexpirehandle", false);
    }

    public void setIsTrialExpiredHandles(Boolean count) {
        editor.putBoolean("trialexpirehandle", count);
        editor.commit();
    }

    public boolean getIsExprireAppRequiredDisable() {
        return preferences.getBoolean("ismainapprequired", false);
    }

    public void setIsExprireAppRequiredDisable(Boolean count) {
        editor.putBoolean("ismainapprequired", count);
        editor.commit();
    }

    public boolean getIsappExpire() {
        return preferences.getBoolean("isappexpire", false);
    }

    public void setIsappExpire(Boolean count) {
        editor.putBoolean("isappexpire", count);
        editor.commit();
    }

    public boolean getIsappPostLinkcalled() {
        return preferences.getBoolean("postlink", false);
    }

    public void setIsappPostLinkcalled(Boolean status) {
        editor.putBoolean("postlink", status);
        editor.commit();
    }

    public int getProPromptCount() {
        return preferences.getInt("proprompt", 0);
    }

    public void setProPromptCount(int count) {
        editor.putInt("proprompt", count);
        editor.commit();
    }


    /**
     * Reports online only when an active network exists and is both available and connected. No
     * active network, or any exception such as a missing permission, gives false, and an
     * exception's stack trace is printed.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr;
        boolean online = false;
        try {
            conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr.getActiveNetworkInfo() != null
                    && conMgr.getActiveNetworkInfo().isAvailable()
                    && conMgr.getActiveNetworkInfo().isConnected()) {
                online = true;
            }
            else
            {
                System.out.println("Internet Connection Not Present");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return online;
        }

        return online;
    }

    /**
     * sollabexApps must already be non-null. Each call appends the whole name array again, so
     * repeated calls leave duplicate entries.
     */
    public static void createArraylist() {
        Collections.addAll(sollabexApps, sollabexPackageNameList);
    }

}
