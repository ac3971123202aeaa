/*
 * Shows a list of purchasable features plus an optional full-unlock feature, and lets the user buy
 * each one through the store or unlock it with credits. Loading runs in the DownloadInAppId task.
 * It refreshes registration and the coin total, takes feature JSON from the network or from a
 * stored copy, and parses it into appDataList and full_InAppData. It then calls setListData on the
 * UI thread to build the adapter and the purchase helper. Purchases and credit spends are sent to
 * UpdateDataService, whose reply arrives as a "getServiceResonse" broadcast; the receiver records
 * the feature id and restarts the task. Every place that starts the task first cancels the
 * previous one and dismisses the shared loading dialog.
 */
package mig.app.inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class InAppActivity extends Activity {
	CustomDialog process;
	/**
	 * Static, so it is shared across instances of the activity; each starter of the task dismisses
	 * and nulls it before a new loading dialog is made.
	 */
	private static CustomDialog dialog;
	/**
	 * Static listener set through setOnInAppListener; the broadcast receiver calls finish(true) on
	 * it when the feature just recorded equals parent_id.
	 */
	private static InAppListener INAPPLISTENER;

	private ListView listView;
	private List<InAppData> appDataList;
	private TextView txt_total_coin;
	private InAppAdaptor inAppAdaptor;
	private LinearLayout rel_lay_full_app_id;
	private InAppData full_InAppData;
	/**
	 * Feature id passed by the launching intent; it is used to scroll the list to that feature and
	 * to decide when to notify INAPPLISTENER.
	 */
	private String parent_id = null;
	/**
	 * Cleared when a purchase or credit spend starts and set by the broadcast receiver to the
	 * returned feature id; a "refresh_reg" run checks it against the registered purchase list.
	 */
	private String current_purchase_id = null;
	private TextView in_nodata;
	private InAppGoToPurchase callInAppPage;
	/**
	 * True from the moment a credit spend is requested until any service broadcast arrives; while
	 * it is true, gotoGetCoin refuses another spend.
	 */
	private boolean isUpdatingConsume = false;
	private DownloadInAppId downloadInAppId;

	/**
	 * Carries work from the background task (for example setTotalCoinInApp inside doInBackground)
	 * onto the UI thread, where views and toasts may be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// hide the process dialog
				if (process != null) {
					process.dismiss();
					process = null;
				}
				break;
			case 1:
				// purchases restored
				if (process != null) {
					// Unlike case 0, the dialog reference is kept after dismissing.
					process.dismiss();

				}
				Toast.makeText(
						InAppActivity.this,
						" All the In App Purchases have been restored successfully",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// Sent after the coin total is stored so that the label is updated on the main
				// thread.
				updateTotalCoin();
				break;
			case 3:
				Toast.makeText(InAppActivity.this,
						"Network Error.Please Try Again!", Toast.LENGTH_SHORT)
						.show();
				break;
			}

		};
	};
	/**
	 * Registered only between onResume and onPause, so replies arriving while the activity is
	 * paused are not handled here.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				isUpdatingConsume = false;
				// Removing the sticky copy keeps the same reply from being delivered again on the
				// next registration in onResume.
				removeStickyBroadcast(intent);
				String featurid = intent.getStringExtra("featureid");
				// A missing extra defaults to true and is treated as success.
				boolean flag = intent.getBooleanExtra("getServerUpdateStaus",
						true);
				System.out.println("Hello broadcastReceive  " + flag);
				String mode = null;
				try {
					mode = intent.getStringExtra("mode");
				} catch (Exception e) {
				}
				// A failure stops here only when the mode is not "InApp". Example: flag false with
				// mode "ConCoin" shows the network toast and returns; flag false with mode "InApp"
				// continues to the refresh below.
				if (!flag
						&& !mode.equals("InApp")) {
					handler.sendEmptyMessage(3);
					return;
				}
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				if (downloadInAppId != null) {
					downloadInAppId.cancel(true);

				}
				downloadInAppId = null;
				// Passing false makes the loading dialog of this refresh non-cancellable.
				downloadInAppId = new DownloadInAppId(false);
				downloadInAppId.execute("refresh_reg");
				updateTotalCoin();

				// Adds the feature id to the locally stored purchase set, starting a new set when
				// none is stored.
				if (featurid != null && !featurid.equals("")) {
					Set<String> inapp_purchase_list = InAppSharedPrefData
							.getPurchasedList(InAppActivity.this,
									"inapp_purchase_list");

					if (inapp_purchase_list == null) {
						inapp_purchase_list = new HashSet<String>();
					}
					inapp_purchase_list.add(featurid);
					InAppSharedPrefData.setPurchasedList(InAppActivity.this,
							inapp_purchase_list,
							"inapp_purchase_list");
					current_purchase_id = featurid;
					if (parent_id != null && featurid.equals(parent_id)) {
						System.out.println("Hello InAppActivity. featurid="
								+ featurid + " parent_id=" + parent_id + "  "
								+ INAPPLISTENER);
						if (INAPPLISTENER != null) {

							INAPPLISTENER.finish(true);
						}
					}

				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		isUpdatingConsume = false;
		// The layout and view ids are looked up by name through Resources rather than through
		// generated R constants.
		setContentView(Resources.getInstance().getLayout(
				InAppActivity.this, "inapp_main"));
		listView = (ListView) findViewById(Resources.getInstance().getId(
				InAppActivity.this, "inappList"));
		txt_total_coin = (TextView) findViewById(Resources.getInstance()
				.getId(InAppActivity.this, "txttotal_coins"));
		in_nodata = (TextView) findViewById(Resources.getInstance().getId(
				InAppActivity.this, "in_nodata"));
		rel_lay_full_app_id = (LinearLayout) findViewById(Resources
				.getInstance().getId(InAppActivity.this,
						"rel_lay_full_app_id"));
		try {
			// Stays null when the extra is absent; it becomes "" only if reading the intent
			// throws.
			parent_id = getIntent().getStringExtra("parent_id");
		} catch (Exception e) {
			parent_id = "";
		}
		InAppUtility.callApp(InAppActivity.this);
		// Starts the first load with a cancellable loading dialog.
		loadData(InAppConfig.getInstance().getDUC(InAppActivity.this));

	}

	/**
	 * Relies on callInAppPage, which setListData creates only when the feature id set is
	 * non-empty. Clearing current_purchase_id ensures that a later broadcast sets it afresh.
	 */
	private void onClickBuyId(String inapp_id) {
		current_purchase_id = null;
		callInAppPage.onClickBuyId(inapp_id);
	}

	/**
	 * Checks are made in this order: network, then balance, then a pending spend. Example: a cost
	 * of 50 with 30 credits shows dialog 2 (not enough credits); a cost of 20 shows confirmation
	 * dialog 3.
	 */
	private void gotoGetCoin(int coin_value, String featureId) {
		if (InAppUtility.getInstance().getNetworkStatus(InAppActivity.this)) {
			if (coin_value > InAppUtility.getInstance().getTOTAL_COIN(
					InAppActivity.this)) {
				showCustomDialog(2, "", "", coin_value, featureId);
			} else if (isUpdatingConsume) {
				Toast.makeText(InAppActivity.this,
						"Please Wait for Previous Response!", Toast.LENGTH_SHORT)
						.show();
			} else {
				showCustomDialog(
						3,
						"Use Credits!",
						"Do you want to unlock this Feature \nusing "
								+ coin_value + " credits?", coin_value,
						featureId);
			}

		} else {
			Toast.makeText(InAppActivity.this, "Please connect to internet!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs on the background thread. A result of -1 keeps the stored total and leaves the fetch
	 * flag set, so the next run tries again; otherwise the total is saved and the flag cleared.
	 */
	private void setTotalCoinInApp() {

		int total_coin = InAppUtility.getInstance().getCoinFromServer(
				InAppActivity.this);
		System.out.println("Hello InAppActivity.setTotalCoinInApp() "
				+ total_coin);
		if (total_coin != -1) {
			InAppUtility.getInstance().setTOTAL_COIN(InAppActivity.this,
					total_coin);
			ServicesStaus.getinstance(InAppActivity.this).setFetchCoin(false);
		} else {
			handler.sendEmptyMessage(8);
		}
		handler.sendEmptyMessage(2);

	}

	@Override
	protected void onResume() {
		super.onResume();
		updateTotalCoin();
		System.out.println("Hello InAppActivity.onResume()");
		// Registered on resume and unregistered on pause. The try around unregisterReceiver
		// absorbs the exception Android throws when the receiver is not registered.
		registerReceiver(broadcastReceiver, new IntentFilter(
				"getServiceResonse"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {

		}
	}

	/**
	 * Uses the cached view when present; otherwise it looks the view up by id name before writing
	 * the stored total.
	 */
	private void updateTotalCoin() {
		if (txt_total_coin != null) {
			txt_total_coin.setText(InAppUtility.getInstance().getTOTAL_COIN(
					InAppActivity.this)
					+ " Credits");
		} else {
			txt_total_coin = (TextView) findViewById(Resources.getInstance()
					.getId(InAppActivity.this, "txt_total_coin"));
			txt_total_coin.setText(InAppUtility.getInstance().getTOTAL_COIN(
					InAppActivity.this)
					+ " Credits");
		}

	}

	/**
	 * The dialog's callback reports a result string. "get_coin" opens AppList. "consume_coin"
	 * marks a spend as pending and asks UpdateDataService, in mode "ConCoin", to deduct coin_value
	 * for featureId.
	 */
	private void showCustomDialog(int id, String title, String msg,
			final int coin_value, final String featureId) {
		CustomDialog customDialog = new CustomDialog(InAppActivity.this,
				Resources.getInstance().getStyle(InAppActivity.this,
						"inapp_ThemeWithCorners"), id, msg, title,
				new CustomDialog.OnDialogFinishResult() {

					@Override
					public void finish(String result, boolean flag) {
						if (result
								.equalsIgnoreCase("get_coin")) {
							startActivity(new Intent(InAppActivity.this,
									AppList.class));
						}
						if (result
								.equalsIgnoreCase("consume_coin")) {
							isUpdatingConsume = true;
							current_purchase_id = null;
							Intent intent = new Intent(InAppActivity.this,
									UpdateDataService.class);
							intent.putExtra("coin", coin_value);
							intent.putExtra("featureid", featureId);
							intent.putExtra("mode", "ConCoin");
							startService(intent);
							Toast.makeText(InAppActivity.this,
									"Request Send Please Wait for Response!",
									Toast.LENGTH_SHORT).show();

						}

					}

				});
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setCancelable(true);
		customDialog.show();

	}

	/**
	 * Runs on the UI thread from onPostExecute. The purchase helper and adapter are built only for
	 * a non-empty id set; a non-empty appDataList always gives a non-empty set, so inAppAdaptor
	 * exists whenever setList is reached below.
	 */
	private void setListData() {
		// getInAppSet reads appDataList.size(), so appDataList must be non-null; doInBackground
		// always creates it before this point.
		Set<String> purchase_Set = getInAppSet(appDataList, full_InAppData);
		if (purchase_Set != null && purchase_Set.size() > 0) {
			callInAppPage = new InAppGoToPurchase(InAppActivity.this,
					InAppConfig.getInstance().getDUC(InAppActivity.this));
			callInAppPage.setProductList(purchase_Set);
			callInAppPage.setPurchaseResult(new InAppGoToPurchase.PurchaseResult() {

				@Override
				public void onSuccess(String msg, String order_id) {
					successResult(msg, order_id);
				}

				@Override
				public void onError(String msg) {

				}
			});

			inAppAdaptor = new InAppAdaptor(InAppActivity.this, false,
					parent_id);
			inAppAdaptor
					.setBuyListner(new InAppAdaptor.BuyListner() {

						@Override
						public void onClickBuy(String buyInAppId) {
							onClickBuyId(buyInAppId);

						}

						@Override
						public void onClickBuyCoin(int coin, String featureId) {
							gotoGetCoin(coin, featureId);

						}
					});

		}
		listView.setVisibility(View.GONE);
		in_nodata.setVisibility(View.GONE);
		if (appDataList != null && appDataList.size() > 0) {
			inAppAdaptor.setList(appDataList);
			listView.setAdapter(inAppAdaptor);
			// Posting defers the scroll until the list has taken the new adapter. Example: if
			// parent_id matches the fourth item, location becomes 3; with no match it stays 0, the
			// top.
			listView.post(new Runnable() {
				@Override
				public void run() {
					int location = 0;
					if (parent_id != null && !parent_id.equals("")
							&& appDataList != null) {
						int size = appDataList.size();
						for (int i = 0; i < size; i++) {
							InAppData inAppData = appDataList.get(i);
							if (parent_id.equals(inAppData.getFeature_id())) {
								location = i;
								break;
							}
						}
					}
					System.out.println("Hello InAppActivity. location "
							+ location);
					listView.smoothScrollToPosition(location);
				}
			});
			listView.setVisibility(View.VISIBLE);
			in_nodata.setVisibility(View.GONE);
		} else {
			in_nodata.setVisibility(View.VISIBLE);
		}

		rel_lay_full_app_id.setVisibility(View.GONE);
		// The full-unlock panel is shown only when the full feature's status is true.
		if (full_InAppData != null && full_InAppData.getFeature_status()) {
			rel_lay_full_app_id.setVisibility(View.VISIBLE);
			ImageView appicon = (ImageView) findViewById(Resources
					.getInstance().getId(InAppActivity.this, "app_icon"));
			TextView appname = (TextView) findViewById(Resources
					.getInstance().getId(InAppActivity.this,
							"textview_apptitle"));
			Button full_price = (Button) findViewById(Resources
					.getInstance().getId(InAppActivity.this,
							"btn_full_price"));
			Button full_coin = (Button) findViewById(Resources
					.getInstance().getId(InAppActivity.this,
							"btn_full_credits"));
			IconLoader.getIconLoader().displayImage(
					full_InAppData.getImagename(),
					full_InAppData.getFeature_icon_link(), appicon);
			appname.setText(full_InAppData.getFeature_name());
			if (full_InAppData.getFeature_status()) {
				full_price.setText(full_InAppData.getFeature_price());
				full_coin.setText("" + full_InAppData.getFeature_free_coin());
				full_price.setVisibility(View.VISIBLE);
				full_coin.setVisibility(View.VISIBLE);
				full_coin.setEnabled(true);
				// A credit price of zero or less hides and disables the credit button, and
				// INVISIBLE keeps its space in the layout.
				if (full_InAppData.getFeature_free_coin() <= 0) {
					full_coin.setVisibility(View.INVISIBLE);
					full_coin.setEnabled(false);
				}

				full_price.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onClickBuyId(full_InAppData.getFeature_id());

					}
				});

				full_coin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						gotoGetCoin(full_InAppData.getFeature_free_coin(),
								full_InAppData.getFeature_id());

					}
				});

			}
		}

		// The flag is stored before the dialog is shown, so the dialog with id 11 appears only
		// once for as long as that stored flag stays true.
		if (!InAppSharedPrefData.getTrialPromtCheck(InAppActivity.this,
				"multi_app_coin")) {
			InAppSharedPrefData.setTrialPromtCheck(InAppActivity.this, true,
					"multi_app_coin");
			CustomDialog customDialog = new CustomDialog(InAppActivity.this,
					Resources.getInstance().getStyle(InAppActivity.this,
							"inapp_ThemeWithCorners"), 11, "", "", null);
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.setCancelable(true);
			customDialog.show();
		}

	}

	/**
	 * Collects every listed feature id plus the full feature's id; the HashSet drops duplicate
	 * ids.
	 */
	private Set<String> getInAppSet(List<InAppData> appDataList,
			InAppData full_InAppData) {
		Set<String> in_app_id_set = new HashSet<String>();
		int size = appDataList.size();
		for (int i = 0; i < size; i++) {
			InAppData appBuyData = appDataList.get(i);
			in_app_id_set.add(appBuyData.getFeature_id());
		}
		if (full_InAppData != null) {
			in_app_id_set.add(full_InAppData.getFeature_id());
		}

		return in_app_id_set;

	}

	/**
	 * Needs inAppAdaptor, which setListData creates.
	 */
	private void updateListData() {
		inAppAdaptor.setList(appDataList);
		inAppAdaptor.notifyDataSetChanged();

	}

	/**
	 * Passes store results to the purchase helper so that it can complete the purchase flow;
	 * callInAppPage must already exist.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("Hello InAppActivity.onActivityResult()");
		callInAppPage.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The order id is reported to UpdateDataService, and its reply comes back through
	 * broadcastReceiver; the thanks dialog is shown at once without waiting for it.
	 */
	private void successResult(String msg, String order_id) {

		sendDataToServer(order_id);

		showPromptThanks("Thanks for purchasing.");

	}

	protected void showPromptThanks(String msg) {
		new AlertDialog.Builder(this).setMessage(msg).setCancelable(true)
				.setPositiveButton("Ok", null).show();
	}

	/**
	 * Without a network the method only warns; the load still runs, so stored JSON can be used.
	 */
	private synchronized void loadData(String duc) {

		if (!InAppUtility.getInstance().getNetworkStatus(InAppActivity.this)) {
			Toast.makeText(InAppActivity.this, "Please connect to internet!",
					Toast.LENGTH_SHORT).show();
		}
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (downloadInAppId != null) {
			downloadInAppId.cancel(true);
		}

		downloadInAppId = null;
		downloadInAppId = new DownloadInAppId(true);
		downloadInAppId.execute("load");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearData();
	}

	/**
	 * Stops the icon loader, closes the database, releases the purchase helper, cancels any
	 * running task and dismisses the shared dialog.
	 */
	private void clearData() {
		IconLoader.getIconLoader().stopThread();
		IconLoader.clearImages();
		SubsDB.getInstance(InAppActivity.this).closeDb();
		if (callInAppPage != null) {
			callInAppPage.onDestroy();
		}
		if (downloadInAppId != null) {
			downloadInAppId.cancel(true);
		}
		downloadInAppId = null;
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

	}

	/**
	 * Starts UpdateDataService in mode "InApp" with the order id as the feature id.
	 */
	private void sendDataToServer(String current_id) {
		System.out.println("Hello InAppActivity.sendDataToServer() purchase id = "
				+ current_id);

		Intent intent = new Intent(InAppActivity.this, UpdateDataService.class);
		intent.putExtra("coin", "NA");
		intent.putExtra("featureid", current_id);
		intent.putExtra("campid", "NA");
		intent.putExtra("mode", "InApp");
		startService(intent);

	}

	/**
	 * The constructor flag decides whether the user can cancel the loading dialog; cancelling it
	 * cancels the task and stops the icon loader.
	 */
	class DownloadInAppId extends AsyncTask<String, Void, String> {
		private boolean cancel;

		public DownloadInAppId(boolean toCancel) {
			cancel = toCancel;
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread, so the dialog is shown before doInBackground
			// starts.
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			dialog = new CustomDialog(InAppActivity.this, Resources
					.getInstance().getStyle(InAppActivity.this,
							"inapp_ThemeWithTransparent"), 7, "", "", null);
			dialog.setCancelable(cancel);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
					InAppActivity.this.onCancel();
				}
			});
			dialog.show();
			super.onPreExecute();
		}

		/**
		 * Returns "" when the task was cancelled, or null when the download itself returned null.
		 */
		private String downLoad() {
			handler.sendEmptyMessage(5);
			String jsonStr = "";
			if (!isCancelled()) {
				jsonStr = InAppUtility.getInstance().downloadInappJson(
						InAppActivity.this);
				if (jsonStr == null) {
					handler.sendEmptyMessage(4);
				}

			}

			return jsonStr;

		}

		@Override
		protected String doInBackground(String... params) {

			// parseJson fills these objects in place, so the list is emptied and full_InAppData
			// replaced before each run; this prevents entries from a previous run from remaining.
			if (appDataList != null) {
				appDataList.clear();
			} else {
				appDataList = new ArrayList<InAppData>();
			}
			if (full_InAppData != null) {
				full_InAppData = null;
				full_InAppData = new InAppData();
			} else {
				full_InAppData = new InAppData();
			}
			String jsonStr = null;
			// In a "refresh_reg" run, registration is refreshed from the server, and message 7 is
			// sent when the feature just bought is not in the stored registration list.
			if (params[0] != null && params[0].equals("refresh_reg")) {
				handler.sendEmptyMessage(6);
				InAppUtility
						.getInstance()
						.setRegistrationFromServer(InAppActivity.this);
				if (current_purchase_id != null) {
					boolean status = InAppSharedPrefData
							.getPurchasedList(InAppActivity.this,
									"inapp_purchase_reg_list")
							.contains(current_purchase_id);
					if (!status) {
						handler.sendEmptyMessage(7);
					}

				}
			}
			// Coins are fetched only while the flag is set; setTotalCoinInApp clears it after a
			// successful fetch.
			if (ServicesStaus.getinstance(InAppActivity.this).isFetchCoin()) {
				setTotalCoinInApp();
			}
			// && binds tighter than ||, so stored images are loaded when no network refresh is
			// pending or when this run is the initial "load".
			if (!ServicesStaus.getinstance(InAppActivity.this).isInAppStatus()
					|| params[0] != null && params[0].equals("load")) {
				InAppUtility.getInstance().getImageFromSdCard(
						IconLoader.saveImageHashmap);
			}

			// When the stored value equals the key name "fullinappid", no registration lookup is
			// made and full_status stays null.
			String full_id = InAppSharedPrefData.getConfigData(
					InAppActivity.this, "fullinappid");
			InAppRegInfo full_status = null;
			if (!full_id.equals("fullinappid")) {
				full_status = InAppSharedPrefData.getInAppRegData(
						InAppActivity.this, full_id);
			}

			// Once the full unlock is registered as purchased, no JSON is loaded and the lists
			// stay empty, so setListData shows the no-data text.
			if (full_status == null || !full_status.isPurchase_status()) {
				boolean download = false;
				System.out
						.println("Hello InAppActivity.DownloadInAppId.doInBackground()"
								+ ServicesStaus.getinstance(InAppActivity.this)
										.isInAppStatus());
				// The network is tried first only when a refresh is pending. An empty result falls
				// back to the stored file, and an empty file falls back to a download. Example:
				// status false and an empty file lead to downLoad, whose JSON is parsed but not
				// stored because download stays false.
				if (ServicesStaus.getinstance(InAppActivity.this)
						.isInAppStatus()) {
					jsonStr = downLoad();
					download = true;

				}

				if (jsonStr == null || jsonStr.equals("")) {
					download = false;
					jsonStr = InAppUtility.getInstance().getJsonDataFromSdCard(
							InAppActivity.this.getFilesDir().getAbsolutePath(),
							"json_inapp_data");
					if (jsonStr == null || jsonStr.equals("")) {

						jsonStr = downLoad();
					}

				}
				System.out
						.println("Hello InAppActivity.DownloadInAppId.doInBackground() jsonStr = "
								+ jsonStr);
				if (jsonStr != null && !jsonStr.equalsIgnoreCase("")) {
					InAppUtility.getInstance().parseJson(InAppActivity.this,
							jsonStr, appDataList, full_InAppData);
					// Only network-fetched JSON that produced data is stored; clearing the status
					// afterwards makes the next run read the stored file.
					if (download
							&& (appDataList.size() > 0 || full_InAppData != null)) {
						if (InAppUtility.getInstance().storeJson(
								InAppActivity.this, jsonStr,
								"json_inapp_data")) {
							ServicesStaus
									.getinstance(InAppActivity.this)
									.setInAppStatus(false);
						}
					}
				} else {
					// No JSON from any source sets the flag, so the next run tries the network.
					ServicesStaus.getinstance(InAppActivity.this)
							.setInAppStatus(true);
				}
			}

			return null;
		}

		/**
		 * Not called for a cancelled task, so a cancelled load never rebuilds the list.
		 */
		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			setListData();
		}
	}

	private void onCancel() {
		IconLoader.getIconLoader().stopThread();
	}

	/**
	 * Replaces the shared listener used by every instance of the activity.
	 */
	protected static void setOnInAppListener(InAppListener inapplistener) {
		if (INAPPLISTENER != null) {
			INAPPLISTENER = null;
		}
		INAPPLISTENER = inapplistener;

	}

	/**
	 * Makes a blocking form-encoded POST with 60-second connect and read timeouts and returns the
	 * response body. BasicResponseHandler throws on a status of 300 or above; that exception and
	 * any network error are caught here, and null is returned. Because the call blocks, it must
	 * not be made on the UI thread, where Android throws for network access.
	 */
	protected String postInAppData(String inapplink, String type, String imei,
			String pid, String product, String trans) {

		String s = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();

			// Set the timeout in milliseconds until a connection is
			// established.
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			DefaultHttpClient hc = new DefaultHttpClient(httpParameters);
			ResponseHandler<String> res = new BasicResponseHandler();
			HttpPost postMethod = new HttpPost(inapplink);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("type", type));
			nameValuePairs.add(new BasicNameValuePair("imei", imei));
			nameValuePairs.add(new BasicNameValuePair("pid", pid));
			nameValuePairs.add(new BasicNameValuePair("product", product));
			nameValuePairs.add(new BasicNameValuePair("tid", trans));

			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			s = hc.execute(postMethod, res);

		} catch (Exception e) {
			System.out.println("error log " + e);
			e.printStackTrace();
		}

		return s;
	}

	/**
	 * Sets both service flags so that the next run fetches coins and feature JSON from the
	 * network; the loading dialog of this run can be cancelled.
	 */
	public void onClickReferesh(View v) {
		if (!InAppUtility.getInstance().getNetworkStatus(InAppActivity.this)) {
			Toast.makeText(InAppActivity.this, "Please connect to internet!",
					Toast.LENGTH_SHORT).show();
		} else {
			ServicesStaus.getinstance(InAppActivity.this).setFetchCoin(true);
			ServicesStaus.getinstance(InAppActivity.this).setInAppStatus(true);

			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			if (downloadInAppId != null) {
				downloadInAppId.cancel(true);

			}
			downloadInAppId = null;
			downloadInAppId = new DownloadInAppId(true);
			downloadInAppId.execute("refresh_reg");
		}
	}

	/**
	 * Opens AppList, which the credit dialog also opens for its "get_coin" result.
	 */
	public void onClickTotalCredits(View v) {
		startActivity(new Intent(InAppActivity.this, AppList.class));
	}
}
