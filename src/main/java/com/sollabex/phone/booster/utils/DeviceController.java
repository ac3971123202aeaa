/*
 * Wraps Android system services and settings behind one object built from a Context. It covers
 * ringer and vibration, stream volume, brightness, screen timeout, rotation, master sync, airplane
 * and haptic settings, GPS, Bluetooth, Wi-Fi and mobile data, plus time formatting and static
 * estimate formulas. Getters that read Settings.System fall back to a fixed default when the value
 * is missing. setWiFi and setMobileDataEnabled read the old state first, switch the radio, then
 * pass a before/after Log record to LogsCreater.insertLogs; setWiFi also sets static flags on
 * BoosterService. Mobile data is read and switched through reflection on ConnectivityManager, and
 * the setter Method is cached in setMobileEnableMethod.
 */
package com.sollabex.phone.booster.utils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * DeviceController class control device features (Wifi,Mobile data, Location, Date and Time, Battery, etc.) methods.
 */
public class DeviceController {
    /**
     * Invoke Mobile data entity.
     */
    public Method setMobileEnableMethod;
    /**
     * Two-digit hour from 01 to 12, minutes and an AM/PM marker, so 14:05 formats as "02:05 PM".
     * The pattern fields are static and not final, so reassigning one changes the output of every
     * instance.
     */
    private static String FORMAT_12 = "hh:mm aa";
    /**
     * 24-hour pattern, so 14:05 formats as "14:05".
     */
    private static String FORMAT_24 = "HH:mm";
    /**
     * Stamps each Log record through changeMilitoDate. "SS" is milliseconds padded to at least two
     * digits, so 7 ms prints "07" and 123 ms prints "123".
     */
    public static String FORMAT_TOTAL = "dd/MM/yy hh:mm:ss:SS aa";
    public static String FORMAT_DATE = "dd/MM/yyyy";
    /**
     * Used by nearly every instance method to reach system services and the settings
     * ContentResolver.
     */
    private Context context;
    /**
     * Rebuilt on each setWiFi or setMobileDataEnabled call, only to read the current power mode
     * name for the log record.
     */
    private SharedDataUtils dataUtils;
    /**
     * Created once in the constructor; it receives every connection log record written by this
     * class.
     */
    private LogsCreater logsCreater;

    /**
     * Constructor Base context use by all methods and initialize LogCreator object.
     *
     * @param context application context.
     */
    public DeviceController(Context context) {
        this.context = context;
        // LogsCreater keeps only a weak reference to this context.
        logsCreater = new LogsCreater(context);
    }

    /**
     * Check screen on, off.
     */
    public boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    /**
     * The size comes from the layout params, not the measured size, so width and height must be
     * explicit positive pixel values. MATCH_PARENT (-1) or WRAP_CONTENT (-2) make
     * Bitmap.createBitmap throw IllegalArgumentException. The view is laid out at its current
     * bounds and drawn into a new ARGB_8888 bitmap, which is returned.
     */
    public Bitmap loadBitmapFromView(View v) {

        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width,
                v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Convert text date format into mili seconds.
     *
     * @return time in mili seconds.
     */
    public long getTimeInMili(String time) {
        // Stays 0 when parsing fails, so an unparsable string returns 0 instead of throwing.
        long time1 = 0;
        SimpleDateFormat formatter;
        // The check is case-sensitive: only upper-case "AM" or "PM" selects the 12-hour pattern,
        // and everything else is parsed with FORMAT_24.
        if ((time.contains("AM") || time.contains("PM"))) {
            formatter = new SimpleDateFormat(FORMAT_12);
        } else {
            formatter = new SimpleDateFormat(FORMAT_24);
        }
        try {
            // The patterns carry no date, so the result is that time of day on the epoch day in
            // the default time zone. In a UTC zone, "14:30" and "02:30 PM" both give 52200000.
            time1 = formatter.parse(time).getTime();
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return time1;

    }

    /**
     * Return current system time formatted in milito12 format.
     */
    public String changeMilito12(long inputDate) {
        // Treats inputDate as an offset from today's midnight. The current hour and minute are
        // zeroed, inputDate is added and the sum is formatted with FORMAT_12, so 52200000 (14.5
        // hours) gives "02:30 PM".
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        long l = inputDate + cal.getTimeInMillis();
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_12);

        String today = formatter.format(new Date(l));
        return today;
    }

    /**
     * Return current system date formatted in milito12 format.
     */
    public String changeMilitoDateOnly(long inputDate) {

        // Unlike changeMilito12, formats inputDate as an absolute epoch-millis instant in the
        // default zone, showing only day, month and four-digit year.
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATE);

        String today = formatter.format(new Date(inputDate));
        return today;
    }

    /**
     * Return current system time formatted in Milito format.
     */
    public String changeMilitoTimeOnly(long inputDate) {

        // Absolute instant, 12-hour time only; no midnight offset is added.
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_12);

        String today = formatter.format(new Date(inputDate));
        return today;
    }

    /**
     * Return current system date formatted in milito format.
     */
    public String changeMilitoDate(long inputDate) {

        // An instant at 14:05:09.007 has its time part formatted as "02:05:09:07 PM".
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_TOTAL);

        String today = formatter.format(new Date(inputDate));
        return today;
    }

    /**
     * Return current system time formatted in milito24 format.
     */
    public String changeMilito24(long inputDate) {
        // Same midnight-offset arithmetic as changeMilito12 but in 24-hour form, so 52200000 gives
        // "14:30".
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        long l = inputDate + cal.getTimeInMillis();
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_24);

        String today = formatter.format(new Date(l));
        return today;
    }

    /**
     * Return profile setting as vibration,ring,silent,Vibration and Ring.
     */
    public int getProfileSetting() {
        // The initial value is overwritten by getRingerMode: RINGER_MODE_SILENT is 0, VIBRATE is 1
        // and NORMAL is 2. These match modes 0 to 2 of setProfileSetting, but that method also
        // accepts 3.
        int status = AudioManager.RINGER_MODE_NORMAL;
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        status = audio_mngr.getRingerMode();
        return status;
    }

    /**
     * Launch network settings activity.
     */
    public void launchNetworkSettings() {
        // Opens the data roaming settings screen. FLAG_ACTIVITY_NEW_TASK is needed because context
        // may not be an Activity, and startActivity from a non-Activity context without it throws.
        Intent in = new Intent(
                Settings.ACTION_DATA_ROAMING_SETTINGS);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * Return vibrate setting as true or false.
     */
    public int getVibrateSetting() {
        // Reads VIBRATE_WHEN_RINGING and returns 0 when it is unset; setProfileSetting writes 0 or
        // 1 here.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.VIBRATE_WHEN_RINGING, 0);
    }

    /**
     * Return sound mode as ring,notification.
     */
    public int getVibrateSetting(int type) {
        // Returns the AudioManager vibrate setting for one type. setOnlyRing compares it for
        // VIBRATE_TYPE_RINGER against VIBRATE_SETTING_ON.
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        return audio_mngr.getVibrateSetting(type);
    }

    /**
     * Return sound mode as vibrate, silent, ring.
     */
    public int getProfileMode() {
        int status = AudioManager.RINGER_MODE_NORMAL;
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        status = audio_mngr.getRingerMode();
        return status;
    }

    /**
     * Apply sound mode on device.
     */
    public void setProfileSetting(int mode) {
        // Mode 0 is silent, 1 is vibrate, 2 is the normal ringer with vibrate-when-ringing off,
        // and 3 is the normal ringer with it on; other values change nothing. Any exception, such
        // as a SecurityException from writing system settings, is swallowed. In mode 2 the ringer
        // is switched before the settings write, so it can stay changed when the write fails.
        try {

            AudioManager audio_mngr = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            switch (mode) {
                case 0:

                    setSilent();
                    break;
                case 1:
                    setVibration();
                    break;
                case 2:

                    setOnlyRing();

                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.VIBRATE_WHEN_RINGING, 0);
                    break;
                case 3:

                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.VIBRATE_WHEN_RINGING, 1);
                    setVibRing();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Enable vibration and Only Ring mode.
     */
    private void setVibRing() {
        // Puts the ringer to normal, then sets the ringer vibrate setting to on.
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audio_mngr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio_mngr.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                AudioManager.VIBRATE_SETTING_ON);
    }

    /**
     * Enable only ring mode.
     */
    private void setOnlyRing() {
        // Turns ringer vibration off only when getVibrateSetting reports it on; otherwise it is
        // left as it is.
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audio_mngr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        if (getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON) {
            audio_mngr.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_OFF);
        }
    }

    /**
     * Set silent mode.
     */
    private void setSilent() {
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audio_mngr.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Set vibration mode.
     */
    private void setVibration() {
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audio_mngr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    /**
     * Set volume level.
     */
    public void setVolume(int stream_type, int progress) {
        // Flags 0 means no volume UI and no sound. progress is the stream's volume index, counted
        // from 0 up to that stream's maximum.
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audio_mngr.setStreamVolume(stream_type, progress,
                0);
    }

    /**
     * Return volume level.
     */
    public int getVolume(int stream_type) {
        AudioManager audio_mngr = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        return audio_mngr.getStreamVolume(stream_type);
    }

    /**
     * Activate current window brightness level.
     */
    public void CurrentWindowBrigthNessActivation(Activity activity, int level) {

        // Changes only this activity's window, not the system setting. Mode 1 is
        // SCREEN_BRIGHTNESS_MODE_AUTOMATIC. In any other mode, level 0–255 is scaled to 0–1, so
        // 128 becomes about 0.502. In automatic mode -1 lets the window follow the system
        // brightness. The attributes must be written back with setAttributes for the change to
        // apply.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        float value;
        if (getBrightnessMode() != 1) {

            value = (float) level / 255;
        } else {

            value = -1;
        }
        layoutParams.screenBrightness = value;

        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Apply brightness mode like auto or manual.
     */
    public void setAutoBrightness(boolean value) {
        // Writing Settings.System needs the write-settings permission; a refusal throws and is not
        // caught here.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                value ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * Apply device brightness level.
     */
    public void setBrightnessLevel(int value) {
        // value is the system brightness level. After writing, the broadcast's brightness_mode and
        // brightness_level extras are read back from the settings, not copied from the argument,
        // so receivers see what was stored.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        Intent intent = new Intent();
        intent.setAction("com.sollabex.phone.booster.brightness_level");
        intent.putExtra("brightness_mode", getBrightnessMode());
        intent.putExtra("brightness_level", getBrightnessLevel());
        context.sendBroadcast(intent);
    }

    /**
     * Return current device brightness level.
     */
    public int getBrightnessLevel() {
        // Returns 0 when the brightness setting is missing.
        int myBrightness = 0;
        try {
            myBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {

        }
        return myBrightness;
    }

    /**
     * Return current brightness mode.
     */
    public int getBrightnessMode() {
        // Without a light sensor this reports manual mode without reading the setting, so
        // CurrentWindowBrigthNessActivation then scales the level. With a sensor, a missing
        // setting also leaves manual.
        int brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;

        if (isLightSensorPresent()) {
            try {
                brightnessMode = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (Settings.SettingNotFoundException e) {

            }
        }
        return brightnessMode;
    }

    /**
     * Apply timeout of screen.
     */
    public void setTimeOutLevel(int value) {
        // 0 is replaced by 15000 ms (15 seconds); other values are written as given, in
        // milliseconds, so one minute is 60000.
        if (value == 0) {
            value = 15000;
        }
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, value);

    }

    /**
     * Return current screen timeout.
     */
    public int getTimeOutLevel() {
        // Returns 15000 ms when the timeout setting is missing.
        int myBrightness = 15000;
        try {
            myBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {

        }
        return myBrightness;
    }

    /**
     * Return current auto orientation.
     */
    public boolean getAutoOrientationEnabled() {
        boolean state = false;
        // True only when the stored value is 1; a missing value counts as 0.
        state = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;

        return state;
    }

    /**
     * Apply auto orientation on device.
     */
    public void setAutoOrientationEnabled(boolean enabled) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    /**
     * Return auto sync state.
     */
    public boolean getAutoSync() {

        AccountManager am = AccountManager.get(context);
        // Master sync is a single device-wide flag covering all accounts.
        return ContentResolver.getMasterSyncAutomatically();
    }

    /**
     * Set auto sync on device.
     */
    public void setAutoSync(boolean isActive) {
        AccountManager am = AccountManager.get(context);
        // Changes auto-sync for every account at once; the platform requires the
        // write-sync-settings permission for this call.
        ContentResolver.setMasterSyncAutomatically(isActive);
    }

    /**
     * Activate GPS by go for GPS settings.
     */
    public void gorForGps() {
        // Does not switch GPS; it opens the location source settings in a new task so the user can
        // do it.
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Return GPS enabled or disabled status.
     */
    public boolean isGPSEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network-based location is not considered.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Apply Bluetooth on device.
     */
    public void setBluetooth(boolean enabled, String frm) {
        // frm is used only in this console line.
        System.out.println("Alex mobile bluetooth " + frm);

        // A null default adapter means the device has no Bluetooth, and a toast reports failure.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (enabled) {

                // enable() and disable() only start the change and return before it completes, so
                // isBluetoothEnabled called straight after may still report the old state.
                mBluetoothAdapter.enable();

            } else {

                mBluetoothAdapter.disable();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.unsuccess), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Return bluetooth connection state.
     */
    public boolean isBluetoothEnabled() {
        boolean flag = false;
        try {
            // getDefaultAdapter returns null without Bluetooth hardware. The resulting
            // NullPointerException, like any other exception, leaves the result false.
            flag = BluetoothAdapter.getDefaultAdapter().isEnabled();
        } catch (Exception ex) {

        }
        return flag;
    }

    /**
     * Apply mobile data on device.
     */
    public void setMobileDataEnabled(boolean enabled, String event) {
        // The setter is looked up once by reflection on the runtime ConnectivityManager class,
        // made accessible and cached in setMobileEnableMethod for later calls. A missing method or
        // a failed invoke lands in a catch block, and then no log record is inserted, because
        // insertLogs runs after invoke.
        dataUtils = new SharedDataUtils(context);
        try {
            // Read before the switch so the log can record the previous data state.
            boolean preState = getMobileDataState();
            ConnectivityManager localConnectivityManager = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (setMobileEnableMethod == null) {
                Class localClass = localConnectivityManager.getClass();
                Class[] arrayOfClass = new Class[1];
                arrayOfClass[0] = Boolean.TYPE;
                setMobileEnableMethod = localClass.getMethod("setMobileDataEnabled", arrayOfClass);
                setMobileEnableMethod.setAccessible(true);
            }
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = Boolean.valueOf(enabled);
            setMobileEnableMethod.invoke(localConnectivityManager, arrayOfObject);
            System.out.println("Alex mobile data " + enabled);
            // befor_data is preState and aftr_data is the requested value, not re-read from the
            // device. Both Wi-Fi fields take the current getWiFi value because Wi-Fi is untouched
            // here.
            logsCreater.insertLogs(new Log(changeMilitoDate(System.currentTimeMillis()), BoosterService.prct + " %",
                    event + " try to " + (enabled ? "on" : "off") + " data",
                    dataUtils.getCurrentModeName((int) dataUtils.getPowerMode()), preState + "",
                    enabled + "", getWiFi() + "",
                    getWiFi() + ""));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception ex) {

        }
    }

    /**
     * Return mobile data connection state.
     */
    public boolean getMobileDataState() {
        // Any failure, such as the hidden method being absent or inaccessible, returns false after
        // printing the stack trace.
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getMethod("getMobileDataEnabled");
            method.setAccessible(true);// Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {

            e.printStackTrace();
            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }

    /**
     * Apply WiFi on device.
     */
    public void setWiFi(boolean isEnabled, String event) {
        dataUtils = new SharedDataUtils(context);
        // Read before toggling so the log keeps the previous Wi-Fi state.
        boolean preState = getWiFi();
        System.out.println("Setting wifi state is " + isEnabled);

        WifiManager wifiManager = (WifiManager) context.
                getSystemService(Context.WIFI_SERVICE);
        try {

            // The static BoosterService flags are set before setWifiEnabled and stay set even if
            // the switch then fails. isGoingToEnableWifi mirrors the request, and only a disable
            // request resets isGoingCounter to 1.
            BoosterService.isGoingToEnableWifi = isEnabled;
            if (!BoosterService.isGoingToEnableWifi) {
                BoosterService.isGoingCounter = 1;
            }
            wifiManager.setWifiEnabled(isEnabled);
            // Both data fields call getMobileDataState because data is untouched; aftr_wifi is the
            // requested value, not a re-read state.
            logsCreater.insertLogs(new Log(changeMilitoDate(System.currentTimeMillis()), BoosterService.prct + " %",
                    event + " try to " + (isEnabled ? "on" : "off") + " wifi",
                    dataUtils.getCurrentModeName((int) dataUtils.getPowerMode()), getMobileDataState() + "",
                    getMobileDataState() + "", preState + "",
                    isEnabled + ""));
        } catch (Exception ex) {
            // Any exception, including one raised while building the log record, shows the failure
            // toast.
            Toast.makeText(context, context.getString(R.string.unsuccess), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Check WiFi connect or not.
     */
    public boolean getIsWifiSuccessfullyConnected() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // True only when the Wi-Fi connection info has a non-empty SSID and an active network
        // exists and is connected; a null for either gives false.
        if (wifiInfo != null && wifiInfo.getSSID() != null && !wifiInfo.getSSID().equalsIgnoreCase("")
                && networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check WiFi on or off.
     */
    public boolean getWiFi() {
        boolean isActive = false;
        WifiManager wifiManager = (WifiManager) context.
                getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            isActive = wifiManager.isWifiEnabled();

        }

        return isActive;
    }

    /**
     * Return flight mode on device.
     */
    public int getFightMode() {
        int mode = 0;
        // AIRPLANE_MODE_ON is read from Settings.System with default 0, and 1 means on.
        mode = Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0);
        return mode;
    }

    /**
     * Switch on flight mode.
     */
    public void setFlightMode(int isEnabled) {
        // The value is written as given. On API 16 and below the change broadcast is also sent; on
        // newer versions nothing is sent.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, isEnabled);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            postIntentForFlightMOde(isEnabled);
        }

    }

    /**
     * Return haptic mode.
     */
    public int getHapticMode() {
        int mode = 0;

        // Returns 1 when haptic feedback is on, and 0 when it is off or unset.
        mode = Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);

        return mode;
    }

    /**
     * Switch on haptic mode what feedback mode.
     */
    public void setHapticMode(int isEnabled) {

        Settings.System.putInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, isEnabled);

    }

    /**
     * Post intent for flight mode on.
     */
    public void postIntentForFlightMOde(int value) {
        Intent intent = new Intent(
                Intent.ACTION_AIRPLANE_MODE_CHANGED);

        // The state extra is true only for 1, so a value of 2 broadcasts false even though
        // setFlightMode stored 2.
        intent.putExtra("state", value == 1);
        context.sendBroadcast(intent);
    }

    /**
     * Check light sensor present or not.
     *
     * @return true if supported, else false
     */
    public boolean isLightSensorPresent() {
        SensorManager sensorManager = (SensorManager)
                context.getSystemService(Context.SENSOR_SERVICE);
        // getBrightnessMode depends on this: with no default light sensor it reports manual mode.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Calculate remaining time on songs.
     */
    public static double getRemainingTimeOnMusic(int l, int v) {
        // l is cast to float before multiplying, so the product is float-precise; products above
        // 16777216 lose exactness. For example, l=50 and v=72 give 3600 / 0.36 / 100 = 100.
        double input = (float) l * v;
        input = input / 0.36 / 100;
        return input;
    }


    /**
     * Calculate remaining time on video.
     */
    public static double getRemaintingTimeOnVideo(int l, int v) {
        // Same formula with 0.78: l=78 and v=100 give 7800 / 0.78 / 100 = 100.
        double input = (float) l * v;
        input = input / 0.78 / 100;
        return input;
    }


    /**
     * Calculate remaining time on net.
     */
    public static double getRemaintingTimeOnNet(int l, int v) {
        // Same formula with 0.4: l=40 and v=100 give 4000 / 0.4 / 100 = 100.
        double input = (float) l * v;
        input = input / 0.4 / 100;
        return input;
    }


    /**
     * Calculate remaining time on phone.
     */
    public static double getRemaintingTimeOnPhone(int l, int v) {
        // Same formula with 0.9: l=90 and v=100 give 9000 / 0.9 / 100 = 100.
        double input = (float) l * v;
        input = input / 0.9 / 100;
        return input;
    }


    /**
     * Calculate remaining time on standby.
     */
    public static double getRemaintingStandeBy(int l, int v) {
        // Dividing by 0.01 and then by 100 cancel out, so the result equals l*v up to floating
        // rounding; l=5 and v=20 give 100.
        double input = (float) l * v;
        input = input / 0.01 / 100;
        return input;
    }

    /**
     * Check sim available or ready.
     */
    public boolean getSimStatus() {
        boolean isActive = false;
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String operatorname = telephonyManager.getSimOperatorName();
        // Only the operator name is checked, not the SIM state. Null, an empty name or a
        // one-character name returns false, and two or more characters return true.
        if (operatorname != null && !operatorname.equals("")) {

            if (operatorname.length() >= 2) {
                isActive = true;
            }
        }
        return isActive;
    }

    /**
     * Create folder on sdcard location in system.
     *
     * @param path folder path like root/sollabex/Test.
     */
    public static File createFolder(String path) {
        File f = new File(path);
        // An existing path, even a plain file, is returned unchanged. The message is printed
        // whether or not mkdirs succeeded.
        if (!f.exists()) {
            // mkdirs also creates any missing parent directories. Its result is not checked.
            f.mkdirs();
            System.out.println(path + " folder is created!");
        }
        return f;
    }
}
