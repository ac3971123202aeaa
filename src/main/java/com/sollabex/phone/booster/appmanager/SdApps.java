/*
 * Lists user apps whose APK lives outside /data/ and lets the user check movable ones and open
 * each checked app's info screen. It mirrors the internal-storage list but loads only while
 * external storage is mounted, and otherwise shows a no-card message. MyTask clears data_sd
 * through the handler, fills it in refreshList() off the main thread, and then hands it to
 * AppsMoveAdapter. The select-all box and row taps toggle isChk on those shared items, and logMap
 * records the first move click and is sent on each pause.
 */
package com.sollabex.phone.booster.appmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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

public class SdApps extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{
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
			// Clearing before setChecked(false) leaves the listener that it triggers iterating an
			// empty list.
			data_sd.clear();
			chk.setChecked(false);
		}
	};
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
		// MEDIA_MOUNTED is the only state that starts a scan; read-only or removed storage goes
		// straight to the no-card message.
		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(isSDPresent)
			new MyTask().execute();
		else
		{
			no_data_txt.setText(res.getString(R.string.no_sdcrad_present));
			no_data_txt.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}
	}

	private void refreshList(){
		List<ResolveInfo> packageSDAppList = systemInfoUtil.getAllDownloadedApps();
		for (ResolveInfo resolveInfo : packageSDAppList) {
			PackageInfo packageInfo;
			try {
				packageInfo = pm.getPackageInfo(resolveInfo.activityInfo.packageName,PackageManager.GET_META_DATA);
				if(packageInfo!=null){
					ItemToMove item = new ItemToMove();
					item.icon=packageInfo.applicationInfo.loadIcon(pm);
					item.pkg_name=packageInfo.packageName;
					item.name=packageInfo.applicationInfo.loadLabel(pm).toString();
					try {
						// If the APK cannot be read, actualSize keeps its initial value and no
						// formatted size is set.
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
					// Auto or prefer-external install locations mark the app as movable, which
					// gates checking in the listener and the tap handler.
					item.isMovable = location == PackageInfo.INSTALL_LOCATION_AUTO ||
							location == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
					if (item.actualSize > 0)
						item.size = systemInfoUtil.getFormattedSize(item.actualSize);
					// Only user apps installed outside internal storage
					if(!packageInfo.applicationInfo.sourceDir.startsWith("/data/") && !systemInfoUtil.isSystemPackage(packageInfo.applicationInfo)){
						// The id is the insertion index before the name sort, not the final row
						// position.
						item.id=data_sd.size();
						data_sd.add(item);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Only a name sort is applied here, so movable and unmovable apps stay interleaved.
		Collections.sort(data_sd, new NameComparator());
	}


	/**
	 * Shared by the background fill, the handler, the checkbox listeners and the adapter after
	 * setData. It is touched off the main thread only inside doInBackground.
	 */
	private List<ItemToMove> data_sd = new ArrayList<ItemToMove>();
	
	private void initView(){
		context=getActivity().getApplicationContext();
		systemInfoUtil = new SystemInfoUtil(context);
		move_txt = (LinearLayout)view.findViewById(R.id.txt_uninstall);
		refresh_btn = (ImageButton)view.findViewById(R.id.btn_refresh);
		chk=(CheckBox)view.findViewById(R.id.chk_all);
		list=(ListView)view.findViewById(R.id.list);
		list.setOnItemClickListener(this);
		no_data_txt=(TextView)view.findViewById(R.id.no_data);
		no_data_txt.setVisibility(View.GONE);
		pm=context.getPackageManager();
		res=getResources();

		adapter = new AppsMoveAdapter(getActivity(),1);
		list.setAdapter(adapter);
		refresh_btn.setOnClickListener(this);
		move_txt.setOnClickListener(this);
		chk.setOnCheckedChangeListener(onCheckedChangeListener);

	}
	
	@Override
	public void onClick(View v) {
		int view_id=v.getId();
		if(view_id==refresh_btn.getId()){
			// Re-checks the mount state on each refresh, so removing the card between taps shows
			// the message instead of scanning.
			Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if(isSDPresent)
				new MyTask().execute();
			else
			{
				no_data_txt.setText(res.getString(R.string.no_sdcrad_present));
				no_data_txt.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
			}
		}else if(view_id==move_txt.getId()){
			List<ItemToMove> temp=adapter.getData();
			for (ItemToMove itemToMove : temp) {
				// Each checked item opens its own app info screen, in list order.
				if(itemToMove.isChk)
				{
					// Adds the log entry only on the first move click of this fragment instance.
					if(!valuePut)
					{
						valuePut=true;
						logMap.put("Click", "Sd 2 App");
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
			refresh_btn.setVisibility(View.GONE);
			list.setVisibility(View.GONE);
			getActivity().showDialog(1);

		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(data_sd.size()<=0)
			{
				no_data_txt.setText(res.getText(R.string.no_app));
				no_data_txt.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
				refresh_btn.setVisibility(View.VISIBLE);
			}
			else
			{
				adapter.setData(data_sd);
				adapter.notifyDataSetChanged();
				// Hides a message left by an earlier empty or no-card result.
				no_data_txt.setVisibility(View.GONE);
				list.setVisibility(View.VISIBLE);
				refresh_btn.setVisibility(View.VISIBLE);
			}
			// Dismisses dialog 1 after the views are updated, on both the empty and the filled
			// branch.
			getActivity().dismissDialog(1);
			
		}
	}
	CompoundButton.OnCheckedChangeListener onCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			int size=data_sd.size();
			for (int i = 0; i < size; i++) {
				// Unmovable apps are skipped, so select-all never checks them.
				if(data_sd.get(i).isMovable)
					data_sd.get(i).isChk=isChecked;
			}
			adapter.setData(data_sd);
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(data_sd.get(position).isMovable)
		{
			// position indexes data_sd, which is the list the adapter was given in setData.
			data_sd.get(position).isChk=!data_sd.get(position).isChk;
			((CheckBox)view.findViewById(R.id.chk)).setChecked(data_sd.get(position).isChk);
		}
		else
		{
			Toast.makeText(context, getString(R.string.app_unmovable,data_sd.get(position).name), Toast.LENGTH_SHORT).show();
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
		// Logs on every pause, whether or not a click was recorded.
		AppAnalytics.logEvent(getActivity(), "App Manager Info", logMap);
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	private Map<String, String> logMap = new HashMap<String,String>();
}
