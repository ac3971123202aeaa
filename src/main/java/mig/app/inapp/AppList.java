/*
 * Shows one activity with a two-page ViewPager that lists either credit offers ("Free" and "Buy"
 * tabs) or, in history mode, credit history ("Earned" and "Redeemed" tabs). Each onResume rebuilds
 * the fragments and adapters, then starts LoadAppData or LoadHistory. These AsyncTasks take JSON
 * from the server or from a cached file, parse it into lists in the background and hand the lists
 * to the fragments in onPostExecute. The isHistory, isLanding and isLoad flags decide what resume,
 * back and refresh do, and the static dialog and onClickbuy outlive any one activity. A Free offer
 * can open an HTML landing page in a WebView. Tapping it runs onClickLandingPage for share,
 * install or action offers, while Buy items go through InAppGoToPurchase, which is re-registered
 * after each offer load and receives onActivityResult.
 */
package mig.app.inapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppList extends FragmentActivity{
	private LinearLayout ll_refreash;
	private TextView title_getfreecredits, total_coins;
	private ViewPager vpPager;
	private AppFM appFMadaptar;
	private Button first_btn,second_btn;
	private View first_view,second_view;
	private FrameLayout frameLayout;
	private LinearLayout landing_page_layout;
	/**
	 * Holds the credits view that was clicked to enter history, disabled while history is shown.
	 * onBackPressed re-enables it, looking it up by id if no click has set it yet.
	 */
	LinearLayout coin_update_layout;
	private AppAdaptor freeAdaptor, buyAdaptor, earnedAdaptor, redeemAdaptor;
	private LoadAppData loadAppData;
	private LoadHistory loadHistory;
	/**
	 * isLoad forces an offer reload on the next onResume, isHistory switches the tabs and loaders
	 * to credit history, and isLanding marks the landing page as visible, which stops onResume
	 * from reloading.
	 */
	private boolean isLoad = false, isHistory = false, isLanding = false;
	/**
	 * density is the integer display density, kept at 1 or more. histEarnPos is the offer tab that
	 * was open before history was entered, and histRedmedPos is the history tab to restore after a
	 * reload.
	 */
	private int density = 0, histEarnPos = 0, histRedmedPos = 0;
	/**
	 * Static, so it is shared by every AppList instance. It blocks refresh and buy clicks while
	 * set, and purchase callbacks and onDestroy clear it.
	 */
	private static boolean onClickbuy = false;
	private boolean fromOnCreate = false;
	/**
	 * Point at the same lists the latest LoadAppData fills, so onBackPressed can put the offer
	 * lists back after history replaced them in the fragments.
	 */
	private List<AppListData> datalist_free,datalist_buy;
	private AppFragment freeAppFragment,buyAppFragment;
	private WebView webView;
	private Button landing_btn_download;
	private ProgressBar progressBar;
	protected InAppGoToPurchase callInAppPage;
	/**
	 * Static progress dialog shared by both loaders. Each loader creates it in onPreExecute and
	 * dismisses it in onPostExecute, and onResume and onDestroy dismiss and null it.
	 */
	private static CustomDialog dialog;
	/**
	 * Map from package name to a saved count, read from SubsDB in LoadAppData.doInBackground and
	 * looked up by getSaveCount when share offers are filtered.
	 */
	private HashMap<String,Integer> INSTALL_PKG_INFO_DB;
	/**
	 * Created with the Looper of the thread that builds the activity, the UI thread, so background
	 * code posts here to touch views. Message 0 refreshes the credit text, 1 reveals the loaded
	 * landing page and 6 shows the pending-credits toast.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: update_total_coins(); break;
			case 1: progressBar.setVisibility(View.GONE);frameLayout.setVisibility(View.VISIBLE);break;
			case 6:
				showPendingDialog();break;
			default: break;	}  
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Resources.getInstance().getLayout(this,"inapp_appsubapplist"));
		// Casting truncates the density, so 1.5 becomes 1 and 0.75 becomes 0, which the next line
		// raises to 1.
		density = (int) getResources().getDisplayMetrics().density;
		if(density <= 0){ density = 1; } 


		isLoad = isHistory = isLanding = false;
		// isLoad makes the first onResume load offers whichever page is current. fromOnCreate
		// makes the first finished LoadAppData check for pending credits.
		isLoad = fromOnCreate = true;

		vpPager =  (ViewPager) findViewById(Resources.getInstance().getId(this,"vpPager"));
		first_btn =  (Button) findViewById(Resources.getInstance().getId(this,"app_first_btn"));
		second_btn =  (Button) findViewById(Resources.getInstance().getId(this,"app_second_btn"));

		title_getfreecredits = (TextView) findViewById(Resources.getInstance().getId(this,"app_header_txt"));
		first_view = findViewById(Resources.getInstance().getId(this,"app_first_view"));
		second_view = findViewById(Resources.getInstance().getId(this,"app_second_view"));
		ll_refreash = (LinearLayout) findViewById(Resources.getInstance().getId(this,"ll_refreash"));
		total_coins = (TextView) findViewById(Resources.getInstance().getId(this,"txt_total_coins_applist"));

		first_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabButtonChange(true);
				vpPager.setCurrentItem(0);
			}
		});
		second_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabButtonChange(false);
				vpPager.setCurrentItem(1);
			}
		});
		// Keeps the tab buttons in step when the user swipes instead of tapping a button.
		vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch(position){
				case 0: tabButtonChange(true); break;
				case 1: tabButtonChange(false); break;
				}
			}
			@Override public void onPageScrolled(int arg0, float arg1, int arg2) {  }
			@Override public void onPageScrollStateChanged(int arg0) { 	}
		});

		InAppUtility.callApp(this);

		/*Landing Page ...*/
		webView = (WebView) findViewById(Resources.getInstance().getId(this,"webView"));
		progressBar = (ProgressBar)findViewById(Resources.getInstance().getId(this,"progress"));
		frameLayout = (FrameLayout) findViewById(Resources.getInstance().getId(this,"landing_frame"));
		landing_page_layout = (LinearLayout) findViewById(Resources.getInstance().getId(this,"landing_page_layout"));
		landing_btn_download = (Button) findViewById(Resources.getInstance().getId(this,"landing_btn_download"));
		Button btnClose = (Button) findViewById(Resources.getInstance().getId(this,"dialog_btn_close"));
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				ll_refreash.setVisibility(View.VISIBLE);
				landing_page_layout.setVisibility(View.GONE);
				isLanding = false;
			}});
		// Returning true for ACTION_MOVE consumes drag events, so together with
		// setScrollContainer(false) the landing page cannot be scrolled by dragging.
		webView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {return (event.getAction() == MotionEvent.ACTION_MOVE);}});
		webView.setScrollContainer(false);
	}
	/**
	 * Marks the first or the second button as selected. The labels come from isHistory, so the
	 * same two buttons serve both the offer and the history tabs.
	 */
	private void tabButtonChange(boolean isFirst) {
		if(isFirst){
			if(isHistory)
				updateTabButton(first_btn, first_view,second_btn,second_view,"Earned","Redeemed");		
			else 
				updateTabButton(first_btn, first_view,second_btn,second_view,"Free","Buy");		
		}else{
			if(isHistory)
				updateTabButton(second_btn, second_view,first_btn,first_view,"Redeemed","Earned");
			else 
				updateTabButton(second_btn, second_view,first_btn,first_view,"Buy","Free");
		}	
	}
	/**
	 * Enters history mode. The current offer page is saved in histEarnPos so back can return to
	 * it, and histRedmedPos is reset so history opens on Earned.
	 */
	public void onClickHistory(View v){
		title_getfreecredits.setText("MY CREDITS");
		ll_refreash.setVisibility(View.VISIBLE);
		landing_page_layout.setVisibility(View.GONE);

		isHistory = true;
		histRedmedPos = 0;
		tabButtonChange(true);
		
		// Disabling the clicked view stops a second click from restarting history loading until
		// onBackPressed enables it again.
		v.setEnabled(false);
		v.setBackgroundDrawable(null);
		coin_update_layout = (LinearLayout) (LinearLayout) v;
		histEarnPos = vpPager.getCurrentItem();
	
		if(freeAppFragment != null)freeAppFragment.setVisibilty();
		if(buyAppFragment != null)buyAppFragment.setVisibilty();
		
		// Cancels any running history load before starting a new one, so only the latest task
		// fills the fragments.
		if(loadHistory != null)loadHistory.cancel(true);
		loadHistory = null;
		loadHistory = new LoadHistory();
		loadHistory.execute("load");
	}
	/**
	 * b1 becomes the selected tab: bold, header colour and a 5*density underline, against a
	 * 1*density grey underline for b2. With density 2 that gives 10 px against 2 px.
	 */
	private void updateTabButton(Button b1, View v1,Button b2, View v2,String str1,String str2) {
		b1.setText(str1);
		b2.setText(str2);
		b1.setTypeface(null,Typeface.BOLD);
		b2.setTypeface(null,Typeface.NORMAL);
		b1.setTextColor(getResources().getColor(Resources.getInstance().getColor(this,"inapp_header")));
		b2.setTextColor(getResources().getColor(Resources.getInstance().getColor(this,"inapp_grey")));		
		if (density == 0) density = (int) getResources().getDisplayMetrics().density;
		if (density <= 0)density = 1;
		v1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,5* density,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		v2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,1* density,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered here and unregistered in onPause, so pending-credit notices are only handled
		// while the activity is in front.
		registerReceiver(broadcastReceiver,new IntentFilter("pendingServiceResonse"));

		// While the landing page is open nothing is reloaded. onClickLandingPage clears isLanding
		// before it leaves for a browser or share chooser, so coming back from those does reload.
		if(!isLanding)
		{
			update_total_coins();
			System.out.println("Hello AppList.onResume() "+isHistory);
			
			if(!InAppUtility.getInstance().getNetworkStatus(this))
				Toast.makeText(AppList.this,"Please connect to internet!",Toast.LENGTH_SHORT).show();

			// History mode rebuilds the pager and reloads history on every resume. histRedmedPos,
			// saved in onPause, picks the tab afterwards.
			if(isHistory){
				callApdaptor();
				if(dialog != null){
					dialog.dismiss();
					dialog = null;
				}
				if(loadHistory != null)loadHistory.cancel(true);
				loadHistory = null;
				loadHistory = new LoadHistory();
				loadHistory.execute("load");
			}
			else 
				if(isLoad || vpPager.getCurrentItem() == 0){
					callApdaptor();
					if(dialog != null){
						dialog.dismiss();
						dialog = null;
					}
					if(loadAppData != null)loadAppData.cancel(true);
					loadAppData = null;
					loadAppData = new LoadAppData();
					loadAppData.execute("load");
				}
			// Cleared so later resumes depend only on the current page.
			isLoad = false;
		}
	}
	/**
	 * Creates new fragments, four new adapters and a new pager adapter on every call. The loaders'
	 * onPostExecute reads freeAppFragment and buyAppFragment when it runs, so it fills whichever
	 * fragments this created last. An offscreen limit of 2 keeps both pages alive.
	 */
	protected void callApdaptor() {
		FragmentManager fragmentManager =  getSupportFragmentManager();  
		freeAppFragment = new AppFragment(); 
		buyAppFragment = new AppFragment();
		freeAdaptor = new AppAdaptor(this);
		buyAdaptor = new AppAdaptor(this);
		earnedAdaptor = new AppAdaptor(this);
		redeemAdaptor = new AppAdaptor(this);

		appFMadaptar = new AppFM (fragmentManager , freeAppFragment, buyAppFragment);
		vpPager.setAdapter(appFMadaptar);
		vpPager.setOffscreenPageLimit(2);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Remembers the history tab so the LoadHistory started by the next onResume can return to
		// it.
		if(isHistory) histRedmedPos =  vpPager.getCurrentItem();
		// unregisterReceiver throws if the receiver is not registered, which the empty catch
		// absorbs.
		try{unregisterReceiver(broadcastReceiver);}catch(Exception e){}
	}

	/**
	 * Back leaves history mode first, then closes the landing page, and only then lets the
	 * activity finish.
	 */
	@Override
	public void onBackPressed() {
		if(isHistory){
			isHistory = false;
			if(coin_update_layout == null)
				coin_update_layout = (LinearLayout) findViewById(Resources.getInstance().getId(this,"coin_update_layout"));
			coin_update_layout.setEnabled(true);
			coin_update_layout.setBackgroundDrawable(getResources().getDrawable(Resources.getInstance().getDrawable(this,"inapp_total_credit")));
			// Puts back the offer lists from the last LoadAppData, since LoadHistory had set the
			// history lists into the same fragments.
			freeAppFragment.setList(datalist_free,freeAdaptor);
			buyAppFragment.setList(datalist_buy,buyAdaptor);
			if(histEarnPos == 0) tabButtonChange(true);
			else tabButtonChange(false);
			title_getfreecredits.setText("GET CREDITS");
			vpPager.setCurrentItem(histEarnPos);
			ll_refreash.setVisibility(View.VISIBLE);
			// If the landing page was open when history was entered, it is shown again instead of
			// the list.
			if(isLanding){
				ll_refreash.setVisibility(View.GONE);
				landing_page_layout.setVisibility(View.VISIBLE);}
		} 
		else 
			if(isLanding){
				isLanding = false;
				if(webView != null){
					webView.stopLoading();
					// Removing the client stops a late onPageFinished from posting message 1 after
					// the page is closed.
					webView.setWebViewClient(null);
				} 
				ll_refreash.setVisibility(View.VISIBLE);
				landing_page_layout.setVisibility(View.GONE);
			} 
			else  
				super.onBackPressed();
	}
	/*told to call refresh button.*/
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent arg1) {
			if(arg1 != null){
				removeStickyBroadcast(arg1);
				List<ClickAppItem> list = InAppSharedPrefData.getPendingList(context,"inapp_coin_pending_list");
				System.out.println("Hello AppList.broadcastReceiver()");
				if(list != null && list.size() > 0)
					handler.sendEmptyMessage(6);
			}
		}
	};
	private void showPendingDialog() {
		Toast.makeText(this, "You have some Pending Credits.Please Refresh Data!", 0).show();
	}
	/**
	 * A history refresh sets the history status so LoadHistory downloads first. An offer refresh
	 * sets the coin and app-list statuses and passes "refresh", which also makes LoadAppData
	 * upload pending credits before reloading.
	 */
	public void onClickReferesh(View v){
		if(onClickbuy) Toast.makeText(AppList.this,"Please Wait!",0).show();
		else 
			if(!InAppUtility.getInstance().getNetworkStatus(this)){
				Toast.makeText(AppList.this,"Please connect to internet!",Toast.LENGTH_SHORT).show();
			} 
			else 
				if(isHistory){
					histRedmedPos = vpPager.getCurrentItem();
					ServicesStaus.getinstance(this).setHistoryStatus(true);
					if(loadHistory != null)loadHistory.cancel(true);
					loadHistory = null;
					loadHistory = new LoadHistory();
					loadHistory.execute("load");
				} 
				else{
					ServicesStaus.getinstance(this).setFetchCoin(true);
					ServicesStaus.getinstance(this).setAppListStatus(true);
					if(loadAppData != null)loadAppData.cancel(true);
					loadAppData = null;
					loadAppData = new LoadAppData();
					loadAppData.execute("refresh");
				}
	}
	/**
	 * Runs on the background thread of LoadAppData. A value of -1 from getCoinFromServer counts as
	 * failure. On success the total is stored and the fetch flag cleared, so later loads skip the
	 * fetch. Message 0 is always posted so the text updates on the UI thread.
	 */
	private void setTotalCoinInApp() {
		int total_coin = InAppUtility.getInstance().getCoinFromServer(this);
		System.out.println("Hello AppList.setTotalCoinInApp() "+total_coin);
		if(total_coin != -1){
			InAppUtility.getInstance().setTOTAL_COIN(this,total_coin);
			ServicesStaus.getinstance(this).setFetchCoin(false);	
		} 
		else handler.sendEmptyMessage(7);
		handler.sendEmptyMessage(0);
	}
	private void update_total_coins(){
		total_coins.setText(InAppUtility.getInstance().getTOTAL_COIN(getBaseContext())+" Credits");
	}
	/**
	 * Casts every element to AppBuyData, so only the buy list may be passed. Duplicate in-app ids
	 * collapse into one entry of the product set.
	 */
	private Set<String> getInAppSet(List<AppListData> datalist){
		Set<String> in_app_id_set = new HashSet<String>();
		int size = datalist.size();
		for(int i=0;i<size;i++){
			AppBuyData appBuyData = (AppBuyData) datalist.get(i);
			in_app_id_set.add(appBuyData.getCreditInAppId());
		}
		return in_app_id_set;	
	}
	/**
	 * Linear search by credit in-app id. It returns the first match, or null when no item has that
	 * id.
	 */
	private AppBuyData getAppBuyData(List<AppListData> datalist, String id){
		int size = datalist.size();
		for(int i=0;i<size;i++){
			AppBuyData data = (AppBuyData) datalist.get(i);
			System.out.println("Hello AppList.getAppBuyData() "+data.toString());
			if(data.getCreditInAppId().equals(id))return data;
		}
		return null;
	}
	/**
	 * Builds a new purchase helper for the ids in the given buy list, replacing any earlier one.
	 * On success, the order_id value is matched against the credit in-app ids. A match starts
	 * UpdateDataService in EarnCoin mode with the item's credit points and campid, then shows
	 * EarnCoinActivity. Without a match nothing happens and onClickbuy keeps its value, while
	 * onError always clears it.
	 */
	private void registerProductFroInapp(final List<AppListData> datalist){
		callInAppPage = new InAppGoToPurchase(this,InAppConfig.getInstance().getDUC(this));
		callInAppPage.setProductList(getInAppSet(datalist));
		callInAppPage.setPurchaseResult(new InAppGoToPurchase.PurchaseResult() {
			@Override
			public void onSuccess(String msg,String order_id) {
				//UPDATE SERVER
				System.out.println("Hello AppList.registerProductFroInapp onSuccess() "+order_id);
				AppBuyData appBuyData = getAppBuyData(datalist, order_id);
				if(appBuyData != null){
					onClickbuy = false;
					System.out.println("Hello AppList.registerProductFroInapp onSuccess() "+appBuyData.toString());
					Intent intent2 = new Intent(AppList.this, UpdateDataService.class);
					intent2.putExtra("coin", appBuyData.getCreditPoints());
					intent2.putExtra("featureid", "NA");
					intent2.putExtra("campid", appBuyData.getCampid());
					intent2.putExtra("mode", "EarnCoin");
					startService(intent2);

					Intent intent3 = new Intent(AppList.this, EarnCoinActivity.class);
					// With 100 credit points and price "USD 0.99" the message reads "You have
					// Earned 100 Credits by\n USD 0.99!". The price string is built in LoadAppData
					// as currency, a space and creditValue.
					intent3.putExtra("msg", "You have Earned "+appBuyData.getCreditPoints()+" Credits by\n "+appBuyData.getPrice()+"!");
					intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent3);
				}
			}
			@Override
			public void onError(String msg) { onClickbuy = false; }});
	}
	/**
	 * Stops the icon loading thread. It runs when a loader's progress dialog is cancelled and in
	 * onDestroy.
	 */
	private void onCancel() { IconLoader.getIconLoader().stopThread(); }
	
	/**
	 * The static dialog and onClickbuy outlive the activity, so they are reset here along with
	 * cancelling both loaders and the icon thread.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadAppData != null){
			loadAppData.cancel(true);
			loadAppData = null;
		}
		if(loadHistory != null){
			loadHistory.cancel(true);
			loadHistory = null;
		}
		onCancel();
		onClickbuy = false;
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
		}
	}	

	/**
	 * Loads credit history. onPreExecute on the UI thread shows the cancellable dialog,
	 * doInBackground gets and parses the JSON into earned and redeemed lists, and onPostExecute
	 * puts them into the two fragments.
	 */
	class LoadHistory extends AsyncTask<String,Void,String>{
		private List<AppListData> datalist_earned, datalist_reedemed;
		protected void onPreExecute() { 
			super.onPreExecute();
			datalist_earned = new ArrayList<AppListData>();
			datalist_reedemed = new ArrayList<AppListData>();
			// Cancelling the dialog cancels this task, so onPostExecute does not run for it, and
			// also stops the icon loader.
			dialog = new CustomDialog(AppList.this, Resources.getInstance().getStyle(AppList.this,"inapp_ThemeWithTransparent"),7,"","",null);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override public void onCancel(DialogInterface dialog) {
					cancel(true);
					AppList.this.onCancel();
				}});
			dialog.show();
		}
		/**
		 * Downloads the history JSON, which may come back null.
		 */
		private String download(){
			handler.sendEmptyMessage(5);	
			String json_data = InAppUtility.getInstance().downloadHisytoryJson(AppList.this);
			if(json_data == null)
				handler.sendEmptyMessage(4);
			return json_data;
		}
		@Override
		protected String doInBackground(String... params) {
			String json_data = null;
			boolean status = false,download = false;
			if(ServicesStaus.getinstance(AppList.this).isHistoryStatus()){
				json_data = download();
				download = true;
			}
			// download is reset here so only JSON that actually came from the server is written
			// back to the cache below.
			if(json_data == null || json_data.equals("")){
				download = false;
				json_data = InAppUtility.getInstance().getJsonDataFromSdCard(AppList.this.getFilesDir().getAbsolutePath(), "json_his_data");
				if(json_data == null || json_data.equals(""))
					json_data = download();
			}
			if(json_data != null){ 
				try{
					// An empty result sets the history status so the next load tries the server,
					// and reports "Error" for the toast.
					if(json_data.equals("")){
						ServicesStaus.getinstance(AppList.this).setHistoryStatus(true);
						return "Error";
					}

					JSONObject jsonObject = new JSONObject(json_data);
					JSONArray jsona = null;int size = 0;

					/*Earned Data Part..*/
					try{jsona = jsonObject.getJSONArray("earn");if(jsona != null) size = jsona.length(); }catch(Exception e){}
					for (int i = 0; i <size; i++) {
						// Each entry has its own try, so an entry missing a field is dropped
						// without affecting the others.
						try{    
							JSONObject content = (JSONObject) jsona.get(i);
							HistoryEarnData item = new HistoryEarnData();
							item.setFeatureId(content.getString("featurepkg"));
							String name = content.getString("featurename");
							item.setFeaturename(name);
							item.setFeaturetype(content.getString("featuretype"));
							item.setFeaturecoin(content.getString("featurecoin"));
							item.setFeatureimage(content.getString("featureimage"));
							String imgname = InAppUtility.getInstance().getImagenameFromUrl(content.getString("featureimage"));
							// Uses the image name taken from the URL, or the whole URL when the
							// helper returns null or an empty string.
							if(imgname == null || imgname.equals(""))
								item.setImageName(content.getString("featureimage"));	
							else
								item.setImageName(imgname);
							item.setFeaturecreated(content.getString("featurecreated"));					
							// Only entries whose featurename is exactly "Banner" are marked as
							// banners.
							item.setBanner(name.equals("Banner"));
							datalist_earned.add(item);
						} catch (Exception e) { }
					}
					/*Redeem Data..*/
					jsona = null; size = 0;
					try{jsona = jsonObject.getJSONArray("redeem");if(jsona != null) size = jsona.length(); }catch(Exception e){}
					for (int i = 0; i <size; i++) {
						try{    
							JSONObject content = (JSONObject) jsona.get(i);
							HistoryRedeemData item = new HistoryRedeemData();
							item.setFeaturename(content.getString("featurename"));
							item.setFeaturecoin(content.getString("featurecoin"));
							item.setFeatureimage(content.getString("featureimage"));
							String imgname = InAppUtility.getInstance().getImagenameFromUrl(content.getString("featureimage"));
							if(imgname == null || imgname.equals(""))
								item.setImageName(content.getString("featureimage"));	
							else
								item.setImageName(imgname);
							item.setFeaturecreated(content.getString("featurecreated"));	
							item.setFeaturedesc(content.getString("featuredesc"));	
							datalist_reedemed.add(item);
						} catch (Exception e) {	}
					}
				}catch(Exception e){ return null; }

				// Only freshly downloaded JSON with at least one entry is cached. The status is
				// cleared only after storeJson succeeds, so a failed store means the next load
				// downloads again.
				if(download){
					try{
						if(datalist_earned.size() > 0 || datalist_reedemed.size() > 0){
							status = InAppUtility.getInstance().storeJson(AppList.this,json_data,"json_his_data");
							if(status)
								ServicesStaus.getinstance(AppList.this).setHistoryStatus(false);}
					}catch(Exception e){ }
				}
			}
			else{
				try{
					ServicesStaus.getinstance(AppList.this).setHistoryStatus(true);
					return "Error";}
				catch(Exception e){}
			}
			return null;
		}
		/**
		 * Dismisses whatever dialog the static field holds at this point. Both lists are set even
		 * after an error, so the fragments may receive empty lists, and then the saved history tab
		 * is selected.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			System.out.println("Hello AppList.LoadHistoryData.onPostExecute() "+datalist_earned.size()+" "+datalist_reedemed.size());
			freeAppFragment.setList(datalist_earned,earnedAdaptor);
			buyAppFragment.setList(datalist_reedemed,redeemAdaptor);
			if(result != null && result.equals("Error"))
				Toast.makeText(AppList.this, "Please connect to internet!", 0).show();
			vpPager.setCurrentItem(histRedmedPos);
		}
	}
	/**
	 * Loads offers. onPreExecute collects the installed packages and shows the dialog,
	 * doInBackground uploads pending credits on refresh, fetches the coin total if flagged, and
	 * gets and filters the offer JSON. onPostExecute registers purchases and fills the fragments.
	 */
	class LoadAppData extends AsyncTask<String,Void,String>{
		private List<String> installed_app;
		private List<AppListData> datalist_free, datalist_buy;
		protected void onPreExecute() { 
			super.onPreExecute();
			System.out.println("Hello FreeAppFragment.LoadData.onPreExecute()");
			datalist_free = new ArrayList<AppListData>();
			datalist_buy = new ArrayList<AppListData>();
			// The outer fields share these lists before they are filled, so onBackPressed later
			// restores whatever this task put in them.
			AppList.this.datalist_free = datalist_free;
			AppList.this.datalist_buy = datalist_buy;

			// Taken on the UI thread before the background work. A null result, from an exception,
			// turns off the installed-package filter below.
			installed_app = getInstalledPackages(getPackageManager());
			// Closes any dialog left by an earlier task before this one shows its own.
			if(dialog != null){
				dialog.dismiss();
				dialog = null;
			}
			dialog = new CustomDialog(AppList.this, Resources.getInstance().getStyle(AppList.this,"inapp_ThemeWithTransparent"),7,"","",null);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override public void onCancel(DialogInterface dialog) {
					cancel(true);
					AppList.this.onCancel();
				}});
			dialog.show();
		}
		private String download(){
			handler.sendEmptyMessage(5);	
			String json_data = InAppUtility.getInstance().downloadAppJson(AppList.this);
			if(json_data == null)
				handler.sendEmptyMessage(4);
			return json_data;
		}

		protected List<String> getInstalledPackages(PackageManager packageManagert) {
			List<String> list = null;
			try{
				list = new ArrayList<String>();
				List<PackageInfo> packs = packageManagert.getInstalledPackages(PackageManager.GET_META_DATA);
				for (PackageInfo p : packs) {
					String pkgname = p.packageName;
					list.add(pkgname);
				}
			}catch(Exception e){ return null;}    
			return list;		
		}       
		@Override
		protected String doInBackground(String... params) {
			// On refresh, each stored pending credit is sent to the server. An item is removed
			// when the response is non-null and not "0", and the shortened list is saved back.
			// Cancelling stops the loop early, and the removals made so far are still saved.
			if(params != null && params[0].equals("refresh")){
				List<ClickAppItem> list = InAppSharedPrefData.getPendingList(AppList.this,"inapp_coin_pending_list");
				if(list != null){
					ClickAppItem appItem;
					System.out.println("Hello AppList.Updateing Pending "+list.size());
					for (Iterator<ClickAppItem> iterator = list.iterator(); iterator.hasNext();) {
						appItem = iterator.next();
						if(isCancelled()) break;
						if(appItem != null){
							String response = InAppUtility.getInstance().sendDataToServer(AppList.this,appItem.getCoin(),"NA","EarnCoin",appItem.getCampid());
							
							if(response != null && !response.equals("0"))								
								iterator.remove();
							else
								System.out.println("Hello AppList.Updateing Pending false");
						}
					}	
					System.out.println("Hello AppList.Updateing Pending afer list size "+list.size());
					InAppSharedPrefData.savePendingList(AppList.this,"inapp_coin_pending_list",list);
				}
			}
			if(!isCancelled()){
				if(ServicesStaus.getinstance(AppList.this).isFetchCoin())
					setTotalCoinInApp();
			}
			// Loaded before parsing, because getSaveCount reads this map for every offer.
			INSTALL_PKG_INFO_DB = SubsDB.getInstance(AppList.this).getInstallPkgInfo();
			String json_data = null;
			boolean status = false,download = false;

			// When the shared icon map exists but is empty, it is filled from stored images before
			// the lists show.
			if(IconLoader.saveImageHashmap!= null && IconLoader.saveImageHashmap.size() <= 0)InAppUtility.getInstance().getImageFromSdCard(IconLoader.saveImageHashmap);
			// Same source order as LoadHistory: server first when the app-list status is set, then
			// the cached json_app_data file, then the server again if the file is empty and the
			// task is not cancelled.
			if(!isCancelled())
				if(ServicesStaus.getinstance(AppList.this).isAppListStatus()){
					json_data = download();
					download = true;
					if(json_data == null || json_data.equals("")) handler.sendEmptyMessage(4);
				}
			if(json_data == null || json_data.equals("")){
				download = false;
				json_data = InAppUtility.getInstance().getJsonDataFromSdCard(AppList.this.getFilesDir().getAbsolutePath(),"json_app_data");
				if((json_data == null || json_data.equals("")) && !isCancelled())
					json_data = download();
			}
			if(json_data != null && !json_data.equals("")){ 
				try{
					JSONObject jsonObject = new JSONObject(json_data);
					JSONArray jsona = null;int size = 0;
					/*FreeData Part..*/
					try{jsona = jsonObject.getJSONArray("subapp");if(jsona != null) size = jsona.length(); }catch(Exception e){}
					for (int i = 0; i <size; i++) {
						try{    
							JSONObject content = (JSONObject) jsona.get(i);
							AppFreeData item = new AppFreeData();
							String pkg_name = content.getString("pkgName");
							item.setPkgid(pkg_name);
							item.setDescription(content.getString("appDesc"));
							item.setName(content.getString("appName"));
							item.setLink(content.getString("instalLink"));
							item.setImageLink(content.getString("appIcon"));
							String name = InAppUtility.getInstance().getImagenameFromUrl(content.getString("appIcon"));
							if(name == null || name.equals(""))
								item.setImageName(content.getString("appIcon"));
							else
								item.setImageName(name);
							/*Landing Page get Part*/
							item.setHtml(content.getString("html"));
							item.setHtmlstatus(content.getString("htmlstatus").equals("1"));
							item.setTaskcompletecoins(content.getString("taskCompleteCoin"));
							/*Earn Coin Part*/
							String type = content.getString("type");
							item.setType(type);
							// shareCoins has the form "coins#limit". For example "5#3" gives
							// share_coin 5 and share_count 3, "5" gives a limit of 0, and "NA"
							// gives 0 for both.
							String[] share_data = content.getString("shareCoins").split("#");

							int coin = 0, share_coin = 0;
							coin = getInt(content.getString("installCoins"));
							if(share_data != null && share_data.length > 0)
								share_coin = getInt(share_data[0]);

							// Offers that give no install coins and no share coins are skipped
							// entirely.
							if(coin != 0 || share_coin != 0){
								int share_count = 0;
								if(share_data != null && share_data.length > 1)
								share_count = getInt(share_data[1]);

								item.setInstallCoins(coin);
								item.setShareCoins(share_coin);

								item.setCampid(content.getString("campid"));
								// The saved count comes from SubsDB for this package, and 0 when
								// it has none.
								int savecount = getSaveCount(pkg_name);
								item.setShareCount(savecount);

								// install/action offers are listed only while the app is not installed,
								// share offers only while the share limit is not reached
								if(type.equalsIgnoreCase("install") || type.equalsIgnoreCase("action")){
									if((installed_app != null) && installed_app.contains(pkg_name))
										continue;
								}
								else
									if(!getShareStatus(share_count,savecount) || !type.equalsIgnoreCase("share"))
										continue;
								datalist_free.add(item);
							}
						} catch (Exception e) { System.out.println("Hello AppList.LoadData.doInBackground() "+e);}
					}
					JSONArray jsona1 = null; int size1 = 0;
					/*BuyData Part..*/
					try{jsona1 = jsonObject.getJSONArray("buy");if(jsona1 != null) size1 = jsona1.length(); }catch(Exception e){}
					System.out.println("Hello AppList.LoadAppData.doInBackground() buy "+size1);
					for (int i = 0; i < size1; i++) {
						try{    
							JSONObject content1 = (JSONObject) jsona1.get(i);

							AppBuyData item1 = new AppBuyData();
							// A currency of "USD" and a creditValue of "0.99" give the price "USD
							// 0.99".
							item1.setPrice(content1.getString("currency")+" "+content1.getString("creditValue"));
							// getInt turns "NA", empty or non-numeric points into 0.
							item1.setCreditPoints(getInt(content1.getString("creditPoints")));
							item1.setCreditInAppId(content1.getString("creditInAppId"));
							item1.setCampid(content1.getString("campid"));
							item1.setCurrencyImg(content1.getString("currencyImg"));
							datalist_buy.add(item1);
						} catch (Exception e) { System.out.println("Hello AppList.LoadAppData.doInBackground( ) inside cathc buy " +e);}
					}
					// Cached only when the JSON was downloaded and gave at least one offer. The
					// status is cleared only after a successful store.
					if(download && (datalist_free.size() > 0 || datalist_buy.size() > 0) ){
						status = InAppUtility.getInstance().storeJson(AppList.this,json_data,"json_app_data");
						if(status)
							ServicesStaus.getinstance(AppList.this).setAppListStatus(false);	
					}
				}catch(Exception e){ System.out.println("Hello AppList.LoadAppData.doInBackground() inside cathc "+e);handler.sendEmptyMessage(4);}
			}else
				{
				// With no JSON at all, the status is set so the next load tries the server first.
				ServicesStaus.getinstance(AppList.this).setAppListStatus(true);
				}
			return null;
		}
		/**
		 * Registers the buy list with a fresh purchase helper before filling the fragments. Only
		 * the first completion after onCreate checks for pending credits, because fromOnCreate is
		 * cleared here.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("Hello AppList.LoadData.onPostExecute() "+datalist_free.size()+" "+datalist_buy.size());
			
			registerProductFroInapp(datalist_buy);
			freeAppFragment.setList(datalist_free,freeAdaptor);
			buyAppFragment.setList(datalist_buy,buyAdaptor);
			dialog.dismiss();
			if(fromOnCreate){
				fromOnCreate = false;
				List<ClickAppItem> list = InAppSharedPrefData.getPendingList(AppList.this,"inapp_coin_pending_list");
				if(list != null && list.size() > 0){
					handler.sendEmptyMessage(6);
				}
			}
		}
		/**
		 * Trims and parses the value, so "12 " gives 12. null, "", "NA" in any case, or text that
		 * does not parse all give 0.
		 */
		private int getInt(String str_data){
			int i = 0;
			if(str_data != null && !str_data.equals("") && !str_data.equalsIgnoreCase("NA"))
				try{i = Integer.parseInt(str_data.trim());}catch(Exception e){System.out.println("Hello AppList.LoadAppData.getInt() inside cathc " +e);}
			return i;
		}
		/**
		 * True while saveCount is below count. A limit of 0 is never satisfied, so a share offer
		 * without a limit is never listed.
		 */
		private boolean getShareStatus(int count,int saveCount){
			return (saveCount < count);
		}
		/**
		 * Looks up the saved count for a package. A missing entry gives 0, and so does a null map,
		 * whose exception is caught.
		 */
		private int getSaveCount(String pkg_name){
			Integer saveCount= null;
			try{saveCount = INSTALL_PKG_INFO_DB.get(pkg_name);}
			catch(Exception e){}
			return ((saveCount != null)? saveCount : 0);
		}
	}
	/**
	 * Warns when offline but still opens the page. The list is hidden and a spinner shows until
	 * onPageFinished posts message 1. The button reads share or download depending on the offer
	 * type, and its click runs the same action as a link tap inside the page.
	 */
	protected void openLandingPage(final AppFreeData freeData) {
		if(!InAppUtility.getInstance().getNetworkStatus(this))
			Toast.makeText(AppList.this,"Please connect to internet!",Toast.LENGTH_SHORT).show();
		ll_refreash.setVisibility(View.GONE);
		isLanding = true;
		webView = (WebView) findViewById(Resources.getInstance().getId(this,"webView"));
		setWebViewSetting(webView);

		landing_page_layout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		frameLayout.setVisibility(View.GONE);

		if(freeData.getType().equals("share"))
			landing_btn_download.setText(getResources().getString(Resources.getInstance().getString(this,"inapp_share")));
		else
			landing_btn_download.setText(getResources().getString(Resources.getInstance().getString(this,"inapp_download")));

		landing_btn_download.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { onClickLandingPage(freeData.getType(),freeData,freeData.getLink()); }});

		String html = freeData.getHtml();
		// Wraps the offer HTML in a body with a transparent background and no margin or padding,
		// so it sits on the layout's own background.
		html = "<body align='center' style=\"background-color:transparent; margin : 0;padding : 0\">" + html + "</body>";

		webView.loadData(html, "text/html", null);
		// setWebViewSetting left the client null. This one turns link taps into the offer action
		// and reveals the page once it has loaded.
		webView.setWebViewClient(new MyWebViewClient(freeData.getType(),freeData));
	}
	/**
	 * Clears the cache, view and history left by the previous offer, enables JavaScript, uses
	 * single-column layout and a transparent background, and turns off zoom, form saving and
	 * storage.
	 */
	private void setWebViewSetting(WebView wv){
		wv.clearCache(true);wv.clearView();wv.clearHistory();wv.destroyDrawingCache();
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebChromeClient(new WebChromeClient() );
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		wv.setBackgroundColor(0x00000000);
		wv.getSettings().setAppCacheEnabled(true);
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.getSettings().setDatabaseEnabled(false);
		wv.getSettings().setDomStorageEnabled(false);
		wv.getSettings().setGeolocationEnabled(false);
		wv.getSettings().setSaveFormData(false);
		wv.getSettings().setSavePassword(false);
		wv.setVerticalScrollBarEnabled(false);
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv.getSettings().setBuiltInZoomControls(false);
		wv.setWebViewClient(null);
	}

	/**
	 * When offline only a toast is shown, and isLanding and the landing page stay as they are.
	 * Otherwise isLanding is cleared first so the next onResume reloads the list. Share goes to
	 * showShareDialog. Install records the package's coins in SubsDB before opening the URL.
	 * Action starts UpdateDataService in action_coin mode with the task-complete coins, then opens
	 * the URL.
	 */
	protected void onClickLandingPage(String type,AppFreeData freeData,String url) {
		if(!InAppUtility.getInstance().getNetworkStatus(this))
			Toast.makeText(AppList.this,"Please connect to internet!",Toast.LENGTH_SHORT).show();
		else{

			isLanding = false;
			if(type.equals("share")){ showShareDialog(this,freeData.getPkgid(),freeData.getShareCoins(),freeData.getShareCount(),freeData.getCampid(),freeData.getLink());}
			else 
				if(type.equals("install")){
					SubsDB.getInstance(this).insertPackageCoin(freeData.getPkgid(),freeData.getInstallCoins(),freeData.getCampid());
					System.out.println("Hello AppList.onClickLandingPage()start"+url+"end");
					// The URL is percent-decoded before parsing, so "%3A" becomes ":". When no
					// activity can open it, the exception is caught and a toast is shown.
					try{ startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(Uri.decode(url)))); }
					catch(Exception e){ Toast.makeText(AppList.this,"Please Install a Browser to Complete the Action!",Toast.LENGTH_SHORT).show(); }
					System.out.println("Hello AppList.onClickLandingPage()start"+Uri.decode(url)+"end");
					ll_refreash.setVisibility(View.VISIBLE);
					landing_page_layout.setVisibility(View.GONE);
				}
				else 
					if(type.equals("action")){
						Intent i = new Intent(this, UpdateDataService.class);
						i.putExtra("coin", freeData.getTaskcompletecoins());
						i.putExtra("featureid","NA");
						i.putExtra("campid",freeData.getCampid());
						i.putExtra("mode", "action_coin"); 
						startService(i);
						try{ startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(Uri.decode(url)))); }
						catch(Exception e){ Toast.makeText(AppList.this,"Please Install a Browser to Complete the Action!",Toast.LENGTH_SHORT).show(); }
						ll_refreash.setVisibility(View.VISIBLE);
						landing_page_layout.setVisibility(View.GONE);
					}
		}
	}
	/**
	 * Checks the network itself. When online, it raises the package's share count in SubsDB, sends
	 * the share coins through UpdateDataService in EarnCoin mode, and opens a text share chooser
	 * carrying the offer link. The landing page is closed whether online or not.
	 */
	private void showShareDialog(final Context context,final String package_name, final int share_coin, final int share_count, final String campid, final String url){	
		if(InAppUtility.getInstance().getNetworkStatus(context)){
			boolean flag = SubsDB.getInstance(context).insertCount(package_name);
			System.out.println("Hello CustomDialog.setCustomView() "+flag+" "+(share_count + 1));
			Intent i = new Intent(context, UpdateDataService.class);
			i.putExtra("coin", share_coin);
			i.putExtra("featureid","NA");
			i.putExtra("campid",campid);
			i.putExtra("mode", "EarnCoin"); 
			context.startService(i);							
			Intent share = new Intent("android.intent.action.SEND");
			share.setType("text/plain");
			share.putExtra("android.intent.extra.TEXT",""+url);
			context.startActivity(Intent.createChooser(share, "How do you want to share?"));
			ll_refreash.setVisibility(View.VISIBLE);
			landing_page_layout.setVisibility(View.GONE);
		}
		else { Toast.makeText(context,"Network Error! Please connect to Intenet.",Toast.LENGTH_SHORT).show(); 
		ll_refreash.setVisibility(View.VISIBLE);
		landing_page_layout.setVisibility(View.GONE);}
	}
	/**
	 * Binds one offer to the landing page so taps inside its HTML run that offer's action.
	 */
	private class MyWebViewClient extends WebViewClient
	{
		final AppFreeData freeData;
		String type;
		public MyWebViewClient(String type,AppFreeData freeData)
		{
			this.type = type;
			this.freeData = freeData;			
		}
		/**
		 * Any navigation from the landing HTML runs the offer action with the tapped URL instead
		 * of loading it, which is why this returns true. For share offers the URL is not used, as
		 * showShareDialog sends the offer's own link.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			onClickLandingPage(type,freeData,url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			handler.sendEmptyMessage(4);
		}

		/**
		 * Reveals the page only while the landing page is still open, so a load that finishes
		 * after closing has no visible effect.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);	
			System.out.println("Hello AppList.MyWebViewClient.onPageFinished() "+url);
			if(isLanding)
				handler.sendEmptyMessage(1);
		}

	}
	/**
	 * If no offer load has registered products yet, it registers the given list first, then starts
	 * the purchase of that in-app id. While onClickbuy is set it only asks the user to wait.
	 */
	protected void onClickBuyId(List<AppListData> datalist,String inapp_id) {
		if(!onClickbuy){			
			if(callInAppPage != null)
				callInAppPage.onClickBuyId(inapp_id);
			else {
				registerProductFroInapp(datalist);
				callInAppPage.onClickBuyId(inapp_id);
			}
		}
		else Toast.makeText(AppList.this,"Please Wait!",0).show();
	}
	/**
	 * Passes every activity result on to the purchase helper, which handles the results of
	 * purchases it started.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callInAppPage.onActivityResult(requestCode, resultCode, data);
	}
}
