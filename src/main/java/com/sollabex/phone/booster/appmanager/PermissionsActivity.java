/*
 * Lists installed apps that request at least one permission, most permissions first, and opens
 * AppInfoActivity for the tapped app. onCreate builds the views through init() and then starts
 * MyTask. MyTask hides the list behind a loading layout and runs refreshList() off the main
 * thread, which fills the shared data list from BoosterDB. When the task finishes it refreshes
 * AppsAdapter, which reads that same list for rows and clicks. onResume closes the screen when
 * UpdateDialog asks the app to exit or install an update.
 */
package com.sollabex.phone.booster.appmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipActivity;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PermissionsActivity extends ToolTipActivity implements AdapterView.OnItemClickListener {
	int id=1;
	private List<SleepingItem> data = new ArrayList<SleepingItem>();
	private Context context;
	private Resources res;
	private ListView list;
	private AppsAdapter adapter;
	private RelativeLayout lay_loading;
	private static final int MAX_PERMISSIONS = 20;
	private static final int MID_PERMISSIONS = 10;
	private static final int MIN_PERMISSIONS = 5;
	private SystemInfoUtil systemInfoUtil;
	private PackageManager pm;
	/**
	 * Created in init() from onCreate, so it exists before onResume calls init(11, this) on it.
	 */
	AddManager addManager ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMyView(R.layout.permissions, "App", "Permissions", R.drawable.header_appdetail);
		context = this;
		// init() must run before MyTask: onPreExecute touches list and lay_loading, and
		// refreshList() needs pm.
		init();
		new MyTask().execute();
	}
	
	// Sorts apps by permission count, highest first
	public class PermissionSizeComparator implements Comparator<SleepingItem> {
		@Override
		public int compare(SleepingItem o1, SleepingItem o2) {
			// Reversed order puts larger counts first: an app with 12 permissions against one with
			// 5 gives -1, so the 12 comes first; equal counts give 0 and keep their database order
			// because Collections.sort is stable.
			if(o1.permissions < o2.permissions)
				return 1;
			else{
				if(o1.permissions > o2.permissions)
					return -1;
				else 
					return 0;
			}

		}
	}
	
	private void refreshList(){
		// Clears first so a second run does not append duplicates to rows the adapter already
		// shows.
		data.clear();
		BoosterDB db = new BoosterDB(context);

		List<SleepingItem> inst_apps = db.fetchInstalledApps();
		for(SleepingItem item:inst_apps){
			if(item.permissions>0){
				// Only name, package, id and count are copied into a fresh item, with the icon
				// loaded live from PackageManager.
				SleepingItem i = new SleepingItem();
				i.appName=item.appName;
				i.pkgName=item.pkgName;
				try {
					i.icon=pm.getApplicationInfo(i.pkgName, PackageManager.GET_META_DATA).loadIcon(pm);
				} catch (PackageManager.NameNotFoundException e) {
					// A package missing from PackageManager keeps a null icon, and getView then
					// shows the default drawable.
					e.printStackTrace();
				}
				i.id=item.id;
				i.permissions=item.permissions;
				data.add(i);
			}
		}
		Collections.sort(data, new PermissionSizeComparator());
		for (SleepingItem item2 : data) {
			System.out.println("Application : "+item2.appName+" total "+item2.permissions);
		}

	}
	private void init(){

		addManager=new AddManager(this);
		lay_loading = (RelativeLayout) findViewById(R.id.loading_layout);
		list = (ListView)findViewById(android.R.id.list);
		systemInfoUtil = new SystemInfoUtil(context);
		pm=getPackageManager();
		res=getResources();
		adapter = new AppsAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent i=new Intent(context,AppInfoActivity.class);
		// arg2 indexes data directly, because the adapter maps each row position one-to-one to the
		// data list.
		i.putExtra("pkg", data.get(arg2).pkgName);
		startActivity(i);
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
			list.setVisibility(View.GONE);
			lay_loading.setVisibility(View.VISIBLE);
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The adapter reads data directly, so this call is what makes the rows filled in the
			// background appear.
			adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
			lay_loading.setVisibility(View.GONE);
		}
	}
	private class AppsAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the item, so callers must look items up in data
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows carry their ViewHolder as the tag, so findViewById runs only when a
			// row is first inflated.
			if(convertView==null){
				convertView = getLayoutInflater().inflate(R.layout.cache_info_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView)convertView.findViewById(R.id.img_icon);
				holder.label = (TextView)convertView.findViewById(R.id.txt_title);
				holder.priority=(TextView)convertView.findViewById(R.id.txt_grp);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			SleepingItem item = data.get(position);
			holder.icon.setImageDrawable(item.icon!=null?item.icon:getResources().getDrawable(R.drawable.defautl_icon));
			holder.label.setText(item.appName);
			// Reuses the row layout's group text view to show the permission count as a number.
			holder.priority.setVisibility(View.VISIBLE);
			holder.priority.setText(String.valueOf(item.permissions));
			return convertView;
		}

	}
	private class ViewHolder{
		private ImageView icon;
		private TextView label;
		private TextView priority;
	}
	@Override
	protected void onResume() {
		super.onResume();
		AddManager.activityState(true, "111");
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			// finish() does not return from this method, so addManager.init below still runs.
			finish();
		}
		
		addManager.init(11,this);		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the activityState(true, ...) call in onResume, using the same key.
		AddManager.activityState(false, "111");
	}
}
