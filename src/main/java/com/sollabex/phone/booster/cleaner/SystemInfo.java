/*
 * Builds a screen of device facts: maker, model, OS release, network type, screen size, RAM,
 * storage, CPU fields, device ID, hardware features and sensors. onCreate fills shared state in a
 * fixed order: system services, the parsed /proc/cpuinfo map, then the TextView lookups, and
 * finally refreshData, which reads all of these to set each label. The memory and storage helpers
 * return sizes in GB as doubles, which refreshData formats. onResume and onPause report the
 * screen's visible state to AddManager, and onResume may close the screen based on UpdateDialog
 * flags.
 */
package com.sollabex.phone.booster.cleaner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.MainActivity;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipActivity;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class SystemInfo extends ToolTipActivity {
    private TextView info_txt_11, info_txt_12, info_txt_13, info_txt_14, info_txt_15, info_txt_16, info_txt_17;
    private TextView info_txt_21, info_txt_22, info_txt_23, info_txt_25;
    private TextView info_txt_31, info_txt_32, info_txt_33, info_txt_34, info_txt_35, info_txt_36, info_txt_37,
            info_txt_38, info_txt_39, info_txt_40, info_txt_41, info_txt_42, info_txt_43, info_txt_44, info_txt_45,
            info_txt_46;

    /**
     * Key/value pairs taken from /proc/cpuinfo by getCPUInfo; refreshData reads the "Processor",
     * "BogoMIPS" and "Hardware" keys, and get returns null for any key the device doesn't list.
     */
    private Map<String, String> cpu_info;
    private PackageManager packageManager;
    private SensorManager mSensorManager;

    private TelephonyManager tManager;

    private SystemInfoUtil systemInfoUtil;
    private Context context;
    AddManager addManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentMyView(R.layout.system_info, "System", "Info", R.drawable.header_systeminfo);

        context = this;
        // AddManager is kept in a field because onResume calls init on it again each time the
        // screen returns.
        addManager = new AddManager(SystemInfo.this);
        packageManager = getPackageManager();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        systemInfoUtil = new SystemInfoUtil(context);
        // getCPUInfo must run before refreshData, which reads cpu_info without a null check.
        getCPUInfo();
        tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // init looks views up by id, so it has to run after the layout is passed to
        // setContentMyView and before refreshData writes to the views.
        init();
        refreshData();
    }

    /**
     * Reuses the map and clears it, so calling this again rebuilds the data rather than adding to
     * it.
     */
    private void getCPUInfo() {
        if (cpu_info == null) {
            cpu_info = new HashMap<String, String>();
        }
        cpu_info.clear();
        // If the file is absent, the map stays empty and every CPU label receives null.
        if (new File("/proc/cpuinfo").exists()) {
            try {
                @SuppressWarnings("resource")
                BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String aLine;
                while ((aLine = br.readLine()) != null) {
                    // Splitting on every colon keeps only the text between the first and second
                    // colon as the value. A line such as "Hardware:" yields one element (trailing
                    // empty strings are dropped) and is skipped. Keys that repeat once per core
                    // overwrite earlier ones, so the last occurrence wins.
                    String[] value = aLine.split(":");
                    if (value.length > 1)
                        cpu_info.put(value[0].trim(), value[1].trim());
                }

                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                // On a read error the map keeps the lines read so far.
                e.printStackTrace();
            }
        }
    }

    private void init() {
        info_txt_11 = (TextView) findViewById(R.id.txt_info_11);
        info_txt_12 = (TextView) findViewById(R.id.txt_info_12);
        info_txt_13 = (TextView) findViewById(R.id.txt_info_13);
        info_txt_14 = (TextView) findViewById(R.id.txt_info_14);
        info_txt_15 = (TextView) findViewById(R.id.txt_info_15);
        info_txt_16 = (TextView) findViewById(R.id.txt_info_16);
        info_txt_17 = (TextView) findViewById(R.id.txt_info_17);

        info_txt_21 = (TextView) findViewById(R.id.txt_info_21);
        info_txt_22 = (TextView) findViewById(R.id.txt_info_22);
        info_txt_23 = (TextView) findViewById(R.id.txt_info_23);
        info_txt_25 = (TextView) findViewById(R.id.txt_info_25);

        info_txt_31 = (TextView) findViewById(R.id.txt_info_31);
        info_txt_32 = (TextView) findViewById(R.id.txt_info_32);
        info_txt_33 = (TextView) findViewById(R.id.txt_info_33);
        info_txt_34 = (TextView) findViewById(R.id.txt_info_34);
        info_txt_35 = (TextView) findViewById(R.id.txt_info_35);
        info_txt_36 = (TextView) findViewById(R.id.txt_info_36);
        info_txt_37 = (TextView) findViewById(R.id.txt_info_37);
        info_txt_38 = (TextView) findViewById(R.id.txt_info_38);
        info_txt_39 = (TextView) findViewById(R.id.txt_info_39);
        info_txt_40 = (TextView) findViewById(R.id.txt_info_40);
        info_txt_41 = (TextView) findViewById(R.id.txt_info_41);
        info_txt_42 = (TextView) findViewById(R.id.txt_info_42);
        info_txt_43 = (TextView) findViewById(R.id.txt_info_43);
        info_txt_44 = (TextView) findViewById(R.id.txt_info_44);
        info_txt_45 = (TextView) findViewById(R.id.txt_info_45);
        info_txt_46 = (TextView) findViewById(R.id.txt_info_46);

    }

    private void refreshData() {

        // "##.##" prints at most two decimals and drops trailing zeros, e.g. 1.953125 becomes
        // "1.95" and 3.0 becomes "3".
        DecimalFormat format = new DecimalFormat("##.##");
        info_txt_11.setText(Build.MANUFACTURER);
        info_txt_12.setText(Build.MODEL);
        info_txt_13.setText(Build.VERSION.RELEASE);
        info_txt_14.setText(getNetworkType());
        // Uses the width and height stored in MainActivity's static fields, joined as
        // "width*height".
        info_txt_15.setText(MainActivity.display_width + "*" + MainActivity.display_height);
        // getTotalMemory returns -1.0 when reading fails, which this shows as "-1 GB".
        info_txt_16.setText(String.valueOf(format.format(getTotalMemory(Build.VERSION.SDK_INT)) + " GB"));
        // Shows the external volume's block count times block size, or "0 GB" when storage isn't
        // mounted.
        info_txt_17.setText(String.valueOf(format.format(getAvailableExternalMemorySize()) + " GB"));

        info_txt_21.setText(cpu_info.get("Processor"));
        info_txt_22.setText(cpu_info.get("BogoMIPS"));
        // getDeviceId can throw, for example without phone-state permission; the catch then shows
        // the unknown string for the device ID.
        try {
            info_txt_23.setText(tManager.getDeviceId());
            info_txt_35.setText(tManager.getNetworkCountryIso());
        } catch (Exception e) {
            info_txt_23.setText(getString(R.string.unknown));
        }
        info_txt_25.setText(cpu_info.get("Hardware"));

        // Each hardware feature check writes either the support or the not_support string, so
        // every label is filled on each pass.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            info_txt_31.setText(getString(R.string.support));
        } else
            info_txt_31.setText(getString(R.string.not_support));

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI)) {
            info_txt_32.setText(getString(R.string.support));
        } else
            info_txt_32.setText(getString(R.string.not_support));

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            info_txt_33.setText(getString(R.string.support));
        } else
            info_txt_33.setText(getString(R.string.not_support));

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)) {
            info_txt_34.setText(getString(R.string.support));
        } else
            info_txt_34.setText(getString(R.string.not_support));

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            info_txt_35.setText(getString(R.string.support));
        } else
            info_txt_35.setText(getString(R.string.not_support));

        // A sensor counts as present when getDefaultSensor returns a non-null Sensor for that
        // type.
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            info_txt_36.setText(getString(R.string.support));
        } else {
            info_txt_36.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
            info_txt_37.setText(getString(R.string.support));
        } else {
            info_txt_37.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            info_txt_38.setText(getString(R.string.support));
        } else {
            info_txt_38.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null) {
            info_txt_39.setText(getString(R.string.support));
        } else {
            info_txt_39.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null) {
            info_txt_40.setText(getString(R.string.support));
        } else {
            info_txt_40.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            info_txt_41.setText(getString(R.string.support));
        } else {
            info_txt_41.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            info_txt_42.setText(getString(R.string.support));
        } else {
            info_txt_42.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
            info_txt_43.setText(getString(R.string.support));
        } else {
            info_txt_43.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null) {
            info_txt_44.setText(getString(R.string.support));
        } else {
            info_txt_44.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null) {
            info_txt_45.setText(getString(R.string.support));
        } else {
            info_txt_45.setText(getString(R.string.not_support));
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE) != null) {
            info_txt_46.setText(getString(R.string.support));
        } else {
            info_txt_46.setText(getString(R.string.not_support));
        }

    }

    private String getNetworkType() {

        // Starts with the unknown string, so codes not listed below (the default branch) keep it.
        String network_type = getString(R.string.unknown);
        TelephonyManager teleMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Asks a fresh TelephonyManager instead of the tManager field; the result is an int
        // network-type code mapped to a label below.
        int networkType = teleMan.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                network_type = "1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                network_type = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                network_type = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                network_type = "eHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                network_type = "EVDO rev. 0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                network_type = "EVDO rev. A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                network_type = "EVDO rev. B";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                network_type = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                network_type = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                network_type = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                network_type = "HSPA+";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                network_type = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                network_type = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                network_type = "iDen";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                network_type = "LTE";
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                network_type = getString(R.string.unknown);
                break;
            default:
                break;
        }

        return network_type;
    }

    /**
     * Returns total RAM in GB, or -1.0 if reading throws an IOException. On SDK 16 and above the
     * value comes from SystemInfoUtil.getRamInfo; below that it is parsed from /proc/meminfo.
     */
    public double getTotalMemory(int sdk) {
        String str1 = "/proc/meminfo";
        String[] arrayOfString;
        double initial_memory;
        double total = -1.0;
        try {
            if (sdk >= 16) {
                initial_memory = systemInfoUtil.getRamInfo();
            } else {
                FileReader localFileReader = new FileReader(str1);
                BufferedReader localBufferedReader = new BufferedReader(
                        localFileReader, 8192);
                // The first line of /proc/meminfo is the total, e.g. "MemTotal: 2048000 kB", which
                // splits into "MemTotal:", "2048000" and "kB".
                String str2 = localBufferedReader.readLine();

                arrayOfString = str2.split("\\s+");
                for (String num : arrayOfString) {
                    Log.i(str2, num + "\t");
                }
                localBufferedReader.close();
                // The kB figure is multiplied by 1024 to get bytes: 2048000 * 1024 = 2097152000
                // bytes.
                initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            }
            // Dividing bytes by 1024 three times gives GB: 2097152000 / 1073741824 = 1.953125.
            total = initial_memory / 1024.0 / 1024.0 / 1024.0;
        } catch (IOException e) {
        }
        return total;
    }

    public double getAvailableExternalMemorySize() {
        if (isSdCardPresent()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            double blockSize = stat.getBlockSize();
            // getBlockCount gives the volume's total blocks, so the result is the full capacity in
            // GB.
            double availableBlocks = stat.getBlockCount();

            return availableBlocks * blockSize / 1024.0 / 1024.0 / 1024.0;
        } else {
            // Returning 0 when storage isn't mounted avoids creating a StatFs on an unavailable
            // path.
            return 0;
        }
    }

    public boolean isSdCardPresent() {
        // Only the MEDIA_MOUNTED state counts; states such as read-only mounts return false.
        String state = Environment.getExternalStorageState();
        if (state != null) {
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen as visible under the id "20"; onPause sends the matching false call.
        AddManager.activityState(true, "20");
         // finish() doesn't return early, so addManager.init still runs even when the activity is
         // closing.
         if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
         finish();
         addManager.init(9, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the screen as hidden under the same id that onResume reported as visible.
        AddManager.activityState(false, "20");
    }
}
