/*
 * Shows seven junk categories held by JunkFileDetailsSingleton: thumbnails, log files, SMS,
 * browser history, call logs, empty folders and the APK list. Each has a checkbox and an item
 * count, and four of them also show a size. Tapping a row opens JunkFileDetail with a TYPE code,
 * and the delete button starts a DeleteFile task. That task walks the checked, non-empty
 * categories on a background thread. For each one it posts a title to handler, which shows
 * showPrompt on the UI thread, then waits until a dialog action clears isPause and reads isDelete
 * to decide whether to delete. Afterwards counts, sizes and checkboxes are refreshed.
 */
package com.sollabex.phone.booster.optimizer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.util.Utils;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.R;

/**
 * Acts as the click listener for all seven rows and the delete button, and dispatches by view id
 * in onClick.
 */
public class JunkFiles extends Activity implements View.OnClickListener {

    public TextView              apksize_txtview, emptyfoldersize_txtview, logsSize_txtview, thumbnailsize_txtview;

    /**
     * Static, so the values outlive this activity instance. onBackPressed sets each one to whether
     * its box is checked, so true means checked. They start true, matching the four boxes
     * enableDefaultSelection checks.
     */
    public static boolean        isThumbNailDeselect = true, isBrowserDeselect = true, islogFileDeselect = true, isEmptyFileDeselect = true;

    int                          no_Of_Smslist, no_Of_BrowseList, no_Of_callList;

    private RelativeLayout       smsLayout, thumbnailLayout, logLayout, browserhistoryLayout, calllogsLayout, emptyfolderlayout, obsoluteapklayout;

    private TextView             sms_label, calllog_label, thumbnail_label, logfile_label, browser_label, emptyfolder_label, obsoluteapk_label, delete;

    private CheckBox             thumnailCheckBox, logCheckBox, smsCheckBox, browserhistoryCheckBox, calllogsCheckBox, emptycheckbox, obsolutecheckbox, selectall_checkbox;

    /**
     * Single source for the lists, sizes and delete operations used by this screen; fetched once
     * in init.
     */
    JunkFileDetailsSingleton     junkFileDetailsSingleton;

    /**
     * The current or last delete task. onClick only replaces it once it has finished, and the
     * dialog buttons write its flags.
     */
    DeleteFile                   deleteFile;

    /**
     * Loaded once in init and placed before the lower-cased category label in every delete prompt.
     */
    private String               WARNING_PREFIX;

    AddManager                   addManager;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView (R.layout.optimize_junk_files);
        init();
    }

    /**
     * Must run after setContentView, since every findViewById needs the inflated layout.
     * enableDefaultSelection comes last because it needs the checkboxes found here.
     */
    private void init () {
        addManager = new AddManager(this);
        junkFileDetailsSingleton = JunkFileDetailsSingleton.getInstance(this, null);

        thumbnailLayout = (RelativeLayout) findViewById(R.id.thumbnailsrelativelayout);
        logLayout = (RelativeLayout) findViewById(R.id.logfilesrelativelayout);
        smsLayout = (RelativeLayout) findViewById(R.id.smsrelativelayout);
        browserhistoryLayout = (RelativeLayout) findViewById(R.id.browserhistoryrelativelayout);
        calllogsLayout = (RelativeLayout) findViewById(R.id.calllogsrelativelayout);
        emptyfolderlayout = (RelativeLayout) findViewById(R.id.emptyfolderlayout);
        obsoluteapklayout = (RelativeLayout) findViewById(R.id.obsoluteapklayout);

        sms_label = (TextView) findViewById(R.id.smsTextView03);
        delete = (TextView) findViewById(R.id.delete_btn);

        calllog_label = (TextView) findViewById(R.id.calllogstextView);
        thumbnail_label = (TextView) findViewById(R.id.thumbnailstextView);
        logfile_label = (TextView) findViewById(R.id.logtextview);
        browser_label = (TextView) findViewById(R.id.browserhistorytextView);
        emptyfolder_label = (TextView) findViewById(R.id.empty_foldertextview);
        obsoluteapk_label = (TextView) findViewById(R.id.obsoluteapktextview);
        logsSize_txtview = (TextView) findViewById(R.id.logfilesize);
        thumbnailsize_txtview = (TextView) findViewById(R.id.thumbnailsize);
        emptyfoldersize_txtview = (TextView) findViewById(R.id.emptyfolderssize);
        apksize_txtview = (TextView) findViewById(R.id.apkfilesize);
        selectall_checkbox = (CheckBox) findViewById(R.id.chk_all);

        thumbnailLayout.setOnClickListener(this);
        logLayout.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        browserhistoryLayout.setOnClickListener(this);
        calllogsLayout.setOnClickListener(this);
        emptyfolderlayout.setOnClickListener(this);
        delete.setOnClickListener(this);
        obsoluteapklayout.setOnClickListener(this);

        /* For CheckBox */
        thumnailCheckBox = (CheckBox) findViewById(R.id.thumbnailscheckbox);
        logCheckBox = (CheckBox) findViewById(R.id.logcheckbox);
        smsCheckBox = (CheckBox) findViewById(R.id.smsCheckBox03);
        browserhistoryCheckBox = (CheckBox) findViewById(R.id.browserhistorycheckbox);
        calllogsCheckBox = (CheckBox) findViewById(R.id.calllogsCheckBox02);
        emptycheckbox = (CheckBox) findViewById(R.id.emptycheckbox);
        obsolutecheckbox = (CheckBox) findViewById(R.id.obsoluteapkcheckbox);
        WARNING_PREFIX = getResources().getString (R.string.deletion_warning_label_prefix);
        // Toggling select all sets all seven category boxes to the same state; changing a single
        // box does not update this one.
        selectall_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                selectcheckboxStatus(isChecked);
            }
        });
        enableDefaultSelection();
    }

    @Override
    protected void onResume () {
        super.onResume();
        AddManager.activityState(true, "16");
        // finish only asks for the activity to close; the lines below still run this time.
        if ( UpdateDialog.exitApp || UpdateDialog.installUpdate ) {
            finish();
        }
        addManager.init(16, this);
        initializeJunkcount();
        handleJunkfileSize();

    }

    @Override
    protected void onPause () {
        super.onPause();
        AddManager.activityState(false, "16");
    }

    @Override
    public void onClick (View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.delete_btn:
            // With all seven boxes unchecked, no task is started.
            if ( !thumnailCheckBox.isChecked() && !logCheckBox.isChecked() && !smsCheckBox.isChecked() && !browserhistoryCheckBox.isChecked() && !calllogsCheckBox.isChecked() && !emptycheckbox.isChecked() && !obsolutecheckbox.isChecked() ) {
                Toast.makeText (this, getString (R.string.please_select_item_to_delete), Toast.LENGTH_SHORT).show();
            }
            else if ( deleteFile == null || deleteFile.getStatus() == AsyncTask.Status.FINISHED ) {
                deleteFile = new DeleteFile();
                // The argument is not read by doInBackground.
                deleteFile.execute ("");
            }
            break;
            case R.id.thumbnailsrelativelayout:
            if ( junkFileDetailsSingleton.getThumbnailfilelist().size() > 0 ) {
                intent = new Intent(this, JunkFileDetail.class);
                intent.putExtra ("TYPE", 3);
                startActivity (intent);
            }
            else {
                Toast.makeText (this, getString (R.string.no_thumbnails_files), Toast.LENGTH_SHORT).show();
            }

            break;
            case R.id.logfilesrelativelayout:
            if ( junkFileDetailsSingleton.getLogfilelist().size() > 0 ) {
                intent = new Intent(this, JunkFileDetail.class);
                intent.putExtra ("TYPE", 4);
                startActivity (intent);
            }
            else {
                Toast.makeText (this, getString (R.string.no_log_files), Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.browserhistoryrelativelayout:
            if ( junkFileDetailsSingleton.getBrowserList().size() > 0 ) {
                intent = new Intent(this, JunkFileDetail.class);
                intent.putExtra ("TYPE", 1);
                startActivity (intent);
            }
            else {
                Toast.makeText (this, getString (R.string.no_browser_history), Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.emptyfolderlayout:
            if ( junkFileDetailsSingleton.getEmptyfolder().size() > 0 ) {
                intent = new Intent(this, JunkFileDetail.class);
                intent.putExtra ("TYPE", 5);
                startActivity (intent);
            }
            else {
                Toast.makeText (this, getString (R.string.no_empty_folder), Toast.LENGTH_SHORT).show();
            }

            break;
            case R.id.smsrelativelayout:
            if ( junkFileDetailsSingleton.getSmsList().size() > 0 ) {
                intent = new Intent(this, JunkFileDetail.class);
                intent.putExtra ("TYPE", 0);
                startActivity (intent);
            }
            else {
                Toast.makeText (this, getString (R.string.no_sms_history), Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.calllogsrelativelayout:
            if ( junkFileDetailsSingleton.getCalllogList().size() > 0 ) {
                intent = new Intent(this, JunkFileDetail.class);
                intent.putExtra ("TYPE", 2);
                startActivity (intent);
            }
            else {
                Toast.makeText (this, getString (R.string.no_call_logs), Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.obsoluteapklayout:
            if ( junkFileDetailsSingleton.getApklist().size() > 0 ) {
                intent = new Intent(this, JunkFileDetail.class);
                intent.putExtra ("TYPE", 6);
                startActivity (intent);
            }
            else {
                Toast.makeText (this, getString (R.string.no_obsolute_apk), Toast.LENGTH_SHORT).show();
            }

            break;
        }

    }

    /**
     * Sets each label to its resource text followed by the list size in brackets; for example, a
     * log list of 3 entries gives the log label plus " (3)". Called on resume and after each
     * delete task.
     */
    public void initializeJunkcount () {
        thumbnail_label.setText (getResources().getString (R.string.thumbnail_label) + " (" + junkFileDetailsSingleton.getThumbnailfilelist().size() + ")");
        logfile_label
        .setText (getResources().getString (R.string.logfile_label) + " (" + junkFileDetailsSingleton.getLogfilelist().size() + ")");
        calllog_label.setText (getResources().getString (R.string.calllogsfile_label) + " (" + junkFileDetailsSingleton.getCalllogList().size() + ")");
        browser_label.setText (getResources().getString (R.string.browserhistory_label) + " (" + junkFileDetailsSingleton.getBrowserList().size() + ")");
        sms_label.setText (getResources().getString (R.string.smslist_label) + " (" + junkFileDetailsSingleton.getSmsList().size() + ")");
        emptyfolder_label.setText (getResources().getString (R.string.emptyfolder_label) + " (" + junkFileDetailsSingleton.getEmptyfolder().size() + ")");
        obsoluteapk_label.setText (getResources().getString (R.string.obsoluteapk_label) + " (" + junkFileDetailsSingleton.getApklist().size() + ")");
    }

    /**
     * Runs on the UI thread through handler while the DeleteFile thread waits in pauseAsynckTask.
     * Each of the three ways out of the dialog clears isPause, which releases that thread.
     */
    public void showPrompt (String tittle) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle ("");
        alertDialog.setMessage (tittle);
        alertDialog.setIcon (R.drawable.add_icon);
        alertDialog.setButton ("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick (DialogInterface dialog, int which) {
                // isDelete is set before isPause is cleared because the waiting thread reads
                // isDelete as soon as its loop ends.
                deleteFile.isDelete = true;
                deleteFile.isPause = false;
            }
        });
        alertDialog.setButton2 ("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick (DialogInterface dialog, int which) {
                deleteFile.isPause = false;
                deleteFile.isDelete = false;
                // After cancel, AsyncTask calls onCancelled instead of onPostExecute, which
                // refreshes the counts and checkboxes the same way.
                deleteFile.cancel (true);
            }
        });
        // Dismissing the dialog without a button releases the thread with isDelete false, so this
        // category is kept and the task moves on to the next checked one.
        alertDialog.setOnCancelListener (new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel (DialogInterface dialog) {
                deleteFile.isPause = false;
                deleteFile.isDelete = false;
            }
        });
        alertDialog.show();
    }

    /**
     * Created as a field with no looper argument, so it binds to the thread that builds the
     * activity, the main thread. Messages sent from doInBackground therefore open the dialog on
     * the UI thread.
     */
    Handler  handler    = new Handler() {

                            @Override
                            public void handleMessage (Message msg) {
                                // The key "Tittle" must match the one doInBackground writes.
                                String tittle = msg.getData().getString ("Tittle");
                                showPrompt (tittle);
                            }
                        };

    /**
     * Inner class, so it reads the activity's checkboxes, singleton and handler directly.
     */
    class DeleteFile extends AsyncTask<String, String, String> {

        /**
         * Written by the dialog on the UI thread and read by the looping background thread;
         * volatile makes each write visible to that loop.
         */
        public volatile boolean isPause;

        /**
         * isNothingdelete starts true and stays true only if no checked category had items, which
         * triggers the toast in onPostExecute. isDelete holds the answer to the current prompt.
         */
        private volatile boolean isNothingdelete = true, isDelete = false;

        public void pauseAsynckTask () {
            // Spins until the dialog clears isPause, by a button or by being cancelled.
            while (isPause) {
                System.out.println ("172 delete pausinggg");
            }
        }

        @Override
        protected void onPreExecute () {
            super.onPreExecute();
        }

        @Override
        protected void onCancelled () {
            onPostExecute (null);
        }

        @Override
        protected void onPostExecute (String result) {
            super.onPostExecute (result);
            initializeJunkcount();
            selectcheckboxStatus(false);
            handleJunkfileSize();
            // For example, if every checked list is empty, no block in doInBackground ran and this
            // flag is still true.
            if ( isNothingdelete ) {
                Toast.makeText (JunkFiles.this, "No items to delete.", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected String doInBackground (String... params) {
            // One Bundle is shared by all messages; each block overwrites the title before
            // sending.
            Bundle bundle = new Bundle();
            if ( thumnailCheckBox.isChecked() && junkFileDetailsSingleton.getThumbnailfilelist().size() > 0 ) {
                isNothingdelete = false;
                // Reset before each prompt so a dismissed dialog leaves it false and nothing is
                // deleted for this category.
                isDelete = false;
                Message message = new Message();
                bundle.putString ("Tittle", WARNING_PREFIX + " " + getResources().getString (R.string.thumbnail_label).toLowerCase());
                message.setData (bundle);
                handler.sendMessage (message);
                isPause = true;
                pauseAsynckTask();
                // Only the Yes button sets isDelete to true.
                if ( isDelete ) {
                    junkFileDetailsSingleton.deleteallThumbnailFiles();
                }
            }
            if ( smsCheckBox.isChecked() && junkFileDetailsSingleton.getSmsList().size() > 0 ) {
                isNothingdelete = false;
                isDelete = false;
                Message message = new Message();
                bundle.putString ("Tittle", WARNING_PREFIX + " " + getResources().getString (R.string.smslist_label).toLowerCase());
                message.setData (bundle);
                handler.sendMessage (message);
                isPause = true;
                pauseAsynckTask();
                if ( isDelete ) {
                    junkFileDetailsSingleton.deleteSmsHistory();
                }
            }
            if ( calllogsCheckBox.isChecked() && junkFileDetailsSingleton.getCalllogList().size() > 0 ) {
                isNothingdelete = false;
                isDelete = false;
                Message message = new Message();
                bundle.putString ("Tittle", WARNING_PREFIX + " " + getResources().getString (R.string.calllogsfile_label).toLowerCase());
                message.setData (bundle);
                handler.sendMessage (message);
                isPause = true;
                pauseAsynckTask();
                if ( isDelete ) {
                    junkFileDetailsSingleton.deleteCalllogsHistory();
                }
            }
            if ( browserhistoryCheckBox.isChecked() && junkFileDetailsSingleton.getBrowserList().size() > 0 ) {
                isNothingdelete = false;
                isDelete = false;
                Message message = new Message();
                bundle.putString ("Tittle", WARNING_PREFIX + " " + getResources().getString (R.string.browserhistory_label).toLowerCase());
                message.setData (bundle);
                handler.sendMessage (message);
                isPause = true;
                pauseAsynckTask();
                if ( isDelete ) {
                    junkFileDetailsSingleton.deleteBrowserHistory();
                }
            }

            if ( emptycheckbox.isChecked() && junkFileDetailsSingleton.getEmptyfolder().size() > 0 ) {
                isNothingdelete = false;
                isDelete = false;
                Message message = new Message();
                bundle.putString ("Tittle", WARNING_PREFIX + " " + getResources().getString (R.string.emptyfolder_label).toLowerCase());
                message.setData (bundle);
                handler.sendMessage (message);
                isPause = true;
                pauseAsynckTask();
                if ( isDelete ) {
                    junkFileDetailsSingleton.deleteallEmptyFiles();
                }
            }

            if ( logCheckBox.isChecked() && junkFileDetailsSingleton.getLogfilelist().size() > 0 ) {
                isNothingdelete = false;
                isDelete = false;
                Message message = new Message();
                bundle.putString ("Tittle", WARNING_PREFIX + " " + getResources().getString (R.string.logfile_label).toLowerCase());
                message.setData (bundle);
                handler.sendMessage (message);
                isPause = true;
                pauseAsynckTask();
                if ( isDelete ) {
                    junkFileDetailsSingleton.deletealllogFiles();
                }
            }
            if ( obsolutecheckbox.isChecked() && junkFileDetailsSingleton.getApklist().size() > 0 ) {
                isNothingdelete = false;
                isDelete = false;
                Message message = new Message();
                bundle.putString ("Tittle", WARNING_PREFIX + " " + getResources().getString (R.string.obsoluteapk_label).toLowerCase());
                message.setData (bundle);
                handler.sendMessage (message);
                isPause = true;
                pauseAsynckTask();
                if ( isDelete ) {
                    junkFileDetailsSingleton.deleteallapkFiles();
                }
            }
            // The result is unused; onPostExecute reads only the flags.
            return null;
        }

    }

    /**
     * Used by the select-all box and, with false, after each delete task. The select-all box
     * itself keeps its state.
     */
    public void selectcheckboxStatus (boolean status) {
        thumnailCheckBox.setChecked (status);
        logCheckBox.setChecked (status);
        smsCheckBox.setChecked (status);
        browserhistoryCheckBox.setChecked (status);
        calllogsCheckBox.setChecked (status);
        emptycheckbox.setChecked (status);
        obsolutecheckbox.setChecked (status);

    }

    /**
     * Only four categories show a size: APKs, thumbnails, logs and empty folders. Each size field
     * from the singleton is formatted by Utils.getTotalJunkFileSize.
     */
    public void handleJunkfileSize () {
        apksize_txtview.setText (Utils.getTotalJunkFileSize (junkFileDetailsSingleton.apkfilesize));
        thumbnailsize_txtview.setText (Utils.getTotalJunkFileSize (junkFileDetailsSingleton.thumbnailfilesize));
        logsSize_txtview.setText (Utils.getTotalJunkFileSize (junkFileDetailsSingleton.logsfileSize));
        emptyfoldersize_txtview.setText (Utils.getTotalJunkFileSize (junkFileDetailsSingleton.emptyfolderfilesize));
    }

    @Override
    public void onBackPressed () {
        isThumbNailDeselect = thumnailCheckBox.isChecked();
        isBrowserDeselect = browserhistoryCheckBox.isChecked();
        islogFileDeselect = logCheckBox.isChecked();
        isEmptyFileDeselect = emptycheckbox.isChecked();
        super.onBackPressed();
    }

    /**
     * Called once from init, so every new instance starts with these four boxes checked. SMS, call
     * logs and APKs start unchecked.
     */
    public void enableDefaultSelection () {
        browserhistoryCheckBox.setChecked (true);
        emptycheckbox.setChecked (true);
        logCheckBox.setChecked (true);
        thumnailCheckBox.setChecked (true);
    }

}
