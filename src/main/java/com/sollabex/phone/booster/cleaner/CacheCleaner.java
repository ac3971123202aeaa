/*
 * Scans downloaded non-system apps for their cache size and offers one button that asks the
 * package manager to free storage while the listed rows shrink away. onResume starts a background
 * thread that builds the package list. A main-thread Handler then chains one reflective size
 * request per package: each stats callback posts its result, a nonzero cache becomes a row, and
 * the next request fires. When the list is drained, the rows are sorted and shown. Cleaning is
 * reported only after both the storage callback and the last row animation have finished, which
 * shared flags and a view queue track.
 */
package com.sollabex.phone.booster.cleaner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.Cleaningsuccessful;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipFragmentActivity;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class CacheCleaner extends ToolTipFragmentActivity {
	private static final String TAG = "CacheAppsListActivity";

	/**
	 * Rows shown by the adapter, one per package whose cache size came back above zero.
	 */
	private ArrayList<Item> mDataList = new ArrayList<Item>();
	/**
	 * Packages still waiting for a size lookup; fireGetSize consumes it from the front until it is
	 * empty.
	 */
	private List<PackageInfo> mAllData = null;
	private PackageManager mPkgMgr;
	private CacheAdapter mAdapter = null;
	private ListView mListView;
	private RelativeLayout mLoadingLayout;
	/**
	 * Both reflective handles stay null when the PackageManager class lacks the method, and
	 * callers check for null before invoking.
	 */
	private Method getPackageSizeInfoMethod = null;
	private Method freeStorageAndNotify = null;
	private TextView mNoCacheTipTxt;
	private TextView mCleanButton;
	private RelativeLayout status_lay, cleaner_lay;

	private static final int MSG_GET_SIZE = 1;
	private static final int MSG_GET_SIZE_FINISH = 2;
	private static final int MSG_FILL_DATA = 3;
	private static final int MSG_CACHE_CLEANED = 4;

	// 1.初始状态 2.可以清理缓存的状态 3.缓存清理完毕后的状态 4.无需清理
	private static final int STATE_INIT = 1;
	private static final int STATE_READY = 2;
	private static final int STATE_CLEANED = 3;
	private static final int STATE_NO_CLEAN_NEEDED = 4;
	/**
	 * Moves from STATE_INIT to STATE_READY in updateTip, to STATE_NO_CLEAN_NEEDED in fillData, and
	 * to STATE_CLEANED on MSG_CACHE_CLEANED.
	 */
	private int mState;

	private static final int DLG_CLEAN_CACHE = 1;
	/**
	 * Flipped on the first onResume so the scan thread starts only once per activity instance.
	 */
	private boolean mExit = false;

	/**
	 * Holds one entry per row animation that has started and not yet ended; it empties when the
	 * last one ends.
	 */
	private Queue<View> qe;
	/**
	 * Set while the storage request is outstanding; together with isAnimRunning it decides which
	 * finisher posts MSG_CACHE_CLEANED.
	 */
	private boolean isKillingRunning = false;
	private boolean isAnimRunning = false;
	Cleaningsuccessful cleaningsuccessful;
	AddManager addManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMyView(R.layout.cache_cleaner, "Cache", "Cleaner",
				R.drawable.headercac_icn);
		initUI();
		setTipLabel(CacheCleaner.this); 
	}

	/**
	 * Returned to the caller as the "isclean" extra in onBackPressed.
	 */
	private boolean isCleaned = false;
	/**
	 * Human-readable total set by fillData, such as "5 MB", and used in the success header.
	 */
	public String cacheSize;

	protected void onResume() {
		super.onResume();
		AddManager.activityState(true, "7");
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();

		}
		// The scan is kicked off off the main thread; initData only fills the list, and the
		// Handler message starts the size chain on the UI thread.
		addManager.init(7,CacheCleaner.this);
		if (!mExit) {
			mExit = !mExit;
			new Thread(new Runnable() {
				public void run() {
					initData();
					mHandler.sendEmptyMessage(MSG_GET_SIZE);
				}
			}).start();
		}
	}

	/**
	 * Sent with the analytics event on every pause; the clean click adds a "Click" entry.
	 */
	private Map<String, String> logMap = new HashMap<String, String>();

	protected void onPause() {
		AppAnalytics.logEvent(this, "System Cleaner", logMap);
		super.onPause();
		AddManager.activityState(false,"7");
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DLG_CLEAN_CACHE:
			dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(false);

			LayoutInflater inflater2 = getLayoutInflater();
			View view2 = inflater2.inflate(R.layout.loading, null);
			view2.setPadding(20, 10, 20, 10);
			view2.setBackgroundColor(getResources().getColor(R.color.grey));
			TextView tv = (TextView) view2.findViewById(R.id.progress_txt);
			tv.setText(getString(R.string.cleaning));
			((AlertDialog) dialog).setView(view2, 0, 0, 0, 0);
			dialog.getWindow().getAttributes().windowAnimations = R.style.inflateDialogAnim;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Total capacity of the data partition in bytes, for example 1,000,000 blocks of 4096 bytes
	 * gives 4,096,000,000.
	 */
	public static long getEnvironmentSize() {
		File dir = Environment.getDataDirectory();
		String path = dir.getPath();
		StatFs sf = new StatFs(path);
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();

		return blockCount * blockSize;
	}

	private void initUI() {
		addManager = new AddManager(this);

		mPkgMgr = getPackageManager();
		this.cleaner_lay = (RelativeLayout) findViewById(R.id.lay_cleaner);
		this.status_lay = (RelativeLayout) findViewById(R.id.lay_clean_status);
		cleaningsuccessful = (Cleaningsuccessful) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_status);
		// 8 is View.GONE and 0 is View.VISIBLE: the result panel starts hidden behind the cleaner
		// panel.
		status_lay.setVisibility(8);
		cleaner_lay.setVisibility(0);
		mCleanButton = (TextView) findViewById(R.id.txt_clean);
		qe = new LinkedList<View>();
		mCleanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Delay for the first row animation; each later row waits 100 ms more, so rows
				// shrink at 100, 200, 300 ms and so on.
				int Offset = 100;
				if (freeStorageAndNotify != null) {
					try {
						// The header is set before cleaning starts, and it falls back to the
						// generic message when no size was computed.
						cleaningsuccessful
								.setHeaderText(
										getString(R.string.your_phone_now_clean),
										"",
										cacheSize == null || cacheSize.toString().equals("") ? getString(R.string.all_cache_cleaned)
												: getString(
														R.string.n_cache_cleaned,
														cacheSize.toString()));
						mCleanButton.setEnabled(false);
						isKillingRunning = true;
						logMap.put("Click", "Cache Cleaner");
						// Passes the partition size minus one byte as the amount to free, with
						// mCleanCacheObserver receiving completion.
						freeStorageAndNotify.invoke(mPkgMgr,
								getEnvironmentSize() - 1, mCleanCacheObserver);
						System.out.println("Alex Cache list size "
								+ mDataList.size());
						for (Item item : mDataList) {
							// Rows are found by the package-name tag set in getView; rows scrolled
							// off screen give null and are not animated.
							final View view = mListView.findViewWithTag(item.pkgName);

							isAnimRunning = true;
							Animation anim = AnimationUtils.loadAnimation(
									CacheCleaner.this, R.anim.item_shink);
							anim.setAnimationListener(new Animation.AnimationListener() {

								public void onAnimationStart(Animation animation) {
									// The queue is filled when each animation starts, not when it
									// is scheduled, so it can empty between staggered starts.
									qe.offer(view);
								}

								public void onAnimationRepeat(
										Animation animation) {
								}

								public void onAnimationEnd(Animation animation) {
									// Hiding is posted so it runs after the animation framework
									// finishes this callback.
									new Handler().post(new Runnable() {
										public void run() {
											view.setVisibility(View.GONE);
										}
									});
									qe.poll();
									// Only the animation that empties the queue may report
									// completion, and only if the storage callback has already
									// cleared isKillingRunning.
									if (qe.size() <= 0) {
										isAnimRunning = false;
										if (!isKillingRunning) {
											mHandler.sendEmptyMessage(MSG_CACHE_CLEANED);
										}
									}
								}
							});
							anim.setStartOffset(Offset);
							Offset += 100;
							if (view != null)
								view.startAnimation(anim);
						}

					} catch (Exception e) {
						Log.e(TAG, "Exception", e);
						// Restores the button so the user can retry after a reflection or
						// invocation failure.
						isKillingRunning = false;
						mCleanButton.setEnabled(true);
						Toast.makeText(getApplicationContext(),
								getString(R.string.clean_cache_fail),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.clean_cache_fail),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		mListView = (ListView) findViewById(android.R.id.list);
		mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		mNoCacheTipTxt = (TextView) findViewById(R.id.no_data);
		mNoCacheTipTxt.setText(getString(R.string.no_cache));

		mAdapter = new CacheAdapter();
		mListView.setAdapter(mAdapter);

		mState = STATE_INIT;

		zoom_anim = AnimationUtils.loadAnimation(this,
				R.anim.target_kill_anim);
		zoom_anim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

			}
		});

		mCleanCacheObserver = new CleanCacheObserver();
		try {
			// Looked up reflectively; when absent, the click handler shows the failure toast
			// instead of cleaning.
			freeStorageAndNotify = mPkgMgr.getClass().getMethod(
					"freeStorageAndNotify", Long.TYPE,
					IPackageDataObserver.class);
		} catch (NoSuchMethodException e) {
			freeStorageAndNotify = null;
			System.out.println("Cache Cleaning tryingg " + e);
			Log.e(TAG, "NoSuchMethodException", e);
		}
	}

	SystemInfoUtil systemInfoUtil;

	/**
	 * Runs on the scan thread; it resets both lists and fills mAllData with downloaded packages
	 * that are neither system apps nor this app itself.
	 */
	private void initData() {
		systemInfoUtil = new SystemInfoUtil(this);
		PackageManager pm = getPackageManager();

		if (mDataList != null && !mDataList.isEmpty()) {
			mDataList.clear();
		} else {
			mDataList = new ArrayList<Item>();
		}
		mPkgSizeObserver = new PackageSizeObserver();
		try {
			// Looked up on every scan; if it is missing, fireGetSize leaves the queue untouched.
			getPackageSizeInfoMethod = mPkgMgr.getClass().getMethod(
					"getPackageSizeInfo", String.class,
					IPackageStatsObserver.class);
		} catch (NoSuchMethodException e) {
			System.out.println("Cache S " + e);
			getPackageSizeInfoMethod = null;
		}

		if (mAllData != null && !mAllData.isEmpty()) {
			mAllData.clear();
		} else {
			mAllData = new ArrayList<PackageInfo>();
		}

		List<ResolveInfo> apps = systemInfoUtil.getAllDownloadedApps();
		for (ResolveInfo resolveInfo : apps) {
			try {
				PackageInfo pkgInfo = pm.getPackageInfo(
						resolveInfo.activityInfo.packageName,
						PackageManager.GET_META_DATA);
				if (pkgInfo != null && !systemInfoUtil.isSystemPackage(pkgInfo.applicationInfo))
	            {
	                if (!resolveInfo.activityInfo.packageName.equals(this.getPackageName())){
	                	mAllData.add(pkgInfo);
	                }
	            }	
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			}
			
		
	}

	private PackageSizeObserver mPkgSizeObserver;

	private class PackageSizeObserver extends IPackageStatsObserver.Stub {
		/**
		 * Adds to the running byte total before posting, so total_cache is complete by the time
		 * MSG_FILL_DATA arrives.
		 */
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
				throws RemoteException {
			total_cache += pStats.cacheSize;
			Message msg = mHandler.obtainMessage(MSG_GET_SIZE_FINISH);
			msg.obj = pStats;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Sum in bytes of every cache size reported during the scan, including zeros; it is reset when
	 * cleaning completes.
	 */
	long total_cache;

	/**
	 * Step of the one-at-a-time chain: it removes the head package and requests its stats, and the
	 * callback's message leads back here. Invocation errors re-post MSG_GET_SIZE so the chain goes
	 * on to the next package.
	 */
	private void fireGetSize() {
		PackageInfo item;

		if (!mAllData.isEmpty()) {
			if (getPackageSizeInfoMethod != null) {
				item = mAllData.remove(0);
				try {
					getPackageSizeInfoMethod.invoke(mPkgMgr, item.packageName,
							mPkgSizeObserver);
				} catch (IllegalAccessException e) {
					System.out.println("Cache SError : " + e);
					e.printStackTrace();
					mHandler.sendEmptyMessage(MSG_GET_SIZE);
				} catch (IllegalArgumentException e) {
					System.out.println("Cache SError : " + e);
					e.printStackTrace();
					mHandler.sendEmptyMessage(MSG_GET_SIZE);
				} catch (InvocationTargetException e) {
					System.out.println("Cache SError : " + e);
					e.printStackTrace();
					mHandler.sendEmptyMessage(MSG_GET_SIZE);
				}
			}
		} else {
			mHandler.sendEmptyMessage(MSG_FILL_DATA);
		}
	}

	private void updateItemSize(Message msg) {
		PackageStats pStats = (PackageStats) msg.obj;
		// Packages with an empty cache are counted in total_cache but get no row.
		if (pStats.cacheSize > 0) {
			extraPackageInfo(pStats.cacheSize, pStats.packageName, mDataList);
		}
		mHandler.sendEmptyMessage(MSG_GET_SIZE);

	}

	/**
	 * Builds the row from the package's icon, label and cache directory, then refreshes the list;
	 * a package that can no longer be found adds nothing.
	 */
	private void extraPackageInfo(long cacheSize, String pkgName,
			ArrayList<Item> dataList) {
		try {
			PackageInfo pInfo = mPkgMgr.getPackageInfo(pkgName, 0);
			Drawable icon = mPkgMgr.getApplicationIcon(pInfo.applicationInfo);
			String label = mPkgMgr.getApplicationLabel(pInfo.applicationInfo)
					.toString();

			Context otherContext = CacheCleaner.this.createPackageContext(
					pkgName, 0);
			File cacheFile = otherContext.getCacheDir();

			dataList.add(new Item(icon, label, pkgName, cacheSize,
					Formatter.formatFileSize(this, cacheSize), cacheFile));
			mAdapter.notifyDataSetChanged();
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	/**
	 * Created on the activity's thread, so every step of the size chain and the clean completion
	 * run on the UI thread in order.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_SIZE:
				fireGetSize();
				break;
			case MSG_GET_SIZE_FINISH:
				updateItemSize(msg);
				break;
			case MSG_FILL_DATA:
				fillData();
				break;
			case MSG_CACHE_CLEANED:
				isCleaned = true;
				mState = STATE_CLEANED;
				updateTip();
				break;
			}
		}
	};

	/**
	 * Shows the result of the scan. Example: a total_cache of 5,242,880 bytes gives 5120 KB, which
	 * is not below 1024, so it becomes 5 and reads "5 MB"; 512,000 bytes gives 500 and reads "500
	 * KB".
	 */
	private void fillData() {
		mLoadingLayout.setVisibility(View.GONE);
		System.out.println("Alex Cache " + mDataList.size());
		if (mDataList.size() == 0) {
			mState = STATE_NO_CLEAN_NEEDED;
			mNoCacheTipTxt.setVisibility(View.VISIBLE);
			isCleaned = true;
		} else {
			mNoCacheTipTxt.setVisibility(View.GONE);

			DecimalFormat decimalFormat = new DecimalFormat("##.#");
			String formate = "B";
			float cachesize = total_cache / 1024;
			System.out.println("Total Cache " + total_cache + " value "
					+ cachesize);
			if (cachesize < 1024) {
				formate = " KB";
				cacheSize = decimalFormat.format(cachesize) + formate;
			} else {
				formate = " MB";
				cachesize = cachesize / 1024;
				cacheSize = decimalFormat.format(cachesize) + formate;
			}
			// Largest cache first, via Sort.
			Collections.sort(mDataList, new Sort());
			mAdapter.notifyDataSetChanged();
			updateTip();
		}
	}

	/**
	 * Only STATE_INIT and STATE_CLEANED change anything; cleaning swaps the cleaner panel for the
	 * success panel.
	 */
	private void updateTip() {
		long totalCacheSize = 0;
		for (int i = 0, n = mDataList.size(); i < n; i++) {
			totalCacheSize += mDataList.get(i).orgSize;
		}
		switch (mState) {
		case STATE_INIT:
			mState = STATE_READY;
			break;
		case STATE_CLEANED:
			isCleaned = true;
			status_lay.setVisibility(View.VISIBLE);
			cleaner_lay.setVisibility(View.GONE);
			break;
		}

	}

	private CleanCacheObserver mCleanCacheObserver;

	private Animation zoom_anim;

	// Internal Storage free space
	private class CleanCacheObserver extends IPackageDataObserver.Stub {
		/**
		 * Clears the byte total and the pending flag.
		 */
		public void onRemoveCompleted(String packageName, boolean succeeded) {
			Log.e(TAG, "packageName : " + packageName + ",succeeded : "
					+ succeeded);
			total_cache = 0;
			isKillingRunning = false;
			// Posts completion here once the row animations are over; otherwise the last
			// ending row animation does it.
			if (!isAnimRunning)
				mHandler.sendEmptyMessage(MSG_CACHE_CLEANED);
		}
	}

	private class Item {
		private Drawable icon;
		private String label;
		private String pkgName;
		private String size;
		private long orgSize;
		private File cacheFile;

		public Item(Drawable icon, String label, String pkgName, long orgSize,
				String size, File cacheFile) {
			this.icon = icon;
			this.label = label;
			this.pkgName = pkgName;
			this.orgSize = orgSize;
			this.size = size;
			this.cacheFile = cacheFile;
		}
	}

	private class ViewHolder {
		private ImageView icon;
		private TextView label;
		private TextView cacheSize;
	}

	// Orders items by cache size, largest first
	private class Sort implements Comparator<Item> {

		@Override
		public int compare(Item o1, Item o2) {
			// For sizes 10 and 20 this returns 1, so the 20-byte item comes first.
			return o1.orgSize < o2.orgSize ? 1 : (o1.orgSize > o2.orgSize ? -1 : 0);
		}

	}

	private class CacheAdapter extends BaseAdapter {
		public View v = null;

		public int getCount() {
			return mDataList.size();
		}

		public Object getItem(int position) {
			// Returns the position itself; getView reads mDataList directly instead.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = CacheCleaner.this.getLayoutInflater().inflate(
						R.layout.cache_info_item, null);
			}
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.label = (TextView) convertView.findViewById(R.id.txt_title);
			holder.cacheSize = (TextView) convertView
					.findViewById(R.id.txt_cache_size);

			// Recycled rows may have been set to GONE by the clean animation, so each bind makes
			// them visible again.
			convertView.setVisibility(View.VISIBLE);

			Item item = (Item) mDataList.get(position);

			holder.icon.setImageDrawable(item.icon);
			holder.label.setText(item.label);
			holder.cacheSize.setText(item.size);

			// Tag lets the clean animation find this row by package name
			convertView.setTag(item.pkgName);

			return convertView;
		}

	}

	@Override
	public void onBackPressed() {
		System.out.println("Alex cache cleaned 1 " + isCleaned);
		Intent i = new Intent();

		Bundle b = new Bundle();
		b.putBoolean("isclean", isCleaned);
		i.putExtras(b);
		// -1 is RESULT_OK; the caller receives whether a clean or an empty scan occurred.
		setResult(-1, i);
		super.onBackPressed();
	}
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
