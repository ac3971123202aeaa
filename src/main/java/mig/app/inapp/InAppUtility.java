/*
 * Decides whether an in-app feature is unlocked, using registration data that it fetches from the
 * server, caches on the device and parses. Server URLs are built from InAppConfig values, and the
 * JSON answers are saved both in the app's private files and under a width-suffixed folder on
 * external storage. parseRegJson turns registration JSON into InAppRegInfo records held by
 * InAppSharedPrefData, and checkIDStatus reads those records to answer an InAppListener directly
 * or through a CustomDialog. The code paths share preference keys: "ragdaytime" (when registration
 * was last applied), "sdcard_set", "isAllPurchased", "inapp_purchase_list" and
 * "inapp_purchase_reg_list". The expected order is callAppRegistration first, which starts
 * DownloadRegStatus to refresh registration at most once per calendar day, then getIDStatus for
 * each feature check.
 */
package mig.app.inapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import mig.app.pushnotification.ServerPush;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton; every path and file-name field below is per instance, but only the one
 * instance from getInstance is ever built.
 */
public class InAppUtility {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static InAppUtility utility = null;
	/**
	 * Milliseconds, used as both the connect and the read timeout by the download helpers that go
	 * through getEntity.
	 */
	private static final int downloadTimeout = 70000;
	/**
	 * Static, so it is one flag for all callers: sendDataToServer sets it on entry and clears it
	 * after the response or in its catch block.
	 */
	protected static boolean IS_UPLOADING_DATA = false;
	/**
	 * Resolved once, when the singleton is created. JSON_DIR is not a full folder on its own:
	 * callers append the screen width from InAppConfig, so a width of 720 gives
	 * ".../.app/.private720".
	 */
	private final String PACKAGE_INSTALL_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/.app";

	protected final String JSON_DIR = PACKAGE_INSTALL_DIR + "/.private";
	protected final String IMAGE_FILES = PACKAGE_INSTALL_DIR + "/.image_app";

	/**
	 * Base file names. Copies written to the external JSON folder get the PID appended, while
	 * copies written by storeJson into getFilesDir use the bare name, which setServiceStatus looks
	 * for in the files-dir listing.
	 */
	protected final String JSON_APP_FILE = "json_app_data";
	protected final String JSON_INAPP_FILE = "json_inapp_data";
	private final String JSON_REGIST_FILE = "json_reg_data";
	protected final String JSON_HISTORY_FILE = "json_his_data";
	private final String JSON_ID_FILE = "json_id_data";
	protected final String JSON_ANALYTICS_FILE = "json_analytics_data";
	protected final String JSON_PROFREE_FILE = "json_profree_data";
	protected final String JSON_COUNT_LEFT_FILE = "json_countleft_data";
	protected final String JSON_COUNT_FILE = "json_count_data";

	/**
	 * Values sent as the "mode" parameter or intent extra. MODE_ACTION_COOUNT goes to
	 * UpdateDataService in updateCount, MODE_EARNCOIN is used by getCoinFromServer and MODE_INAPP
	 * by updatePendingInappID.
	 */
	protected final String MODE_EARNCOIN = "EarnCoin";
	protected final String MODE_CONSUMECOIN = "ConCoin";
	protected final String MODE_ACTION_COOUNT = "ActionCount";
	protected final String MODE_INAPP = "InApp";
	protected final String MODE_LEFTCOIN1 = "LeftCoin";
	protected final String MODE_ACTION = "action_coin";

	protected static final String CONNECTION_TIME_OUT = "timeout";
	protected final String PKG_TYPE_INSTALL = "install";
	protected final String PKG_TYPE_SHARE = "share";
	protected final String PKG_TYPE_ACTION = "action";
	protected final String PKG_TYPE_BANNER = "Banner";
	protected final String PKG_TYPE_CART = "Cart";

	private InAppUtility() {
	}

	/**
	 * Returns the one shared instance, creating it on the first call.
	 */
	public static InAppUtility getInstance() {
		if (utility == null) {
			utility = new InAppUtility();
		}
		return utility;
	}

	/**
	 * Reports a use count to UpdateDataService and, for live checks, uses up one count. With flag
	 * true (the replay path from downloadReg, where appRegInfo is null) it only starts the service
	 * with the saved count. With flag false it needs a record whose total_count is above 0, starts
	 * the service, then lowers count_left by exactly one, whatever count was sent.
	 */
	private void updateCount(Context context, InAppRegInfo appRegInfo,
			String id, int count, boolean flag) {
		System.out.println("Hello InAppUtility.updateCount() count " + count
				+ " id = " + id + " " + appRegInfo);
		// Short-circuit order matters: when flag is true, appRegInfo is never dereferenced here,
		// and the block below that uses it is skipped, so a null record is only allowed with flag
		// true.
		if (flag
				|| (appRegInfo != null && appRegInfo.getTotal_count() > 0)) {

			Intent intent2 = new Intent(context, UpdateDataService.class);
			intent2.putExtra("coin", count);
			intent2.putExtra("featureid", id);
			intent2.putExtra("campid", "NA");
			intent2.putExtra("mode", InAppUtility.getInstance().MODE_ACTION_COOUNT);
			// Passes flag through so the service can tell a replayed saved count from a live one.
			intent2.putExtra("getServerUpdateStaus", flag);
			context.startService(intent2);

			if (!flag) {
				// Clamped at 0, so a record already at 0 stays at 0. For example, count_left 3
				// becomes 2.
				int count2 = appRegInfo.getCount_left() - 1;
				count2 = count2 < 0 ? 0 : count2;
				appRegInfo.setCount_left(count2);
				// Saved in both places: the preference record is what checkIDStatus reads next
				// time, and the external JSON_COUNT_FILE copy is the saved count that parseRegJson
				// uses to cap the server's countleft, so a reinstall cannot reset the count
				// upward.
				InAppSharedPrefData.setInAppRegData(context, appRegInfo, id);
				saveLeftCount(context, id, appRegInfo.getCount_left(),
						JSON_COUNT_FILE, false);
			}
		}

	}

	/**
	 * Closes ServicesStaus, then starts the once-per-day registration refresh on an AsyncTask so
	 * no network work runs on the caller's thread, and builds a Noti_Registration for the same
	 * context.
	 */
	public void callAppRegistration(Context context) {
		System.out.println("Hello InAppUtility.callAppRegistration() ");
		ServicesStaus.close();
		new DownloadRegStatus(context).execute("load");
		new Noti_Registration(context);
	}

	public InAppRegInfo getInAppRegInfo(Context context, String key) {
		return InAppSharedPrefData.getInAppRegData(context, key);
	}

	/**
	 * Records the key in SubsDB with 0 coins and "NA" as its third value.
	 */
	public void setTileAdClick(Context context, String key) {
		SubsDB db = SubsDB.getInstance(context);
		db.insertPackageCoin(key, 0, "NA");
	}

	/**
	 * Runs the server refresh on a plain new thread. setRegistrationFromServer is synchronized on
	 * the singleton, so overlapping refreshes run one after another.
	 */
	private void callRegistration(final Context context) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				setRegistrationFromServer(context);
			}
		});
		thread.start();
	}

	/**
	 * Works out the time from which trial days are counted, then hands off to checkIDStatus. The
	 * saved "ragdaytime" is used first. If it is not set, the external registration copy is parsed
	 * once ("sdcard_set" false) and its modified time is used, or, once that has happened, the
	 * file's modified time is read directly (0 when the file is missing).
	 */
	public void getIDStatus(Context activity, String id, String fullid,
			InAppListener listener, boolean isRemoveAdd, boolean isShowPrompt) {
		System.out.println("Hello InAppUtility.getIDStatus() " + id);

		long time = InAppSharedPrefData.getRegDay(activity, "ragdaytime");

		// External registration copy, e.g. JSON_DIR + "720" / "json_reg_data" + PID.
		File regFile = new File(JSON_DIR
				+ InAppConfig.getInstance().getWidth(activity),
				JSON_REGIST_FILE + InAppConfig.getInstance().getPID(activity));
		System.out.println("Hello InAppUtility.getIDStatus() "
				+ regFile.exists() + " " + regFile);
		// Restores the external copy from the private copy that setRegistrationFromServer writes.
		// If there is no private copy, the data is "" and storeJsonToSdCard writes nothing.
		if (!regFile.exists()) {
			try {
				String data = getJsonDataFromSdCard(activity.getFilesDir()
						.getAbsolutePath(), InAppUtility.getInstance().JSON_REGIST_FILE);
				storeJsonToSdCard(activity, data, JSON_REGIST_FILE
						+ InAppConfig.getInstance().getPID(activity));
			} catch (Exception e) {
				System.out.println("Hello InAppUtility.getIDStatus() inside catch "
						+ e);
			}
		}

		// 0 or less means no server registration has been applied on this install.
		if (time <= 0L) {
			boolean flag = InAppSharedPrefData.getTrialPromtCheck(activity, "sdcard_set");
			if (!flag) {
				// Returns 0 unless the external copy exists and parses into at least one record.
				time = setRegistraionFromSDCard(activity);
			} else {
				time = regFile.lastModified();
			}

		} else {
			// A saved server time exists, so "sdcard_set" is cleared and the external copy would
			// be parsed again if the saved time were ever lost.
			InAppSharedPrefData.setTrialPromtCheck(activity,
					false, "sdcard_set");
		}
		System.out.println("Hello InAppUtility.getIDStatus() " + time);

		// Negative times are passed as 0, which checkIDStatus treats as "never registered" when
		// the feature has no record.
		checkIDStatus(activity, id, fullid, listener,
				time < 0L ? 0L : time, isRemoveAdd,
				isShowPrompt);

	}

	/**
	 * Decides the feature's state and reports it through the listener, either at once or later
	 * from a dialog callback. Purchase checks come first, then the per-id record, then the
	 * trial-days rules, then the trial-count rules.
	 */
	private void checkIDStatus(final Context activity, String id,
			String fullid, InAppListener listener, long time,
			boolean isRemoveAdd, boolean isShowPrompt) {
		System.out.println("Hello InAppUtility.getIDStatus() requested " + id
				+ " " + fullid);
		InAppRegInfo appRegInfo = InAppSharedPrefData.getInAppRegData(
				activity, fullid);
		Set<String> inapp_purchase_list = InAppSharedPrefData
				.getPurchasedList(activity, "inapp_purchase_list");
		// Full-unlock check on the record for fullid: its own purchase flag, or a local purchase
		// list holding its parent id or fullid itself. Any of these marks "isAllPurchased" and
		// ends the check without looking at id.
		if ((appRegInfo != null && appRegInfo.isPurchase_status())
				|| (inapp_purchase_list != null && ((appRegInfo != null && inapp_purchase_list
						.contains(appRegInfo.getParent_id())) || inapp_purchase_list
						.contains(fullid)))) {
			InAppSharedPrefData.setTrialPromtCheck(activity,
					true, "isAllPurchased");
			listener.finish(false);
		} else {

			// From here on the record for the specific feature id is used, not the fullid record.
			appRegInfo = InAppSharedPrefData.getInAppRegData(activity, id);
			System.out.println("Hello InAppUtility.getIDStatus()  "
					+ appRegInfo);
			if (appRegInfo != null) {
				System.out.println("Hello InAppUtility.getIDStatus() not null "
						+ appRegInfo.toString());
				if (appRegInfo.isPurchase_status()) {
					listener.finish(false);
				} else if (inapp_purchase_list != null
						&& inapp_purchase_list.contains(appRegInfo
								.getParent_id())) {
					// Saves the local purchase into the record, so the next check for this id
					// stops at the purchase-status test above.
					appRegInfo.setPurchase_status(true);
					InAppSharedPrefData.setInAppRegData(activity, appRegInfo,
							id);
					listener.finish(false);
				} else {
					// A record with no parent id has nothing left to trial or buy, so it ends as
					// finish(false).
					if (appRegInfo.getParent_id() == null
							|| appRegInfo.getParent_id().equals("")) {
						listener.finish(false);
					} else {
						// isRemoveAdd answers true at once, with no trial counting and no dialog.
						if (isRemoveAdd) {
							listener.finish(true);
						} else {
							// Trial days are counted from the saved time. A different calendar
							// year sets day_left to 0. The same year with a different day
							// subtracts the gap, e.g. trial_left 7 saved on day 100 and checked on
							// day 103 gives 4.
							Calendar calendar_curent = Calendar.getInstance();
							Calendar calendar_saved = Calendar.getInstance();
							calendar_saved.setTime(new Date(time));

							int day_left = appRegInfo.getTrial_left();
							int total_day = appRegInfo.getTotal_trial();

							// Only feature records that have a days trial (total_trial above 0)
							// have their day_left adjusted.
							if (total_day > 0) {
								if (calendar_curent.get(Calendar.YEAR) != calendar_saved
										.get(Calendar.YEAR)) {
									day_left = 0;
								} else {
									int days1 = calendar_curent
											.get(Calendar.DAY_OF_YEAR);
									int days2 = calendar_saved
											.get(Calendar.DAY_OF_YEAR);

									// Any day change also starts a background refresh, which
									// re-saves "ragdaytime" and the server's trialleft if it
									// succeeds.
									if (days1 != days2) {
										int diff = Math.abs(days1 - days2);
										day_left -= diff;
										callRegistration(activity);
									}

								}
							}

							// Without prompting no dialog is shown. The purchase flag was already
							// false when this branch was entered and nothing since has changed it.
							if (!isShowPrompt) {
								if (appRegInfo.isPurchase_status()) {
									listener.finish(false);
								} else {
									listener.finish(true);
								}
							} else {
								int count_left = appRegInfo.getCount_left();
								int total_count = appRegInfo.getTotal_count();
								// Per-id flag saved by the callback of dialog 5 in
								// showCustomDialog. When it is true, the "trial remaining" dialogs
								// are skipped and the check ends as finish(false).
								boolean flag = InAppSharedPrefData
										.getTrialPromtCheck(activity
												.getApplicationContext(), id);
								System.out
										.println("Hello InAppUtility.getIDStatus() "
												+ flag
												+ " "
												+ day_left
												+ " "
												+ total_day);
								// Days trial still running: day_left must be above 0 and no larger
								// than total_day, e.g. 4 of 7 shows dialog 5 with "4 days".
								if (day_left > 0 && total_day > 0
										&& day_left <= total_day) {

									if (!flag) {
										showCustomDialog(
												activity,
												5,
												appRegInfo.getName(),
												day_left + " " + "days", 0, id,
												listener,
												appRegInfo.getParent_id());

									} else {
										listener.finish(false);
									}

								} else if (count_left > 0 && total_count > 0
										&& count_left <= total_count) {
									updateCount(
											activity.getApplicationContext(),
											appRegInfo, id, 1, false);
									if (!flag) {
										showCustomDialog(
												activity,
												5,
												appRegInfo.getName(),
												count_left + " " + "Times ", 0,
												id, listener,
												appRegInfo.getParent_id());
									} else {
										listener.finish(false);
									}
								} else if (total_day > 0
										|| (total_count > 0 && count_left <= 0)) {
									if (total_count > 0) {
										updateCount(
												activity
														.getApplicationContext(),
												appRegInfo, id, total_count,
												false);
									}
									showCustomDialog(activity,
											6,
											appRegInfo.getName(), "", 0, id,
											listener, appRegInfo.getParent_id());
								} else if (total_day <= 0) {
									showCustomDialog(
											activity,
											8,
											appRegInfo.getName(), "", 0, id,
											listener, appRegInfo.getParent_id());
								} else {
									listener.finish(false);
								}
							}

						}
					}

				}
			} else {
				// No record for this id. If nothing was ever registered, a refresh starts when a
				// network is present and dialog 10 is shown either way.
				if (time <= 0L) {

					if (getNetworkStatus(activity)) {
						callRegistration(activity);
					}

					showCustomDialog(activity,
							10, "", "", 0,
							id, listener, "");
				} else {
					// A registration exists but does not list this id: the answer is the inverse
					// of isShowPrompt.
					if (!isShowPrompt) {
						listener.finish(true);
					} else {
						listener.finish(false);
					}

				}

			}
		}
	}

	/**
	 * Appends the SDK version and mewardid to a URL that already has a query string, then fetches
	 * it. The result is null when the request fails and "" when the body cannot be read (see
	 * getEntityData).
	 */
	private String downloadJson(Context context, String url, int time) {

		String urlt = url
				+ "&inappver="
				+ InAppConfig.getInstance().getVersion(context)
				+ "&mewardid="
				+ InAppConfig.getInstance().getMewarsId(context);
		HttpEntity entity = getEntity(urlt, time);
		String data = getEntityData(entity);
		return data;
	}

	/**
	 * Reports purchases not yet synced. downloadReg passes a ";"-joined list such as "A;B;". Empty
	 * input sends nothing, and the response is only logged.
	 */
	protected void updatePendingInappID(Context context, String featureId) {
		try {

			// Null or empty ids skip the request.
			if (featureId == null || featureId.equals("")) {

			} else {
				System.out
						.println("Hello InAppUtility.updatePendingInappID() "
								+ featureId);
				String retrieve = InAppLink.getInstance().INAPP_PENDING_URL
						+ "pid=" + InAppConfig.getInstance().getPID(context)
						+ "&duc=" + InAppConfig.getInstance().getDUC(context)
						+ "&type=pending&featureId=" + featureId + "&emailid="
						+ InAppConfig.getInstance().getPrimaryEmail(context)
						+ "&mode=" + MODE_INAPP + "&inappver="
						+ InAppConfig.getInstance().getVersion(context)
						+ "&mewardid="
						+ InAppConfig.getInstance().getMewarsId(context);

				// Connect and read timeouts are 10 seconds each. Any failure is caught below and
				// only logged.
				DefaultHttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(retrieve);
				HttpParams httpParameters = new BasicHttpParams();
				int timeoutConnection = 10000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				int timeoutSocket = 10000;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
				post.setParams(httpParameters);
				HttpResponse httpresponse = client.execute(post);
				HttpEntity httpentity = httpresponse.getEntity();
				String response = EntityUtils.toString(httpentity);
				System.out
						.println("Hello Utility.getInstance().updatePendingInappID() "
								+ response + "     " + retrieve);
			}

		} catch (Exception e) {
			System.out
					.println("Hello InAppUtility.updatePendingInappID() inside catch "
							+ e);
		}
	}

	/**
	 * Fetches the feature list JSON for this PID, device and screen size, which parseJson reads.
	 */
	protected String downloadInappJson(Context context) {
		String url1 = InAppLink.getInstance().INAPP_URL + "pid="
				+ InAppConfig.getInstance().getPID(context) + "&duc="
				+ InAppConfig.getInstance().getDUC(context) + "&os="
				+ InAppConfig.getInstance().getOS(context) + "&W="
				+ InAppConfig.getInstance().getWidth(context) + "&H="
				+ InAppConfig.getInstance().getHeight(context);

		return (downloadJson(context, url1, downloadTimeout));
	}

	/**
	 * Fetches details for a push notification. Event ids and body text are URL-encoded as UTF-8
	 * because they can hold free text; the other values go in as they are, and osid is the literal
	 * "2". Encoding failure is thrown to the caller.
	 */
	protected String downloadNotificationdetailJson(Context context, ServerPush push) throws UnsupportedEncodingException 
	{
		System.out.println("169 inside downloadNotificationdetailJson ");
				String url1 = InAppLink.getInstance().GET_NOTIFICATION_DETAIL_LINK 	+ "pid="
				+ InAppConfig.getInstance().getPID(context) 						+ "&duc="
				+ InAppConfig.getInstance().getDUC(context)							+ "&W="
				+ InAppConfig.getInstance().getWidth(context) 						+ "&H="
				+ InAppConfig.getInstance().getHeight(context) 						+ "&osid="
				+ "2" 																+ "&duc="
				+ InAppConfig.getInstance().getDUC(context) 						+ "&eventid="
				+ URLEncoder.encode(push.getEventids(), "UTF-8")					+ "&type="
				+ push.getType() 													+ "&mode="
				+ push.getMode() 													+ "&body="
				+ URLEncoder.encode(push.getBodies(), "UTF-8");
		System.out.println("url is here "+url1);
		return (downloadJson(context, url1, downloadTimeout));
	}

	
	/**
	 * Fetches the pro/free JSON for this PID and device code.
	 */
	protected String downloadProfreeJson(Context context) {
		String url = InAppLink.getInstance().GET_PROFREE_LINK + "pid="
				+ InAppConfig.getInstance().getPID(context) + "&duc="
				+ InAppConfig.getInstance().getDUC(context);
		return downloadJson(context, url, downloadTimeout);
	}

	/**
	 * Fetches the app list JSON, sending device ids, pixel and dp screen sizes and the primary
	 * email.
	 */
	protected String downloadAppJson(Context context) {

		String url1 = InAppLink.getInstance().URL_MAIN_Link + "pid="
				+ InAppConfig.getInstance().getPID(context) + "&os="
				+ InAppConfig.getInstance().getOS(context) + "&duc="
				+ InAppConfig.getInstance().getDUC(context) + "&W="
				+ InAppConfig.getInstance().getWidth(context) + "&H="
				+ InAppConfig.getInstance().getHeight(context) + "&imei="
				+ InAppConfig.getInstance().getIMEI(context) + "&sw="
				+ InAppConfig.getInstance().getWidthDp(context) + "&sh="
				+ InAppConfig.getInstance().getHeightDp(context) + "&emailid="
				+ InAppConfig.getInstance().getPrimaryEmail(context);

		return (downloadJson(context, url1, downloadTimeout));
	}

	/**
	 * Fetches the history JSON for this PID, device and account.
	 */
	protected String downloadHisytoryJson(Context context) {
		String url1 = InAppLink.getInstance().HISTORY_LINK + "pid="
				+ InAppConfig.getInstance().getPID(context) + "&duc="
				+ InAppConfig.getInstance().getDUC(context) + "&imei="
				+ InAppConfig.getInstance().getIMEI(context) + "&emailid="
				+ InAppConfig.getInstance().getPrimaryEmail(context) + "&os="
				+ InAppConfig.getInstance().getOS(context);

		return (downloadJson(context, url1, downloadTimeout));
	}

	/**
	 * Reads a whole response body as text in 1024-char chunks, decoded with the platform default
	 * charset. It returns null for a null entity or when getContent throws, "" for a null stream
	 * or a read error, and otherwise the full text.
	 */
	private String getEntityData(HttpEntity entity) {
		try {
			if (entity != null) {

				InputStream fis = entity.getContent();
				StringBuilder sb = new StringBuilder();
				int ch;
				char[] result = new char[1024];
				if (fis != null) {
					try {
						InputStreamReader reader = new InputStreamReader(fis);
						// Stops when read returns -1 at end of stream or 0.
						while ((ch = reader.read(result)) > 0) {
							String str = new String(result, 0, ch);
							sb.append(str);
							System.out
									.println("Hello InAppUtility.getEntityData() "
											+ str);
						}
					} catch (IOException e) {
						System.out
								.println("Hello Utility.getInstance().getEntityData() "
										+ e);
						return "";
					} finally {
						// The stream is closed on both the success path and the error path.
						try {
							fis.close();
						} catch (IOException e) {
						}
					}
					return sb.toString();
				} else {
					return "";
				}
			}
		} catch (Exception e) {
			System.out
					.println("Hello Utility.getInstance().getEntityData() 0000 "
							+ e);
		}
		return null;
	}

	/**
	 * Runs a GET with the same timeout for connecting and reading. A null or empty URL, or any
	 * exception, gives null. The HTTP status is not examined, so whatever body the server sends is
	 * returned as data.
	 */
	private HttpEntity getEntity(String url, int time) {
		System.out.println("Hello InAppUtility.getEntity() url = " + url);
		try {
			if (url != null && !url.equals("")) {
				HttpGet httpGet = new HttpGet(url);
				HttpParams httpParameters = new BasicHttpParams();
				int timeoutConnection = time;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				int timeoutSocket = time;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
				HttpClient httpclient = new DefaultHttpClient();
				httpGet.setParams(httpParameters);
				HttpResponse response = httpclient.execute(httpGet);
				return response.getEntity();
			}
		} catch (Exception e) {
			System.out
					.println("Hello Utility.getInstance().getEntity() 000 "
							+ e);
		}
		return null;
	}

	/**
	 * Returns null when the request fails or when BitmapFactory cannot decode the body.
	 */
	protected Bitmap downloadImage(final String url) {
		Bitmap web_bm = null;
		try {
			System.out
					.println("Hello Utility.getInstance().downloadImage() "
							+ url);
			HttpEntity entity = getEntity(url, downloadTimeout);
			// getEntity returns null when the request fails
			if (entity != null) {
				web_bm = BitmapFactory.decodeStream(entity.getContent());
			}
		} catch (IOException e) {
			System.out
					.println("Hello Utility.getInstance().downloadImage() 0000 "
							+ e);
		}

		return web_bm;

	}

	/**
	 * Writes text to JSON_DIR plus the screen width, creating the folder if needed and deleting
	 * any old file first. It returns true only after a complete write. Null or empty data writes
	 * nothing and returns false. The return inside finally stops any exception from leaving the
	 * method, which is what the warning suppression covers.
	 */
	@SuppressWarnings("finally")
	protected boolean storeJsonToSdCard(Context context, String file_data,
			String fileName) {
		boolean flag = false;
		System.out.println("Hello InAppUtility.storeJsonToSdCard() " + fileName
				+ " " + file_data);
		if (file_data != null && !file_data.equals("")) {
			File sdIconStorageDir = new File(JSON_DIR
					+ InAppConfig.getInstance().getWidth(context));
			if (!sdIconStorageDir.exists()) {
				sdIconStorageDir.mkdirs();
			}
			System.out.println("Hello InAppUtility.storeJsonToSdCard() "
					+ sdIconStorageDir.exists() + " " + sdIconStorageDir);
			File filePath = new File(sdIconStorageDir, fileName);
			if (filePath.exists()) {
				filePath.delete();
			}
			try {

				FileOutputStream fileOutputStream = new FileOutputStream(
						filePath);
				// Encoded with the platform default charset, matching the default-charset readers
				// in readFileFromSd.
				fileOutputStream.write(file_data.getBytes());
				fileOutputStream.flush();
				fileOutputStream.close();
				System.out.println("Hello InAppUtility.storeJsonToSdCard()");
				flag = true;

			} catch (Exception e) {
				System.out
						.println("Hello InAppUtility.storeJsonToSdCard() inside catch "
								+ e);
			} finally {
				return flag;
			}

		} else {
			return flag;
		}
	}

	/**
	 * Same contract as storeJsonToSdCard, but writes to the app's private files folder in
	 * MODE_PRIVATE. These bare-named copies are what setServiceStatus and getIDStatus look for.
	 */
	@SuppressWarnings("finally")
	protected boolean storeJson(Context context, String file_data, String fileName) {

		boolean flag = false;
		if (file_data != null && !file_data.equals("")) {

			try {
				File file = new File(context.getFilesDir(), fileName);
				if (file.exists()) {
					file.delete();
				}
				System.out
						.println("Hello Utility.getInstance().storeJson() "
								+ file);

				FileOutputStream fileOutputStream = context.openFileOutput(
						fileName, Context.MODE_PRIVATE);
				fileOutputStream.write(file_data.getBytes());
				fileOutputStream.flush();
				fileOutputStream.close();
				System.out.println("Hello InAppUtility.storeJson() "
						+ file.exists());
				flag = true;
			} catch (Exception e) {
				System.out.println("Hello InAppUtility.storeJson() inside catch "
						+ e);
			} finally {
				return flag;
			}

		} else {
			return flag;
		}
	}

	/**
	 * Lists activities that accept plain-text ACTION_SEND, leaves out any whose label is "Share"
	 * (ignoring case), and sorts the rest by display name.
	 */
	protected List<ResolveInfo> getShareApp(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		List<ResolveInfo> launchables = new ArrayList<ResolveInfo>();
		List<ResolveInfo> launchables_temp = pm.queryIntentActivities(intent,
				0);
		for (ResolveInfo resolveInfo : launchables_temp) {

			String app_name = resolveInfo.activityInfo.loadLabel(pm).toString();
			System.out.println("Custom " + app_name);
			if (app_name.equalsIgnoreCase("Share")) {
				continue;
			}
			launchables.add(resolveInfo);
		}
		Collections.sort(launchables,
				new ResolveInfo.DisplayNameComparator(pm));

		return launchables;
	}

	/**
	 * Joins all lines with their line breaks removed. That is harmless for JSON, but any error
	 * returns "" rather than null.
	 */
	private String readFileFromSd(File url) {
		try {
			FileInputStream fIn = new FileInputStream(url);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow = "";
			StringBuilder stringBuilder = new StringBuilder();
			while ((aDataRow = myReader.readLine()) != null) {
				stringBuilder.append(aDataRow);
			}
			myReader.close();
			return stringBuilder.toString();
		} catch (Exception e) {
			System.out.println("Hello InAppUtility.readFileFromSd( ) " + e);
		}

		return "";
	}

	/**
	 * Works for any folder, not only external storage: getIDStatus and setServiceStatus pass
	 * getFilesDir. A missing file or any error gives "".
	 */
	protected String getJsonDataFromSdCard(String dir, String fileName) {
		try {
			File file = new File(dir, fileName);
			if (file.exists()) {
				return readFileFromSd(file);
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Loads every file in the image folder into the map, keyed by file name. If the folder is
	 * missing, listFiles returns null and the resulting exception is swallowed, leaving the map
	 * unchanged. A file that cannot be decoded is stored with a null bitmap.
	 */
	protected void getImageFromSdCard(HashMap<String, Bitmap> saveImageHashmap) {
		try {
			File dir = new File(IMAGE_FILES);
			if (dir.listFiles().length != 0) {
				File file[] = dir.listFiles();
				for (int i = 0; i < file.length; i++) {
					try {
						saveImageHashmap.put(file[i].getName(), BitmapFactory
								.decodeFile(file[i].getAbsolutePath()));
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Saves a bitmap as PNG under IMAGE_FILES with the given name. PNG is lossless, so the quality
	 * value 90 has no effect. Failures are only logged.
	 */
	protected void storeImage(Bitmap imageData, String filename) {
		File myDir = new File(IMAGE_FILES);
		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		File file = new File(myDir + File.separator + filename);

		try {
			FileOutputStream out = new FileOutputStream(file);
			imageData.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			System.out.println("Hello InAppUtility.storeImage() inside catchc "
					+ e);
		}
		System.out.println("Hello InAppUtility.storeImage()");
	}

	/**
	 * Re-sends the registration payload without reading the reply, so local registration state is
	 * not changed.
	 */
	protected void updateGPIdInRegistration(final Context context) {
		sendInfoToGetRegistrationInfo(
				InAppLink.getInstance().INAPP_REGISTRATION_LINK, context, false);
	}

	private String sendInfoToGetRegistrationInfo(String url,
			final Context context, boolean toDownload) {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("countryCode",
					TimeZone.getDefault().getID());
			jsonObject.put("uniqueid", InAppConfig
					.getInstance().getUniqueID(context));
			jsonObject.put("pid", InAppConfig.getInstance().getPID(context));
			jsonObject.put("imei", InAppConfig.getInstance().getIMEI(context));
			jsonObject.put("emailid", InAppConfig.getInstance()
					.getPrimaryEmail(context));
			jsonObject.put("deviceid", InAppConfig.getInstance().getDeviceID(
					context));
			jsonObject.put("time_stamp", "" + System.currentTimeMillis());
			jsonObject.put("duc", InAppConfig.getInstance().getDUC(context));
			jsonObject.put("mode", "test");
			// If no install time was saved, the current time is sent instead.
			long time = InAppSharedPrefData.getRegDay(context,
					"installation_time");
			if (time <= 0L) {
				time = System.currentTimeMillis();
			}
			jsonObject.put("install_time_stamp", "" + time);
			jsonObject.put("ouser_inapp", InAppConfig
					.getInstance().getOldInAppId(context));

			HttpParams httpParameters = new BasicHttpParams();

			int timeoutConnection = 70000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);

			int timeoutSocket = 70000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			httppost.setParams(httpParameters);

			System.out
					.println("Hello Utility.sendInfoToGetRegistrationInfo() link json "
							+ jsonObject.toString());
			httppost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
			HttpResponse httpresponse = httpclient.execute(httppost);
			if (toDownload) {
				HttpEntity httpentity = httpresponse.getEntity();
				return getEntityData(httpentity);
			}

		} catch (Exception e) {
			System.out
					.println("Hello InAppUtility.sendInfoToGetRegistrationInfo() inside catch "
							+ e);
		}
		return "";
	}

	/**
	 * Runs three steps in order before fetching registration: it replays the saved left counts to
	 * UpdateDataService (flag true), then reports locally bought ids, then posts the registration
	 * request and returns its body.
	 */
	private String downloadReg(final Context context) {
		Map<String, Integer> map = getCountData(context, JSON_COUNT_LEFT_FILE);
		if (map != null && map.size() > 0) {
			Iterator<Map.Entry<String, Integer>> iterator = map.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Integer> thisEntry = (Map.Entry<String, Integer>) iterator
						.next();
				String key = thisEntry.getKey();
				int value = thisEntry.getValue();
				updateCount(context, null, key, value, true);
			}
		}

		// The ids are joined with a trailing ";". For example {A, B} gives "A;B;", in whatever
		// order the set iterates.
		Set<String> inapp_pending_list = InAppSharedPrefData.getPurchasedList(
				context, "inapp_purchase_list");
		String data = "";
		for (String id : inapp_pending_list) {
			data += id + ";";
		}
		updatePendingInappID(context, data);
		return sendInfoToGetRegistrationInfo(
				InAppLink.getInstance().INAPP_REGISTRATION_LINK, context, true);
	}

	/**
	 * Synchronized so the thread from callRegistration and the AsyncTask never parse or write at
	 * the same time. Both copies and the new "ragdaytime" are saved only when parseRegJson
	 * succeeds, so an empty or bad reply leaves the old state and date in place.
	 */
	protected synchronized void setRegistrationFromServer(Context context) {
		String registrationData = downloadReg(context);
		if (registrationData != null) {
			boolean flag = parseRegJson(context, registrationData);
			if (flag) {
				storeJson(context, registrationData, JSON_REGIST_FILE);
				storeJsonToSdCard(context, registrationData, JSON_REGIST_FILE
						+ InAppConfig.getInstance().getPID(context));
				InAppSharedPrefData.setRegDay(context,
						System.currentTimeMillis(), "ragdaytime");
			}
		}
	}

	/**
	 * Applies the external registration copy. It returns the file's modified time if parsing
	 * stored at least one record, or 0 if the file is missing or parsing failed.
	 */
	private long setRegistraionFromSDCard(Context context) {
		long time = 0L;
		File regFile = new File(JSON_DIR
				+ InAppConfig.getInstance().getWidth(context), JSON_REGIST_FILE
				+ InAppConfig.getInstance().getPID(context));
		if (regFile.exists()) {
			String registrationData = readFileFromSd(regFile);
			// readFileFromSd returns "" instead of null, so this block always runs. The two halves
			// are split only for logging, e.g. a length of 10 gives [0,5) and [5,10).
			if (registrationData != null) {
				String str1 = registrationData.substring(0,
						registrationData.length()
								/ 2);
				String str2 = registrationData.substring(
						registrationData.length()
								/ 2,
						registrationData.length());
				System.out
						.println("Hello InAppUtility.setRegistraionFromSDCard() str 1= "
								+ str1);
				System.out
						.println("Hello InAppUtility.setRegistraionFromSDCard() str 2= "
								+ str2);
			}
			boolean flag = parseRegJson(context, registrationData);
			if (flag) {
				time = regFile.lastModified();
			}
		}
		return time;
	}

	/**
	 * Turns registration JSON into InAppRegInfo records and summary flags, returning true when at
	 * least one record was stored. Missing required keys drop a single item. A missing "inapp_all"
	 * array, when it is needed, drops the rest and returns false, but records already saved from
	 * "full_info" stay.
	 */
	private boolean parseRegJson(Context context, String jsonStr) {
		boolean status = false;
		if (jsonStr != null && !jsonStr.equalsIgnoreCase("")) {
			// Saved counts from the external JSON_COUNT_FILE, used to cap what the server reports.
			Map<String, Integer> map = getCountData(context, JSON_COUNT_FILE);
			boolean isAllPurchased = true;
			Set<String> inapp_purchased_list = new HashSet<String>();
			Set<String> inapp_left_purchase = InAppSharedPrefData
					.getPurchasedList(context, "inapp_purchase_list");
			try {

				JSONObject jsonObj = new JSONObject(jsonStr);
				try {
					String inappver = jsonObj.getString("InAppVer");
					System.out.println("Hello InAppUtility.parseRegJson() "
							+ inappver);
					// "NA" and missing keys leave the stored version unchanged. The same rule
					// applies to mewardid below.
					if (inappver != null && !inappver.equals("NA")) {
						InAppConfig.getInstance().setVersion(context, inappver);
					}
				} catch (Exception e) {
				}

				try {
					String mewarid = jsonObj.getString("mewardid");
					System.out.println("Hello InAppUtility.parseRegJson() "
							+ mewarid);
					if (mewarid != null && !mewarid.equals("NA")) {
						InAppConfig.getInstance().setMewarsId(context, mewarid);
					}
				} catch (Exception e) {
				}

				JSONArray json_info = jsonObj.optJSONArray("full_info");
				boolean isAnyPurchased = false;
				if (json_info != null) {
					// only the first entry of "full_info" is read
					int i = 0;
					// A full-unlock item that is enabled or purchased makes this feature record
					// count as unlocked and skips all per-feature items.
					if (i < json_info.length()) {
						try {
							JSONObject item = json_info.getJSONObject(i);
							String id = item.getString("id");
							InAppRegInfo appRegInfo = InAppSharedPrefData
									.getInAppRegData(context, id);
							// Existing records are updated in place, so fields this block does not
							// set keep their stored values.
							if (appRegInfo == null) {
								appRegInfo = new InAppRegInfo();
							}
							String p_id = item.getString("parent_id");
							appRegInfo.setId(id);
							appRegInfo.setParent_id(p_id);
							appRegInfo.setName(item.optString("name"));

							boolean enable = item.getString("enablestatus")
									.equals("1");
							boolean purchase = item.getString("purchasestatus")
									.equals("1");
							appRegInfo.setEnable_status(enable);
							appRegInfo.setPurchase_status(purchase);
							// A parent id in the local purchase list counts as purchased even if
							// the server says otherwise.
							if (purchase
									|| (inapp_left_purchase != null && inapp_left_purchase
											.contains(p_id))) {
								inapp_purchased_list.add(p_id);
								appRegInfo.setPurchase_status(true);
							}

							if (enable || purchase) {
								isAnyPurchased = true;
							}
							status = true;
							// The "fullinappid" key is what callers later pass as fullid to
							// getIDStatus.
							InAppSharedPrefData.setConfigData(context,
									"fullinappid", id);
							InAppSharedPrefData.setInAppRegData(context,
									appRegInfo, id);

						} catch (Exception e) {
							System.out
									.println("Hello InAppUtility.getRegistrationInfo() inside catch "
											+ e);
						}
					}
				}

				if (!isAnyPurchased) {
					// Starts true and is set false by any unpurchased item, so an empty
					// "inapp_all" leaves it true.
					isAllPurchased = true;
					json_info = jsonObj.getJSONArray("inapp_all");
					for (int i = 0; i < json_info.length(); i++) {
						try {
							JSONObject item = json_info.getJSONObject(i);
							String id = item.getString("id");
							InAppRegInfo appRegInfo = InAppSharedPrefData
									.getInAppRegData(context, id);
							boolean toSetTrial = false;
							if (appRegInfo == null) {
								System.out
										.println("Hello InAppUtility.parseRegJson() inside not set ");
								appRegInfo = new InAppRegInfo();
								toSetTrial = true;
							}
							String p_id = item.getString("parent_id");
							appRegInfo.setId(id);
							appRegInfo.setParent_id(p_id);
							appRegInfo.setName(item.getString("name"));

							// Only a new record takes its count from the server. The count is
							// capped by the saved count and by totalcount, then clamped at 0. For
							// example, totalcount 5, countleft 4 and saved 2 give 2; with no saved
							// value, countleft 9 is capped at 5.
							if (toSetTrial) {
								int total_count = getInt(item
										.getString("totalcount"));
								int save_count = -1;
								if (map != null && map.containsKey(id)) {
									save_count = map.get(id);
								}
								int count = getInt(item.getString("countleft"));
								if (save_count != -1) {
									if (save_count < count) {
										count = save_count;
									}
								}
								System.out
										.println("Hello InAppUtility.parseRegJson() id="
												+ id
												+ " save_count="
												+ save_count
												+ " count=" + count);
								// When totalcount is missing, getInt gives -1, so count drops to
								// -1 here and is then clamped to 0.
								if (count > total_count) {
									count = total_count;
								}
								if (count < 0) {
									count = 0;
								}
								appRegInfo.setCount_left(count);
								appRegInfo.setTotal_count(total_count);
							} else {
								if (appRegInfo != null) {
									int save_count = -1;
									if (map != null && map.containsKey(id)) {
										save_count = map.get(id);
									}
									int count = appRegInfo.getCount_left();
									if (save_count != -1) {
										if (save_count < count) {
											count = save_count;
										}
									}
									if (count < 0) {
										count = 0;
									}
									appRegInfo.setCount_left(count);
								}
							}

							// Trial days are always replaced by the server's values, unlike
							// counts. A missing value is stored as -1.
							appRegInfo.setTrial_left(getInt(item
									.getString("trialleft")));
							appRegInfo.setTotal_trial(getInt(item
									.getString("totaltrial")));
							appRegInfo.setEnable_status(item.getString(
									"enablestatus").equals("1"));
							boolean purchase = item.getString("purchasestatus")
									.equals("1");
							appRegInfo.setPurchase_status(purchase);
							if (purchase
									|| (inapp_left_purchase != null && inapp_left_purchase
											.contains(p_id))) {
								inapp_purchased_list.add(p_id);
								appRegInfo.setPurchase_status(true);
							} else {
								isAllPurchased = false;
							}
							status = true;
							InAppSharedPrefData.setInAppRegData(context,
									appRegInfo, id);

						} catch (Exception e) {
							System.out
									.println("Hello InAppUtility.getRegistrationInfo() inside catch 0000 "
											+ e);
						}
					}
				}

				// The flag is true when the full unlock is active or every per-feature item is
				// purchased. checkIDStatus and getIsAllPurchased read it.
				if (isAnyPurchased || isAllPurchased) {
					InAppSharedPrefData.setTrialPromtCheck(context,
							true, "isAllPurchased");
				} else {
					InAppSharedPrefData.setTrialPromtCheck(context,
							false, "isAllPurchased");
				}

				// Replaces the purchased-parent list that parseJson uses to hide bought features.
				InAppSharedPrefData.setPurchasedList(context,
						inapp_purchased_list, "inapp_purchase_reg_list");

				return status;

			} catch (Exception e) {
				System.out
						.println("Hello InAppUtility.getRegistrationInfo() inside catch main "
								+ e);
			}
		}
		return false;
	}

	/**
	 * Returns the flag last stored by parseRegJson or checkIDStatus.
	 */
	public boolean getIsAllPurchased(Context context) {
		return InAppSharedPrefData.getTrialPromtCheck(context, "isAllPurchased");
	}

	/**
	 * Parses a decimal integer, giving -1 for null, empty or non-numeric text, e.g. "12" gives 12
	 * and "abc" gives -1.
	 */
	private int getInt(String str) {

		int val = -1;
		if (str != null && !str.equals("")) {
			try {
				val = Integer.parseInt(str);
			} catch (Exception e) {
			}
		}
		return val;
	}

	/**
	 * Fills full_InAppData from "fullinapp" and appDataList from "inapp". Features in either
	 * purchase list are skipped, as are those whose visibility is not "1". Buying any full-unlock
	 * feature hides the whole "inapp" list.
	 */
	protected void parseJson(Context context, String jsonStr,
			List<InAppData> appDataList, InAppData full_InAppData) {
		try {

			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONArray json_inapp = null;
			try {
				json_inapp = jsonObj.getJSONArray("fullinapp");
			} catch (Exception e) {
			}

			Set<String> inapp_purchased_list = InAppSharedPrefData
					.getPurchasedList(context,
							"inapp_purchase_list");
			Set<String> inapp_purchased_reg_list = InAppSharedPrefData
					.getPurchasedList(context,
							"inapp_purchase_reg_list");
			boolean isInApp = true;
			if (json_inapp != null) {
				for (int i = 0; i < json_inapp.length(); i++) {

					try {
						JSONObject item = json_inapp.getJSONObject(i);

						String feature_id = item.getString("featureID");

						if (inapp_purchased_reg_list.contains(feature_id)
								|| inapp_purchased_list.contains(feature_id)) {
							// One purchased full-unlock item is enough to skip the "inapp" array
							// below.
							isInApp = false;
						} else {

							if ((item.getString("featrureVisibility"))
									.equalsIgnoreCase("1")) {

								// Each later visible item overwrites the same object, so the last
								// visible full-unlock item wins.
								full_InAppData.setFeature_id(feature_id);
								full_InAppData.setFeature_name(item
										.getString("featureName"));
								// Price text is the currency and the amount joined by a space,
								// e.g. "USD" and "1.99" give "USD 1.99".
								full_InAppData.setFeature_price(item
										.getString("featureCurrencyType")
										+ " "
										+ item.getString("featurePrice"));

								full_InAppData.setFeature_desc(item
										.optString("featureDesc"));
								// A missing or non-numeric coin value leaves 0.
								int coin = 0;
								try {
									coin = Integer.parseInt(item
											.getString("featureCoins"));
								} catch (Exception e) {
								}
								// The icon's last path segment becomes the image name. The whole
								// value is used when that segment is empty.
								String name = getInstance().getImagenameFromUrl(
										(item.getString("featureIcon")));
								if (name != null && !name.equals("")) {
									full_InAppData.setImageName(name);
								} else {
									full_InAppData.setImageName(item
											.getString("featureIcon"));
								}
								full_InAppData.setFeature_free_coin(coin);

								full_InAppData.setFeature_count(item
										.getString("featureCount"));

								full_InAppData.setFeature_icon_link((item
										.getString("featureIcon")));

								full_InAppData.setFeature_status(!inapp_purchased_list
										.contains(feature_id));
							}

						}
					} catch (JSONException e) {
					}
				}
			}
			if (isInApp) {
				// A missing "inapp" array ends parsing here through the outer catch, with nothing
				// added to appDataList.
				json_inapp = jsonObj.getJSONArray("inapp");
				for (int i = 0; i < json_inapp.length(); i++) {
					try {
						JSONObject item = json_inapp.getJSONObject(i);

						String feature_id = item.getString("featureID");

						if (inapp_purchased_reg_list.contains(feature_id)
								|| inapp_purchased_list.contains(feature_id)) {

						} else {

							if ((item.getString("featrureVisibility"))
									.equalsIgnoreCase("1")) {
								InAppData inAppData = new InAppData();
								inAppData.setFeature_id(feature_id);
								inAppData.setFeature_name(item
										.getString("featureName"));
								inAppData.setFeature_price(item
										.getString("featureCurrencyType")
										+ " "
										+ item.getString("featurePrice"));

								// Unlike the full-unlock branch this uses getString, so an item
								// without a description is dropped by the per-item catch.
								inAppData.setFeature_desc(item
										.getString("featureDesc"));
								int coin = 0;
								try {
									coin = Integer.parseInt(item
											.getString("featureCoins"));
								} catch (Exception e) {
								}
								String name = getInstance().getImagenameFromUrl(
										(item.getString("featureIcon")));
								if (name != null && !name.equals("")) {
									inAppData.setImageName(name);
								} else {
									inAppData.setImageName(item
											.getString("featureIcon"));
								}
								inAppData.setFeature_free_coin(coin);

								inAppData.setFeature_count(item
										.getString("featureCount"));

								inAppData.setFeature_icon_link((item
										.getString("featureIcon")));

								inAppData.setFeature_status(!inapp_purchased_list
										.contains(feature_id));

								appDataList.add(inAppData);

							}

						}
					} catch (JSONException e) {
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected String getImagenameFromUrl(String url) {

		String str = "";
		if (url != null) {
			try {
				str = url.substring(url.lastIndexOf("/") + 1);
			} catch (Exception e) {
			}
		}

		return str;

	}
	
	
	/**
	 * Asks the server for the coin balance. It returns -1 when offline, on a null body or on any
	 * request error; otherwise the parsed value clamped at 0, with 0 for a non-numeric reply.
	 */
	protected int getCoinFromServer(Context context) {

		boolean flag = getNetworkStatus(context);
		if (!flag) {
			
			return -1;

		} else {
			try {
				String retrieve = InAppLink.getInstance().UPDATE_LINK + "pid="
						+ InAppConfig.getInstance().getPID(context) + "&duc="
						+ InAppConfig.getInstance().getDUC(context) + "&imei="
						+ InAppConfig.getInstance().getIMEI(context) + "&macid="
						+ InAppConfig.getInstance().getUniqueID(context)
						+ "&type=receive"
						+ "&purcoin=NA" + "&featureId=NA" + "&mode="
						+ InAppUtility.getInstance().MODE_EARNCOIN
						+ "&emailid="
						+ InAppConfig.getInstance().getPrimaryEmail(context)
						+ "&inappver="
						+ InAppConfig.getInstance().getVersion(context)
						+ "&mewardid="
						+ InAppConfig.getInstance().getMewarsId(context);
				System.out.println("Hello Utility.getInstance().getCoinFromServer() "+ retrieve);

				DefaultHttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(retrieve);
				HttpParams httpParameters = new BasicHttpParams();
				int timeoutConnection = 10000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				int timeoutSocket = 10000;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
				post.setParams(httpParameters);
				HttpResponse httpresponse = client.execute(post);
				HttpEntity httpentity = httpresponse.getEntity();
				String response = EntityUtils.toString(httpentity);
				if (response == null) {
					return -1;
				} else {
					
					int val = 0;
					try {
						val = Integer.parseInt(response);
						if (val <= 0) {
							val = 0;
						}
					} catch (Exception e) {
					}
					return val;
				}
			} catch (Exception e) {
				System.out.println("Hello InAppUtility.getCoinFromServer() inside catch " + e);
				return -1;
			}
		}
	}
	
	
	/**
	 * Sends a "receive" action for the given campaign with the client's default timeouts. It
	 * returns true only when the body is exactly "1".
	 */
	protected boolean sendActionDataToServer(Context context, String package_name) {

		boolean status = false;
		try {
			String retrieve = InAppLink.getInstance().URL_ACTION + "type="
					+ "receive" + "&pid="
					+ InAppConfig.getInstance().getPID(context) + "&duc="
					+ InAppConfig.getInstance().getDUC(context) + "&imei="
					+ InAppConfig.getInstance().getIMEI(context) + "&emailid="
					+ InAppConfig.getInstance().getPrimaryEmail(context)
					+ "&campid=" + package_name + "&purcoin=NA" + "&inappver="
					+ InAppConfig.getInstance().getVersion(context)
					+ "&mewardid="
					+ InAppConfig.getInstance().getMewarsId(context);

			DefaultHttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(retrieve);
			HttpResponse httpresponse = client.execute(post);
			HttpEntity httpentity = httpresponse.getEntity();
			String response = EntityUtils.toString(httpentity);
			System.out.println("Hello Utility.getInstance().sendDataToServer() "
					+ response + "     " + retrieve);
			if (response != null && response.equals("1")) {

				status = true;

			}
		} catch (Exception e) {
			System.out.println("Hello InAppUtility.sendDataToServer() inside catch " + e);
		}

		return status;
	}

	
	
	/**
	 * Same as the other overload but sends a "send" action carrying the coin value.
	 */
	protected boolean sendActionDataToServer(Context context, int value,String campid) {

		boolean status = false;
		try {
			String coin = value + "";
			String retrieve = InAppLink.getInstance().URL_ACTION + "type="
					+ "send" + "&pid="
					+ InAppConfig.getInstance().getPID(context) + "&duc="
					+ InAppConfig.getInstance().getDUC(context) + "&imei="
					+ InAppConfig.getInstance().getIMEI(context) + "&emailid="
					+ InAppConfig.getInstance().getPrimaryEmail(context)
					+ "&campid=" + campid + "&purcoin=" + coin + "&inappver="
					+ InAppConfig.getInstance().getVersion(context)
					+ "&mewardid="
					+ InAppConfig.getInstance().getMewarsId(context);

			DefaultHttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(retrieve);
			HttpResponse httpresponse = client.execute(post);
			HttpEntity httpentity = httpresponse.getEntity();
			String response = EntityUtils.toString(httpentity);
			System.out.println("Hello Utility.getInstance().sendDataToServer() "
					+ response + "     " + retrieve);
			if (response != null && response.equals("1")) {

				status = true;

			}
		} catch (Exception e) {
			System.out.println("Hello InAppUtility.sendDataToServer() inside catch " + e);
		}

		return status;
	}

	/**
	 * Reads a JSON object of id-to-count from the external folder (filename plus PID) into a map.
	 * A non-integer value becomes 0. A missing or unreadable file gives an empty map, because
	 * parsing "" throws, so the result is never null.
	 */
	private Map<String, Integer> getCountData(Context context, String filename) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		try {
			JSONObject jsonObject = new JSONObject(InAppUtility.getInstance()
					.getJsonDataFromSdCard(JSON_DIR
							+ InAppConfig.getInstance().getWidth(context),
							filename
									+ InAppConfig.getInstance().getPID(context)));
			if (jsonObject != null) {

				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					try {
						String key = iterator.next();
						if (key != null && !key.equals("")) {
							int count = 0;
							try {
								count = jsonObject.getInt(key);
							} catch (Exception e) {
							}
							System.out.println("Hello InAppUtility.getCountData() key=" + key + " count="+ count);
							map.put(key, count);
						}
					} catch (Exception e) {
					}
				}

			}
		} catch (Exception e) {

		}

		return map;

	}

	/**
	 * Removes one id from the external left-count file and rewrites it. If the file is missing or
	 * unreadable nothing is written, and an object left empty is still written as "{}".
	 */
	protected void deleteLeftCount(Context context, String id) {
		try {
			JSONObject jsonObject = new JSONObject(InAppUtility.getInstance()
					.getJsonDataFromSdCard(JSON_DIR
							+ InAppConfig.getInstance().getWidth(context),
							JSON_COUNT_LEFT_FILE
									+ InAppConfig.getInstance().getPID(context)));
			if (jsonObject != null) {
				System.out
						.println("InAppUtility.deleteLeftCount() before "
								+ jsonObject.toString());
				jsonObject.remove(id);
				InAppUtility.getInstance().storeJsonToSdCard(context,
						jsonObject.toString(),
						JSON_COUNT_LEFT_FILE + InAppConfig.getInstance().getPID(context));
				System.out.println("Hello InAppUtility.deleteLeftCount() "
						+ jsonObject.toString());

			}
		} catch (Exception e) {

		}
	}

	/**
	 * Stores a count for id in the external file named by filename plus PID. A negative count is
	 * stored as 0. With toGetSave the count is added to the stored value (3 plus 2 gives 5);
	 * otherwise it replaces it. An unreadable file starts a new object, which drops any other ids
	 * it held.
	 */
	protected void saveLeftCount(Context context, String id, int count1,
			String filename, boolean toGetSave) {
		System.out.println("Hello InAppUtility.saveLeftCount() " + filename);
		JSONObject jsonObject = null;
		try {
			File file_sd = new File(JSON_DIR + InAppConfig.getInstance().getWidth(context), filename + InAppConfig.getInstance().getPID(context));
			if (file_sd.exists()) {
				jsonObject = new JSONObject(readFileFromSd(file_sd));
			}
		} catch (Exception e) {
			System.out.println("Hello InAppUtility.saveLeftCount() inside cathc " + e);
		}
		try {
			if (jsonObject == null) {
				jsonObject = new JSONObject();
			}

			System.out.println("Hello InAppUtility.saveLeftCount() before "+ jsonObject.toString());

			int count = count1;
			if (count < 0) {
				count = 0;
			}
			if (toGetSave) {
				int save_count = 0;
				try {
					save_count = jsonObject.optInt(id, 0);
				} catch (Exception e) {
				}
				save_count = save_count + count;
				jsonObject.put(id, save_count);
			} else {
				jsonObject.put(id, count);
			}
			System.out.println("Hello InAppUtility.saveLeftCount() after "+ jsonObject.toString());
			storeJsonToSdCard(context, jsonObject.toString(), filename+ InAppConfig.getInstance().getPID(context));
		} catch (Exception e) {
			System.out.println("Hello InAppUtility.saveLeftCount() inside cathc "+ e);
		}

	}

	/**
	 * Posts a coin or feature update and returns the reply body, or "0" when the request fails or
	 * the body is null. IS_UPLOADING_DATA is true only while the request is running.
	 */
	protected String sendDataToServer(Context context, int value,String featureId, String mode, String campid) {

		String response="0";
		try {

			IS_UPLOADING_DATA = true;
			String coin = value + "";
			String retrieve = InAppLink.getInstance().UPDATE_LINK + "pid"
					+ "=" + InAppConfig.getInstance().getPID(context)
					+ "&duc" + "=" + InAppConfig.getInstance().getDUC(context)
					+ "&imei" + "="
					+ InAppConfig.getInstance().getIMEI(context) + "&macid"
					+ "=" + InAppConfig.getInstance().getUniqueID(context)
					+ "&type" + "=" + "send"
					+ "&purcoin" + "=" + coin + "&featureId" + "="+ featureId + "&mode" + "=" + mode + "&emailid" + "="+ InAppConfig.getInstance().getPrimaryEmail(context)+ "&campid" + "=" + campid + "&inappver"+ "="+ InAppConfig.getInstance().getVersion(context)+ "&mewardid"+ "="+ InAppConfig.getInstance().getMewarsId(context);
			System.out.println("Hello InAppUtility.sendDataToServer() before "+ System.currentTimeMillis() + " " + retrieve);

			DefaultHttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(retrieve);
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			post.setParams(httpParameters);
			HttpResponse httpresponse = client.execute(post);
			HttpEntity httpentity = httpresponse.getEntity();
			response = EntityUtils.toString(httpentity);
			System.out.println("Hello Utility.getInstance().sendDataToServer() " + System.currentTimeMillis() + " " + response + "     "	+ retrieve);
			IS_UPLOADING_DATA = false;
		} catch (Exception e) {
			System.out.println("Hello InAppUtility.sendDataToServer() inside catch " + e);
			IS_UPLOADING_DATA = false;

		}
		if (response == null) {
			response = "0";
		}
		return response;
	}

	/**
	 * Posts the install check with the given values and returns true only when the body is exactly
	 * "1". Protocol and I/O errors are printed and give false.
	 */
	protected boolean data(String pid, String duc, String imei, String refere) {
		boolean val = false;
		String url = "http://checkinstall.example/V5/masterdetail/checkinstall.php?pid="
				+ pid
				+ "&duc="
				+ duc
				+ "&IMEI="
				+ imei
				+ "&refere="
				+ refere;

		DefaultHttpClient client = new DefaultHttpClient();

		HttpPost post = new HttpPost(url);
		try {
			HttpResponse httpresponse = client.execute(post);
			HttpEntity httpentity = httpresponse.getEntity();
			String res = EntityUtils.toString(httpentity);
			if (res != null && res.equals("1")) {
				val = true;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return val;

	}

	/**
	 * Appends a combined id, e.g. page "p" and ad "7" add "&p_id=p_7". The URL must already have a
	 * query string.
	 */
	protected String getUrlWithId(String url, String page_id, String ad_id) {

		return url + "&p_id=" + page_id + "_" + ad_id;
	}

	/**
	 * True only when there is an active network that reports itself connected.
	 */
	protected boolean getNetworkStatus(Context context) {

		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}

	}

	protected int getTOTAL_COIN(Context context) {
		System.out.println("Hello InAppUtility.getTOTAL_COIN() "+ InAppSharedPrefData.getCoin(context));
		return InAppSharedPrefData.getCoin(context);
	}

	/**
	 * Negative totals are stored as 0.
	 */
	protected void setTOTAL_COIN(Context context, int total_coin) {

		System.out.println("Hello Utility.getInstance().setTOTAL_COIN() "+ total_coin);
		InAppSharedPrefData.setCoin(context, total_coin <= 0 ? 0 : total_coin);
	}

	/**
	 * Fetches the id JSON with a 5-second timeout and compares each section's UniqueID with the
	 * previous private copy. It sets a status only for sections whose cached file exists in
	 * getFilesDir, then replaces the saved copy. With no previous copy no status is set, but the
	 * new copy is still saved, so the next run has a baseline.
	 */
	protected void setServiceStatus(Context context,
			ServicesStaus servicesStaus) {
		System.out.println("Hello Utility.setServiceStatus()");
		String data = downloadJson(context, InAppLink.getInstance().GET_ID_LINK
				+ "pid=" + InAppConfig.getInstance().getPID(context) + "&os="
				+ InAppConfig.getInstance().getOS(context) + "&duc="
				+ InAppConfig.getInstance().getDUC(context) + "&emailid="
				+ InAppConfig.getInstance().getPrimaryEmail(context) + "&imei="
				+ InAppConfig.getInstance().getIMEI(context), 5000);
		String prev_data = getJsonDataFromSdCard(
				context.getFilesDir().toString(), JSON_ID_FILE);

		File file = context.getFilesDir();
		String[] savedfiles = file.list();
		List<String> savedList = Arrays.asList(savedfiles);
		if (data != null && !data.equals("")) {
			if (prev_data != null && !prev_data.equals("")) {
				try {

					JSONObject current = new JSONObject(data);
					JSONObject previous = new JSONObject(prev_data);
					System.out.println("Hello Utility.setServiceStatus() current "+ data);
					System.out.println("Hello Utility.setServiceStatus() prev "	+ prev_data);
					if (savedList.contains(JSON_INAPP_FILE)) {
						servicesStaus.setInAppStatus(getServiceChange(
								"InAppFeatureData", current, previous));
					}
					if (savedList.contains(JSON_APP_FILE)) {
						servicesStaus.setAppListStatus(getServiceChange(
								"InAppAppSubData", current, previous));
					}
					if (savedList.contains(JSON_HISTORY_FILE)) {
						servicesStaus.setHistoryStatus(getServiceChange(
								"InAppHistory", current, previous));
					}
					if (savedList.contains(JSON_ANALYTICS_FILE)) {
						servicesStaus.setAnalyticsStatus(getServiceChange(
								"InAppFixedID", current, previous));
					}
					if (savedList.contains(JSON_PROFREE_FILE)) {
						servicesStaus.setProFreeStatus(getServiceChange(
								"InAppFreePro", current, previous));
					}
				} catch (Exception e) {

				}
			}
			storeJson(context, data, JSON_ID_FILE);
		}
	}

	/**
	 * Reports a change unless both objects hold the section and the UniqueIDs match. Any missing
	 * key counts as changed. The previous value is compared as an object, so a stored number 12
	 * does not equal the current string "12".
	 */
	private boolean getServiceChange(String id, JSONObject current,
			JSONObject previous) {
		boolean serviceStaus = true;
		try {
			JSONObject current_obj = current.getJSONObject(id);
			JSONObject previous_obj = previous.getJSONObject(id);
			String current_val = current_obj.getString("UniqueID");
			Object prev_val = previous_obj.get("UniqueID");
			if (current_val.equals(prev_val)) {
				serviceStaus = false;
			} else {
				serviceStaus = true;
			}
		} catch (Exception e) {
		}
		return serviceStaus;
	}

	/**
	 * Fetches the analytics JSON for this PID, OS and device code.
	 */
	protected String downloadAnalyticsJson(Context context) {
		String url1 = InAppLink.getInstance().GET_ANALYTICS_LINK + "pid="
				+ InAppConfig.getInstance().getPID(context) + "&os="
				+ InAppConfig.getInstance().getOS(context) + "&duc="
				+ InAppConfig.getInstance().getDUC(context);
		return (downloadJson(context, url1, downloadTimeout));
	}

	/**
	 * Shows a dialog built from id, msg and title and turns its result into actions. Each result
	 * string is tested separately. "Pro" and "Buy_Now" open ProFreeActivity or InAppActivity with
	 * the parent id and do not call the caller's listener; the dialog is closed only when
	 * InAppActivity later reports true.
	 */
	private void showCustomDialog(final Context context, final int id,
			String title, String msg, final int coin_value,
			final String featureId, final InAppListener listener,
			final String parent_id) {
		final CustomDialog customDialog = new CustomDialog(context,
				Resources.getInstance().getStyle(context, "inapp_ThemeWithCorners"),
				id, msg, title);

		customDialog
				.setOnDialogResult(new CustomDialog.OnDialogFinishResult() {

					@Override
					public void finish(String result, boolean flag) {
						// Answers true and then ends the process if no network is available.
						if(result.equals("to_kill_app")){
							listener.finish(true);
							if(!getNetworkStatus(context)){
								System.exit(0);
							}
						}
						
						// Only dialog 5 saves its flag per feature. checkIDStatus reads that flag
						// to skip later "trial remaining" prompts.
						if (id == 5) {
							InAppSharedPrefData.setTrialPromtCheck(context.getApplicationContext(), flag, featureId);
						}
						if (result.equals("Pro")) {
							callApp(context);
							System.out.println("Hello InAppUtility.showCustomDialog(...) Pro.000000");
							InAppActivity.setOnInAppListener(new InAppListener() {
										@Override
										public void finish(boolean finish) {
											if (finish) {
												customDialog.dismiss();
											}
										}
									});
							System.out.println("Hello InAppUtility.showCustomDialog(...). Pro 1111");
							Intent intent = new Intent(context,ProFreeActivity.class);
							intent.putExtra("parent_id",parent_id != null ? parent_id: "");
							context.startActivity(intent);
						}
						if (result.equals("Buy_Now")) {
							callApp(context);
							System.out.println("Hello InAppUtility.showCustomDialog(...).Buy_Now 000000");
							InAppActivity.setOnInAppListener(new InAppListener() {
										@Override
										public void finish(boolean finish) {
											if (finish) {
												customDialog.dismiss();
											}
										}
									});
							System.out.println("Hello InAppUtility.showCustomDialog(...) Buy_Now.11111");
							Intent intent = new Intent(context,InAppActivity.class);
							intent.putExtra("parent_id",parent_id != null ? parent_id: "");
							context.startActivity(intent);
						}
						// Sends the broadcast and answers true. "cancel" answers false.
						if (result.equals("to_kill")) {
							callApp(context);
							listener.finish(true);
						}
						if (result.equals("cancel")) {
							listener.finish(false);
						}
					}
				});
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setCancelable(true);
		customDialog.show();
	}

	/**
	 * Sends an implicit broadcast with the action "passwordrec". Failures are only logged.
	 */
	protected static void callApp(Context context){
		try{
			Intent i = new Intent();
			i.setAction("passwordrec");
			context.sendBroadcast(i);

		}catch(Exception e){
			System.out.println("Password recvvv exxxx "+e);
		}
	}

	/**
	 * Background refresh started by callAppRegistration. It runs at most once per calendar day,
	 * going by "ragdaytime".
	 */
	private class DownloadRegStatus extends AsyncTask<String, Void, String> {
		Context context;

		public DownloadRegStatus(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... transactionType) {
			System.out.println("Hello InAppUtility.DownloadRegStatus.doInBackground()");
			boolean flag = true;
			// The refresh is skipped only when the saved time falls on today's year and day. An
			// unset time of 0 falls in 1970, so it refreshes.
			Calendar calendar_current = Calendar.getInstance();
			Calendar calendar_previous = Calendar.getInstance();
			calendar_previous.setTimeInMillis(InAppSharedPrefData.getRegDay(
					context, "ragdaytime"));
			if (calendar_current.get(Calendar.YEAR) == calendar_previous
					.get(Calendar.YEAR)) {
				if (calendar_current.get(Calendar.DAY_OF_YEAR) == (calendar_previous
						.get(Calendar.DAY_OF_YEAR))) {
					flag = false;
				}
			}
			if (flag || InAppSharedPrefData.getRegDay(context, "ragdaytime") <= 0L) {
				// When online, "sdcard_set" is cleared before fetching from the server. When
				// offline, the external copy is parsed, and "sdcard_set" is set only if that
				// produced a time, so later offline runs do not parse it again.
				if (getNetworkStatus(context)) {
					InAppSharedPrefData.setTrialPromtCheck(
							context, false, "sdcard_set");
					System.out
							.println("Hello InAppUtility.DownloadRegStatus. inside network ");
					setRegistrationFromServer(context);
				} else {
					System.out
							.println("Hello InAppUtility.DownloadRegStatus. inside sdcard ");
					boolean flag2 = InAppSharedPrefData.getTrialPromtCheck(
							context, "sdcard_set");
					if (!flag2) {
						long t = setRegistraionFromSDCard(context);
						if (t > 0L) {
							InAppSharedPrefData.setTrialPromtCheck(
									context, true, "sdcard_set");
						}
					}
				}
			}
			// Runs whether or not a refresh happened, marking that coins should be fetched.
			ServicesStaus.getinstance(context);
			ServicesStaus.getinstance(context).setFetchCoin(true);
			return null;

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

		}
	}

	Thread thread = null;
	Runnable runnable = new Runnable() {

		@Override
		public void run() {

		}
	};
	
	

}
