/*
 * Groups log helpers around a weakly held Context. It checks whether the log file exists in the
 * app-specific external files directory and appends text lines to "log.txt" at the external
 * storage root. The public strings name log categories for callers. DeviceController hands its Log
 * records to insertLogs.
 */
package com.sollabex.phone.booster.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class LogsCreater {

    /**
     * Tag used for the Android log message in isExists.
     */
    static String TAG = "ExelLog";
    public static final String FILE_NAME = "spb_logs.xls";
    public static String CONNECTION_LOGS = "Connection logs";
    public static String SCHEDULER_LOGS = "Auto Scheduler logs";
    public static String AUTOBOASTER_LOGS = "Auto Booster logs";
    public static String HEALTHALERT_LOGS = "Health Alert logs";
    public static String LOCATION_LOGS = "Locations logs";
    public static String WIDGETUPDATE_LOGS = "Widget Update logs";

    /**
     * Weak, so get() returns null once the context is collected, and isExists then throws
     * NullPointerException.
     */
    WeakReference<Context> context;

    public LogsCreater(Context context) {
        this.context = new WeakReference<Context>(context);

    }

    public boolean isExists() {
        File file = new File(context.get().getExternalFilesDir(null), FILE_NAME);
        // Returns false, logging an error under TAG, when storage is not mounted, is mounted
        // read-only, or the file is absent.
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly() || file == null || !file.exists()) {
            android.util.Log.e(TAG, "Storage not available or read only");
            return false;
        }
        return true;
    }

    public void insertLogs(Log log) {

    }

    /**
     * Checks if external storage is mounted read-only
     */

    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if external storage is mounted for read and write
     */
    public static boolean isExternalStorageAvailable() {
        // MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY are distinct states, so read-only storage
        // makes this return false.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }


    public void appendLog(String text) {
        // Writes to the external storage root, not the app-specific directory used by isExists.
        File logFile = new File(Environment.getExternalStorageDirectory(), "log.txt");
        if (!logFile.exists()) {
            try {
                // A failed create is only printed; opening the FileWriter below then fails or
                // creates the file itself.
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedWriter buf = null;
        try {
            //BufferedWriter for performance, true to set append to file flag
            buf = new BufferedWriter(new FileWriter(logFile, true));
            // Each call opens the file in append mode, adds the text plus a line separator, and
            // closes it again.
            buf.append(text);
            buf.newLine();


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buf != null) {
                try {
                    // Closing flushes the buffer; without it the appended text could stay in
                    // memory and be lost.
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
