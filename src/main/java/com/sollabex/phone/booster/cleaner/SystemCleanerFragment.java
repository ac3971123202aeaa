/*
 * Drives a screen that measures cached data and running apps, animates a progress wheel and two
 * digit counters while those figures load, and offers a one-tap clean chain. onResume calls
 * startTimer, which registers a FetchCacheReceiver whose listener reports the cache total and
 * starts MyTask to count running apps. A 50 ms timer cycles the digit switchers until isCacheFound
 * and isRuuningFound are both set, and whichever result arrives second stops it. animate runs
 * progressRunnable on its own thread, swinging the wheel until isFound is set and then filling it
 * to progressLimt. Tiles open separate tools after in-app status checks, while the all-clean
 * button runs cleancacheSize, HistoryCleneer, TaskKiller, startAnimation and allDone in that
 * order.
 */
package com.sollabex.phone.booster.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.FulladsController;
import com.sollabex.phone.booster.MainHeaderFragmentActivity;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.charts.view.ProgressWheel2;
import com.sollabex.phone.booster.listener.OnFetchCacheListener;
import com.sollabex.phone.booster.ram.BoastMemory;
import com.sollabex.phone.booster.ram.RamConsumption;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import mig.app.inapp.InAppListener;

/**
 * Serves as the activity, the click listener for all five tappable layouts, and the view factory
 * for both digit TextSwitchers.
 */
public class SystemCleanerFragment extends MainHeaderFragmentActivity
        implements View.OnClickListener, ViewSwitcher.ViewFactory {

    /**
     * Static, so each onCreate replaces the instance seen by every instance of this class.
     */
    static Engine_SharedPreference sharedData;
    AddManager addManager;
    private List<ApplicationInfo> allInstalledPackages = new ArrayList<ApplicationInfo>();
    private CleanCacheObserver mCleanCacheObserver;
    /**
     * Holds the day difference as text once isShowBox gets a numeric start day, and stays "NA"
     * until then.
     */
    public static String GIFTBOX_DIFFERECNEINDAYS = "NA";
    private LinearLayout cache_clener_lay, history_clerner_lay,
            task_killer_lay, sys_info_lay;
    private RelativeLayout ramConsumption_layout, clean_succesfull;
    private Animation anim_scale, zoom_anim;
    private Context context;

    private ImageView system_cleaner_img;
    private Animation anim_rotate;
    private TextView total_cache_txt, txt_used_storage, cacheCount;
    /**
     * Scale ceilings for the progress wheel, in the same unit as the value passed to
     * getProgressSize; the saved cache meter setting picks one by index.
     */
    public static int[] cacheMeter = { 50, 100, 200, 1024, 2048 };
    /**
     * Set by onCacheChanged and cleared by startTimer; with isRuuningFound it decides when the
     * digit timer stops.
     */
    private boolean isCacheFound;
    /**
     * Set by MyTask.onPostExecute; once true, timer ticks stop overwriting the digit switchers
     * with cycling values.
     */
    private boolean isRuuningFound;
    private SharedDataUtils dataUtils;
    /**
     * Divisor for getProgressSize, fixed in onCreate from cacheMeter; never zero because every
     * entry is positive.
     */
    private int totalCacheSize;
    private LinearLayout all_clean_btn, tileLayout;
    private TextSwitcher cache_txt1, cache_txt2;
    /**
     * Holds one entry per tile animation that has started and not yet ended; allDone runs when it
     * empties.
     */
    private Queue<View> qu;
    /**
     * The four tiles in the order startAnimation animates them.
     */
    private ArrayList<View> arrayList;

    private FulladsController controller;
    /**
     * Stays null when the reflective lookup in onCreate fails, which sends cleancacheSize into its
     * catch branch.
     */
    private Method freeStorageAndNotify = null;
    private ImageView animimg;
    private TextView tileTextView;
    private ImageView tileImageView;
    private SystemInfoUtil systemInfoUtil;
    ProgressWheel2 myView;
    EngineIO engineIO;

    /**
     * Start delay for the next tile animation; startAnimation adds 200 per tile and never resets
     * it, so a second call starts its tiles after the first call's.
     */
    int Offset = 100;

    /**
     * Non-null only while the digit counter runs; stopTimer nulls it so the next startTimer can
     * create a fresh one.
     */
    private Timer cache_info_timer;
    /**
     * Lets progressRunnable leave its swing loop; set only in onCacheChanged, and unlike
     * isCacheFound it is not cleared by startTimer.
     */
    private boolean isFound;
    /**
     * Fill target for the second phase of progressRunnable, as a percentage from getProgressSize.
     */
    private int progressLimt;
    /**
     * Replaced on every startTimer call; kept here so the previous one can be unregistered first.
     */
    private FetchCacheReceiver fetchCacheReceiver;

    /**
     * Receives results from fetchCacheReceiver; only the total cache callback updates the screen,
     * the per-app one does nothing.
     */
    OnFetchCacheListener onFetchCacheListener = new OnFetchCacheListener() {
        @Override
        public void onAppCacheChanged(String appTotalCache) {

        }

        // Converts the total to KB, picks KB or MB text, derives the wheel target, then stops the
        // digit timer if the running-app count is already in.
        @Override
        public void onCacheChanged(long totalCache) {
            DecimalFormat df = new DecimalFormat("##.#");

            // The long division happens before the float conversion, so the fraction is dropped:
            // 1536 becomes 1, not 1.5.
            float cache = (totalCache / 1024);

            // Below 1024 KB the text uses KB; "##.#" keeps at most one decimal and drops a
            // trailing zero, so 3.14 shows as "3.1" and 5.0 as "5".
            if (cache < 1024) {
                total_cache_txt.setText(df.format(cache) + " KB");
                cacheCount.setText("Today Cache :" + df.format(cache) + " KB");
                txt_used_storage.setText(df.format(cache) + " KB");
                // The wheel target is always computed in MB: 500 KB gives 0.488 MB, and with a
                // meter of 100 the percentage truncates to 0.
                progressLimt = getProgressSize(cache / 1024);

            } else {
                // Example: 5,242,880 yields cache 5120, so cacheLocal is 5.0, shown as "5 MB", and
                // with a meter of 100 the target is 5.
                float cacheLocal = cache / 1024;
                total_cache_txt.setText(df.format(cacheLocal) + " MB");
                cacheCount.setText("Today Cache :" + df.format(cacheLocal)
                        + " MB");
                txt_used_storage.setText(df.format(cacheLocal) + " MB");
                progressLimt = getProgressSize(cacheLocal);
            }
            // isCacheFound feeds the timer stop check, isFound releases the wheel thread from its
            // swing loop.
            isCacheFound = true;
            isFound = true;

            System.out.println("Alex anim cache fetch " + totalCache);
            if (isRuuningFound) {
                stopTimer();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.system_cleaner,
                "System", "Cleaner",
                R.drawable.header_batchuninstall);

        // The field is used as the Context for intents, animations and the receiver, so it must be
        // set before any of them.
        if (context == null) {
            context = SystemCleanerFragment.this;
        }

        sharedData = new Engine_SharedPreference(this);
        dataUtils = new SharedDataUtils(this);
        // The stored meter value is used as an index; it must be 0 to 4, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        totalCacheSize = cacheMeter[dataUtils.getCacheMeterValue()];

        qu = new LinkedList<View>();
        arrayList = new ArrayList<View>();
        addManager = new AddManager(SystemCleanerFragment.this);

        anim_scale = AnimationUtils.loadAnimation(context, R.anim.scale);
        anim_rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
        system_cleaner_img = (ImageView) findViewById(R.id.cache_cleaner_img);
        zoom_anim = AnimationUtils
                .loadAnimation(SystemCleanerFragment.this, R.anim.item_shink);

        all_clean_btn = (LinearLayout) findViewById(R.id.all_clean_lay);
        ramConsumption_layout = (RelativeLayout) findViewById(R.id.cleaner_layout);
        clean_succesfull = (RelativeLayout) findViewById(R.id.lay_clean_status);
        animimg = (ImageView) findViewById(R.id.img_animmm);
        cacheCount = (TextView) findViewById(R.id.cacheCount);
        txt_used_storage = (TextView) findViewById(R.id.txt_used_storage);

        engineIO = new EngineIO(SystemCleanerFragment.this);

        // Created up front so cleancacheSize can pass it to the reflective call at any time.
        mCleanCacheObserver = new CleanCacheObserver();

        // Hidden PackageManager API, looked up by reflection
        try {
            freeStorageAndNotify = getPackageManager().getClass()
                    .getMethod("freeStorageAndNotify", long.class,
                            IPackageDataObserver.class);

        } catch (NoSuchMethodException e) {
            // With the method missing, All Clean skips the system cache step and goes straight to
            // HistoryCleneer.
            freeStorageAndNotify = null;
            System.out.println("Cache Cleaning tryingg " + e);
        }

        // When anim_scale starts, animimg is shown and spun with anim_rotate; it stays visible
        // after the scale ends.
        anim_scale.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                animimg.setVisibility(View.VISIBLE);
                animimg.startAnimation(anim_rotate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                animimg.setVisibility(View.VISIBLE);
            }
        });

        tileLayout = (LinearLayout) findViewById(R.id.systilelayout1);

        systemInfoUtil = new SystemInfoUtil(context);

        myView = (ProgressWheel2) findViewById(R.id.progressWheel);

        total_cache_txt = (TextView) findViewById(R.id.txt_used_cache);

        controller = new FulladsController(SystemCleanerFragment.this);

        cache_clener_lay = (LinearLayout) findViewById(R.id.lay_cache_clener);
        history_clerner_lay = (LinearLayout) findViewById(R.id.lay_histry_clener);
        task_killer_lay = (LinearLayout) findViewById(R.id.lay_task_killer);
        sys_info_lay = (LinearLayout) findViewById(R.id.lay_sys_info);

        // This order sets the order and start delays of the tile animations in startAnimation.
        arrayList.add(cache_clener_lay);
        arrayList.add(history_clerner_lay);
        arrayList.add(task_killer_lay);
        arrayList.add(sys_info_lay);
        cache_txt1 = (TextSwitcher) findViewById(R.id.txt_used_cache1);
        cache_txt2 = (TextSwitcher) findViewById(R.id.txt_used_cache2);
        // Each TextSwitcher needs its factory before setText, since setText fills a view the
        // factory made.
        cache_txt1.setFactory(this);
        cache_txt2.setFactory(this);
        cache_txt1.setText("0");
        cache_txt2.setText("0");

        cache_clener_lay.setOnClickListener(this);
        history_clerner_lay.setOnClickListener(this);
        task_killer_lay.setOnClickListener(this);
        sys_info_lay.setOnClickListener(this);
        all_clean_btn.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 123 is the request code the cache cleaner tile passes to startActivityForResult; the
        // boolean read here is not stored, so the result does not change this screen.
        switch (requestCode) {
        case 123:
            if (resultCode == Activity.RESULT_OK) {
                data.getExtras().getBoolean("isclean");
            }
            break;
        }
    }

    /**
     * Only stops the digit timer; the receiver is released in onDestroy.
     */
    public void onDestroyView() {
        stopTimer();
    }

    @Override
    public void onClick(View v) {

        // Every tile follows the same pattern: log the click, query "All8040" with false, and on
        // true query a tile-specific key with true, opening the tool only if that answers false;
        // if the first query answers false, the tool opens at once.
        if (v.getId() == cache_clener_lay.getId()) {

            AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
                    "System Cleaner", "Cache Cleaner");

            AppEventID.getInAppStatus(this, "All8040", false,
                    new InAppListener() {

                        @Override
                        public void finish(boolean finish) {
                            if (finish) {
                                AppEventID.getInAppStatus(SystemCleanerFragment.this,
                                        "Cache4909", true, new InAppListener() {

                                            @Override
                                            public void finish(boolean finish) {
                                                if (!finish) {
                                                    Intent i = new Intent(
                                                            context,
                                                            CacheCleaner.class);
                                                    // Uses request code 123 so onActivityResult can
                                                    // recognize the return.
                                                    startActivityForResult(i,
                                                            123);
                                                    controller.showFullAds();

                                                }
                                            }
                                        });
                            } else {
                                Intent i = new Intent(context,
                                        CacheCleaner.class);
                                startActivityForResult(i, 123);
                                controller.showFullAds();
                            }
                        }
                    });

        } else if (v.getId() == history_clerner_lay.getId()) {

            AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
                    "System Cleaner", "History Cleaner");

            AppEventID.getInAppStatus(this, "All8040", false,
                    new InAppListener() {

                        @Override
                        public void finish(boolean finish) {
                            if (finish) {
                                AppEventID.getInAppStatus(SystemCleanerFragment.this,
                                        "History8873", true,
                                        new InAppListener() {

                                            @Override
                                            public void finish(boolean finish) {
                                                if (!finish) {
                                                    Intent i = new Intent(
                                                            context,
                                                            HistoryCleaner.class);
                                                    startActivity(i);
                                                    controller.showFullAds();

                                                }
                                            }
                                        });
                            } else {
                                Intent i = new Intent(context,
                                        HistoryCleaner.class);
                                startActivity(i);
                                controller.showFullAds();
                            }
                        }
                    });

        } else if (v.getId() == task_killer_lay.getId()) {

            AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
                    "System Cleaner", "Task Killer");

            AppEventID.getInAppStatus(this, "All8040", false,
                    new InAppListener() {

                        @Override
                        public void finish(boolean finish) {
                            if (finish) {
                                AppEventID.getInAppStatus(SystemCleanerFragment.this,
                                        "Task3807", true, new InAppListener() {

                                            @Override
                                            public void finish(boolean finish) {
                                                if (!finish) {
                                                    Intent ramconsumption_intent = new Intent(
                                                            context,
                                                            RamConsumption.class);
                                                    // RamConsumption receives the task killer header
                                                    // string under the "name" extra.
                                                    ramconsumption_intent
                                                            .putExtra(
                                                                    "name",
                                                                    getString(R.string.taskkiller_labelheader));

                                                    startActivity(ramconsumption_intent);
                                                    controller.showFullAds();

                                                }
                                            }
                                        });
                            } else {
                                Intent ramconsumption_intent = new Intent(
                                        context, RamConsumption.class);
                                ramconsumption_intent.putExtra("name",
                                        getString(R.string.taskkiller_labelheader));

                                startActivity(ramconsumption_intent);
                                controller.showFullAds();
                            }

                        }
                    });

        } else if (v.getId() == sys_info_lay.getId()) {

            AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
                    "System Cleaner", "System Info");

            AppEventID.getInAppStatus(this, "All8040", false,
                    new InAppListener() {

                        @Override
                        public void finish(boolean finish) {
                            if (finish) {
                                AppEventID.getInAppStatus(SystemCleanerFragment.this,
                                        "System5229", true,
                                        new InAppListener() {

                                            @Override
                                            public void finish(boolean finish) {
                                                if (!finish) {

                                                    // Recorded in logMap, which onPause sends to
                                                    // analytics and onStart clears.
                                                    logMap.put("Click",
                                                            "System Info");

                                                    Intent i = new Intent(
                                                            context,
                                                            SystemInfo.class);
                                                    startActivity(i);
                                                    controller.showFullAds();

                                                }
                                            }
                                        });
                            } else {
                                logMap.put("Click", "System Info");

                                Intent i = new Intent(context, SystemInfo.class);
                                startActivity(i);
                                controller.showFullAds();

                            }

                        }
                    });

        } else if (v.getId() == all_clean_btn.getId()) {

            AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info",
                    "System Cleaner", "All Clean");
            // Starts the whole clean chain; see cleancacheSize.
            cleancacheSize();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the last receiver created by startTimer; null if onResume never ran.
        if (fetchCacheReceiver != null) {
            fetchCacheReceiver.unregister(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        addManager.activityState(true, "15");
        addManager.init(15, this);
        // startTimer resets the flags and begins fetching before animate starts the wheel thread
        // that waits on isFound.
        startTimer();
        animate();
    }

    /**
     * Each call resets the swing target to 280 and starts another thread running progressRunnable;
     * the catch only prints what it caught.
     */
    public void animate() {

        try {
            isRunning = true;
            System.out.println("MYVIEW IS HERE " + myView);
            if (myView != null) {
                progress = 280;
                Thread progress_thread = new Thread(progressRunnable);
                progress_thread.start();
            }
        } catch (Exception e) {
            System.out.println("MYVIEW IS HERE " + e);
        }
    }

    private boolean isRunning = false;

    /**
     * Current target of the wheel swing: 280 while rising, 0 while falling; progressRunnable
     * changes it as it turns.
     */
    private int progress;

    /**
     * Runs off the UI thread in two phases, sleeping 5 ms between steps: a back-and-forth swing
     * while the cache size is unknown, then a single fill to progressLimt.
     */
    final Runnable progressRunnable = new Runnable() {

        private boolean clockWise = true;
        private boolean somethingIsGonigOn = true;

        @Override
        public void run() {
            // Swing the wheel back and forth until the cache size is known
            while (!isFound || somethingIsGonigOn) {
                System.out.println("status is here 1 " + myView.progress);
                System.out.println("status is here 2 " + progress);

                if (clockWise) {
                    if (myView.progress <= progress) {
                        somethingIsGonigOn = true;
                        myView.incrementProgress();
                    } else {
                        // Rising past 280 turns the swing round with a target of 0.
                        clockWise = false;
                        progress = 0;
                    }
                } else {
                    if (myView.progress >= progress) {
                        somethingIsGonigOn = true;
                        myView.decrementProgress();
                    } else {
                        // Falling below 0 closes a full swing; this is the only place the exit
                        // condition can become satisfied.
                        somethingIsGonigOn = false;
                        clockWise = true;
                        progress = 280;
                    }
                }

                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    System.out.println("Got intrupt exceptin 2 " + e);
                    e.printStackTrace();
                }
            }
            // Then fill the wheel up to the measured cache level
            myView.progress = 0;
            // Never changes, so this loop ends only through the break below.
            final Boolean isCompleted = false;
            while (!isCompleted) {
                System.out.println("value of progress one is here "
                        + myView.progress);
                System.out
                        .println("value of progress one is here " + progressLimt);
                // Stops once the wheel is past progressLimt; a target of 0 still allows one
                // increment from 0 before the break.
                if (myView.progress > progressLimt) {
                    break;
                } else {
                    myView.incrementProgress();
                }

                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    System.out.println("Got intrupt exceptin 2 " + e);
                    e.printStackTrace();
                }
            }

        }
    };

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        t.setTextSize(20);
        t.setTextColor(getResources().getColor(R.color.deep_white));
        return t;
    }

    /**
     * Returns true only for a non-empty, non-"NA" start day that engineIO.getDiffInDays() has
     * reached: "7" with a difference of 9 gives true, with 5 false.
     */
    public boolean isShowBox(String startDay) {

        if (startDay != null && startDay.length() > 0 && !startDay.equals("")
                && !startDay.equals("NA")) {
            // A non-numeric value throws NumberFormatException here, which this method does not
            // catch.
            long startDays = Long.parseLong(startDay);
            boolean isLessThan7Days = false;

            // Records the current day difference in the static field as a side effect, even when
            // the result is false.
            GIFTBOX_DIFFERECNEINDAYS = "" + engineIO.getDiffInDays();
            if (engineIO.getDiffInDays() >= startDays) {

                System.out.println("acmesoft>>>>>>show gift box>>>>>>");
                isLessThan7Days = true;
            }

            return isLessThan7Days;
        } else {
            return false;

        }

    }

    /**
     * Resets the cache text and both found flags, swaps in a new receiver, starts MyTask, and
     * starts the digit timer unless one is already running.
     */
    public void startTimer() {
        total_cache_txt.setText("0.0 MB");
        isCacheFound = false;
        isRuuningFound = false;

        // Each call releases the receiver held here, then creates and registers a new one.
        // onDestroy unregisters the last.
        if (fetchCacheReceiver != null) {
            fetchCacheReceiver.unregister(context);
        }
        fetchCacheReceiver = new FetchCacheReceiver();
        fetchCacheReceiver.setFetchCacheListener(onFetchCacheListener);
        fetchCacheReceiver.register(context);

        // Runs the running-app count in the background; its onPostExecute sets isRuuningFound.
        MyTask myTask = new MyTask();
        myTask.execute();

        // Guards against a second timer when startTimer runs again before stopTimer.
        if (cache_info_timer == null) {
            cache_info_timer = new Timer();
            // Created on the calling thread, so the posted updates run there; callers here are
            // lifecycle methods on the UI thread.
            final Handler handler = new Handler();
            // Ticks immediately and then every 50 ms until stopTimer cancels it.
            cache_info_timer.schedule(new TimerTask() {
                // z counts ticks 0 to 4 and wraps; i and j are the displayed digits, starting at 0
                // and 5; k only feeds the log line.
                int k;
                int z;
                int i;
                int j = 5;

                @Override
                public void run() {
                    // z returns to 0 every fifth tick, so the digits change every 250 ms: i goes
                    // 1, 2, ... 9, 0 and j goes 6, 7, 8, 9, 0.
                    if (z < 4) {
                        z += 1;
                    } else {
                        z = 0;
                    }

                    if (z == 0) {
                        if (i < 9) {
                            i += 1;
                        } else {
                            i = 0;
                        }
                        if (j < 9) {
                            j += 1;
                        } else {
                            j = 0;
                        }
                    }

                    // k goes 0, 5, ... 95, 100 and then back to 0.
                    if (k < 99) {
                        k += 5;
                    } else {
                        k = 0;
                    }

                    handler.post(new Runnable() {
                        public void run() {
                            try {
                                // Once the real running-app count is shown, the cycling digits no
                                // longer overwrite it.
                                if (!isRuuningFound) {
                                    if (z == 0) {
                                        cache_txt1.setText("" + i);
                                        cache_txt2.setText("" + j);
                                    }
                                }
                                System.out.println("Value of k is " + k);
                            } catch (Exception e) {
                            }
                        }
                    });

                }

            }, 0, 50);

        }

    }

    /**
     * Safe to call repeatedly; after the first call the field is null and later calls do nothing.
     */
    public void stopTimer() {

        if (cache_info_timer != null) {
            cache_info_timer.cancel();
            cache_info_timer = null;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts each visible session with an empty click log, which onPause sends.
        logMap.clear();
        AppAnalytics.startSession(this);
    }

    @Override
    public void onStop() {

        AppAnalytics.stopSession(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        AppAnalytics.logEvent(this, "System Cleaner", logMap);
        super.onPause();
        addManager.activityState(false, "15");
        // Stops the digit timer; onResume starts a new one through startTimer.
        stopTimer();

    }

    /**
     * Shrinks the four tiles one after another with a 200 ms gap, hides each when its animation
     * ends, and shows the success panel when none are left running.
     */
    public void startAnimation() {
        for (int i = 0; i < arrayList.size(); i++) {
            System.out.println("12550 Arraylist size is here "
                    + arrayList.size());
            final View view = arrayList.get(i);

            Animation itemAnimation = AnimationUtils
                    .loadAnimation(this, R.anim.item_shink);

            itemAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    // Entries are added when an animation starts, not when it is scheduled, so the
                    // queue only counts animations actually under way.
                    qu.offer(view);
                }

                public void onAnimationRepeat(Animation p1) {
                }

                // Hiding is posted so it runs after the current animation callback; each end
                // removes one queue entry and calls allDone whenever the queue is then empty.
                public void onAnimationEnd(Animation p1) {
                    new Handler().post(new Runnable() {
                        public void run() {
                            view.setVisibility(View.INVISIBLE);
                        }
                    });
                    qu.poll();
                    if (qu.size() <= 0)
                        allDone();
                }
            });
            System.out.println("12555 size os here " + qu.size() + " and "
                    + view);
            itemAnimation.setStartOffset(Offset);
            Offset += 200;
            if (view != null) {
                view.startAnimation(itemAnimation);
            }
        }
    }

    /**
     * Final step of the clean chain: replaces the cleaner layout with the success layout.
     */
    public void allDone() {
        ramConsumption_layout.setVisibility(View.GONE);
        clean_succesfull.setVisibility(View.VISIBLE);
    }

    /**
     * Truncates to a whole percentage of totalCacheSize: 3 with a meter of 100 gives 3, and 49.9
     * gives 49.
     */
    public int getProgressSize(float cacheSize) {

        int cachePrcnt = (int) (100 * cacheSize / totalCacheSize);
        return cachePrcnt;
    }

    /**
     * Starts the All Clean chain: cache cleanup, then the observer runs HistoryCleneer, then
     * TaskKiller, then the handler message runs startAnimation, and finally allDone. If the
     * reflective call throws, for example because freeStorageAndNotify is null, the exception is
     * printed and the chain goes on with HistoryCleneer.
     */
    public void cleancacheSize() {

        try {
            System.out.println("125 History Killed");
            freeStorageAndNotify
                    .invoke(getPackageManager(),
                            CacheCleaner.getEnvironmentSize() - 1,
                            mCleanCacheObserver);
        } catch (Exception e) {
            System.out.println("125 History Killed" + e);
            // The method is not available on this device.
            HistoryCleneer();
        }
    }

    /**
     * Clears each history source in its own try block, so one failure does not stop the others,
     * then always continues to TaskKiller.
     */
    public void HistoryCleneer() {
        try {
            systemInfoUtil.clearBrowserHistory();
        } catch (Exception e) {
        }
        System.out.println("125 History Killed 1" + systemInfoUtil);

        try {
            systemInfoUtil.clearClipBoard();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        System.out.println("125 History Killed 2" + systemInfoUtil);

        try {
            systemInfoUtil.clearGmailHistory();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        System.out.println("125 History Killed 3" + systemInfoUtil);

        try {
            systemInfoUtil.clearMapHistory();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        System.out.println("125 History Killed 4" + systemInfoUtil);

        try {
            systemInfoUtil.clearPlayHistory();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        System.out.println("125 History Killed 5" + systemInfoUtil);

        TaskKiller();
    }

    public void TaskKiller() {
        System.out.println("125 Task Killed");
        // The three boolean flags are passed as they stand to BoastMemory's constructor.
        BoastMemory boastMemory = new BoastMemory(SystemCleanerFragment.this, false,
                true, true);

        boastMemory.Boast();

        all_clean_btn.clearAnimation();

        // Goes through handler's message queue, so startAnimation runs after TaskKiller and its
        // caller have returned.
        handler.sendEmptyMessage(0);
    }

    /**
     * onRemoveCompleted arrives on a binder thread, so it hands the rest of the chain to the UI
     * thread. It ignores packageName and succeeded, so the rest of the chain runs even when the
     * cleanup failed.
     */
    private class CleanCacheObserver extends IPackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(final String packageName,
                final boolean succeeded) {
            System.out.println("125 Cache Cleaned");
            runOnUiThread(new Runnable() {
                public void run() {
                    SystemCleanerFragment.this.HistoryCleneer();
                }
            });
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages are
     * handled on that thread's looper; any message triggers startAnimation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startAnimation();
        }
    };

    /**
     * Collects click details for the analytics event sent in onPause; cleared in onStart.
     */
    private Map<String, String> logMap = new HashMap<String, String>();

    /**
     * Counts running apps off the UI thread and shows the count on the digit switchers when done.
     */
    private class MyTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {

            // Its return value is discarded; the cache figure on screen comes from onCacheChanged
            // through the receiver registered in startTimer.
            systemInfoUtil.getTotalChacheSize();

            return systemInfoUtil.getCountRunningApps();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Integer result) {

            super.onPostExecute(result);

            System.out.println("Result obtained is here " + result);

            // The units digit goes to cache_txt1 and the rest to cache_txt2: 37 shows 7 and 3,
            // while 123 shows 3 and 12.
            int i = result % 10;
            int j = result / 10;
            isRuuningFound = true;

            cache_txt1.setText("" + i);
            cache_txt2.setText("" + j);
            // Stops the digit timer only if the cache total is already in; otherwise
            // onCacheChanged stops it later.
            if (isCacheFound) {
                stopTimer();
            }
        }
    }

}
