/*
 * Drives a screen where the user picks any of five history rows, starts a clean, and then sees a
 * status panel. onCreate binds the rows, marks positions 1 to 5 as selected in checkPos, and
 * attaches one staggered shake animation per row. Tapping a row flips its entry in checkPos and
 * redraws its checkbox image. The clean button calls cleanAllHistory, which starts each selected
 * row's shake, calls the matching SystemInfoUtil clear method, and then deselects every position.
 * If anything was selected, a zoom animation runs on the button and, when it ends, the cleaner
 * layout is swapped for the status layout.
 */
package com.sollabex.phone.booster.cleaner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.Cleaningsuccessful;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipFragmentActivity;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryCleaner extends ToolTipFragmentActivity implements
        android.view.View.OnClickListener {
    private Context context;
    private ProgressDialog progressDialog;
    private RelativeLayout anim_lay1, anim_lay2, anim_lay3, anim_lay4,
            anim_lay5, status_lay, cleaner_lay;
    /**
     * Package names read from a string-array resource; onCreate reads indexes 0 to 3 for the row
     * icons, so the array must hold at least four entries or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    private String[] apps;
    private Button clean_txt;
    private TextView title1_txt, title2_txt, title3_txt, title4_txt, title5_txt,
            progress_txt, nodata_txt;
    private ImageView icon1_img, icon2_img, icon3_img, icon4_img, icon5_img,
            image_1, image_2, image_3, image_4, image_5;
    private Animation shake1, shake2, shake3, shake4, shake5, zoom_anim;
    private ImageView chk1, chk2, chk3, chk4, chk5;
    private SystemInfoUtil systemInfoUtil;
    /**
     * Selection state keyed by row position 1 to 5, where true means selected. onCreate sets all
     * five keys, and the Boolean unboxing in onClick and in the clean loops relies on that, since
     * a missing key would return null and throw.
     */
    private HashMap<Integer, Boolean> checkPos = new HashMap<Integer, Boolean>();
    /**
     * Rows whose shake was started by the latest clean, in the order they were started; cleared at
     * the start of each accepted clean tap.
     */
    private List<RelativeLayout> anim_lays = new ArrayList<RelativeLayout>();
    /**
     * Set when any row's shake starts and cleared when any row's shake ends; the clean button
     * ignores taps while it is true.
     */
    private boolean isRunningAnim;
    private int curntFocusOn = 0;
    private PackageManager packageManager;
    private PackageManager pm;
    /**
     * Status fragment looked up by id in onCreate; its header text is set on each clean tap,
     * before any row is cleaned.
     */
    Cleaningsuccessful cleaningsuccessful;
    AddManager addManager;

    /**
     * Parameters for the single analytics event sent in onPause; it stays empty unless the clean
     * button was tapped, and repeated taps overwrite the same key.
     */
    private Map<String, String> logMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMyView(R.layout.history_cleaner, "History", " Cleaner",
                R.drawable.headerbatch_icn);

        context = this;

        addManager = new AddManager(this);

        pm = getPackageManager();

        setTipLabel(this);

        packageManager = getPackageManager();
        cleaner_lay = (RelativeLayout) findViewById(R.id.lay_cleaner);
        status_lay = (RelativeLayout) findViewById(R.id.lay_clean_status);
        cleaningsuccessful = (Cleaningsuccessful) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_status);
        // The screen starts with the cleaner panel shown and the status panel hidden; the zoom
        // animation's end handler reverses this.
        status_lay.setVisibility(View.GONE);
        cleaner_lay.setVisibility(View.VISIBLE);

        systemInfoUtil = new SystemInfoUtil(context);
        nodata_txt = (TextView) findViewById(R.id.nodata);
        nodata_txt.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        progressDialog.setTitle(getString(R.string.cleaning_wait));
        // All five rows share one shake resource. Rows two to five get start offsets of 200, 400,
        // 600 and 800 ms, so a clean of all rows staggers them 200 ms apart after row one, which
        // keeps the offset defined in the resource.
        shake1 = AnimationUtils.loadAnimation(this, R.anim.item_shink);
        shake2 = AnimationUtils.loadAnimation(this, R.anim.item_shink);
        shake2.setStartOffset(200);
        shake3 = AnimationUtils.loadAnimation(this, R.anim.item_shink);
        shake3.setStartOffset(400);
        shake4 = AnimationUtils.loadAnimation(this, R.anim.item_shink);
        shake4.setStartOffset(600);
        shake5 = AnimationUtils.loadAnimation(this, R.anim.item_shink);
        shake5.setStartOffset(800);

        apps = getResources().getStringArray(R.array.history_cleaner);

        anim_lay1 = (RelativeLayout) findViewById(R.id.lay1);
        anim_lay2 = (RelativeLayout) findViewById(R.id.lay2);
        anim_lay3 = (RelativeLayout) findViewById(R.id.lay3);
        anim_lay4 = (RelativeLayout) findViewById(R.id.lay4);
        anim_lay5 = (RelativeLayout) findViewById(R.id.lay5);

        title1_txt = (TextView) findViewById(R.id.txt_title1);
        title2_txt = (TextView) findViewById(R.id.txt_title2);
        title3_txt = (TextView) findViewById(R.id.txt_title3);
        title4_txt = (TextView) findViewById(R.id.txt_title4);
        title5_txt = (TextView) findViewById(R.id.txt_title5);

        clean_txt = (Button) findViewById(R.id.txt_clean);

        icon1_img = (ImageView) findViewById(R.id.img_icon1);
        icon2_img = (ImageView) findViewById(R.id.img_icon2);
        icon3_img = (ImageView) findViewById(R.id.img_icon3);
        icon4_img = (ImageView) findViewById(R.id.img_icon4);
        icon5_img = (ImageView) findViewById(R.id.img_icon5);

        image_1 = (ImageView) findViewById(R.id.img_one);
        image_2 = (ImageView) findViewById(R.id.img_two);
        image_3 = (ImageView) findViewById(R.id.img_three);
        image_4 = (ImageView) findViewById(R.id.img_four);
        image_5 = (ImageView) findViewById(R.id.img_five);

        zoom_anim = AnimationUtils
                .loadAnimation(HistoryCleaner.this, R.anim.target_kill_anim);

        // Runs when the clean button's zoom finishes: it hides the row list, shows the status
        // panel, and shows the no-data text only if no row is VISIBLE at that moment. Rows become
        // INVISIBLE in their own shake end handlers, so the result depends on which shakes have
        // already finished.
        zoom_anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                status_lay.setVisibility(View.VISIBLE);
                cleaner_lay.setVisibility(View.GONE);

                if (!isAnyHistoryLeft())
                    nodata_txt.setVisibility(View.VISIBLE);

            }
        });

        chk1 = (ImageView) findViewById(R.id.chk1);
        chk2 = (ImageView) findViewById(R.id.chk2);
        chk3 = (ImageView) findViewById(R.id.chk3);
        chk4 = (ImageView) findViewById(R.id.chk4);
        chk5 = (ImageView) findViewById(R.id.chk5);

        title1_txt.setText(getString(R.string.history_browser));
        title2_txt.setText(getString(R.string.history_market));
        title3_txt.setText(getString(R.string.history_gmail));
        title4_txt.setText(getString(R.string.history_map));
        title5_txt.setText(getString(R.string.history_clip_board));

        anim_lay1.setOnClickListener(this);
        anim_lay2.setOnClickListener(this);
        anim_lay3.setOnClickListener(this);
        anim_lay4.setOnClickListener(this);
        anim_lay5.setOnClickListener(this);

        // Every row starts selected, so a first tap on clean with no toggles cleans all five and
        // uses the all-cleared header.
        for (int i = 1; i <= 5; i++) {
            checkPos.put(i, true);
        }

        clean_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!isRunningAnim) {
                    anim_lays.clear();
                    logMap.put("Click", "History cleaner");

                    // The header is chosen before cleaning because cleanAllHistory resets every
                    // position to unselected. For example, with rows 2 and 4 turned off,
                    // isAllChecked returns false and the some-cleared text is used.
                    if (!isAllChecked()) {
                        cleaningsuccessful.setHeaderText(
                                getString(R.string.history_clear),
                                getString(R.string.history_some_clear), "");
                    } else {
                        cleaningsuccessful.setHeaderText(
                                getString(R.string.history_clear),
                                getString(R.string.history_all_clear), "");
                    }
                    // The zoom, and with it the switch to the status panel, starts only if at
                    // least one row was selected. A tap with nothing selected changes only the
                    // header text set above.
                    if (cleanAllHistory())
                        clean_txt.startAnimation(zoom_anim);

                }
            }
        });

        // When a shake starts, its listener sets the row title to the cleaning text. When it ends,
        // the listener hides the row and its image, leaving both INVISIBLE, which is the state
        // isAnyHistoryLeft checks later. The four listeners below repeat this for rows two to
        // five.
        shake1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                isRunningAnim = true;
                title1_txt.setText(getText(R.string.cleaning));
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                isRunningAnim = false;
                anim_lay1.setVisibility(View.INVISIBLE);
                image_1.setVisibility(View.INVISIBLE);
            }
        });

        shake2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                isRunningAnim = true;
                title2_txt.setText(getText(R.string.cleaning));
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                isRunningAnim = false;
                anim_lay2.setVisibility(View.INVISIBLE);
                image_2.setVisibility(View.INVISIBLE);
            }
        });

        shake3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                isRunningAnim = true;
                title3_txt.setText(getText(R.string.cleaning));
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                isRunningAnim = false;
                anim_lay3.setVisibility(View.INVISIBLE);
                image_3.setVisibility(View.INVISIBLE);
            }
        });

        shake4.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                isRunningAnim = true;
                title4_txt.setText(getText(R.string.cleaning));
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                isRunningAnim = false;
                anim_lay4.setVisibility(View.INVISIBLE);
                image_4.setVisibility(View.INVISIBLE);
            }
        });

        shake5.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                isRunningAnim = true;
                title5_txt.setText(getText(R.string.cleaning));
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                isRunningAnim = false;
                anim_lay5.setVisibility(View.INVISIBLE);
                image_5.setVisibility(View.INVISIBLE);
            }
        });

        // Icons come from the installed app named by each apps entry. If the package is not
        // installed, row one falls back to a bundled browser icon, while rows two to four keep
        // their current image.
        try {
            icon1_img.setImageDrawable(pm.getApplicationIcon(pm
                    .getPackageInfo(apps[0], 0).applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            icon1_img.setImageResource(R.drawable.default_browser);
            e.printStackTrace();
        }

        try {
            icon2_img.setImageDrawable(pm.getApplicationIcon(pm
                    .getPackageInfo(apps[1], 0).applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            icon3_img.setImageDrawable(pm.getApplicationIcon(pm
                    .getPackageInfo(apps[2], 0).applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            icon4_img.setImageDrawable(pm.getApplicationIcon(pm
                    .getPackageInfo(apps[3], 0).applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The clipboard row has no package lookup and always uses a bundled icon.
        icon5_img.setImageResource(R.drawable.clip_icon);

    }

    @Override
    public void onClick(View v) {

        // Flips the tapped row's selection and redraws its checkbox: checkbox_s when selected,
        // checkbox_us when not. A view matching none of the five rows changes nothing.
        int id = v.getId();
        if (id == anim_lay1.getId()) {
            checkPos.put(1, !checkPos.get(1));
            chk1.setImageResource(checkPos.get(1) ? R.drawable.checkbox_s
                    : R.drawable.checkbox_us);
        } else if (id == anim_lay2.getId()) {
            checkPos.put(2, !checkPos.get(2));
            chk2.setImageResource(!checkPos.get(2) ? R.drawable.checkbox_us
                    : R.drawable.checkbox_s);
        } else if (id == anim_lay3.getId()) {
            checkPos.put(3, !checkPos.get(3));
            chk3.setImageResource(!checkPos.get(3) ? R.drawable.checkbox_us
                    : R.drawable.checkbox_s);
        } else if (id == anim_lay4.getId()) {
            checkPos.put(4, !checkPos.get(4));
            chk4.setImageResource(!checkPos.get(4) ? R.drawable.checkbox_us
                    : R.drawable.checkbox_s);
        } else if (id == anim_lay5.getId()) {
            checkPos.put(5, !checkPos.get(5));
            chk5.setImageResource(!checkPos.get(5) ? R.drawable.checkbox_us
                    : R.drawable.checkbox_s);
        }

    }

    /**
     * For id 1, builds a non-cancelable alert that holds the inflated loading layout, with padding
     * and a grey background; any other id is passed to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 1:
                dialog = new AlertDialog.Builder(this).create();
                dialog.setCancelable(false);

                LayoutInflater layoutInflater = getLayoutInflater();

                View view = layoutInflater.inflate(R.layout.loading, null);
                view.setPadding(20, 10, 20, 10);
                view.setBackgroundColor(getResources().getColor(R.color.grey));

                progress_txt = (TextView) view.findViewById(R.id.progress_txt);
                progress_txt.setText(getString(R.string.loading));
                ((AlertDialog) dialog).setView(view, 0, 0, 0, 0);

                // Sets the window's enter and exit animation style through its layout attributes.
                dialog.getWindow().getAttributes().windowAnimations = R.style.inflateDialogAnim;
                break;
            default:
                dialog = super.onCreateDialog(id);

        }
        return dialog;
    }

    /**
     * Returns false as soon as any position is unselected, and true otherwise. Because all five
     * keys are always present, true means every row is selected.
     */
    private boolean isAllChecked() {
        boolean isChecked = true;
        Set<Integer> keyset = checkPos.keySet();
        for (int pos : keyset) {
            if (!checkPos.get(pos)) {
                isChecked = false;
                break;
            }
        }
        return isChecked;
    }

    /**
     * Starts the shake and the clear for each selected position and returns true if any was
     * selected. For example, with rows 1 and 3 selected it calls startAnim(1) and startAnim(3) and
     * returns true. Afterwards every position is marked unselected, so the next tap cleans nothing
     * unless rows are toggled again.
     */
    private boolean cleanAllHistory() {
        boolean isClean = false;
        Set<Integer> keyset = checkPos.keySet();
        for (int pos : keyset) {
            if (checkPos.get(pos)) {
                // Ends up holding the last selected position the loop visited.
                curntFocusOn = pos;
                isClean = true;
                startAnim(pos);
            }
        }
        for (int i = 1; i <= 5; i++) {
            checkPos.put(i, false);
        }

        return isClean;
    }

    /**
     * Maps a position to its row, shake and clear call. The clear runs at once on the calling
     * thread, while the shake's visible start waits for its offset; positions outside 1 to 5 do
     * nothing.
     */
    private void startAnim(int pos) {

        if (pos == 1) {
            anim_lays.add(anim_lay1);
            anim_lay1.startAnimation(shake1);
            CleanBrowser();
        } else if (pos == 2) {
            anim_lays.add(anim_lay2);
            anim_lay2.startAnimation(shake2);
            CleanMarket();
        } else if (pos == 3) {
            anim_lays.add(anim_lay3);
            anim_lay3.startAnimation(shake3);
            CleanGmail();
        } else if (pos == 4) {
            anim_lays.add(anim_lay4);
            anim_lay4.startAnimation(shake4);
            CleanGoogleMap();
        } else if (pos == 5) {
            anim_lays.add(anim_lay5);
            anim_lay5.startAnimation(shake5);
            CleanClipBoard();
        }
    }

    /**
     * Each clear wrapper catches any exception from SystemInfoUtil and only prints its stack
     * trace, so one failing category does not stop the remaining selected rows from being
     * processed.
     */
    private void CleanBrowser() {
        try {
            systemInfoUtil.clearBrowserHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CleanMarket() {
        try {
            systemInfoUtil.clearPlayHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CleanGmail() {
        try {
            systemInfoUtil.clearGmailHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CleanGoogleMap() {
        try {
            systemInfoUtil.clearMapHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CleanClipBoard() {
        try {
            systemInfoUtil.clearClipBoard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if at least one row is still VISIBLE; rows hidden by a finished shake count as
     * cleaned.
     */
    private boolean isAnyHistoryLeft() {
        boolean temp = false;
        if (anim_lay1.getVisibility() == View.VISIBLE)
            temp = true;
        else if (anim_lay2.getVisibility() == View.VISIBLE)
            temp = true;
        else if (anim_lay3.getVisibility() == View.VISIBLE)
            temp = true;
        else if (anim_lay4.getVisibility() == View.VISIBLE)
            temp = true;
        else if (anim_lay5.getVisibility() == View.VISIBLE)
            temp = true;

        return temp;
    }


    class CleanTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

    }

    /**
     * Reports the screen as active to AddManager under id 8, then finishes if either UpdateDialog
     * flag is set. finish() only requests closing, so addManager.init still runs afterwards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.fenririx.Engine.AddManager.activityState(true, "8");
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
            finish();
        addManager.init(8, this);

    }

    /**
     * Sends the logMap event before super.onPause, then reports the screen as inactive under the
     * same id used in onResume.
     */
    @Override
    protected void onPause() {
        AppAnalytics.logEvent(HistoryCleaner.this,"System Cleaner",logMap);
        super.onPause();
        com.fenririx.Engine.AddManager.activityState(false, "8");
    }

    /**
     * Opens the analytics session here; onStop closes it before calling super, so each start is
     * paired with a stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppAnalytics.startSession(this);

    }

    @Override
    public void onStop() {
        AppAnalytics.stopSession(this);
        super.onStop();
    }
}
