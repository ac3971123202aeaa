/*
 * Runs a one-screen phone-boost flow: it scans running apps, cache size and junk files, reveals
 * each result panel in turn, and on request stops background apps, frees cache, deletes junk and
 * shows a summary. The work is split into steps named by the strings "one" to "ten". The fetchinfo
 * task runs a step's background part and then its UI part, and the UI methods pass the next step's
 * name to AnimationManager, using the same labels that executeAsynkTask accepts. Fields such as
 * appRamUsages, appKilled and totalRamelapsed are written by background steps and read by later UI
 * steps, so the steps depend on running in that order. Cache size reaches the screen through a
 * FetchCacheReceiver listener that is registered on each resume. The last optimise time is kept in
 * shared preferences and decides whether junk is still reported.
 */
package com.sollabex.phone.booster.optimizer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.util.Utils;
import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.FulladsController;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipActivity;
import com.sollabex.phone.booster.TutorialAdapter;
import com.sollabex.phone.booster.cleaner.CacheCleaner;
import com.sollabex.phone.booster.cleaner.FetchCacheReceiver;
import com.sollabex.phone.booster.listener.OnFetchCacheListener;
import com.sollabex.phone.booster.ram.AppUsage;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Optimizer extends ToolTipActivity implements View.OnClickListener {
	private Button appStopper;
	private Button mainmenu_btn;
	private Button tipsOfday;
	private ImageView arrow;

	private PackageManager pm;
	private ActivityManager am;
	private RelativeLayout junkfileLayout;
	private LinearLayout running_task_container;
	private RelativeLayout casheLayout;
	private LinearLayout bottom_layout;
	private TextView cachefilecount;
	private TextView batteryTime_txtview;
	private ImageView animated_circle_image;

	private TextView scanning_textview;
	private TextView most_consumer_Textview;
	private TextView appkilled_txtview;
	private TextView memoryreleased_txtview;

	private List<ActivityManager.RunningAppProcessInfo> list2;
	private JunkFileDetailsSingleton detailsSingleton;
	private SystemInfoUtil systemInfoUtil;
	private String currentApplicationPackage;
	private double maxValue=0;
	/**
	 * Starts at 10 and is replaced in setHorizentallimit by how many icons fit across the display;
	 * it caps how many icons the scroll strip animates.
	 */
	private int HORIZENTAL_CHILD_LIMIT = 10;

	/**
	 * Public and static, so its value is shared across instances; this class only reads it and
	 * falls back to the app at maxIndex when it is shorter than two characters.
	 */
	public static String mostConsumingAppName = "";
	private int maxIndex;
	/**
	 * Set by handleMostconsumingApp once the top app is no longer running; while true, taps on the
	 * most-consuming panel and its button do nothing.
	 */
	private boolean isStop;
	private ArrayList<AppUsage> appRamUsages;
	private TextView junkfilesCount;
	private LinearLayout horizentalscrollViewlayout;
	private RelativeLayout optimize_layout;
	private LockableScrollView scrollView;
	private RelativeLayout parent_layout;
	private RelativeLayout parent_child_layout;
	private TextView optimizer_count_label;
	public SharedPreferences preferences;
	public static String APPPREFRENCE="prefrence";
	public static String lastoptimiseInfo;
	private AnimationManager animationManager;

	RelativeLayout most_consuming_layout;
	RelativeLayout running_task_layout;
	private Button Optimize;
	private MyHorizentalScrollview horizontalScrollView;
	private String headerTextone;
	private String headerTexttwo;
	/**
	 * Becomes true only when the final hiding step in disableJunkLayout runs; onClick uses it to
	 * tell a running optimisation apart from a finished one.
	 */
	private boolean isOptimizationdone = false;
	private static String SCANNING_TITTLE;
	private int appKilled;
	public final int CACHECLEANER=0;
	public final int APPINFO=1;
	private final String CURRENT_PACKAGE="com.sollabex.phone.booster";
	private Method freeStorageAndNotify=null;
	private long totalRamelapsed;
	/**
	 * Starts at -1 so the cache panel is clickable before any cleaner result; it is set to 0 only
	 * after the cleaner reports success, which then blocks further clicks.
	 */
	private int cacheSize=-1;
	@SuppressWarnings("unused")
	private int invisibleLimit;
	private CleanCacheObserver mCleanCacheObserver;
	private FetchCacheReceiver fetchCacheReceiver;
	/**
	 * Stays null until the first Optimize press, so it marks whether optimisation has started.
	 */
	fetchinfo optimizeinfo;
	FulladsController controller;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		headerTextone = getResources().getText(R.string.Optimizer_labelheader)
				.toString();
		headerTexttwo = getResources().getText(R.string.Optimizer_label)
				.toString();
		setContentView(R.layout.optimizer_info);
		// Read and written by setLastMillis and getLastMillis under the key lastoptimiseInfo.
		preferences = getSharedPreferences(APPPREFRENCE, Context.MODE_WORLD_WRITEABLE);
		Optimize = (Button) findViewById(R.id.optimizer_button);
		controller=new FulladsController(this);
		scanning_textview = (TextView) findViewById(R.id.scanning_task);
		most_consumer_Textview = (TextView) findViewById(R.id.most_consuming_app_textview);
		optimizer_count_label = (TextView) findViewById(R.id.optimizer_runningtxt);

		batteryTime_txtview = (TextView) findViewById(R.id.optimze_left_txtview);
		mainmenu_btn = (Button) findViewById(R.id.bcktomainmenu);
		arrow = (ImageView) findViewById(R.id.arrow);
		mainmenu_btn.setOnClickListener(this);
		appStopper = (Button) findViewById(R.id.stopmostconsumingappButton1);
		running_task_container = (LinearLayout) findViewById(R.id.runningtask_layout);
		horizontalScrollView = (MyHorizentalScrollview) findViewById(R.id.horizontalScrollView1);
		tipsOfday = (Button) findViewById(R.id.tooltip);
		tipsOfday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInfoPoppup();
			}
		});
		scrollView = (LockableScrollView) findViewById(R.id.scrolll);
		optimize_layout = (RelativeLayout) findViewById(R.id.optimizescreen);
		parent_layout = (RelativeLayout) findViewById(R.id.parentlayout);
		parent_child_layout = (RelativeLayout) findViewById(R.id.parentlayoutchild);
		appStopper.setOnClickListener(this);
		Optimize.setOnClickListener(this);
		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		pm = getPackageManager();
		list2 = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		appRamUsages = new ArrayList<AppUsage>();
		// animationManager and detailsSingleton must exist before init() runs below, because
		// init() starts a rotation and reads the junk file count.
		detailsSingleton = JunkFileDetailsSingleton.getInstance(this,
				scanning_textview);
		systemInfoUtil = new SystemInfoUtil(this);
		animationManager = new AnimationManager(this);
		init();
		intiateJunkFileDefaultSelection();
		mCleanCacheObserver = new CleanCacheObserver();
		// The method is looked up by reflection once and kept; if the lookup fails the field stays
		// null, and cleancacheSize's catch then absorbs the failed invoke.
		try {
			freeStorageAndNotify = getPackageManager()
					.getClass().getMethod("freeStorageAndNotify",
							long.class, IPackageDataObserver.class);
		} catch (NoSuchMethodException e) {
			freeStorageAndNotify = null;
			System.out.println("Cache Cleaning tryingg "+e);
		}
		
		
	}

	// this method is used to set checkbox as default checked
	public void intiateJunkFileDefaultSelection() {
		JunkFiles.isBrowserDeselect = true;
		JunkFiles.isEmptyFileDeselect = true;
		JunkFiles.islogFileDeselect = true;
		JunkFiles.isThumbNailDeselect = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new receiver is registered on every resume, in place of the last one; cache size
		// updates arrive through onFetchCacheListener.
		if(fetchCacheReceiver!=null){
			fetchCacheReceiver.unregister(this);
		}
		fetchCacheReceiver=new FetchCacheReceiver();
		fetchCacheReceiver.setFetchCacheListener(onFetchCacheListener);
		fetchCacheReceiver.register(this);
		handleJunkFileLayoutSize();
	}

	// all initialisation of various view is done here
	private void init() {
		junkfileLayout = (RelativeLayout) findViewById(R.id.junkfilelayout);
		casheLayout = (RelativeLayout) findViewById(R.id.cacheRelativeLayout1);
		junkfilesCount = (TextView) findViewById(R.id.junk_files_count);
		cachefilecount = (TextView) findViewById(R.id.cache_files_count);
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		animated_circle_image = (ImageView) findViewById(R.id.optimizecircleimage);
		running_task_layout = (RelativeLayout) findViewById(R.id.ramusageRelativeLayout1);
		most_consuming_layout = (RelativeLayout) findViewById(R.id.MostcomsumeRelativeLayout1);
		appkilled_txtview = (TextView) findViewById(R.id.processkilled);
		memoryreleased_txtview = (TextView) findViewById(R.id.memoryreleased);
		System.out
				.println("Got files with count " + detailsSingleton.GetTotalFiles());

		horizentalscrollViewlayout = (LinearLayout) findViewById(R.id.scrollviewlayout);

		junkfileLayout.setOnClickListener(this);
		most_consuming_layout.setOnClickListener(this);
		animationManager.startRotateAnimation(animated_circle_image);
		
		casheLayout.setOnClickListener(this);
		
		fetchinfo name = new fetchinfo();
		SCANNING_TITTLE = getString(R.string.scanning);
		name.execute("one");
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bcktomainmenu:
			finish();
			break;

		case R.id.MostcomsumeRelativeLayout1:
			if(!isStop){
				// Prefers the shared package name when it holds at least two characters, otherwise
				// uses the scanned app at maxIndex; the result comes back in onActivityResult as
				// APPINFO.
				if(mostConsumingAppName != null && mostConsumingAppName.length() > 1){
					systemInfoUtil.showAppInfoWithActiivtyResult(mostConsumingAppName, this,APPINFO);
				}
				else{
					systemInfoUtil.showAppInfoWithActiivtyResult(appRamUsages.get(maxIndex).getAppPackageName(), this,APPINFO);
				}
			}
			break;
		case R.id.stopmostconsumingappButton1:
			if(!isStop){
				systemInfoUtil.showAppInfoWithActiivtyResult(appRamUsages.get(maxIndex).getAppPackageName(), this,APPINFO);
			}
			break;
		case R.id.cacheRelativeLayout1:
			// A value of 0 means the cleaner already reported the cache as cleared, so the cleaner
			// is not opened again.
			if(cacheSize !=0){
				Intent intent1 = new Intent(this, CacheCleaner.class);
				startActivityForResult(intent1,CACHECLEANER);
				controller.showFullAds();
			}
			break;

		case R.id.junkfilelayout:
			// Junk is only offered when isCalculateJunk says it has been at least three seconds
			// since the last optimise; otherwise a no-junk toast is shown.
			if (isCalculateJunk()) {
				Intent intent = new Intent(this, JunkFiles.class);
				startActivity(intent);
				controller.showFullAds();

			}

			else {
				Toast.makeText(this, getString(R.string.no_junk), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.optimizer_button:
			
			AppAnalytics.sendSingleLogEvent_new(this, "Battery Optimizer Info",
					"One Touch Boost", "Optimize");
			System.out.println("178 occured here 1"+optimizeinfo);
			// Three states: null starts step "five" and stamps the time; non-null but not done
			// means a run is in progress and the press is ignored; done shows the
			// already-optimised toast.
			if(optimizeinfo==null){ 
				setLastMillis(System.currentTimeMillis()); 
			System.out.println("178 occured here 1"); 
			horizontalScrollView.scrollTo(0, 0);
			// Scrolling is disabled on the strip so the descending animation in destroyrunningTask
			// starts from the left edge.
			horizontalScrollView.isEnabled = false;
			optimizeinfo=new fetchinfo();
			optimizeinfo.execute("five");
			}
			else if(optimizeinfo!=null && !isOptimizationdone){ 
				System.out.println("optimize process is already running"); 
			 }
			else{
				Toast.makeText(this, getString(R.string.already_optimised),
						Toast.LENGTH_SHORT).show();
			}
			

			break;

		default:
			break;
		}
	}

	/**
	 * Receives the callback for the reflected freeStorageAndNotify call; completion is ignored.
	 */
	private class CleanCacheObserver extends IPackageDataObserver.Stub{

		@Override
		public void onRemoveCompleted(String packageName, boolean succeeded)  {
			
			
		}
		
	}

	
	
	
	/**
	 * Each instance runs one step: doInBackground does the off-thread part and returns the step
	 * name unchanged, and onPostExecute uses that name to choose the UI part. Both match with
	 * contains, so the first branch whose word occurs anywhere in the name wins.
	 */
	class fetchinfo extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			scanning_textview.setText(SCANNING_TITTLE);

		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("123 inside do in back ground" + params[0]);
			String tasktype=params[0];
			if(tasktype.contains("one")){
				appRamUsages = systemInfoUtil.getFilterRunningApps();
			}
			else if(tasktype.contains("two")){
				// Runs on the background thread, which is why updateUi posts each icon through
				// runOnUiThread.
				CreatePartialHorizentalScrollView();
			}
			else if(tasktype.contains("three")){
				// Step "three" has no branch in onPostExecute; the cache panel is shown from
				// onCacheChanged instead.
				systemInfoUtil.getTotalChacheSize();
			}
			else if(tasktype.contains("four")){
				detailsSingleton.fetchJunkFiles(Optimizer.this,scanning_textview);
			}
			else if(tasktype.contains("five")){
				KillBackgroundProcess();
			}
			else if(tasktype.contains("six")){
				cleancacheSize();
			}
			else if(tasktype.contains("seven")){
				destroyCache();
			}
			else if(tasktype.contains("eigth")){
				destroyJunkFile();
			}
			else if(tasktype.contains("nine")){
			}
			else if(tasktype.contains("ten")){
			}
			
			// Returning the input lets onPostExecute dispatch on the same name; steps "nine" and
			// "ten" do work only in onPostExecute.
			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("123 inside do in post execute " + result);
			if(result.contains("one")){
				EnableRunningTask();
			}
			else if(result.contains("two")){
				animateHorizentalScrollView();
			}
			else if(result.contains("four")){
				enableJunklayout();
			}
			else if(result.contains("five")){
				destroyrunningTask();
			}
			else if(result.contains("six")){
				destroy();
			}
			else if(result.contains("seven")){
				disableMostConsumingLayout();
			}
			else if(result.contains("eigth")){
				disableCacheLayout();
			}
			else if(result.contains("nine")){
				disableJunkLayout();
			}
			else if(result.contains("ten")){
				enableMostConsumingApp();
			}
			
			
			
		}

	}

	
	
	/**
	 * Stops every listed app except three excluded package names, then rescans to count how many
	 * disappeared. The count is forced to at least 1, so the summary never reports zero. Free
	 * memory is sampled before and after and the gain is stored in whole MiB.
	 */
	public void KillBackgroundProcess() {

		
		
		ArrayList<AppUsage> list = systemInfoUtil.getFilterRunningApps();
		long beforememoty = GetAvailableMemory();
		for (AppUsage ti : list) {
			if (!ti.getAppPackageName().equals("system")
					&& !ti.getAppPackageName().equals("com.android.phone")
					&& !ti.getAppPackageName().equals(
							"com.phonebooster.ramusage")) {

				// KILL BACKGROUND PROCESS
				am.restartPackage(ti.getAppPackageName());
			}
		}
		
		ArrayList<AppUsage> list2 = systemInfoUtil.getFilterRunningApps();
		
		appKilled = list.size() - list2.size();
		if(appKilled <=0){
			appKilled=1;
		}

		long aftermemory = GetAvailableMemory();
		// If available memory fell during the loop this value is negative.
		totalRamelapsed = (aftermemory - beforememoty) ;//in bytes
		
		// Integer division in MiB, so 800 MiB free before and 950.7 MiB after gives 150.
		totalRamelapsed /=(1024*1024);
		
		
	}

	public void EnableRunningTask() {
		System.out.println("1235556   EnableRunningTask");
		optimizer_count_label.setText(getString(R.string.running_task,
				appRamUsages.size()));
		// Passes "two" as the next label, which runs CreatePartialHorizentalScrollView and then
		// animateHorizentalScrollView.
		animationManager.startViewvisible(running_task_layout,"two",Utils.isSmalldevice(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(fetchCacheReceiver!=null){
			fetchCacheReceiver.unregister(this);
		}
		// Clears the singleton's scan state so the next Optimizer starts fresh.
		detailsSingleton.reset();
	}

	/**
	 * Sets the scanning caption for steps "three" and "four", then routes the label. "animatezoom"
	 * goes straight to the summary without a task, and "none" is filtered out because contains
	 * would otherwise match it as step "one" and rescan.
	 */
	public void executeAsynkTask(String type) {
		System.out.println("Got type is " + type + " and "+ type.contains("animatezoom"));
		
		if(type.contains("three")){
			SCANNING_TITTLE = getString(R.string.scanning_cache);
		}
		else if(type.contains("four")){
			SCANNING_TITTLE =getString(R.string.scanning_junk_file);
		}
		if(type.contains("animatezoom")){
			 enableFrameAnimation(); 
			}
		else if(!type.contains("none")){
		//passing none type to stopp execution on layout
		fetchinfo name = new fetchinfo();
		name.execute(type);
		}
	}

	
	
	/**
	 * Called when Optimize is pressed, so isCalculateJunk treats the next few seconds as already
	 * optimised.
	 */
	public void setLastMillis(long millis){
		SharedPreferences.Editor editor=preferences.edit();
		editor.putLong(lastoptimiseInfo, millis);
		editor.commit();
	}
	
	public long getLastMillis(){
		// With no stored value this returns 0, which makes the difference in isCalculateJunk very
		// large and the check true.
		return preferences.getLong(lastoptimiseInfo, 0);
	}
	
	
	// this method will return a boolean value to check if junk file needed to
	// be calculated again
	public boolean isCalculateJunk() {
		long diff = System.currentTimeMillis() - getLastMillis();
		System.out.println("diffence is here " + diff);
		// Whole seconds are compared, so the result is false from 0 ms up to 2999 ms. For example
		// 2500 ms gives 2, which is not more than 2. A negative or zero difference, such as after
		// a clock change, counts as true.
		return diff <= 0 || diff / 1000 > 2;
	}

		
	public void destroyCache(){
		
	}

	public void disableMostConsumingLayout() {
		// Hides the most-consuming panel and passes "eigth", which runs destroyJunkFile and then
		// disableCacheLayout.
		animationManager.startViewinvisible(most_consuming_layout,"eigth",Utils.isSmalldevice(this));
	}

	public void disableCacheLayout() {
		// Passes "nine", which reaches disableJunkLayout on the UI thread.
		animationManager.startViewinvisible(casheLayout,"nine",Utils.isSmalldevice(this));
	}

	// method to delete junk files

	public void destroyJunkFile() {
		detailsSingleton.deleteJunkFiles(this);
	}

	public void enableFrameAnimation() {
		System.out.println("On enable frame animation");
		running_task_container.setVisibility(View.INVISIBLE);
		addView();
	
	}
	public void disableJunkLayout() {
		// Last hiding step: it passes "animatezoom" so executeAsynkTask shows the summary, locks
		// vertical scrolling and marks optimisation finished.
		animationManager.startViewinvisible(junkfileLayout,"animatezoom",Utils.isSmalldevice(this));
		scrollView.setScrollingEnabled(false);
		isOptimizationdone = true;
		System.out.println("value status is killed app is "+appKilled);
		System.out.println("value status is total ram elapsed "+totalRamelapsed);

	}

	public void enableCachelayout() {
		// Passes "four", which sets the junk-scanning caption and runs the junk file scan.
		animationManager.startViewvisible(casheLayout,"four",Utils.isSmalldevice(this));
	}

	/**
	 * End of the scan chain: it refreshes the junk size, shows the bottom controls, stops the
	 * spinner and adds the remaining app icons; "none" ends the chain.
	 */
	public void enableJunklayout() {
		handleJunkFileLayoutSize();
		animationManager.startViewvisible(junkfileLayout,"none",Utils.isSmalldevice(this));
		// when junk files task is  comleted
		bottom_layout.setVisibility(View.VISIBLE);
		animationManager.stopRotateAnimation(animated_circle_image);
		createCompleteHorizentalScrollview();
	}

	public void destroyrunningTask() {
		// The limit is measured from the first icon's width, so the strip must already hold at
		// least one child.
		setHorizentallimit(horizentalscrollViewlayout.getChildAt(0).getWidth());
		animationManager.setfadeintype(R.anim.opt_fade_out);
		// The counter starts at the number of icons that fit on screen, or at the child count when
		// fewer exist, and the animation counts down from there.
		if (horizentalscrollViewlayout.getChildCount() > HORIZENTAL_CHILD_LIMIT) {
			animationManager.setScrollMax(HORIZENTAL_CHILD_LIMIT);
			animationManager.setCounter(HORIZENTAL_CHILD_LIMIT);
		} else {
			animationManager.setScrollMax(horizentalscrollViewlayout.getChildCount());
			animationManager.setCounter(horizentalscrollViewlayout.getChildCount());
		}
		animationManager.animateDecending(horizentalscrollViewlayout.getChildAt(animationManager.getCounter()));

	}

	public void destroy() {

		// Passes "seven", which hides the most-consuming panel.
		animationManager.startViewinvisible(running_task_layout,"seven",Utils.isSmalldevice(this));
	}

	public void enableMostConsumingApp() {
		System.out.println("376 ON ENABLING MOST CONSUMING LAYOUT");
		// Shows the installed app's label when the shared name is usable; a lookup failure or a
		// short name falls back to the scanned app's name. It then passes "three" to start the
		// cache scan.
		if(mostConsumingAppName != null && mostConsumingAppName.length() > 1){
			
			try {
				ApplicationInfo ai;
				
				ai = getPackageManager().getApplicationInfo(
							mostConsumingAppName, 0);
				String appName = pm.getApplicationLabel(ai).toString();
				most_consumer_Textview.setText(appName);
			} catch (Exception e) {
				most_consumer_Textview.setText(appRamUsages.get(maxIndex).GetAppName());
			}
		}
		else{
		most_consumer_Textview.setText(appRamUsages.get(maxIndex).GetAppName());
		}
		animationManager.startViewvisible(most_consuming_layout,"three",Utils.isSmalldevice(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
		case CACHECLEANER:
			// Reads the extras before checking resultCode, so this line expects data with extras
			// even for a cancelled result.
			System.out.println("result code is here "+resultCode + data.getExtras().getBoolean("isclean"));
			if(resultCode == RESULT_OK){
				boolean iscacheClean=data.getExtras().getBoolean("isclean");
				if(iscacheClean){
					cachefilecount.setText("0 KB");
					cacheSize=0;
				}
			}
			break;
		case APPINFO:
				// Returning from the system app-info screen rechecks whether the top app still
				// runs.
				handleMostconsumingApp();
			break;
		default:
			break;
		}
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Adds the first min(size, limit) icons hidden so animateHorizentalScrollView can reveal them;
	 * for 14 apps and a limit of 10, icons 0 to 9 are added invisible.
	 */
	public void CreatePartialHorizentalScrollView() {

		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				Utils.dipToPixels(this,40), Utils.dipToPixels(this,40));

		if (appRamUsages.size() > HORIZENTAL_CHILD_LIMIT) {
			invisibleLimit = HORIZENTAL_CHILD_LIMIT;
		} else {
			invisibleLimit = appRamUsages.size();
		}
		for (int k = 0; k < invisibleLimit; k++) {
			updateUi(k, invisibleLimit, layoutParams);
			System.out.println("adding imageview is data 1");
		}

	}

	public void createCompleteHorizentalScrollview() {
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				Utils.dipToPixels(this,40), Utils.dipToPixels(this,40));

		if (appRamUsages.size() > HORIZENTAL_CHILD_LIMIT) {
			invisibleLimit = HORIZENTAL_CHILD_LIMIT;
		} else {
			invisibleLimit = appRamUsages.size();
		}
		// Adds the icons from the limit up to the end as visible, so 14 apps with a limit of 10
		// adds icons 10 to 13 and then re-enables the strip.
		for (int k = invisibleLimit; k < appRamUsages.size(); k++) {
			updateUi(k, invisibleLimit, layoutParams);
			System.out.println("adding imageview is data 1");
		}
		horizontalScrollView.isEnabled = true;
	}

	public void animateHorizentalScrollView() {

		horizontalScrollView.isEnabled = false;
		// Gives the manager the strip and the fade-in animation, and the counter starts at 0 so
		// icons are revealed left to right up to the visible limit.
		animationManager.setHorizentalScorview(horizentalscrollViewlayout,R.anim.opt_fade_in);
		if (horizentalscrollViewlayout.getChildCount() > HORIZENTAL_CHILD_LIMIT) {
			animationManager.setScrollMax(HORIZENTAL_CHILD_LIMIT);
			animationManager.setCounter(0);
		} else {
			animationManager.setScrollMax(horizentalscrollViewlayout.getChildCount());
			animationManager.setCounter(0);
		}
		animationManager.animateAscending(horizentalscrollViewlayout.getChildAt(0));
	}

	
	/**
	 * Builds one 40dp icon on the UI thread and tags it with its index; icons below invisibleLimit
	 * start hidden.
	 */
	public void updateUi(final int k, final int invisibleLimit,final LinearLayout.LayoutParams layoutParams) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ImageView imageView = new ImageView(Optimizer.this);
				imageView.setTag(k + "");
				imageView.setPadding(8, 3, 8, 3);
				imageView.setImageDrawable(appRamUsages.get(k).getAppIcon());
				horizentalscrollViewlayout.addView(imageView);
				imageView.setLayoutParams(layoutParams);
				if (k < invisibleLimit) {
					imageView.setVisibility(View.INVISIBLE);
				}
			}

		});
	}

	public void handleJunkFileLayoutSize() {
		if (isCalculateJunk()) {
			// Reports the sum of the log, thumbnail and empty-folder sizes held by the singleton,
			// or "0.0 byte" within three seconds of an optimise.
			junkfilesCount.setText(""+ Utils.getTotalJunkFileSize(detailsSingleton.logsfileSize
							+ detailsSingleton.thumbnailfilesize
							+ detailsSingleton.emptyfolderfilesize));
		} else {
			junkfilesCount.setText("0.0 byte");
		}
	}

	public void handleMostconsumingApp() {

		try {
			// Any exception, such as an empty app list, is treated the same as the app having
			// stopped.
			boolean isexist=Utils.checkIfPackageisrunning(appRamUsages.get(maxIndex)
						.getAppPackageName(),am);
			if(isexist){
				isStop = false;
			}
			else{
				appStopper.setText(getString(R.string.stopped));
				isStop = true;
			}
		} 
		catch (Exception e) {
			appStopper.setText(getString(R.string.stopped));
			isStop = true;
		}
	
		
	}
	
	
	
	
	/**
	 * Asks the package manager through the reflected method to free nearly the whole environment
	 * size, which it does by trimming caches; any failure is absorbed silently.
	 */
	public void cleancacheSize(){	
		try{
			freeStorageAndNotify.invoke(getPackageManager(), 
					CacheCleaner.getEnvironmentSize()-1,mCleanCacheObserver);
		}
		catch(Exception e){
			
		}
	}
	
	
	/**
	 * Returns availMem in bytes from a fresh MemoryInfo, so each call reflects the current free
	 * memory.
	 */
	public long GetAvailableMemory() {

		ActivityManager actManager = (ActivityManager) getSystemService(
				Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		long totalMemory = memInfo.availMem;

		return totalMemory;

	}

	
	/**
	 * Replaces the optimise panel with the summary using appKilled and totalRamelapsed from
	 * KillBackgroundProcess; the battery line is left unchanged when getTimeElapsed returns null.
	 */
	public void addView() {
		
		optimize_layout.setVisibility(View.GONE);
		
		String timeleft=getTimeElapsed(appKilled);
		
		appkilled_txtview.setText (getString(R.string.processes_have_been_killed,appKilled));
		if(timeleft!=null){
			batteryTime_txtview.setText (getString(R.string.added_to_your_battery,timeleft));
		}
		memoryreleased_txtview.setText (getString(R.string.memory_released,totalRamelapsed));
		
		parent_layout.setVisibility(View.VISIBLE);
		animationManager.startParentAnimation(parent_child_layout,arrow);
		
	}

	public String getTimeElapsed(int appkilled){
		
		// Tiers are checked from the top down, so 12 killed apps gives "35 mins" and 31 or more
		// gives "1 hr 27 mins". Zero or a negative count gives null.
		String timeleft=(appkilled>30)?"1 hr 27 mins":
			(appkilled>25)?"1 hr 15 mins":
				(appkilled>20)?"50 mins":
					(appkilled>15)?"40 mins":
						(appkilled>10)?"35 mins":
							(appkilled>5)?"25 mins"
									:(appkilled>0)?"15 mins":null;
		return timeleft;
		
	}
	
	public void setHorizentallimit(int viewWidth) {
		System.out.println("width is here " + viewWidth);
		Display display = getWindowManager().getDefaultDisplay();
		System.out.println("set limit is here  " + HORIZENTAL_CHILD_LIMIT
				+ " and " + (display.getWidth()) + viewWidth);
		// Integer division, so a 1080-pixel display and 120-pixel icons give 9. A zero-width first
		// child throws ArithmeticException.
		HORIZENTAL_CHILD_LIMIT = display.getWidth() / viewWidth;

	}

	@Override
	public void showInfoPoppup() {

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(
				R.layout.prompt_automode_info, null);
		final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,
				true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		 pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
		
		TextView note_txt=(TextView)layout.findViewById(R.id.txt_header1);
		TextView note_txt1=(TextView)layout.findViewById(R.id.txt_header2);
		
		ListView view = (ListView)layout.findViewById(R.id.list);

		TutorialAdapter adapter = new TutorialAdapter(this,
				getLayoutInflater(), headerTexttwo);

		note_txt.setText(headerTextone);
		note_txt1.setText("");
		view.setAdapter(adapter);
		
	}

	
	/**
	 * Formats the reported byte count and reveals the cache panel, which starts the junk scan
	 * through enableCachelayout.
	 */
	OnFetchCacheListener onFetchCacheListener= new OnFetchCacheListener() {
		
		@Override
		
		public void onCacheChanged(long cacheSize) {
			DecimalFormat dec = new DecimalFormat("##.#");
			// The parameter hides the field of the same name. Bytes are divided as integers first,
			// so 3,500,000 bytes gives 3417 KB, which is at least 1024 and is shown as "3.3 MB".
			float kb=(float)(cacheSize/1024);
			if((kb)<1024){
				cachefilecount.setText(dec.format(kb) + " KB");
			}
				else{
				float mb=(float)(kb/1024);
				cachefilecount.setText(dec.format(mb) + " MB");
			}
			
			System.out.println("123 on cache size changed ");
			enableCachelayout();
			
		}
		
		@Override
		public void onAppCacheChanged(String cache) {
			
		}
	};

	
}
