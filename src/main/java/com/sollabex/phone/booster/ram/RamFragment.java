/*
 * Shows used and free RAM in megabytes with an animated progress wheel, and lets the user free
 * memory or open related screens. onResume starts a Timer that messages a main-thread Handler
 * every five seconds. Each tick runs CalculateMemory, which combines available memory from
 * ActivityManager with getTotalRAM and animates the wheel on a worker thread. onPause and
 * onDestroy cancel the timer. The boost area runs RamClearTask, which kills background processes
 * through BoastMemory, may refresh the home-screen widget and redraws the figures after a delay.
 */
package com.sollabex.phone.booster.ram;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.FulladsController;
import com.sollabex.phone.booster.BoosterService;
import com.sollabex.phone.booster.MainHeaderActivity;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.appwidget.WidgetProvider;
import com.sollabex.phone.booster.charts.view.ProgressWheel;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import mig.app.inapp.InAppListener;

/**
 * An activity through MainHeaderActivity; it acts as the click listener for the boost area and
 * both buttons.
 */
public class RamFragment extends MainHeaderActivity implements View.OnClickListener {

    /**
     * Milliseconds between memory refreshes; the first refresh runs at once because the timer is
     * scheduled with zero delay.
     */
    private final int UPDATEINTERVAL = 5000;
    private LinearLayout boast;
    private TextView FreeRam;
    private TextView UsedRam;
    /**
     * Non-null only while refreshes are scheduled; startAnimation checks it so a second timer is
     * not created, and stopAnimation and onDestroy cancel and clear it.
     */
    private Timer updateTimer;

    private BoastMemory boastMemory;
    private ApplicationPrefrence applicationPrefrence;
    /**
     * Static and public, and reassigned from the layout by both init and initPieChart.
     */
    public static ProgressWheel myView;
    private Animation anim_scale, anim_rotate;
    private FrameLayout  animlay;
    private ImageView animimg;

    private Button ramconsumption,auto_boster;

    private String millis;
    private  ImageView tileImageView ;
    private TextView tileTextView ;
    private LinearLayout tileLayout;

    /**
     * Application context, set in init; getTotalRAM, the screen intents and the boost toast all
     * use it, so init must run before the timer starts.
     */
    private Context context;
    EngineIO engineIO;

    static Engine_SharedPreference sharedData;
    /**
     * Holds the last day difference that isShowBox read from engineIO, as text, or NA until that
     * method has compared a limit.
     */
    public static String GIFTBOX_DIFFERECNEINDAYS ="NA";
    FulladsController controller;
    private AddManager addManager;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setMyContentView(R.layout.ram,"RAM","Booster", R.drawable.header_rambooster);




        millis = "" + System.currentTimeMillis();
        tileLayout = (LinearLayout) findViewById(R.id.ramtilelayout1);
        System.out.println("1234 oncreate view is called" + millis);
        engineIO = new EngineIO(this);
        sharedData = new Engine_SharedPreference(this);
        controller=new FulladsController(this);

        // GetAppPrefrence is static, as the receiver calls it on the class, so calling it through
        // the still-null field works because Java resolves the call by type.
        applicationPrefrence = applicationPrefrence.GetAppPrefrence(this);
        addManager=new AddManager(this);
        addManager.displayAdds();
        // Runs last in onCreate and must come before onResume, because startAnimation uses the
        // wheel that init looks up.
        init();
    }


    public void onResume() {
        super.onResume();
            // Each return to the foreground marks the screen active for the ad manager and
            // restarts memory refreshing.
            AddManager.activityState(true, "11");
            addManager.init(11,this);
            startAnimation();
    }

    public void onPause() {
        super.onPause();
            AddManager.activityState(false, "11");
           // Stops the five-second refreshes while the activity is hidden; onResume schedules a
           // new timer.
           stopAnimation();
    }

    private void init() {
        if (context == null)
            context = getApplicationContext();
        animlay = (FrameLayout) findViewById(R.id.lay_anim1);
        anim_scale = AnimationUtils.loadAnimation(context, R.anim.scale);
        anim_rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);


        myView = (ProgressWheel) findViewById(R.id.progressWheel);
        tileImageView = (ImageView) findViewById(R.id.ramtileimageview);
        tileTextView = (TextView) findViewById(R.id.ramtiletextview);
        FreeRam = (TextView) findViewById(R.id.freeusage);
        UsedRam = (TextView) findViewById(R.id.appusage);
        boast = (LinearLayout) findViewById(R.id.lay);
        ramconsumption = (Button) findViewById(R.id.btn_ramconsumption);
        auto_boster = (Button) findViewById(R.id.btn_sleep_appstext);

        boast.setOnClickListener(this);
        auto_boster.setOnClickListener(this);

        ramconsumption.setOnClickListener(this);
        boastMemory = new BoastMemory(this, false, true, false);

        animimg = (ImageView) findViewById(R.id.img_anim);
        // The rotating image is shown and spun as soon as the scale animation starts, so both play
        // together during a boost.
        anim_scale.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                animimg.setVisibility(View.VISIBLE);
                animimg.startAnimation(anim_rotate);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The image stays visible after scaling ends; RamClearTask later hides the whole
                // overlay layout.
                animimg.setVisibility(View.VISIBLE);
            }
        });

    }

    public void stopAnimation() {
        System.out.println("1234 oncreate view is stopAnimation ");
        // A second call does nothing, because the field is cleared after cancel.
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }

    }

    public void startAnimation() {

        // Resetting to zero makes the next CalculateMemory animate the wheel up from empty; the
        // null check below means repeated onResume calls cannot stack timers.
        myView.setProgress(0);
        myView.resetCount();

        GetAvailableMemory();
        if (updateTimer == null) {
            UpdateMemoryInfo updatememory = new UpdateMemoryInfo();
            updateTimer = new Timer();
            updateTimer.schedule(updatememory, 0, UPDATEINTERVAL);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the pause cleanup in case the timer is still set when the activity is destroyed.
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }


    /**
     * The value kept in totalMemory is availMem, the bytes currently available according to
     * ActivityManager.
     */
    public long GetAvailableMemory() {
        Context context = this.context;
        ActivityManager actManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        long totalMemory = memInfo.availMem;
        return totalMemory;
    }

    /**
     * Runs on the main thread, from the Handler and from the boost task's delayed runnable. Free
     * memory is bytes divided by 1048576 with truncation: 1610612736 bytes gives 1536 MB. With a
     * total of 2000 MB, used is 2000 - 1536 = 464 MB.
     */
    public void CalculateMemory() {
        long mem_free = round((GetAvailableMemory() / 1048576L), 2);
        // On the /proc/meminfo path the kB figure becomes MB here, e.g. 2048000 kB gives 2000.
        long totalmemory = Long.parseLong(getTotalRAM()) / 1024;
        long usememory = totalmemory - mem_free;
        usememory = round(usememory, 2);
        this.UsedRam.setText("" + usememory + " MB");
        FreeRam.setText("" + mem_free + " MB");
        initPieChart(usememory, totalmemory);
    }

    /**
     * Goes through a float string to a BigDecimal, sets the scale with HALF_UP rounding, then
     * keeps the whole part; 464 becomes 464.00 and comes back as 464.
     */
    public long round(long d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.longValue();
    }

    /**
     * Turns used over total into a wheel angle. For 464 of 2000 MB the ratio is 0.232, truncated
     * to 23 percent; 23 × 3.6 = 82.8, truncated to 82 degrees. Each call starts a new thread that
     * animates toward that target.
     */
    private void initPieChart(float usedmemory, float totalmemory) {

        myView = (ProgressWheel) findViewById(R.id.progressWheel);
        progress = (int) ((usedmemory / totalmemory) * 100);
        // percent to degrees of the wheel
        progress = (int) (progress * 3.6);
        Thread thread = new Thread(progressRunnable);
        thread.start();
    }

    /**
     * Target angle written by initPieChart on the main thread and read by progressRunnable on its
     * worker thread.
     */
    private int progress;
    /**
     * Created while the activity is constructed on the main thread, so its messages, and
     * CalculateMemory with them, run there even though the Timer sends them from its own thread.
     * It shares its name with the TimerTask class below; Java tells them apart by context.
     */
    Handler UpdateMemoryInfo = new Handler() {
        public void handleMessage(Message msg) {
            CalculateMemory();
        }
    };


    /**
     * Moves the wheel one step every 5 ms toward the target. It increments while the wheel value
     * is at or below the target and decrements while it is at or above it, so each loop ends only
     * after the value has moved beyond the target.
     */
    final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (myView.progress <= progress) {
                while (myView.progress <= progress) {

                    myView.incrementProgress();
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else if (myView.progress > progress) {
                while (myView.progress >= progress) {
                    myView.decrementProgress();
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    /**
     * Returns total RAM as a digit string. On API levels above 15 it divides
     * SystemInfoUtil.getRamInfo by 1024. Otherwise it reads the first line of /proc/meminfo, the
     * MemTotal line in kB, and strips every non-digit, so "MemTotal: 2048000 kB" becomes 2048000.
     */
    public String getTotalRAM() {
        String text;
        if (Build.VERSION.SDK_INT > 15) {
            text = "" + (new SystemInfoUtil(context).getRamInfo() / 1024);
        } else {

            String load = null;
            RandomAccessFile reader = null;
            try {
                reader = new RandomAccessFile("/proc/meminfo", "r");

            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    // The read sits in the outer finally, so it runs after the open attempt; on
                    // success the method returns the digits here, and the inner finally closes the
                    // reader before the method exits.
                    load = reader.readLine();

                    // This debug print needs the line to be at least 24 characters long, or
                    // substring throws before the return is reached.
                    System.out.println("length obtain is " + load.length()
                            + "and " + load.substring(18, 24));
                    return load.replaceAll("\\D+", "");

                } catch (IOException e) {
                    e.printStackTrace();

                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            return load.replaceAll("\\D+", "");
        }

        return text;
    }

    /**
     * Dispatches by view id. Both buttons follow one pattern. The first status check uses All2591.
     * If it reports installed, a second check for the button's own id must report not installed
     * before the screen opens. If the first check reports not installed, the screen opens
     * directly. Every opening is followed by showFullAds.
     */
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.btn_sleep_appstext:

                AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info", "RAM Booster", "Auto Booster");
                AppEventID.getInAppStatus(this, "All2591", false, new InAppListener() {
                    @Override
                    public void finish(boolean installed) {
                        if (installed) {
                            AppEventID.getInAppStatus(RamFragment.this, "Auto4062", true, new InAppListener() {
                                @Override
                                public void finish(boolean installed) {
                                    if (!installed) {
                                        // logMap keeps only the latest Click value, because put
                                        // replaces the existing key.
                                        logMap.put("Click","AutoBooster");
                                        AppAnalytics.logEvent(RamFragment.this, "RAM Info", logMap);
                                        Intent in=new Intent(context,AutoBoasterSetting.class);
                                        startActivity(in);
                                        controller.showFullAds();
                                    }
                                }
                            });

                        } else {
                            logMap.put("Click","AutoBooster");
                            AppAnalytics.logEvent(RamFragment.this, "RAM Info", logMap);
                            Intent in=new Intent(context,AutoBoasterSetting.class);
                            startActivity(in);
                            controller.showFullAds();
                        }
                    }
                });




                break;
            // Boost area: logs the click, then starts RamClearTask, which disables this view until
            // the task's delayed reset runs.
            case R.id.lay:
                AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info", "RAM Booster", "Boost");
                logMap.put("Click","Boost");
                AppAnalytics.logEvent(this, "RAM Info", logMap);
                new RamClearTask().execute();
                break;

            case R.id.btn_ramconsumption:
                AppAnalytics.sendSingleLogEvent_new(this, "Phone Optimizer Info", "RAM Booster", "Consumption");
                AppEventID.getInAppStatus(this, "All2591", false, new InAppListener() {
                    @Override
                    public void finish(boolean installed) {
                        if (installed) {
                            AppEventID.getInAppStatus(RamFragment.this, "Consumption6560", true, new InAppListener() {
                                @Override
                                public void finish(boolean installed) {
                                    if (!installed) {
                                        Intent ramconsumption_intent = new Intent(context, RamConsumption.class);
                                        ramconsumption_intent.putExtra("name", getResources().getString(R.string.ram_consumption_label));
                                        startActivity(ramconsumption_intent);
                                        controller.showFullAds();
                                    }
                                }
                            });

                        } else {
                            Intent ramconsumption_intent = new Intent(context, RamConsumption.class);
                            ramconsumption_intent.putExtra("name", getResources().getString(R.string.ram_consumption_label));
                            startActivity(ramconsumption_intent);
                            controller.showFullAds();
                        }
                    }
                });

                break;
            default:
                break;
        }}

    /**
     * One boost run. onPreExecute, on the main thread, shows the overlay and disables the boost
     * view so no second task starts; it also calls setPastFreeMmeory before any process is killed.
     * doInBackground calls KillBackgroundProcess off the main thread. Its string result is passed
     * to onPostExecute.
     */
    class RamClearTask extends AsyncTask<Void, String, String> {
        protected void onPreExecute() {
            animlay.setVisibility(View.VISIBLE);
            animlay.startAnimation(anim_scale);
            boast.setEnabled(false);
            boastMemory.setPastFreeMmeory();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... arg0) {

            String result = boastMemory.KillBackgroundProcess();
            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // The widget text is refreshed only when preferences mark a widget available and
            // BoosterService reports the screen on.
            if (applicationPrefrence.getWidgetAvailablity()
                    && BoosterService.isScreenOn) {
                updateRamInfo(RamFragment.this,
                        getAvailableRam(RamFragment.this));
            }

            // After 1500 ms the figures are recalculated, the overlay is hidden, the boost view is
            // re-enabled and the kill result appears as a short toast; until then the view stays
            // disabled.
            Handler handler = new Handler();
            Runnable updateRunnable = new Runnable() {
                public void run() {
                    CalculateMemory();
                    animlay.setVisibility(View.GONE);
                    boast.setEnabled(true);
                    Toast.makeText(context, result, Toast.LENGTH_SHORT)
                            .show();

                }
            };
            handler.postDelayed(updateRunnable, 1500);
        }
    }

    /**
     * Runs on the Timer thread, so it only sends an empty message to the Handler field of the same
     * name and touches no views.
     */
    class UpdateMemoryInfo extends TimerTask {
        public void run() {

            UpdateMemoryInfo.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the map at each start means the logged maps carry only clicks from the current
        // visible session.
        logMap.clear();
        AppAnalytics.startSession(this);
    }


    @Override
    public void onStop() {
        AppAnalytics.stopSession(this);
        super.onStop();
    }

    /**
     * Declared after onClick uses it, which still works because field initializers run at
     * construction, before any callback.
     */
    private Map<String, String> logMap = new HashMap<String, String>();
    /**
     * Formats available memory for the widget. Up to 1024 whole megabytes it shows MB; above that
     * it shows GB with two decimals. So 1536 MB gives "1.50 GB", and exactly 1024 stays "1024 MB".
     */
    public String getAvailableRam(Context con) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) con
                .getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        String available = "";
        long availableMegs = mi.availMem / 1048576L;

        if (availableMegs > 1024) {

            DecimalFormat df = new DecimalFormat("#.00");
            float availableMeg = (float) availableMegs / (float) 1024;
            available = df.format(availableMeg) + " GB";

        } else {

            available = availableMegs + " MB";
        }
        return available;
    }

    /**
     * Sets the text of txtViewForRAM in the RemoteViews from WidgetProvider.GetRemoteView, then
     * updates every placed instance of that provider through its ComponentName.
     */
    public void updateRamInfo(Context con, String message) {

        RemoteViews aView = WidgetProvider.GetRemoteView(con);
        ComponentName myWidget = new ComponentName(con, WidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(con);
        aView.setTextViewText(R.id.txtViewForRAM, message);
        manager.updateAppWidget(myWidget, aView);
    }

    /**
     * Returns true only when dayDifference holds a number and engineIO.getDiffInDays is at least
     * that number, e.g. limit 3 with a difference of 5. Null, empty or NA return false without
     * calling engineIO, and non-numeric text makes parseLong throw NumberFormatException. Each
     * comparison also stores the current difference in GIFTBOX_DIFFERECNEINDAYS.
     */
    public boolean isShowBox(String dayDifference) {
        boolean showbox = false;
        if (dayDifference != null && dayDifference.length() > 0
                && !dayDifference.equals("") && !dayDifference.equals("NA")) {

            long dayLimit = Long.parseLong(dayDifference);
            GIFTBOX_DIFFERECNEINDAYS = engineIO.getDiffInDays() + "";

            if (engineIO.getDiffInDays() >= dayLimit) {
                showbox = true;
                System.out.println("sollabex>>>>>>show gift box>>>>>>");

            }
        }
        return showbox;
    }


}
