/*
 * Lists apps recorded in BoosterDB by fetchUnistalledApps and lets the user reopen each package
 * through SystemInfoUtil.AppToDownload or delete its record. On every resume, MyTask hides the
 * list behind a loading layout, reloads the shared data list off the UI thread, and then shows
 * either the list or the empty-state text. AppsAdapter reads that same data field, so the rows
 * change by replacing the list and calling notifyDataSetChanged. A delete runs through a
 * confirmation popup, a row animation, the database delete and a reload, in that order.
 */
package com.sollabex.phone.booster.appmanager;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.db.BoosterDB;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SleepingAppsActivity extends Fragment {

	private PackageManager pm;
	View rootView;
	private Resources res;

	private SystemInfoUtil systemInfoUtil;
	private BoosterDB db;
	private ListView list;
	private TextView no_data_txt;
	private RelativeLayout lay_loading;
	private AppsAdapter adapter;
	/**
	 * Replaced wholesale by refreshList rather than edited in place; AppsAdapter and the click
	 * listeners index into whatever list this field holds at that moment.
	 */
	private List<SleepingItem> data = new ArrayList<SleepingItem>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.sleeping_apps, container, false);
		init(rootView);
		return rootView;
	}

	private void refreshList() {
		data.clear();
		// The list returned by the database becomes the adapter's source; the clear above only
		// empties the previous list object.
		data = db.fetchUnistalledApps();

	}

	@Override
	public void onResume() {
		super.onResume();
		// A new task is created each time because an AsyncTask instance can only be executed once;
		// this reloads the data whenever the fragment comes back to the foreground.
		MyTask task = new MyTask();
		task.execute();

	}

	private void DeleteItem(final SleepingItem item) {

		// Finds the row through the package-name tag that getView sets on every row view.
		final View view = list.findViewWithTag(item.pkgName);
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.cleaner_anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding the row is posted so it runs after this animation callback returns;
				// getView makes rows VISIBLE again, so a recycled view does not stay hidden.
				new Handler().post(new Runnable() {
					public void run() {
						view.setVisibility(View.GONE);
					}
				});
				// Deletes by database id, then reloads from the database so data matches what is
				// stored before the adapter is notified.
				db.deleteapp(item.id);
				refreshList();
				if (data.size() < 1) {
					no_data_txt.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			}
		});
		view.startAnimation(anim);

	}

	public void showDeletePoppup(final SleepingItem item) {

		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.prompt_delete, null);

		final PopupWindow pw = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		// A background drawable is set so that touches outside the popup reach it and dismiss it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.PopupAnimation);
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

		Button ok_btn = (Button) layout.findViewById(R.id.btn_delete);
		Button cancel_btn = (Button) layout.findViewById(R.id.cancl_btn);

		cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				pw.dismiss();

			}
		});

		ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pw.dismiss();
				DeleteItem(item);
			}
		});

	}

	private void init(View view) {

		db = new BoosterDB(getActivity());
		systemInfoUtil = new SystemInfoUtil(getActivity());

		lay_loading = (RelativeLayout) view.findViewById(R.id.loading_layout);
		no_data_txt = (TextView) view.findViewById(R.id.txt_nodata);

		list = (ListView) view.findViewById(R.id.list);
		pm = getActivity().getPackageManager();
		res = getResources();
		adapter = new AppsAdapter();
		list.setAdapter(adapter);
		no_data_txt.setVisibility(View.GONE);

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position indexes data directly, since AppsAdapter maps rows one-to-one
				// onto data.
				systemInfoUtil.AppToDownload(data.get(position).pkgName);
			}
		});

	}

	private class AppsAdapter extends BaseAdapter {

		/**
		 * Read once in the constructor; each icon is looked up as this path followed by the
		 * package name and .png.
		 */
		String folder_path = "";


		public AppsAdapter() {

			SystemInfoUtil systemInfoUtil = new SystemInfoUtil(getActivity());
			this.folder_path = systemInfoUtil.getIconFolderPath();
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the SleepingItem; the shown callers read data
			// directly instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.sleeping_item, null);

			}

			// DeleteItem may have set a recycled row to GONE, so visibility is restored on every
			// bind.
			convertView.setVisibility(View.VISIBLE);
			// The holder is built fresh on each bind and not stored on the view; the view's tag
			// instead carries the package name that DeleteItem looks up.
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.img_icon);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.txt_title);
			viewHolder.del_btn = (Button) convertView.findViewById(R.id.btn_del);
			viewHolder.go_btn = (Button) convertView.findViewById(R.id.btn_go);
			viewHolder.trans_lay = (RelativeLayout) convertView
					.findViewById(R.id.lay);

			final SleepingItem item = data.get(position);

			viewHolder.del_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDeletePoppup(item);

				}
			});

			viewHolder.go_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					systemInfoUtil.AppToDownload(item.pkgName);
				}
			});

			viewHolder.trans_lay.setTag(position);
			File icon = new File(folder_path + item.pkgName + ".png");
			// If no icon file exists, the row falls back to the bundled drawable; for example, a
			// package with no saved PNG shows defautl_icon.
			if (icon.exists()) {
				viewHolder.icon.setImageURI(Uri.fromFile(icon));
			} else {
				viewHolder.icon.setImageResource(R.drawable.defautl_icon);
			}

			viewHolder.label.setText(item.appName);
			convertView.setTag(item.pkgName);
		

			return convertView;

		}

	}

	private class ViewHolder {

		private ImageView icon;
		private TextView label, date, size;
		private Button del_btn, go_btn;
		private RelativeLayout trans_lay;

	}

	private class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a background thread; the adapter is notified only later, in onPostExecute on
			// the UI thread.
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
			adapter.notifyDataSetChanged();
			lay_loading.setVisibility(View.GONE);
			// An empty result shows the no-data text and keeps the list hidden; otherwise the list
			// replaces the loading layout.
			if (data.size() < 1) {
				no_data_txt.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
			} else {
				list.setVisibility(View.VISIBLE);
				no_data_txt.setVisibility(View.GONE);
			}

		}
	}
}
