/*
 * Runs at app start: it builds shared helpers, records device and app facts (WebView user agent,
 * first install time, version name, screen size in pixels) and builds two query URLs, one for the
 * master detail and one for its unique id. A background thread then compares the server's unique
 * id with the stored one and either re-parses the stored master response or downloads a new one.
 * Meanwhile, on the UI thread, initTask schedules user registration, sizes ad dimensions and calls
 * startApp. startApp chooses between an update screen, a developer-options warning and
 * SpleshScreen, finishing this activity on most paths. Fields such as sharedData, responseLink and
 * linkResponse are shared by the UI thread and the worker threads.
 */
package com.fenririx.Engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

@SuppressLint("NewApi")
public class MainActivityEngine extends Activity {

	/**
	 * Preference store read by both the UI thread and the worker threads; init replaces it, while
	 * initObjects creates one only when it is still null.
	 */
	Engine_SharedPreference sharedData;
	/**
	 * Stays null until the first master-detail parse registers the screen receiver; the null check
	 * keeps later parses from registering a second one.
	 */
	private BroadcastReceiver broadcastReceiver;

	/**
	 * Built in onCreate with FLAG_ACTIVITY_NEW_TASK and aimed at UpdateDialog;
	 * shouldCheckForUpdate starts it for update type "2".
	 */
	Intent updateDialogIntent;
	private EngineConfigSharedData configData;

	/**
	 * Message for showDeveloperPrompt, shown when startApp finds the always-finish-activities
	 * setting on.
	 */
	private String Deverloper_Option_text = "It appears you have activated some developer testing options. It may hamper the functioning of this app and other apps on your device.Please go to 'Developer Options' from 'Settings' turn off 'Don't Keep Activities' & keep the limit background process option as 'Standard Limit'.";
	Context currentContext;
	EngineIO engineIO;
	NetHandler netHandler;
	AppConstants appConstants;
	/**
	 * Day interval parsed from the stored update timer; an update type "1" check runs only after
	 * this many whole days.
	 */
	int dayToCheckUpdate;
	FulladsController fulController;
	ProgressDialog progressDialog;
	XMLParser xmlParser;
	Bundle bundle;
	/**
	 * Set only by initObjects; the testing toast in getMasterDetail shows on this context.
	 */
	private Context pushContext;
	String androidId;
	/**
	 * Last download status taken from a handler2 message and read again when the install dialog's
	 * OK button is pressed.
	 */
	String DownLoadResult;
	SdkNavigationJsonParser sdkNavigationJsonParser;
	/**
	 * Flags read by the OK button of showPrompt: a press clears startApp if set, otherwise clears
	 * finishApp and closes the activity.
	 */
	boolean startApp = false;
	boolean finishApp = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// currentContext must be set early because the testing toast in getMasterDetail reads
		// preferences through it.
		changeContext(this);
		androidId = Settings.Secure.getString(getApplicationContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		System.out.println("androidId == "+androidId);
		// The intent is prepared before initTask runs, because startApp, through
		// shouldCheckForUpdate, may start it at once.
		updateDialogIntent = new Intent();
		updateDialogIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		updateDialogIntent.setClass(this,UpdateDialog.class);

		// init must come first: initialize2, setUserAgent, setAppVersion and setInstallationTime
		// all use the configData, engineIO and sharedData objects it creates.
		init();
		EngineUtility.initialize2(this, engineIO, configData);
		setUserAgent();
		setInstallationTime();
		setAppVersion();
		appConstants.initURLs(currentContext);
		// Pixel sizes are saved as strings so initializeFullSize, called later from initTask, can
		// parse them back.
		Display mDisplay = getWindowManager().getDefaultDisplay();
		width = mDisplay.getWidth();
		height = mDisplay.getHeight();
		sharedData.setDeviceHieght(height + "");
		sharedData.setDeviceWidth(width + "");

		// The query carries the IMEI, network type and the measured pixel size, plus fixed appver
		// and engver values; MASTER_DETAIL_LINK is prefixed afterwards.
		responseLink = "PID=2584&DUC=A410&OSID=2&ADTYPE=F&FTYPE=" + configData.getFTYPE()
				+ "&imei=" + EngineUtility.getIMEINO(this) + "&ntype="
				+ EngineUtility.getNetworkType(this) + "&W=" + width + "&H="
				+ height + "&appver=1.6" + "&engver=6.1";
		responseLink = AppConstants.MASTER_DETAIL_LINK + responseLink;
		System.out.println("New Master Link " + responseLink);
		// getMasterDetailId requests this URL to learn whether the master detail has changed since
		// the last run.
		masterUniqueIdUrl = "PID=2584&FTYPE="
				+ configData.getFTYPE() + "&DUC=A410&OSID=2";
		masterUniqueIdUrl = AppConstants.MASTER_UNIQUE_LINK + masterUniqueIdUrl;
		System.out.println("Unique Key URL " + masterUniqueIdUrl);
		increaseUpdateUpgradeCount();

		System.out.println("<<<<error:1" + engineIO.isAddEnable());

		// Both branches call getMasterDetail with from = 1, so the from == 0 testing toast never
		// shows from onCreate.
		if (engineIO.isAddEnable()) {
			System.out
					.println("<<<<error:1");
			getMasterDetail(1, MainActivityEngine.this);
		} else {
			getMasterDetail(1, MainActivityEngine.this);
		}
		// initTask starts right away and does not wait for the background master-detail thread, so
		// startApp may finish this activity while that fetch is still running.
		initTask(MainActivityEngine.this);

	}

	public void changeContext(Context context) {
		currentContext = context;
	}

	/**
	 * Registration is attempted only when the context is non-null and the device is online; the
	 * network operator, ad sizes, counter reset and startApp run in every case.
	 */
	protected void initTask(Context pushContexttask) {

		boolean isOnline = false;
		if (pushContexttask != null) {
			isOnline = EngineUtility.isOnline(pushContexttask);
			if (isOnline) {
				registerUser(pushContexttask);
			} else {
				System.out
						.println("=====GP=====initTask Internet is not available");
			}
		} else {
			System.out
					.println("=====GP=====initTask context is null");
		}
		System.out
				.println("<<<<error:4");
		EngineUtility.initNetworkOperator(MainActivityEngine.this);
		System.out
				.println("<<<<error:5");

		// Must follow onCreate's setDeviceHieght and setDeviceWidth, because it parses those
		// stored strings as integers.
		initializeFullSize();
		FulladsController.resetCounter(MainActivityEngine.this);
		// Despite its name, this calls startApp immediately; the master detail may still be
		// loading on its own thread.
		taskToDoAfterMasterDetail();
		System.out
				.println("<<<<catcherr");

	}

	/**
	 * Runs off the UI thread and does nothing when offline. from matters only when it is 0: it
	 * shows a testing toast if ads testing is on.
	 */
	public void getMasterDetail(final int from, final Context context) {

		boolean isOnline = EngineUtility.isOnline(context);
		if (isOnline) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					System.out.println("======Inside getMasterDetail  " + from);

					String master_id = getMasterDetailId();
					System.out
							.println("====GP master_id "
									+ master_id
									+ "===old Master ID="
									+ sharedData
											.getMasterDetailId());

					// getMasterDetailId turns a null or empty reply into "NA". So with a stored id
					// of "17" and no server reply, "NA" differs from "17", and the else branch
					// stores "NA" and downloads again.
					if (master_id.equals("")
							|| master_id
									.equalsIgnoreCase(sharedData
											.getMasterDetailId())) {
						String response = sharedData
								.getMasterResponse();
						// Stored responses of ten characters or fewer are treated as absent and
						// are not parsed.
						if (response != null && response.length() > 10) {

							parseMasterDetail(context, response);
						}
					} else {

						if (from == 0) {
							// Toasts must be shown on the UI thread, so the message is posted
							// there from the worker thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Engine_SharedPreference share = new Engine_SharedPreference(
											currentContext);
									if (share.getAdsTesting()) {
										Toast.makeText(pushContext,
												"Updating Mater Link Now!!!!",
												Toast.LENGTH_LONG)
												.show();
									}
								}
							});

						}
						// The new id and its time are saved before the download. If
						// hitMasterDetail then gets no usable reply, the next run with the same id
						// re-parses the older stored response.
						sharedData.setMasterDetailId(master_id);
						Date dt = new Date(System
								.currentTimeMillis());
						sharedData.setMasterDetailIdTime(dt
								.toString());
						hitMasterDetail(context);

					}

				}
			}).start();
		} else {
			System.out
					.println("=====GP=====getMasterDetail Internet is not available");
		}
	}

	protected void taskToDoAfterMasterDetail() {
		System.out
				.println("<<<<error:6");
		System.out.println("geterror...taskDoAfter111");
		startApp("taskToDoAfterMasterDetail");

	}

	String responseLink;

	/**
	 * Called on getMasterDetail's worker thread, so the blocking network request stays off the UI
	 * thread. When offline it re-parses linkResponse, which is null unless an earlier call on this
	 * instance filled it. reInitializeValue runs on every path.
	 */
	public void hitMasterDetail(final Context context) {

		boolean isOnline = EngineUtility.isOnline(context);
		if (isOnline) {
			linkResponse = netHandler.getMasterDataFrmUrl(responseLink);
			System.out
					.println("====GP MainActivityEngine.hitMasterDetail "
							+ linkResponse);
			// Replies of ten characters or fewer are ignored, leaving the stored master response
			// unchanged.
			if (linkResponse != null && linkResponse.length() > 10) {
				parseMasterDetail(context, linkResponse);
			}
		} else {
			if (linkResponse != null && linkResponse.length() > 10) {
				parseMasterDetail(context, linkResponse);
			}
		}
		reInitializeValue();
	}

	/**
	 * The raw response is saved first so a later run with an unchanged id can re-parse it. The
	 * campaign-id callback is left empty here, and the receiver is registered on the application
	 * context so it is not tied to this activity, which is usually finished soon.
	 */
	private void parseMasterDetail(Context context, String response) {

		sharedData.setMasterResponse(response);
		MasterDetailParser.parseMaterDetailResponse(context, sharedData,
				sdkNavigationJsonParser, response,
				new EngineCallBacks.NativeCompaingListener() {
					@Override
					public void status(List<String> compId) {

					}
				});
		registerReciever(context.getApplicationContext());

	}

	/**
	 * Registration runs on its own thread, and any exception is only logged. The filter covers
	 * screen on and off, user present and boot completed.
	 */
	private void registerReciever(final Context context) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (broadcastReceiver == null) {

						System.out
								.println("====GP inside registering screen on off Reciever====");
						broadcastReceiver = new ScreenOnOffReciever();

						IntentFilter intentFilter = new IntentFilter(
								Intent.ACTION_SCREEN_ON);
						intentFilter
								.addAction(Intent.ACTION_BOOT_COMPLETED);
						intentFilter
								.addAction(Intent.ACTION_SCREEN_OFF);
						intentFilter
								.addAction(Intent.ACTION_USER_PRESENT);

						context.registerReceiver(broadcastReceiver,
								intentFilter);

					}
				} catch (Exception e) {
					System.out
							.println("====GP inside registering screen on off Reciever=excp===" + e);

				}
			}
		}).start();

	}

	/**
	 * Resets the shown-ads counter and navigation count and copies the stored update URL into
	 * configData after each master-detail attempt.
	 */
	protected void reInitializeValue() {

		NativeAdSollabex.ad_shownCounter = 0;
		if (sharedData != null) {
			sharedData.setNavigationCount(0);
			configData.setAppUpdateLink(sharedData.getUpdateUrl());
		}
	}

	/**
	 * Builds every helper this activity shares. sharedData uses the application context, and the
	 * others use this activity.
	 */
	public void init() {
		sdkNavigationJsonParser = new SdkNavigationJsonParser(this);
		configData = new EngineConfigSharedData(this);
		sharedData = new Engine_SharedPreference(getApplicationContext());
		netHandler = new NetHandler(this);
		xmlParser = new XMLParser();
		engineIO = new EngineIO(this);
		appConstants = new AppConstants();
		fulController = new FulladsController(this);

	}

	public void increaseUpdateUpgradeCount() {
	}

	/**
	 * A throwaway WebView supplies the platform's default user-agent string, which is saved in
	 * configData and the static AppConstants field. Any exception is swallowed, leaving the
	 * earlier values.
	 */
	public void setUserAgent() {
		try {
			WebView wbv = new WebView(this);
			WebSettings seting = wbv.getSettings();
			String USER_AGENT = seting.getUserAgentString();
			configData.setUserAgent(USER_AGENT);
			AppConstants.user_agent = USER_AGENT;
		} catch (Exception e) {
		}
	}

	/**
	 * Exactly one branch runs. An update screen opens when shouldCheckForUpdate returns true. Type
	 * "2" leads nowhere further, because shouldCheckForUpdate has already handled it. With
	 * always-finish-activities on, the warning dialog shows. Otherwise the usage count rises and
	 * SpleshScreen opens.
	 */
	public void startApp(String fromWhere) {

		System.out.println("====inside startApp==" + fromWhere);
		if (shouldCheckForUpdate()) {
			checkForUpdation();

		} else if (sharedData.getUpdateType().equalsIgnoreCase("2")) {
			// shouldCheckForUpdate has opened the forced update screen and finished this activity
		} else if (Settings.System
				.getInt(getContentResolver(),
						Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
			// "Don't keep activities" is turned on in the developer options
			System.out
					.println("<<<<<<<<<<Checkforrun");
			// runOnUiThread runs the dialog at once when already on the UI thread and posts it
			// otherwise.
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					showDeveloperPrompt(Deverloper_Option_text);

				}
			});
		} else {

			// The usage count rises only on this path and on the warning dialog's Continue path.
			engineIO.setAppUsageCount(engineIO.getAppUsageCount() + 1);
			Intent intent = new Intent(this, SpleshScreen.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Acts only on first launch, while the stored install time is still 0; two separate
	 * currentTimeMillis calls fill engineIO and sharedData.
	 */
	public void setInstallationTime() {
		if (engineIO.getInstallationTime() == 0) {
			engineIO.setInstallationTime(System.currentTimeMillis());
			sharedData.setInstallationDate(System
					.currentTimeMillis());
			if (AppConstants.IS_SHOW_LOG) {
				System.out
						.println("MigEngine Setting installation time = "
								+ System.currentTimeMillis());
			}
		}
	}

	public void sendBradcast(boolean isLF) {

	}

	/**
	 * Plain OK dialog whose button consults the startApp and finishApp fields to decide whether to
	 * close the activity.
	 */
	public void showPrompt(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog prompt = builder.create();
		prompt.setTitle("Note:");

		prompt.setMessage(msg);

		prompt.setButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.dismiss();

				if (startApp) {
					startApp = false;
				} else if (finishApp) {
					finishApp = false;
					finish();
				}

			}
		});

		prompt.show();
	}

	/**
	 * Not cancelable, so the user must choose a button. Continue goes to SpleshScreen only when
	 * AppConstants.testing is false; otherwise it just closes the dialog. Change Settings opens
	 * system settings and finishes this activity, and any failure there is ignored.
	 */
	public void showDeveloperPrompt(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog prompt = builder.create();
		System.out.println("geterror..... Alertdialouge");
		prompt.setTitle("Note:");

		prompt.setMessage(msg);
		prompt.setCancelable(false);
		prompt.setButton("Continue", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				if (!AppConstants.testing) {
					engineIO.setAppUsageCount(engineIO.getAppUsageCount() + 1);
					Intent intent = new Intent(getApplicationContext(),
							SpleshScreen.class);
					startActivity(intent);
					finish();
				}
				dialog.dismiss();

			}
		});
		prompt.setButton2("Change Settings",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							Intent intentopenSetting = new Intent(
									android.provider.Settings.ACTION_SETTINGS);

							startActivity(intentopenSetting);
							finish();
							dialog.dismiss();
						} catch (Exception e) {
						}

					}
				});

		prompt.show();
	}

	/**
	 * Returns true only when a stored server version differs from AppConstants.appVersion. "NA" or
	 * "0" as update type, or a missing version, gives false. Type "1" also waits out the day
	 * interval, while other non-"2" types compare versions on every run.
	 */
	private boolean shouldCheckForUpdate() {
		boolean installUpdateFile = false;

		// Type "2" forces the install screen and finishes this activity. The method still returns
		// false, and startApp opens nothing more.
		if (sharedData.getUpdateType().equalsIgnoreCase("2")) {
			updateDialogIntent.putExtra("Status", "install");
			System.out.println("<<<<<<<updateappllication");
			startActivity(updateDialogIntent);
			finish();
		} else {
			System.out.println("<<<<<<<ChoiceUpdate");
			String update_type = sharedData.getUpdateType();
			if (update_type.equalsIgnoreCase("NA")
					|| update_type.equalsIgnoreCase("0")
					|| update_type == null) {
				System.out
						.println("<<<<<<<ChoiceUpdate22");
			} else {
				String version_no = sharedData.getAppVersion();
				if (version_no.equals("") || version_no == null
						|| version_no.equals("NA")) {
				} else {
					if (update_type.equalsIgnoreCase("1")) { 

						long installationDate = sharedData
								.getUpdateDate();
						long currentDate = System.currentTimeMillis();
						// Whole days since the stored update date, with 86,400,000 ms per day. For
						// example, 3.5 days gives 3, and anything below 1 is raised to 1.
						int dayDiff = (int) ((currentDate - installationDate) / (24 * 60 * 60 * 1000));
						if (dayDiff <= 0) {
							dayDiff = 1;
						}
						System.out
								.println("<<<<<<<ChoiceUpdate333"
										+ dayDiff);
						String update_time_day = sharedData
								.getUpdateTimerCheck();
						System.out
								.println("<<<<<<<ChoiceUpdate4444"
										+ update_time_day);
						if (update_time_day == null
								|| update_time_day.equals("NA")) {
							return installUpdateFile;
						} else {
							// With dayDiff 3 and a timer of "5", 3 < 5 returns false. With "2",
							// the update date is reset to now and the versions are compared.
							dayToCheckUpdate = Integer
									.parseInt(update_time_day);
							System.out
									.println("<<<<<<<ChoiceUpdate5555"
											+ dayDiff
											+ "===="
											+ dayToCheckUpdate);

							if (dayDiff < dayToCheckUpdate) {
								return installUpdateFile;
							} else {
								sharedData.setUpdateDate(System
										.currentTimeMillis());
							}

						}

					}
					try {
						// Compared as floats, so "1.10" and "1.1" are equal and give no update; an
						// older server version also counts as different.
						float currentVersion = Float
								.parseFloat(AppConstants.appVersion);
						float newVersion = Float.parseFloat(version_no);
						if (AppConstants.IS_SHOW_LOG) {
							System.out
									.println("version: " + currentVersion + "and "
											+ newVersion);
						}
						if (newVersion != currentVersion) {
							installUpdateFile = true;
						}
					} catch (NumberFormatException e) {
						// A version that is no number, such as "1.2.3", is compared as text.
						installUpdateFile = !version_no.equals(AppConstants.appVersion);
					}
				}

			}
		}

		return installUpdateFile;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Stores the package versionName in AppConstants.appVersion. If the lookup throws, the value
	 * becomes "". shouldCheckForUpdate's float parse then fails, and the text comparison reports
	 * an update whenever a version is stored.
	 */
	private void setAppVersion() {
		String versnName = "";
		try {

			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			int versionCode = info.versionCode;
			versnName = info.versionName;
			configData.setAppName(info.applicationInfo.name);

		} catch (Exception er) {
			er.printStackTrace();

		}

		AppConstants.appVersion = versnName;
	}

	/**
	 * Placeholder sizes that onCreate overwrites with the display's pixel size; initObjects uses
	 * whatever they hold at the time.
	 */
	int width = 480;
	int height = 800;
	String tag = "Engine";
	/**
	 * Keeps the last master reply across hitMasterDetail calls so the offline branch can re-parse
	 * it.
	 */
	String linkResponse = null;

	/**
	 * Second setup path that takes an outside context. It sets pushContext, fills in only the
	 * missing helpers, re-parses the stored SDK navigation JSON and rebuilds both URLs from the
	 * current width and height fields.
	 */
	public void initObjects(final Context context) {

		pushContext = context;
		if (sharedData == null) {
			sharedData = new Engine_SharedPreference(context);
		}
		sdkNavigationJsonParser = new SdkNavigationJsonParser(context);
		String res = sharedData.getSdkNavigation();
		if (AppConstants.IS_SHOW_LOG) {
			System.out.println("Saved Response === " + res);
		}

		sdkNavigationJsonParser.parseSdkPriorityJson(sharedData, res,
				new EngineCallBacks.NativeCompaingListener() {
					public void status(List<String> compId) {

					}
				});

		if (netHandler == null) {
			netHandler = new NetHandler(context);
		}
		if (configData == null) {
			configData = new EngineConfigSharedData(context);
		}

		// IMEI and network type are read through this activity, not the passed context.
		responseLink = "PID=2584&DUC=A410&OSID=2&ADTYPE=F&FTYPE=" + configData.getFTYPE()
				+ "&imei=" + EngineUtility.getIMEINO(this) + "&ntype="
				+ EngineUtility.getNetworkType(this) + "&W=" + width + "&H="
				+ height + "&appver=1.6" + "&engver=6.1";
		responseLink = AppConstants.MASTER_DETAIL_LINK + responseLink;
		if (AppConstants.IS_SHOW_LOG) {
			System.out.println("New Master Link " + responseLink);
		}
		masterUniqueIdUrl = "PID=2584&FTYPE="
				+ configData.getFTYPE() + "&DUC=A410&OSID=2";
		masterUniqueIdUrl = AppConstants.MASTER_UNIQUE_LINK + masterUniqueIdUrl;
		if (AppConstants.IS_SHOW_LOG) {
			System.out.println("New Check stage 2 " + responseLink);
		}
	}

	String masterUniqueIdUrl = "";

	/**
	 * After a 10-second delay on a Handler bound to the calling thread's looper, a worker thread
	 * builds the registration URL. The request is sent only while the user is unregistered, and
	 * the flag is set only when the reply is exactly "1", ignoring case.
	 */
	private void registerUser(final Context context) {

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				try {
					new Thread(new Runnable() {
						public void run() {
							String linkUrl = "pid=2584"
									+ "&filetype="
									+ configData.getFTYPE()
									+ "&osname=Android&imei="
									+ EngineUtility.getIMEINO(context)
									+ "&osversion=1.6&modelno=" + Build.MODEL;

							linkUrl = AppConstants.REGISTRATION_LINK + linkUrl;
							// Spaces are stripped from the whole URL, so a model such as "AB 12"
							// is sent as "AB12".
							linkUrl = linkUrl.replace(" ", "");
							if (!sharedData.getUserRegistered()) {
								String val = netHandler.getDataFrmUrl(linkUrl);
								if (val != null && val.equalsIgnoreCase("1")) {
									sharedData.setUserRegistered(true);
								}

								System.out
										.println("Registration url is: "
												+ linkUrl
												+ "..... Server Response: "
												+ val);
							}
						}
					}).start();

				} catch (Exception e) {
					System.out.println("Registration stage 4 " + e);
				}
			}
		}, 10000);

	}

	/**
	 * nextInt(58) yields 0 to 57, so after adding 3 the result lies between 3 and 60 inclusive.
	 */
	private int getID() {

		int min = 3;
		int max = 61;
		Random r = new Random();
		int i = r.nextInt(max - min) + min;
		return i;
	}

	/**
	 * A blocking request made on the caller's thread; a null or empty reply becomes "NA", so the
	 * caller always receives a non-empty string.
	 */
	private String getMasterDetailId() {

		System.out.println("Master Id Unique key: start ");
		String id = netHandler.getDataFrmUrl2(masterUniqueIdUrl);

		System.out
				.println("Master Id Unique key:  end"
						+ id + "url "
						+ masterUniqueIdUrl);

		if (id == null || id.equals("")) {
			id = "NA";
		}
		return id;
	}

	/**
	 * Reacts to three status strings in the message's "DownLoadResult" extra: success and failure
	 * open the install dialog, and cancel reruns initTask. Any other string is ignored.
	 */
	Handler handler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			DownLoadResult = msg.getData().getString("DownLoadResult");
			if (DownLoadResult.equals("DownLoad sucessfull")) {
				showInstallDialog("Download sucessfull. Install now");

			} else if (DownLoadResult.equals("DownLoad unsucessfull")) {
				showInstallDialog("Error in download. Please try later");
			} else if (DownLoadResult.equals("DownLoad Cancel")) {
				// update canceled
				initTask(MainActivityEngine.this);
			}

		}

	};

	private void showInstallDialog(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog prompt = builder.create();
		prompt.setTitle("Note:");

		prompt.setMessage(msg);

		prompt.setButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.dismiss();

				// The status is read again at press time, so a success finishes this activity
				// before the updated file is installed, and a failure goes back through startApp.
				if (DownLoadResult.equals("DownLoad sucessfull")) {

					finish();
					engineIO.installUpdatedFile(MainActivityEngine.this);

				} else if (DownLoadResult.equals("DownLoad unsucessfull")) {
					startApp("showInstallDialog");
				}

			}
		});

		prompt.show();
	}

	/**
	 * Always opens UpdateApplication with Status "install" and finishes this activity.
	 */
	protected void checkForUpdation() {
		System.out.println("Update app show");
		Bundle bundler = new Bundle();
		bundler.putString("Status", "install");
		Intent intnt = new Intent(getApplicationContext(),
				UpdateApplication.class);
		intnt.putExtras(bundler);
		startActivity(intnt);
		finish();
	}

	/**
	 * Only an "http:" prefix means image, so an "https:" link is reported as text.
	 */
	public String getAddType(String addLink) {
		String ad_type = "text";
		if (addLink.startsWith("http:")) {
			ad_type = "image";
		}
		return ad_type;
	}

	/**
	 * Parses the stored pixel sizes, converts them to dp and derives the banner size. At 480 dpi,
	 * 1080 x 1920 px becomes 360 x 640 dp, and the banner height is (int)(640 × 0.08) = 51.
	 */
	public void initializeFullSize() {

		String pheight = sharedData.getDeviceHieght();
		AppConstants.HEIGHT = Integer.parseInt(pheight);
		String pwidth = sharedData.getDeviceWidth();
		AppConstants.WIDTH = Integer.parseInt(pwidth);
		System.out.println("Height is Before==" + pheight);
		pheight = (int) convertPixelsToDp(AppConstants.HEIGHT,
				getApplicationContext()) + "";
		pwidth = (int) convertPixelsToDp(AppConstants.WIDTH,
				getApplicationContext()) + "";
		System.out.println("Height is After==" + pheight);
		AppConstants.FULL_HEIGHT = Integer.parseInt(pheight);
		AppConstants.FULL_WIDHT = Integer.parseInt(pwidth);
		AppConstants.BANNER_HEIGH = (int) (((Integer
				.parseInt(pheight)) * .08));
		AppConstants.BANNER_WIDTH = Integer.parseInt(pwidth);

	}

	/**
	 * Divides by densityDpi / 160, the baseline density; 300 px at 240 dpi gives 300 / 1.5 = 200
	 * dp.
	 */
	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}

	/**
	 * Any side of 10 px or less counts as blank, so a 1 x 11 image is blank.
	 */
	public boolean isBlankImage(Bitmap img) {
		int height = img.getHeight();
		int width = img.getWidth();
		boolean result = false;
		if (height <= 10 || width <= 10)
			result = true;
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void resetValueForReviewPrompt() {

	}

	/**
	 * Runs on its own thread. A null or empty server list deletes all stored files. With no saved
	 * ids, the server list is saved and all of it is fetched. Otherwise only new ids are fetched.
	 */
	private void doNativeCompaignTask(final Context context,
			final Engine_SharedPreference sharedPreference,
			final List<String> set) {

		new Thread(new Runnable() {

			@Override
			public void run() {

				if (set != null && set.size() > 0) {
					Set<String> saved_comp_list = sharedPreference
							.getInlayCompId();
					ArrayList<String> arrayList = new ArrayList<String>();
					System.out
							.println("====GP MainActivityEngine.doNativeCompaignTask inside== "
									+ set
											.toString()
									+ "====" + saved_comp_list + "===");

					if (saved_comp_list != null && saved_comp_list.size() > 0) {
						System.out
								.println("====GP MainActivityEngine.doNativeCompaignTask111===");
						for (int i = 0; i < set.size(); i++) {
							System.out
									.println("====GP MainActivityEngine.doNativeCompaignTask==2222===");
							// Collects server ids not yet saved; for server [a, b, c] and saved
							// {b}, it fetches [a, c].
							if (!saved_comp_list.contains(set.get(i))) {
								arrayList.add(set.get(i));
							}
						}
						System.out
								.println("====GP MainActivityEngine.doNativeCompaignTask==3333==="
										+ arrayList.size());

						NativeAdManager.getNativeAdResponse(
								context.getApplicationContext(), arrayList);

						arrayList.addAll(saved_comp_list);

						for (int i = 0; i < arrayList.size(); i++) {
							if (!set.contains(arrayList.get(i))) {
								arrayList.remove(i);
							}
						}

						EngineUtility.deleteFile(arrayList);

						try {
							saved_comp_list.clear();
							sharedPreference.setInlayCompId(saved_comp_list);
						} catch (Exception e) {
						}
						try {
							sharedPreference.setInlayCompId(null);
						} catch (Exception sdf) {
						}
						try {

							Set<String> set_temp = new HashSet<String>();
							set_temp.addAll(saved_comp_list);
							sharedPreference.setInlayCompId(set_temp);
						} catch (Exception er) {
						}

					} else {
						System.out
								.println("====GP MainActivityEngine.doNativeCompaignTask saved compaign list is null ");
						try {
							sharedPreference.setInlayCompId(null);
						} catch (Exception er) {
						}
						try {
							Set<String> set_temp = new HashSet<String>();
							set_temp.addAll(set);
							sharedPreference.setInlayCompId(set_temp);
						} catch (Exception er) {
						}

						NativeAdManager.getNativeAdResponse(
								context.getApplicationContext(), set);
					}

				} else {
					System.out
							.println("====GP MainActivityEngine.doNativeCompaignTask compaign list from server is null ");
					EngineUtility.deleteAllFile();
				}

			}
		}).start();

	}

}
