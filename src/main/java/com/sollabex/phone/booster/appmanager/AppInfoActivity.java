/*
 * Shows the app named by the "pkg" intent extra: its icon and label, plus a list of the permission
 * groups it requests. MyTask loads those groups in the background into data and grp_name_list.
 * AppsAdapter then renders from those two collections, and onItemClick opens a popup with the
 * group description. The buttons launch the app or open its system info page through
 * SystemInfoUtil. The header texts and the menu button open MenuPrompt.
 */
package com.sollabex.phone.booster.appmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.MenuPrompt;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInfoActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Context context;
	private PackageManager pm;
	private ImageButton menuButton;
	private Button info_btn, start_btn;
	private ImageView icon_img, headerimageview;
	
	private TextView name_txt, txt_header1, txt_header2;
	private ListView list;
	private Resources res;
	String pkg_name;
	private AppsAdapter adapter;
	private SystemInfoUtil systemInfoUtil;
	private PackageInfo pkgInfo = null;
	private RelativeLayout lay_loading;
	
	/**
	 * data and grp_name_list work as a pair. The list keeps each group name in the order first
	 * seen, and every entry is a key in the map. Adapter positions index the list, then the map.
	 */
	Map<String, PermissionGroupInfo> data = new HashMap<String, PermissionGroupInfo>();
	List<String> grp_name_list = new ArrayList<String>();
	AddManager addManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_info);
		
		txt_header1 = (TextView) findViewById(R.id.txt_header1);
		txt_header2 = (TextView) findViewById(R.id.txt_header2);
		menuButton = (ImageButton) findViewById(R.id.menuButton);
		
		headerimageview = (ImageView) findViewById(R.id.headerimageview);
		headerimageview.setBackgroundResource(R.drawable.header_appdetail);
		
		txt_header1.setOnClickListener(this);
		txt_header2.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		
		context = this;
		pkg_name = getIntent().getStringExtra("pkg");
		// Must run before the lookup below, because it sets pm, icon_img and name_txt.
		init();
		try {
			ApplicationInfo info = pm.getApplicationInfo(pkg_name,
					PackageManager.GET_META_DATA);
			icon_img.setImageDrawable(info.loadIcon(pm));
			name_txt.setText(info.loadLabel(pm));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			icon_img.setImageResource(R.drawable.defautl_icon);
			name_txt.setText(getString(R.string.unknown));
		}
		new MyTask().execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AddManager.activityState(true,"12");
		// If an UpdateDialog flag is set, the screen finishes itself on resume.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
			this.finish();
		addManager.init(12, this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false,"12");
	}

	/**
	 * Runs on MyTask's background thread. Both collections are cleared first, so they hold only
	 * this package's groups.
	 */
	private void refreshList(String packageName) {
		data.clear();
		grp_name_list.clear();
		try {
			pkgInfo = pm.getPackageInfo(packageName,
					PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pkgInfo != null && pkgInfo.requestedPermissions != null) {
			// Each requested permission is resolved to its group. A NameNotFoundException skips
			// only that permission, and the loop continues.
			for (String permName : pkgInfo.requestedPermissions) {
				try {
					PermissionInfo permInfo = pm.getPermissionInfo(permName,
							PackageManager.GET_META_DATA);
					PermissionGroupInfo prm_grp_info = pm
							.getPermissionGroupInfo(permInfo.group,
									PackageManager.GET_META_DATA);
					// A group is added only if its info exists, it is not already stored, and its
					// label has no '.'. Example: two requested permissions in the same group yield
					// one row. A group whose label contains '.' gets no row.
					if ((prm_grp_info != null)
							&& !data.containsKey(permInfo.group)
							&& (!prm_grp_info.loadLabel(pm).toString()
									.contains("."))) {
						data.put(permInfo.group, prm_grp_info);
						grp_name_list.add(permInfo.group);
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void init() {
		addManager = new AddManager(this);
		lay_loading = (RelativeLayout) findViewById(R.id.loading_layout);
		list = (ListView) findViewById(R.id.list);
		systemInfoUtil = new SystemInfoUtil(context);
		pm = getPackageManager();
		res = getResources();
		// The adapter is bound to the still-empty collections. MyTask fills them and then notifies
		// it.
		adapter = new AppsAdapter();
		list.setAdapter(adapter);
		icon_img = (ImageView) findViewById(R.id.img_icon);
		name_txt = (TextView) findViewById(R.id.txt_name);
		info_btn = (Button) findViewById(R.id.btn_app_info);
		start_btn = (Button) findViewById(R.id.btn_start_app);

		info_btn.setOnClickListener(this);
		start_btn.setOnClickListener(this);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == start_btn.getId())
			systemInfoUtil.launchAnApp(pkg_name);
		else if (id == info_btn.getId())
			systemInfoUtil.showAppInfo(pkg_name, this);
		else if ((id == menuButton.getId()) || (id == txt_header1.getId()) || (id == txt_header2.getId())) {
			Intent intent = new Intent(this, MenuPrompt.class);

			startActivity(intent);
		} 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes grp_name_list, whose name keys into data. An empty or null description
		// shows no popup.
		CharSequence msg = data.get(grp_name_list.get(position)).loadDescription(pm);
		if(msg!=null && msg.length()>0)
		 showPoppup(msg);
	}

	/**
	 * onPreExecute hides the list and shows the loading layout before the background fill.
	 * onPostExecute refreshes the adapter and swaps the two views back, so the list stays hidden
	 * while its data changes.
	 */
	private class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			refreshList(pkg_name);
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
			adapter.notifyDataSetChanged();
			list.setVisibility(View.VISIBLE);
			lay_loading.setVisibility(View.GONE);
		}
	}

	private class AppsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return grp_name_list.size();
		}

		@Override
		public Object getItem(int position) {
			// The item is just its position. Row content is looked up through grp_name_list and
			// data instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row is inflated only when there is no recycled view. A recycled row reuses the
			// ViewHolder stored in its tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.permission_info_item, null);
				viewHolder = new ViewHolder();
				viewHolder.label = (TextView) convertView
						.findViewById(R.id.txt_title);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.label.setText(data.get(grp_name_list.get(position)).loadLabel(pm));
			return convertView;
		}
	}

	/**
	 * Caches row views for recycling. getView fills only label.
	 */
	private class ViewHolder {
		private ImageView priority;
		private TextView label;
	}
	
	/**
	 * Opens a full-screen, focusable popup with the given description. A background drawable is
	 * set so that outside touches can dismiss it. The cancel button also closes it.
	 */
	private void showPoppup(CharSequence msg)
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.prompt_permission_info,
				(ViewGroup) findViewById(R.id.lay));
		final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
		TextView msg_txt = (TextView) layout.findViewById(R.id.txt);
		msg_txt.setText(msg);
		Button btn = (Button) layout.findViewById(R.id.prompt_cancel);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
	}
	
}
