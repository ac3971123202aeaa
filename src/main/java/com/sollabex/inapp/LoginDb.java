/*
 * Records which in-app features were bought and reports them back only while the device id saved
 * at purchase time matches the current one. Each Set method saves the current device id when
 * granting, commits a "yes"/"no" flag to SharedPreferences, then mirrors the same flag into a
 * hidden file under external storage. Each Get method checks the saved device id through
 * GetImeiStatus, lets a full-app purchase grant every feature, and otherwise prefers the file
 * value unless it reads "no", in which case it falls back to preferences. Display prices live in
 * separate preference files, and getPurcheasedStatus joins the granted product ids into one
 * string.
 */
package com.sollabex.inapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.fenririx.Engine.AddManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Only static members are used, and the static initializer below creates the hidden folder when
 * the class loads, before any set method writes into it.
 */
public abstract class LoginDb {

    private static DesEncrypter desEncrypter = new DesEncrypter();
    /**
     * These SharedPreferences fields are shared by every static method and are reassigned on each
     * call, so none of them keeps a value that a later call relies on.
     */
    private static SharedPreferences user_app_protection, inapp_restore_status,
            billing_data, in_app_price, make_billing_send2;
    /**
     * Product ids that getPurcheasedStatus joins with ";"; PROID alone stands for every feature
     * once the full app is bought.
     */
    public static String BATTERYMODEID = "spb.batterymode";
    public static String AUTOBOOSTERID = "spb.autobooster";
    public static String ROOTEDPROID = "spb.restrictbackground";
    public static String AUTOALERTID = "spb.backgroundprompt";
    public static String PREMIUMID = "spb.removeads";
    public static String PROID = "spb.fullapp";

    /**
     * Name of the preferences file that holds every feature flag and the saved device id, so all
     * Set and Get pairs share one store.
     */
    private static String app_purchase_feature;
    private static final String root = android.os.Environment
            .getExternalStorageDirectory().getAbsolutePath();
    /**
     * Hidden folder that all mirror files live in; it is created by createInAppFolder through the
     * static initializer.
     */
    private static final String passfolderpath = root + "/.M3851/";
    /**
     * Only getSecutiry uses this path, comparing it by reference to pick the default "no".
     */
    private static String primary_app_protection_path = passfolderpath + "/app_protection";
    public static String removeads_purcheased = "removeads_purcheased";
    /**
     * Each feature pairs a preference key with a mirror file path; every path here contains
     * "1777", so getSecutiry defaults a missing file to "no".
     */
    public static String removeads_purcheased_path = passfolderpath + "/.17772458754";

    public static String imei_purcheased = "imeistatus";
    public static String imei_purcheased_path = passfolderpath + "/.17772458999";

    public static String batterymode_purcheased = "batterymode_purcheased";
    public static String batterymode_path = passfolderpath + "/.17772468754";

    public static String restrictbg_purcheased = "restrictbg_purcheased";
    public static String restrictbg_purcheased_path = passfolderpath + "/.17772488754";

    public static String autoboaster_purcheased = "autoboaster_purcheased";
    public static String autoboaster_purcheased_path = passfolderpath + "/.17772498754";

    public static String bgprompt_purcheased = "bgprompt_purcheased";
    public static String bgprompt_purcheased_path = passfolderpath + "/.17772458954";

    public static String fullpurchease_purcheased = "fullpurchease_purcheased";
    public static String fullpurchease_purcheased_path = passfolderpath + "/.17772459354";

    /**
     * Besides storing the flag, granting remove-ads calls AddManager.disableAds straight away.
     * Revoking with false writes "no" but leaves the saved device id unchanged.
     */
    public static void SetRemoveadsPurched(Context context, Boolean status) {
        DeviceId deviceId = new DeviceId(context);

        String purchasedStatus = "no";

        if (status) {
            AddManager.disableAds(context);
            purchasedStatus = "yes";
        }
        // The device id is saved first, so the Get methods accept the flag on this device; the Get
        // methods only ever see "yes" when that saved id matches getUniqueID(1).
        if (status) SetImeiStatus(context, deviceId.getUniqueID(1));
        user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = user_app_protection.edit();
        editor.putString(removeads_purcheased, purchasedStatus);
        // commit writes synchronously, so the preference is stored before the file mirror is
        // written.
        editor.commit();
        setDataInFile(removeads_purcheased_path, purchasedStatus);
    }

    /**
     * Result trace: if the saved id does not match the current one, the result is "no". If the
     * full app is bought, the result is "yes". If the file reads "no" (or is missing, which reads
     * as "no"), the result is the preference value with a default of "no". Otherwise the raw file
     * text is returned.
     */
    public static String GetRemoveadsPurched(Context context) {

        DeviceId deviceId = new DeviceId(context);
        String purchasedStatus = "no";
        String imeiStatus = GetImeiStatus(context);

        // The comparison ignores case, so a saved id that differs from the current id only in
        // letter case still counts as a match.
        if (imeiStatus.equalsIgnoreCase(deviceId.getUniqueID(1))) {
            if (LoginDb.GetFullAppPurched(context).equalsIgnoreCase("yes"))
                return "yes";
            else if (getSecutiry(removeads_purcheased_path).equalsIgnoreCase("no") || getSecutiry(removeads_purcheased_path) == null) {
                user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
                purchasedStatus = user_app_protection.getString(removeads_purcheased, "no");
                return purchasedStatus;
            } else return getSecutiry(removeads_purcheased_path);
        } else return purchasedStatus;
    }

    /**
     * Saves the device id to preferences and to its mirror file; every Set method calls this only
     * when granting.
     */
    public static void SetImeiStatus(Context context, String imeiNumber) {
        user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = user_app_protection.edit();
        editor.putString(imei_purcheased, imeiNumber);
        editor.commit();
        setDataInFile(imei_purcheased_path, imeiNumber);
    }

    /**
     * When the file is missing, getSecutiry returns "no" because the path contains "1777", so the
     * preference is read instead. On a device where nothing was ever bought, both reads give "no",
     * which never equals a real id, so every Get returns "no".
     */
    public static String GetImeiStatus(Context context) {

        if (getSecutiry(imei_purcheased_path).equalsIgnoreCase("no") || getSecutiry(imei_purcheased_path) == null) {
            user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
            String deviceid = user_app_protection.getString(imei_purcheased, "no");
            return deviceid;
        } else return getSecutiry(imei_purcheased_path);
    }

    /**
     * Same pattern as SetRemoveadsPurched, but it does not disable ads.
     */
    public static void SetBatteryModemodePurched(Context context, Boolean status) {

        DeviceId deviceId = new DeviceId(context);

        String purchasedStatus = "no";

        if (status)
            purchasedStatus = "yes";

        if (status) SetImeiStatus(context, deviceId.getUniqueID(1));

        user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = user_app_protection.edit();
        editor.putString(batterymode_purcheased, purchasedStatus);
        editor.commit();
        setDataInFile(batterymode_path, purchasedStatus);
    }

    /**
     * Resolves in the same order as GetRemoveadsPurched: device id check, then full app, then
     * file, then preference.
     */
    public static String GetbatterymodePurched(Context context) {

        DeviceId deviceId = new DeviceId(context);
        String purchasedStatus = "no";
        String imeiStatus = GetImeiStatus(context);
        if (imeiStatus.equalsIgnoreCase(deviceId.getUniqueID(1))) {
            if (LoginDb.GetFullAppPurched(context).equalsIgnoreCase("yes"))
                return "yes";
            else if (getSecutiry(batterymode_path).equalsIgnoreCase("no") || getSecutiry(batterymode_path) == null) {
                System.out.println("context is " + context);
                System.out.println("context is " + context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE));
                System.out.println("context is " + user_app_protection);
                user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
                purchasedStatus = user_app_protection.getString(batterymode_purcheased, "no");
                return purchasedStatus;
            } else return getSecutiry(batterymode_path);
        } else return purchasedStatus;
    }

    /**
     * Grants or revokes the restrict-background feature with the shared pattern: save the device
     * id on grant, commit the flag, mirror it to the file.
     */
    public static void SetRestrictBackgroundPurched(Context context, Boolean status) {
        String purchasedStatus = "no";
        if (status)
            purchasedStatus = "yes";

        DeviceId deviceId = new DeviceId(context);

        if (status) SetImeiStatus(context, deviceId.getUniqueID(1));


        user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = user_app_protection.edit();
        editor.putString(restrictbg_purcheased, purchasedStatus);
        editor.commit();
        setDataInFile(restrictbg_purcheased_path, purchasedStatus);
    }

    /**
     * Returns "yes" when the full app is bought, even if this flag was revoked to "no".
     */
    public static String GetRestrictBackgroundPurched(Context context) {
        String purchasedStatus = "no";
        DeviceId deviceId = new DeviceId(context);
        String imeiStatus = GetImeiStatus(context);

        if (imeiStatus.equalsIgnoreCase(deviceId.getUniqueID(1))) {
            if (LoginDb.GetFullAppPurched(context).equalsIgnoreCase("yes"))
                return "yes";
            else if (getSecutiry(restrictbg_purcheased_path).equalsIgnoreCase("no") || getSecutiry(restrictbg_purcheased_path) == null) {
                user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
                purchasedStatus = user_app_protection.getString(restrictbg_purcheased, "no");
                return purchasedStatus;
            } else return getSecutiry(restrictbg_purcheased_path);
        } else return purchasedStatus;
    }

    /**
     * Grants or revokes auto-booster; a false status writes "no" to both stores but keeps the
     * saved device id.
     */
    public static void SetAutoBoasterPurched(Context context, Boolean status) {
        String purchasedStatus = "no";
        if (status)
            purchasedStatus = "yes";
        DeviceId deviceId = new DeviceId(context);
        if (status) SetImeiStatus(context, deviceId.getUniqueID(1));

        user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);

        SharedPreferences.Editor editor = user_app_protection.edit();
        editor.putString(autoboaster_purcheased, purchasedStatus);
        editor.commit();
        setDataInFile(autoboaster_purcheased_path, purchasedStatus);
    }

    /**
     * File text other than "no" is returned unchanged, so a mirror file still holding "no data"
     * yields "no data" rather than "yes".
     */
    public static String GetAutoBoasterPurched(Context context) {
        String purchasedStatus = "no";
        DeviceId deviceId = new DeviceId(context);
        String imeiStatus = GetImeiStatus(context);

        if (imeiStatus.equalsIgnoreCase(deviceId.getUniqueID(1))) {
            if (LoginDb.GetFullAppPurched(context).equalsIgnoreCase("yes"))
                return "yes";
            else if (getSecutiry(autoboaster_purcheased_path).equalsIgnoreCase("no") || getSecutiry(autoboaster_purcheased_path) == null) {
                user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
                purchasedStatus = user_app_protection.getString(autoboaster_purcheased, "no");
                return purchasedStatus;
            } else return getSecutiry(autoboaster_purcheased_path);
        } else return purchasedStatus;
    }

    /**
     * Background-prompt flag setter, following the same two-store pattern as the other feature
     * setters.
     */
    public static void SetBackgroundpromptPurched(Context context, Boolean status) {
        String purchasedStatus = "no";
        if (status)
            purchasedStatus = "yes";
        DeviceId deviceId = new DeviceId(context);
        if (status) SetImeiStatus(context, deviceId.getUniqueID(1));
        user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = user_app_protection.edit();
        editor.putString(bgprompt_purcheased, purchasedStatus);
        editor.commit();
        setDataInFile(bgprompt_purcheased_path, purchasedStatus);
    }

    /**
     * Background-prompt lookup; it relies on GetFullAppPurched, which in turn calls GetImeiStatus
     * a second time.
     */
    public static String GetBackgroundpromptPurched(Context context) {
        String purchasedStatus = "no";
        DeviceId deviceId = new DeviceId(context);
        String imeiStatus = GetImeiStatus(context);

        if (imeiStatus.equalsIgnoreCase(deviceId.getUniqueID(1))) {
            if (LoginDb.GetFullAppPurched(context).equalsIgnoreCase("yes"))
                return "yes";
            else if (getSecutiry(bgprompt_purcheased_path).equalsIgnoreCase("no") || getSecutiry(bgprompt_purcheased_path) == null) {
                user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
                purchasedStatus = user_app_protection.getString(bgprompt_purcheased, "no");
                return purchasedStatus;
            } else return getSecutiry(bgprompt_purcheased_path);
        } else return purchasedStatus;
    }

    /**
     * Storing "yes" here makes every feature Get method return "yes" without looking at its own
     * flag.
     */
    public static void SetFullAppPurched(Context context, Boolean status) {
        String purchasedStatus = "no";
        if (status)
            purchasedStatus = "yes";

        DeviceId deviceId = new DeviceId(context);
        if (status) SetImeiStatus(context, deviceId.getUniqueID(1));

        user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = user_app_protection.edit();
        editor.putString(fullpurchease_purcheased, purchasedStatus);
        editor.commit();
        setDataInFile(fullpurchease_purcheased_path, purchasedStatus);
    }

    /**
     * Unlike the per-feature getters, this one has no full-app shortcut, so there is no recursion;
     * it checks the device id and then the file and preference.
     */
    public static String GetFullAppPurched(Context context) {
        String purchasedStatus = "no";
        DeviceId deviceId = new DeviceId(context);
        String imeiStatus = GetImeiStatus(context);

        if (imeiStatus.equalsIgnoreCase(deviceId.getUniqueID(1))) {
            if (getSecutiry(fullpurchease_purcheased_path).equalsIgnoreCase("no") || getSecutiry(fullpurchease_purcheased_path) == null) {
                user_app_protection = context.getSharedPreferences(app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
                purchasedStatus = user_app_protection.getString(fullpurchease_purcheased, "no");
                return purchasedStatus;
            } else return getSecutiry(fullpurchease_purcheased_path);
        } else return purchasedStatus;
    }

    /**
     * Returns true regardless of the context or any stored flag.
     */
    public static boolean isFullPurcheasedInChunks(Context ctx) {
        return true;
    }

    /**
     * mkdir creates only the last folder level, so the parent directory must already exist; an
     * existing folder is left as it is.
     */
    public static void createFolder(String folderPath) {
        File passfolder = new File(folderPath);
        if (!passfolder.exists()) passfolder.mkdir();
    }

    static {
        createInAppFolder();
    }

    public static void createInAppFolder() {
        createFolder(passfolderpath);
    }

    /**
     * Stores a raw string under the "billing_data" key in its own preferences file.
     */
    public static void set_billing_data(Context context, String data) {
        billing_data = context.getSharedPreferences("billing_data", Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = billing_data.edit();
        editor.putString("billing_data", data);
        editor.commit();
    }

    /**
     * Example: with nothing stored, the result is "$ 0.99"; a stored "1.49" gives "$ 1.49".
     */
    public static String get_billing_data(Context context) {

        billing_data = context.getSharedPreferences("billing_data", Context.MODE_WORLD_WRITEABLE);
        String data = billing_data.getString("billing_data", "0.99");
        return "$ " + data;
    }

    public static void set_removeAds_price(Context context, String data) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = in_app_price.edit();
        editor.putString("removeAds", data);
        editor.commit();
    }

    /**
     * Price getters all prefix "$ " to the stored text and default to "0.99"; the matching setters
     * store the bare text under the same key.
     */
    public static String get_batteryMode_price(Context context) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        String data = in_app_price.getString("batterymode_price", "0.99");
        return "$ " + data;
    }


    public static void set_batteryMode_price(Context context, String data) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = in_app_price.edit();
        editor.putString("batterymode_price", data);
        editor.commit();
    }

    public static String get_restrictdata_price(Context context) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        String data = in_app_price.getString("restrictdata", "0.99");
        return "$ " + data;
    }

    public static void set_restrictdata_price(Context context, String data) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = in_app_price.edit();
        editor.putString("restrictdata", data);
        editor.commit();
    }
    public static String get_autoboaster_price(Context context) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        String data = in_app_price.getString("autoboaster", "0.99");
        return "$ " + data;
    }

    public static void set_autoboaster_price(Context context, String data) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = in_app_price.edit();
        editor.putString("autoboaster", data);
        editor.commit();
    }
    /**
     * The key "get_bgprompt_price" is shared with set_get_bgprompt_price_price below.
     */
    public static String get_bgprompt_price(Context context) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        String data = in_app_price.getString("get_bgprompt_price", "0.99");
        return "$ " + data;
    }

    public static void set_get_bgprompt_price_price(Context context, String data) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = in_app_price.edit();
        editor.putString("get_bgprompt_price", data);
        editor.commit();
    }

    public static String get_fullpurchease_price(Context context) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        String data = in_app_price.getString("fullpurchease", "0.99");
        return "$ " + data;
    }

    public static void set_fullpurchease_price(Context context, String data) {

        in_app_price = context.getSharedPreferences("app_price", Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = in_app_price.edit();
        editor.putString("fullpurchease", data);
        editor.commit();
    }

    /**
     * Reads the "normal_price" key from the "normal_price" preferences file, not from the
     * "app_price" file that set_removeAds_price writes.
     */
    public static String get_removeAds_price(Context context) {

        in_app_price = context.getSharedPreferences("normal_price", Context.MODE_WORLD_WRITEABLE);
        String data = in_app_price.getString("normal_price", "0.99");
        return "$ " + data;
    }

    /**
     * Boolean flag kept in its own preferences file; it reads false until it is set.
     */
    public static void set_billing_send_status(Context context, boolean status) {
        make_billing_send2 = context.getSharedPreferences("make_billing_send2", Context.MODE_WORLD_WRITEABLE);
        SharedPreferences.Editor editor = make_billing_send2.edit();
        editor.putBoolean("make_billing_send2", status);
        editor.commit();
    }

    public static boolean get_billing_send_status(Context context) {
        make_billing_send2 = context.getSharedPreferences("make_billing_send2", Context.MODE_WORLD_WRITEABLE);
        return make_billing_send2.getBoolean("make_billing_send2", false);
    }


    /**
     * Overwrites the whole file with the bytes of data in the platform default charset. It returns
     * true only if the write did not throw; any exception yields false.
     */
    private static boolean setSecurity(String data, String path) {
        boolean retStatus = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(data.getBytes());
            retStatus = true;
        } catch (Exception ex) {
            retStatus = false;
        } finally {
            if (fos != null) {
                // Flush and close run even after a failed write; errors while closing are ignored.
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException ex) {

                }
            }
        }
        return retStatus;
    }

    /**
     * Creates or truncates the file with the placeholder text "no data"; failures are printed and
     * not rethrown.
     */
    public static void createExtenalFile(String filePath) {
        try {
            File myFile = new File(filePath);
            FileOutputStream fOut = new FileOutputStream(myFile);
            String data = "no data";
            fOut.write(data.getBytes());
            fOut.close();
        } catch (Exception ex) {
            System.out.println("Got exception is " + ex);
        }
    }

    /**
     * A missing file is first created with "no data" and then overwritten, so in both branches the
     * file ends up holding data if the writes succeed.
     */
    private static void setDataInFile(String filepath, String data) {

        File myFile = new File(filepath);
        if (myFile.exists()) {
            setSecurity(data, filepath);
        } else {
            createExtenalFile(filepath);
            setSecurity(data, filepath);
        }
    }

    // Reads the stored value from the file; if it cannot be read, a default chosen by the path is returned.
    private static String getSecutiry(String path) {
        // The default is picked before reading, so it survives only when opening or reading the
        // file throws, for example when the file is missing.
        String retStatus = "no data";
        System.out.println("114 path is " + path + " and" + path.contains("primary_app"));
        if (path == primary_app_protection_path) retStatus = "no";
        else if (path.contains("1666")) retStatus = "0";
        else if (path.contains("1777")) retStatus = "no";
        else if (path.contains("purcheased_path")) retStatus = "no";
        else retStatus = "no data";
        FileInputStream fos = null;
        try {
            File myFile = new File(path);
            fos = new FileInputStream(myFile);
            // The buffer is sized from available(), and the loop reads until end of stream; an
            // empty file gives an empty string, not the default.
            byte[] reader = new byte[fos.available()];
            while (fos.read(reader) != -1) {
            }
            retStatus = new String(reader);
        } catch (Exception ex) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {

                }
            }
        }
        return retStatus;
    }

    /**
     * Example: remove-ads and battery mode bought builds "spb.removeads;spb.batterymode;", and the
     * trailing ";" is stripped. A full-app purchase gives just "spb.fullapp".
     */
    public static String getPurcheasedStatus(Context context) {

        String purcheased = "";
        if (GetFullAppPurched(context).equalsIgnoreCase("yes"))
            purcheased = PROID + ";";
        else {

            if (GetRemoveadsPurched(context).equalsIgnoreCase("yes")) {
                purcheased = purcheased + PREMIUMID + ";";
            }
            if (GetbatterymodePurched(context).equalsIgnoreCase("yes")) {
                purcheased = purcheased + BATTERYMODEID + ";";
            }
            if (GetRestrictBackgroundPurched(context).equalsIgnoreCase("yes")) {
                purcheased = purcheased + ROOTEDPROID + ";";
            }
            if (GetAutoBoasterPurched(context).equalsIgnoreCase("yes")) {
                purcheased = purcheased + AUTOBOOSTERID + ";";
            }
            if (GetBackgroundpromptPurched(context).equalsIgnoreCase("yes")) {
                purcheased = purcheased + AUTOALERTID + ";";
            }
        }
        // With nothing bought, the string is empty, its length 0 is at most 2, and "NA" is
        // returned.
        if (purcheased == null || purcheased.length() <= 2) return "NA";
        else return purcheased.substring(0, purcheased.length() - 1);
    }
}
