/*
 * Keeps one shared set of junk-cleaning lists: browser history, SMS and call-log rows read from
 * content providers, and file entries (temporary, obsolete APK, thumbnail, log, empty folder)
 * filled through addtempFile and the other add methods. getInstance builds the object once, and
 * reset drops it so the next call builds a new one. fetchJunkFiles drives a scan: FilesUtil walks
 * storage, then the three provider queries refill their lists. The delete methods remove rows or
 * files and lower totalFileSize and the per-type counters, so callers should fetch before they
 * delete, and their selection arrays must match the lists as last filled.
 */
package com.sollabex.phone.booster.optimizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.Browser;
import android.provider.CallLog;
import android.widget.TextView;

import com.android.internal.util.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JunkFileDetailsSingleton
{
    /**
     * Type codes for deleteSelectedFile; only TYPE_EMPTY_FOLDER, TYPE_THUMBNAIL, TYPE_LOGS and
     * TYPE_OBSOLUTE_APK pick a size counter and a list there, while any other value still deletes
     * the chosen files and lowers totalFileSize but trims no list.
     */
    public static final int TYPE_BROWSER = 1;
    public static final int TYPE_CALL = 2;
    public static final int TYPE_SMS = 0;
    public static final int TYPE_THUMBNAIL = 3;
    public static final int TYPE_LOGS = 4;
    public static final int TYPE_EMPTY_FOLDER = 5;
    public static final int TYPE_OBSOLUTE_APK = 6;
    /**
     * Per-type byte counters start at 0; nothing in this class raises them, it only subtracts
     * deleted file sizes from them (and deleteEmptyFolderIndex zeroes emptyfolderfilesize).
     */
    public long apkfilesize;
    public long logsfileSize;
    public long thumbnailfilesize;
    public long emptyfolderfilesize;
    TextView scanning;
    /**
     * Read once when the object is built; fetchCallLogsHistory uses both to decide whether to try
     * the filtered Samsung call-log query.
     */
    private String manufracture = Build.MANUFACTURER;
    private int androidApi = Build.VERSION.SDK_INT;
    /**
     * Sum of bytes across the file lists: each add method adds file.length() and each file delete
     * subtracts the length read just before deleting.
     */
    public long totalFileSize = 0;
    /**
     * Created in the constructor only when a scanning view is given; otherwise fetchJunkFiles
     * creates it on first use.
     */
    FilesUtil fileUtils;
    /**
     * The context is held weakly so this long-lived object does not pin an Activity; every
     * provider call goes through weakReference.get(), so fetchJunkFiles and deleteJunkFiles swap
     * in the caller's context when the old one has been cleared.
     */
    private WeakReference<Context> weakReference;
    private ArrayList<TempFile> smsList;
    private ArrayList<TempFile> calllogList;
    private ArrayList<TempFile> browserList;
    private ArrayList<TempFile> apklist;
    private ArrayList<TempFile> tempfile;
    private ArrayList<TempFile> emptyfolder;
    private ArrayList<TempFile> thumbnailfilelist;
    private ArrayList<TempFile> logfilelist;

    /**
     * Shared across callers until reset sets it back to null.
     */
    static JunkFileDetailsSingleton instance = null;

    public ArrayList<TempFile> getLogfilelist() {
        return logfilelist;
    }

    public void setLogfilelist(ArrayList<TempFile> logfilelist) {
        this.logfilelist = logfilelist;
    }

    /**
     * Scans primary external storage, refreshes the browser, call-log and SMS lists, then scans a
     * second mounted volume if there is one.
     */
    public void fetchJunkFiles(Context context, TextView scanning)
    {
        // Only replaces the reference when the earlier context is gone; a live one is kept even if
        // a different context is passed.
        if (weakReference.get() == null)
            weakReference = new WeakReference<Context>(context);
        if (fileUtils == null)
        {
            // The cast requires the held context to be an Activity, otherwise a ClassCastException
            // is thrown before any scan runs.
            fileUtils = new FilesUtil((Activity) weakReference.get(), scanning, this);
        }
        // The storage walk runs first and outside any try, so a failure here stops the provider
        // queries and the second-volume scan.
        fileUtils.getAllFilesOfDir(Environment.getExternalStorageDirectory());
        // Each query has its own try, so a failing one does not skip the others.
        try
        {
            fetchBrowserHistory();
        }
        catch (Exception e)
        {
        }
        try
        {
            fetchCallLogsHistory();
        }
        catch (Exception e)
        {
        }
        try
        {
            fetchSMSHistory();
        }
        catch (Exception e)
        {

        }
        // Also scan a mounted external SD card if it differs from the primary storage
        String path = Utils.getExternalMounts();
        // Concatenating with "" gives the primary directory's path; if the mount path equals it,
        // ignoring case, the same tree is not walked twice, and null or empty paths are skipped.
        if (path != null && !path.equals("") && !(Environment.getExternalStorageDirectory() + "").equalsIgnoreCase(path))
        {
            if (Utils.getExternalSDCardStatus(path))
            {
                File mExtMount = new File(path);
                if (mExtMount.exists())
                    fileUtils.getAllFilesOfDir(mExtMount);
            }
        }
    }

    public ArrayList<TempFile> getSmsList()
    {
        return smsList;
    }

    public void setSmsList(ArrayList<TempFile> smsList)
    {
        // The old list object is left untouched, so anyone still holding it keeps its entries.
        this.smsList = smsList;
    }

    public ArrayList<TempFile> getCalllogList()
    {
        return calllogList;
    }

    public ArrayList<TempFile> getTempfile() {
        return tempfile;
    }

    public void setTempfile(ArrayList<TempFile> tempfile) {

        this.tempfile = tempfile;
    }

    public ArrayList<TempFile> getApklist() {
        return apklist;
    }

    public void setApklist(ArrayList<TempFile> apklist) {
        this.apklist = apklist;
    }

    public ArrayList<TempFile> getEmptyfolder() {
        return emptyfolder;
    }

    public void setEmptyfolder(ArrayList<TempFile> emptyfolder) {
        this.emptyfolder = emptyfolder;
    }

    public ArrayList<TempFile> getThumbnailfilelist() {
        return thumbnailfilelist;
    }

    public void setThumbnailfilelist(ArrayList<TempFile> thumbnailfilelist) {
        this.thumbnailfilelist = thumbnailfilelist;
    }

    public void setCalllogList(ArrayList<TempFile> calllogList) {
        this.calllogList = calllogList;
    }

    public ArrayList<TempFile> getBrowserList()
    {
        return browserList;
    }

    public void setBrowserList(ArrayList<TempFile> browserList) {
        this.browserList = browserList;
    }

    /**
     * Every list is created here, so the null checks elsewhere never fail for an object built
     * through getInstance.
     */
    private JunkFileDetailsSingleton(Activity ctx, TextView scanning)
    {
        weakReference = new WeakReference<Context>(ctx);
        smsList = new ArrayList<TempFile>();
        calllogList = new ArrayList<TempFile>();
        browserList = new ArrayList<TempFile>();
        apklist = new ArrayList<TempFile>();
        tempfile = new ArrayList<TempFile>();
        emptyfolder = new ArrayList<TempFile>();
        thumbnailfilelist = new ArrayList<TempFile>();
        logfilelist = new ArrayList<>();
        if (scanning != null)
            fileUtils = new FilesUtil(ctx, scanning, this);
    }

    /**
     * The arguments matter only on the first call; later calls return the existing object and
     * ignore the Activity and view they are given.
     */
    public static JunkFileDetailsSingleton getInstance(Activity ctx, TextView scanning)
    {
        if (instance == null)
            instance = new JunkFileDetailsSingleton(ctx, scanning);
        return instance;
    }

    /**
     * Rebuilds browserList from the provider's history rows (BOOKMARK = 0), one entry per row in
     * cursor order, which is the order the selection flags in deleteSelectedBrowserHistory refer
     * to.
     */
    public void fetchBrowserHistory() {
        if (browserList != null && browserList.size() > 0)
        {
            browserList.clear();
        }
        String[] projection = new String[]
                {Browser.BookmarkColumns._ID, Browser.BookmarkColumns.TITLE, Browser.BookmarkColumns.URL};
        String sel =
                Browser.BookmarkColumns.BOOKMARK + " = 0"; // 0 = history, 1 = bookmark
        Cursor mCur = weakReference.get().getContentResolver().query(Browser.BOOKMARKS_URI,
                projection, sel, null, null);
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs; a null cursor throws here instead.
        mCur.moveToFirst();
        mCur.getColumnIndex(Browser.BookmarkColumns._ID);
        System.out.println("id got is here " + mCur.getColumnIndex(Browser.BookmarkColumns._ID));
        int titleIdx = mCur.getColumnIndex(Browser.BookmarkColumns.TITLE);
        int urlIdx = mCur.getColumnIndex(Browser.BookmarkColumns.URL);
        while (mCur.isAfterLast() == false)
        {
            // Column 0 is _ID because it is first in the projection.
            int browserid = mCur.getInt(0);
            // The entry name joins title and URL, e.g. title "News" and URL "n.example" give
            // "News::n.example"; a null column shows as "null".
            String temp = mCur.getString(titleIdx) + "::" + mCur.getString(urlIdx);
            TempFile sf = new TempFile();
            sf.setFileName(temp);
            sf.setId(browserid);
            browserList.add(sf);
            mCur.moveToNext();
        }
        mCur.close();

    }

    /**
     * Rebuilds smsList from every row of the SMS URI with all columns (null projection), taking
     * column 0 as the row id.
     */
    public void fetchSMSHistory()
    {
        if (smsList != null && smsList.size() > 0)
            smsList.clear();
        Cursor msgCursor = weakReference.get().getContentResolver()
                .query(ContactConstent.uriSMSURI, null, null, null, null);
        while (msgCursor.moveToNext())
        {
            int smsId = msgCursor.getInt(0);
            // Column indexes are looked up by name on each row, since a null projection does not
            // fix column positions.
            int bodyIdx = msgCursor.getColumnIndex("body");
            int adrs = msgCursor.getColumnIndex("address");
            System.out.println("Got id id here " + smsId);

            // Entry name is "address::body", with "null" in place of a missing value.
            String temp = msgCursor.getString(adrs) + "::" + msgCursor.getString(bodyIdx);
            TempFile sf = new TempFile();
            sf.setId(smsId);
            sf.setFileName(temp);
            smsList.add(sf);
        }
        msgCursor.close();
    }

    /**
     * Rebuilds calllogList, trying a logtype-filtered query on Samsung devices at API 15 or above
     * and falling back to the plain projection if that query throws.
     */
    public void fetchCallLogsHistory()
    {
        if (calllogList != null && calllogList.size() > 0)
        {
            calllogList.clear();
        }
        Cursor msgCursor = null;
        if (manufracture.equalsIgnoreCase("Samsung") && androidApi >= 15)
        {
            try
            {
                msgCursor = weakReference.get().getContentResolver()
                        .query(CallLog.Calls.CONTENT_URI, ContactConstent.CALL_PROJECTION1,
                                "logtype= ?", new String[]
                                        {"100"}, null);
            }
            catch (Exception e)
            {
                // The fallback runs only when the filtered query throws; a filtered query that
                // returns null is not retried.
                msgCursor = weakReference.get().getContentResolver()
                        .query(CallLog.Calls.CONTENT_URI, ContactConstent.CALL_PROJECTION, null,
                                null, null);
            }

        }
        else
        {
            msgCursor = weakReference.get().getContentResolver()
                    .query(CallLog.Calls.CONTENT_URI, ContactConstent.CALL_PROJECTION, null, null,
                            null);
        }

        try
        {
            // Only logs the stream's available byte count; any failure is printed and the method
            // continues to the cursor loop.
            System.out.println("size of resolver " + weakReference.get().getContentResolver()
                    .openInputStream(CallLog.Calls.CONTENT_URI)
                    .available());
        }
        catch (Exception e)
        {
            System.out.println("size of resolver " + e);
        }

        while (msgCursor.moveToNext())
        {
            // Reads id from column 1 and text from column 2 of whichever projection was used; + ""
            // turns a null string into "null".
            int id = msgCursor.getInt(1);
            String temp = msgCursor.getString(2) + "";
            TempFile sf = new TempFile();

            sf.setFileName(temp);
            sf.setId(id);
            calllogList.add(sf);
        }
        msgCursor.close();
    }

    /**
     * Runs only the bulk deletes whose JunkFiles flag is true: browser history, log files, empty
     * folders and thumbnails; calls, SMS and APKs are not deleted here.
     */
    public void deleteJunkFiles(Context context)
    {
        if (weakReference.get() == null)
            weakReference = new WeakReference<Context>(context);

        if (JunkFiles.isBrowserDeselect)
        {
            deleteBrowserHistory();
        }

        if (JunkFiles.islogFileDeselect)
        {
            deletealllogFiles();

        }
        if (JunkFiles.isEmptyFileDeselect)
        {
            deleteallEmptyFiles();
        }
        if (JunkFiles.isThumbNailDeselect)
        {
            deleteallThumbnailFiles();
        }
    }


    /**
     * Flag k deletes the provider row whose id is at browserList position k, so the array must
     * line up with the list as last fetched; browserList itself is left as is.
     */
    public void deleteSelectedBrowserHistory(boolean[] arrayList)
    {
        try
        {
            // The whole loop is inside one try, so an exception, including an index past the
            // list's end, stops the remaining deletions.
            for (int k = 0; k < arrayList.length; k++)
            {
                if (arrayList[k])
                {
                    System.out.println("123 got id is " + browserList.get(k).getId());

                    int value = weakReference.get().getContentResolver()
                            .delete(Browser.BOOKMARKS_URI,
                                    Browser.BookmarkColumns._ID + "=" + browserList.get(k)
                                            .getId(), null);
                    System.out.println("delete status is " + value);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same index mapping as the browser version, but with no try here, so a provider or index
     * failure propagates to the caller.
     */
    public void deleteSelectedCallLogsHistory(boolean[] arrayList)
    {
        for (int k = 0; k < arrayList.length; k++)
        {
            if (arrayList[k])
            {
                System.out.println("123 got id is " + calllogList.get(k).getId());
                int value = weakReference.get().getContentResolver()
                        .delete(CallLog.Calls.CONTENT_URI,
                                CallLog.Calls._ID + "=" + calllogList.get(k).getId(), null);
                System.out.println("delete status is " + value);
            }
        }
    }

    /**
     * Flag k deletes the SMS row whose _id is at smsList position k; the first exception ends the
     * loop and is printed.
     */
    public void deleteSelectedSmsHistory(boolean[] arrayList)
    {
        try
        {
            for (int k = 0; k < arrayList.length; k++)
            {
                if (arrayList[k])
                {
                    System.out.println("123 got id is " + smsList.get(k).getId());
                    int value = weakReference.get().getContentResolver()
                            .delete(ContactConstent.uriSMSURI,
                                    "_id" + "=" + smsList.get(k)
                                            .getId(), null);
                    System.out.println("delete status is " + value);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the files whose flag is true, lowers totalFileSize and the counter for type, then
     * rebuilds the matching list from the unflagged entries.
     */
    public void deleteSelectedFile(boolean[] arrayList,ArrayList<TempFile> tempFiles,int type){
        long size = 0;
        // The loop and the rebuild read this copy, because the index helpers clear the member list
        // before refilling it, and tempFiles may be that same list.
        ArrayList<TempFile> tempfiles2 = new ArrayList<>();
        tempfiles2.addAll(tempFiles);
        for (int k= 0;k<arrayList.length;k++){
            if (arrayList[k]) {
                File file = new File(tempfiles2.get(k).getFileFullPath());
                System.out.println("172 delete empty folder"+ k +" and "+ file.getName() +" and "+file.getAbsolutePath()+" and  "+file.exists()+" and size is "+file.length());
                // An entry whose file is already gone lowers no counter but is still dropped from
                // the list in the rebuild.
                if (file.exists()) {
                    // Length is read before delete, since a deleted file reports 0; e.g. flags
                    // {true,false,true} over files of 10 and 30 bytes at positions 0 and 2 lower
                    // the counters by 40 and leave only position 1.
                    size = file.length();

                    file.delete();
                    if (type == TYPE_EMPTY_FOLDER) {
                        emptyfolderfilesize = emptyfolderfilesize - size;
                    }
                    else if (type == TYPE_THUMBNAIL)
                    {
                        thumbnailfilesize = thumbnailfilesize - size;
                    }
                    else if (type == TYPE_LOGS)
                    {
                        logsfileSize = logsfileSize - size;
                    }
                    else if (type == TYPE_OBSOLUTE_APK)
                    {
                        apkfilesize = apkfilesize - size;
                    }
                    totalFileSize = totalFileSize - size;

                }
            }
        }
        // Keep only the entries that were not selected for deletion
        if (type == TYPE_EMPTY_FOLDER){
            deleteEmptyFolderIndex(arrayList,tempfiles2);
        }else if (type == TYPE_LOGS)
        {

            deletelogfiles(arrayList,tempfiles2);
        }
        else if (type == TYPE_OBSOLUTE_APK)
        {

            deleteAbsoluteapk(arrayList,tempfiles2);
        }
        else if (type == TYPE_THUMBNAIL)
        {

            deleteThumbnailIndex(arrayList,tempfiles2);
        }
    }

    /**
     * Deletes all history rows in the provider and empties browserList.
     */
    public void deleteBrowserHistory()
    {
        int value;
        try
        {
            // Only the history rows that fetchBrowserHistory lists are deleted, not bookmarks. If
            // that fails, Browser.clearHistory is tried instead, and the list is emptied in both
            // cases.
            value = weakReference.get().getContentResolver()
                    .delete(Browser.BOOKMARKS_URI, Browser.BookmarkColumns.BOOKMARK + " = ?", new String[] { "0" });
            browserList.clear();
            System.out.println("value is here " + value);
        }
        catch (Exception e)
        {
            browserList.clear();
            try
            {
                Browser.clearHistory(weakReference.get().getContentResolver());
            }
            catch (Exception ee)
            {
            }
            System.out.println("Got execption is here " + e);

        }
    }


    /**
     * A null selection asks the provider to delete every call-log row; calllogList is emptied
     * whether or not the delete succeeds.
     */
    public void deleteCalllogsHistory()
    {
        int value;
        try
        {
            value = weakReference.get().getContentResolver()
                    .delete(CallLog.Calls.CONTENT_URI, null, null);
            calllogList.clear();
            System.out.println("value is here " + value);
        }
        catch (Exception e)
        {
            calllogList.clear();

        }
    }

    /**
     * Deletes every row under the SMS URI, then empties smsList; on failure the list is still
     * emptied and the exception is dropped.
     */
    public void deleteSmsHistory()
    {
        int value;
        try
        {
            value = weakReference.get().getContentResolver()
                    .delete(ContactConstent.uriSMSURI, null, null);
            smsList.clear();
            System.out.println("value is here " + value);
        }
        catch (Exception e)
        {
            smsList.clear();
        }
    }

    /**
     * Counts only provider rows (SMS, call log, browser); the file lists are not included.
     */
    public int GetTotalFiles()
    {
        return smsList.size() + calllogList.size() + browserList.size();
    }

    /**
     * Records name and absolute path and adds the current length to totalFileSize; a path that
     * does not exist adds 0.
     */
    @SuppressLint("NewApi")
    public void addtempFile(File file)
    {
        TempFile temp = new TempFile();
        temp.setFileName(file.getName());
        temp.setFileFullPath(file.getAbsolutePath());
        totalFileSize = totalFileSize + file.length();
        System.out.println("132 got temp file is " + file.getName());
        tempfile.add(temp);
    }


    /**
     * Same as addtempFile but into apklist; apkfilesize is not raised here.
     */
    @SuppressLint("NewApi")
    public void addobsoluteapkFile(File file)
    {
        TempFile temp = new TempFile();
        temp.setFileName(file.getName());
        temp.setFileFullPath(file.getAbsolutePath());
        totalFileSize = totalFileSize + file.length();
        System.out.println("132 got apk file is " + file.getName() + " and size is ");
        apklist.add(temp);
    }


    /**
     * Same bookkeeping into thumbnailfilelist; any exception is swallowed and the file is not
     * added.
     */
    public void addthumbnailFile(File file)
    {
        try
        {
            TempFile temp = new TempFile();
            temp.setFileName(file.getName());
            temp.setFileFullPath(file.getAbsolutePath());
            totalFileSize = totalFileSize + file.length();
            System.out.println("132 got thumbnail file is " + file.getName() + " and size is ");
            thumbnailfilelist.add(temp);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Same bookkeeping into emptyfolder; a failure leaves totalFileSize and the list unchanged
     * only if it happens before the add.
     */
    @SuppressLint("NewApi")
    public void addemptyFolderFile(File file)
    {
        try
        {
            TempFile temp = new TempFile();
            temp.setFileName(file.getName());
            temp.setFileFullPath(file.getAbsolutePath());
            totalFileSize = totalFileSize + file.length();
            System.out.println("132 got empty file is " + file.getName() + " and size is ");
            emptyfolder.add(temp);
        }
        catch (Exception e)
        {

        }
    }


    /**
     * Deletes every listed path and then clears the list; File.delete removes a directory only if
     * it is empty, yet the counters are lowered before the call whatever its result.
     */
    public void deleteallEmptyFiles()
    {
        try
        {
            for (int i = 0; i < emptyfolder.size(); i++)
            {
                File file = new File(emptyfolder.get(i).getFileFullPath());
                System.out.println("172 delete empty folder" + i + " and " + file.getName() + " and " + file.getAbsolutePath() + " and  " + file.exists());
                if (file.exists())
                {
                    totalFileSize = totalFileSize - file.length();
                    emptyfolderfilesize = emptyfolderfilesize - file.length();
                    file.delete();
                }
                System.out.println("172 delete empty folder and  " + file.exists());
                System.out.println("172 delete empty folder");
            }
            // Reached only if no exception occurred; on an exception the list keeps all entries,
            // including ones already deleted.
            emptyfolder.clear();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Same pattern as deleteallEmptyFiles for thumbnails, lowering thumbnailfilesize; an exception
     * leaves the list uncleared.
     */
    public void deleteallThumbnailFiles()
    {
        try
        {
            for (int i = 0; i < thumbnailfilelist.size(); i++)
            {
                File file = new File(thumbnailfilelist.get(i).getFileFullPath());
                System.out.println("172 delete empty folder" + i + " and " + file.getName() + " and " + file.getAbsolutePath() + " and  " + file.getAbsolutePath());
                if (file.exists())
                {
                    totalFileSize = totalFileSize - file.length();
                    thumbnailfilesize = thumbnailfilesize - file.length();
                    file.delete();
                }
            }
            thumbnailfilelist.clear();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Same pattern for log files, lowering logsfileSize; the exception is printed and the list
     * keeps its entries.
     */
    public void deletealllogFiles()
    {
        try
        {
            for (int i = 0; i < logfilelist.size(); i++)
            {
                File file = new File(logfilelist.get(i).getFileFullPath());
                System.out.println("172 delete empty folder" + i + " and " + file.getName() + " and " + file.getAbsolutePath() + " and  " + file.getAbsolutePath());
                if (file.exists())
                {
                    totalFileSize = totalFileSize - file.length();
                    logsfileSize = logsfileSize - file.length();
                    file.delete();
                }
            }
            logfilelist.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for APK files, lowering apkfilesize; deleteJunkFiles does not call this, so
     * callers run it directly.
     */
    public void deleteallapkFiles()
    {
        try
        {
            for (int i = 0; i < apklist.size(); i++)
            {
                File file = new File(apklist.get(i).getFileFullPath());
                System.out.println("172 delete empty folder" + i + " and " + file.getName() + " and " + file.getAbsolutePath() + " and  " + file.getAbsolutePath());
                if (file.exists())
                {
                    totalFileSize = totalFileSize - file.length();
                    apkfilesize = apkfilesize - file.length();
                    file.delete();
                }
            }
            apklist.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The type argument is not used: only totalFileSize is lowered and no list or per-type counter
     * changes, so the caller must drop the entry itself.
     */
    public void deleteSingleFile(File file, int type)
    {
        if (file.exists())
        {
            totalFileSize = totalFileSize - file.length();
            file.delete();

        }
    }

    /**
     * Refills thumbnailfilelist with the entries whose flag is false; tempFiles must have at least
     * as many entries as the array, otherwise get throws after the list has already been cleared.
     */
    public void deleteThumbnailIndex(boolean[] arraylist,ArrayList<TempFile> tempFiles) {
        thumbnailfilelist.clear();
        for (int s=0;s<arraylist.length;s++){
            if (!arraylist[s]){
                thumbnailfilelist.add(tempFiles.get(s));
            }
        }
    }
    /**
     * Same rebuild for emptyfolder, inside a try, so an index failure leaves the list partly
     * rebuilt and prints the error.
     */
    public void deleteEmptyFolderIndex(boolean[] arraylist,ArrayList<TempFile> tempFiles) {
        try
        {
            emptyfolder.clear();
            // Zeroes the counter on every rebuild, so the subtractions deleteSelectedFile just
            // made to it are overwritten.
            emptyfolderfilesize = 0;
            for (int s = 0; s < arraylist.length; s++)
            {
                if (!arraylist[s])
                {
                    emptyfolder.add(tempFiles.get(s));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same rebuild for apklist, keeping entries whose flag is false.
     */
    public void deleteAbsoluteapk(boolean[] arraylist,ArrayList<TempFile> tempFiles) {
        apklist.clear();
        for (int s=0;s<arraylist.length;s++){
            if (!arraylist[s]){
                apklist.add(tempFiles.get(s));
            }
        }
    }
    /**
     * Same rebuild for logfilelist; there is no try, so a length mismatch throws to
     * deleteSelectedFile's caller.
     */
    public void deletelogfiles(boolean[] arraylist,ArrayList<TempFile> tempFiles) {

        logfilelist.clear();
        for (int s = 0; s < arraylist.length; s++)
        {
            if (!arraylist[s])
            {
                logfilelist.add(tempFiles.get(s));
            }
        }
    }

    /**
     * Empties the provider and file lists except logfilelist and leaves the size counters as they
     * are; code still holding this object keeps using it.
     */
    public void reset()
    {
        if (apklist != null && apklist.size() > 0)
        {
            apklist.clear();
        }
        if (smsList != null && smsList.size() > 0)
            smsList.clear();
        if (calllogList != null && calllogList.size() > 0)
        {
            calllogList.clear();
        }
        if (browserList != null && browserList.size() > 0)
        {
            browserList.clear();
        }
        if (apklist != null && apklist.size() > 0)
        {
            apklist.clear();
        }
        if (tempfile != null && tempfile.size() > 0)
        {
            tempfile.clear();
        }
        if (emptyfolder != null && emptyfolder.size() > 0)
        {
            emptyfolder.clear();
        }
        if (thumbnailfilelist != null && thumbnailfilelist.size() > 0)
        {
            thumbnailfilelist.clear();
        }
        // The next getInstance call builds a new object with fresh lists, counters at 0 and the
        // Activity and view passed then.
        instance = null;
    }
}
