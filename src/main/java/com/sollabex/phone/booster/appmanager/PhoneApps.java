/*
 * Lists the user apps installed under /data/, internal storage, and lets the user check movable
 * ones and open each checked app's info screen. An app counts as movable when its install location
 * is auto or prefer-external. MyTask clears data_phone through the handler on the main thread,
 * fills it in refreshList() in the background, and then hands it to AppsMoveAdapter. The
 * select-all box and row taps flip isChk on the same items the adapter holds. The first move click
 * adds a "Click" entry to logMap, which is sent with each onPause.
 */
package com.sollabex.phone.booster.appmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneApps extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{
	private Context context;
	private ListView list;
	private ImageButton refresh_btn;
	private LinearLayout move_txt;
	private AppsMoveAdapter adapter;
	private SystemInfoUtil systemInfoUtil;
	private Resources res;
	private CheckBox chk;
	private PackageManager pm;
	private TextView no_data_txt;
	private boolean mIsViewInited;
	private boolean valuePut;
	View view;
	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Runs synchronously inside onPreExecute. Clearing before setChecked(false) means the
			// checkbox listener that fires next loops over an empty list and only pushes that
			// empty list to the adapter.
			data_phone.clear();
			chk.setChecked(false);
		}
	};
	private List<ItemToMove> data_phone = new ArrayList<ItemToMove>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.apps2sd_fragment, null);
		((App2SdActivity)getActivity()).setTipLabel(this);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// initView() must come first: MyTask's onPreExecute uses the handler's checkbox,
		// refresh_btn and list.
		new MyTask().execute();
	}

	private void refreshList(){
		List<ResolveInfo> packageAppList = systemInfoUtil.getAllDownloadedApps();
		for (ResolveInfo resolveInfo : packageAppList) {
			PackageInfo packageInfo;
			try {
				packageInfo = pm.getPackageInfo(resolveInfo.activityInfo.packageName,PackageManager.GET_META_DATA);
				if(packageInfo!=null){
					ItemToMove item = new ItemToMove();
					item.icon=packageInfo.applicationInfo.loadIcon(pm);
					item.pkg_name=packageInfo.packageName;
					item.name=packageInfo.applicationInfo.loadLabel(pm).toString();
					try {
						// The APK file's channel size becomes the app size. If it cannot be
						// opened, actualSize keeps its initial value and the formatted size is
						// skipped by the check below.
						FileInputStream apkStream = new FileInputStream(packageInfo.applicationInfo.sourceDir);
						try {
							item.actualSize = apkStream.getChannel().size();
						} finally {
							apkStream.close();
						}
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					int location = systemInfoUtil.chkInstallLocation(item.pkg_name, getActivity());
					item.isMovable = location == PackageInfo.INSTALL_LOCATION_AUTO ||
							location == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
					if (item.actualSize > 0)
						item.size = systemInfoUtil.getFormattedSize(item.actualSize);
					// Only user apps installed in internal storage
					if(packageInfo.applicationInfo.sourceDir.startsWith("/data/") && !systemInfoUtil.isSystemPackage(packageInfo.applicationInfo)){
						// The id is the item's index at insertion time, before the sorts below
						// reorder the list.
						item.id=data_phone.size();
						data_phone.add(item);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Both sorts are stable, so MoveComparator decides the final order and the name order
		// survives only among items it treats as equal.
		Collections.sort(data_phone, new NameComparator());
		Collections.sort(data_phone, new MoveComparator());
	}

	private void initView(){
		context=getActivity().getApplicationContext();
		systemInfoUtil = new SystemInfoUtil(context);
		move_txt = (LinearLayout)view.findViewById(R.id.txt_uninstall);
		refresh_btn = (ImageButton)view.findViewById(R.id.btn_refresh);
		chk=(CheckBox)view.findViewById(R.id.chk_all);
		list=(ListView)view.findViewById(R.id.list);
		pm=context.getPackageManager();
		res=getResources();
		adapter = new AppsMoveAdapter(getActivity(),1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		refresh_btn.setOnClickListener(this);
		move_txt.setOnClickListener(this);
		chk.setOnCheckedChangeListener(onCheckedChangeListener);
		no_data_txt=(TextView)view.findViewById(R.id.no_data);
		no_data_txt.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		int view_id=v.getId();
		if(view_id==refresh_btn.getId()){
			new MyTask().execute();
		}else if(view_id==move_txt.getId()){
			// Walks the adapter's list, which after setData is the data_phone list, and opens one
			// app info screen for every checked item.
			List<ItemToMove> temp=adapter.getData();
			for (ItemToMove itemToMove : temp) {
				if(itemToMove.isChk){
					// valuePut stops the log entry from being added more than once per fragment
					// instance.
					if(!valuePut)
					{
						valuePut=true;
						logMap.put("Click", "Apps 2 sd");
					}	
					
					systemInfoUtil.showAppInfo(itemToMove.pkg_name, getActivity());
				}
			}
		}; 
	}
	private class MyTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			refreshList();
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The clear message is handled here, on the main thread before the background fill; posted
			// from doInBackground it could run after the fill and empty the new list.
			handler.dispatchMessage(handler.obtainMessage(0));
			// Dialog 1 is shown and later dismissed on the host activity, so that activity must
			// provide a dialog for id 1.
			getActivity().showDialog(1);
			refresh_btn.setVisibility(View.GONE);
			list.setVisibility(View.GONE);
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			getActivity().dismissDialog(1);
			// With no apps, a message replaces the list and the refresh button comes back.
			if(data_phone.size()<=0)
			{
				no_data_txt.setText(res.getText(R.string.no_app));
				no_data_txt.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
				refresh_btn.setVisibility(View.VISIBLE);
			}
			else
			{
				// The adapter gets the same list instance, so later isChk changes on data_phone
				// show up after a notify.
				adapter.setData(data_phone);
				adapter.notifyDataSetChanged();
				list.setVisibility(View.VISIBLE);
				refresh_btn.setVisibility(View.VISIBLE);
				
			}
		}
	}
	CompoundButton.OnCheckedChangeListener onCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only movable items follow the select-all box; unmovable ones keep their current
			// isChk.
			int size=data_phone.size();
			for (int i = 0; i < size; i++) {
				if(data_phone.get(i).isMovable)
					data_phone.get(i).isChk=isChecked;
			}
			adapter.setData(data_phone);
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(data_phone.get(position).isMovable)
		{
			// Flips the stored flag and updates only the tapped row's checkbox, without a full
			// adapter refresh.
			data_phone.get(position).isChk=!data_phone.get(position).isChk;
			((CheckBox)view.findViewById(R.id.chk)).setChecked(data_phone.get(position).isChk);
		}
		else
		{
			// Unmovable apps cannot be checked; the toast names the app instead.
			Toast.makeText(context, getString(R.string.app_unmovable,data_phone.get(position).name), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		AppAnalytics.startSession(getActivity());

	}
	@Override
	public void onStop() {
		AppAnalytics.stopSession(getActivity());
		super.onStop();
	}
	@Override
	public void onPause() {
		// Sends logMap on every pause, even while it is still empty.
		AppAnalytics.logEvent(getActivity(), "App Manager Info", logMap);
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	private Map<String, String> logMap = new HashMap<String,String>();
}
