/*
 * Shows one category of junk items, chosen by the integer "TYPE" extra, and deletes the entries
 * the user checks after a confirmation. onCreate reads the type and wires the views, then
 * intializeFileDetail takes the matching list from JunkFileDetailsSingleton and binds it to a
 * JunkFileAdaptor, or shows an empty message instead. The delete button opens showPrompt, and its
 * Yes button starts deleteFiles. That task runs HandleDelete and refreshjunkfile in the
 * background, then rebuilds the list and clears select-all. The deletetask field is set while a
 * deletion runs and keeps the delete button from prompting again.
 */
package com.sollabex.phone.booster.optimizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.UpdateDialog;
import com.sollabex.phone.booster.R;

public class JunkFileDetail extends Activity {

	private JunkFileDetailsSingleton detailsSingleton;
	private ProgressDialog dialog;
	private TextView tittle;
	private ListView listView;
	private JunkFileAdaptor adaptor;
	private CheckBox selectall_Checkbox;
	/**
	 * Read once from the intent and reused by intializeFileDetail, HandleDelete and
	 * refreshjunkfile, so display, deletion and refetch all act on the same category.
	 */
	private int type;
	private TextView delete;
	private TextView nofile_textview;
	/**
	 * Confirmation text loaded from resources and passed to showPrompt as the dialog message.
	 */
	private String DELETEWARNING;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junkfiledetail);
		addManager = new AddManager(this);
		
		
		selectall_Checkbox = (CheckBox) findViewById(R.id.selectallcheckbox);
		nofile_textview=(TextView)findViewById(R.id.notittletextview);
		listView = (ListView) findViewById(R.id.listView1);
		tittle = (TextView) findViewById(R.id.junk_detail_label);
		// getExtras() returns null when the intent carries no extras, which would throw here; a
		// missing "TYPE" key makes getInt return 0, so the SMS list is shown.
		type = getIntent().getExtras().getInt("TYPE");
		delete = (TextView) findViewById(R.id.delete_btn);
		DELETEWARNING=getResources().getString(R.string.deletion_warning_label_prefix);

		detailsSingleton = JunkFileDetailsSingleton.getInstance(this, null);

		intializeFileDetail(type);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// adaptor stays null when the chosen list was empty at start, so that case shows
				// the toast; while a deletion task is running, a click with checked items does
				// nothing.
				if (adaptor != null && adaptor.CheckedCount>0) {
					if(deletetask==null)
					showPrompt(DELETEWARNING);

				}
				else {
					Toast.makeText(JunkFileDetail.this,
							JunkFileDetail.this.getString(R.string.please_select_item_to_delete), Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		// By the time the click listener runs, the box has already toggled, so an unchecked state
		// means the user just cleared it.
		selectall_Checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox c = (CheckBox) v;
				if (!c.isChecked()) {
					if (adaptor != null) {
						adaptor.unselectAll();
					}
				} else {
					if (adaptor != null)
						adaptor.selectAll();

				}
			}
		});

	}

	// type: 0 SMS, 1 browser history, 2 call logs, 3 thumbnails, 4 log files, 5 empty folders, 6 obsolete APKs
	public void intializeFileDetail(int type) {

		// Each branch sets the label and either binds a new adaptor to a non-empty list or hides
		// the list and shows that category's empty message; onPostExecute calls this again after a
		// deletion.
		if (type == 1) {

			tittle.setText(R.string.browserhistory_label);
			if (detailsSingleton.getBrowserList().size() > 0) {
				adaptor = new JunkFileAdaptor(this,
						detailsSingleton.getBrowserList());
				listView.setAdapter(adaptor);
				nofile_textview.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				nofile_textview.setText(getString(R.string.no_browser_history));
				nofile_textview.setVisibility(View.VISIBLE);
			}

		} else if (type == 2) {
			tittle.setText(R.string.calllogsfile_label);
			if (detailsSingleton.getCalllogList().size() > 0) {
				adaptor = new JunkFileAdaptor(this,
						detailsSingleton.getCalllogList());
				listView.setAdapter(adaptor);
				nofile_textview.setVisibility(View.GONE);
			} else{
				listView.setVisibility(View.GONE);
				nofile_textview.setText(getString(R.string.no_call_logs));
				nofile_textview.setVisibility(View.VISIBLE);	
			}

		} else if (type == 5) {

			tittle.setText(R.string.emptyfolder_label);
			if (detailsSingleton.getEmptyfolder().size() > 0) {

				adaptor = new JunkFileAdaptor(this,
						detailsSingleton.getEmptyfolder());
				listView.setAdapter(adaptor);
				nofile_textview.setVisibility(View.GONE);
			} else
			{
				listView.setVisibility(View.GONE);
				nofile_textview.setText(getString(R.string.no_empty_folder));
				nofile_textview.setVisibility(View.VISIBLE);	
			}
		}
		else if (type == 4) {

			tittle.setText(R.string.logfile_label);
			if (detailsSingleton.getLogfilelist().size() > 0) {

				adaptor = new JunkFileAdaptor(this,
						detailsSingleton.getLogfilelist());
				listView.setAdapter(adaptor);
				nofile_textview.setVisibility(View.GONE);
			} else{

				listView.setVisibility(View.GONE);
				nofile_textview.setText(getString(R.string.no_log_files));
				nofile_textview.setVisibility(View.VISIBLE);	

			}

		} else if (type == 0) {

			tittle.setText(R.string.smslist_label);
			if (detailsSingleton.getSmsList().size() > 0) {
				adaptor = new JunkFileAdaptor(this,
						detailsSingleton.getSmsList());
				listView.setAdapter(adaptor);
				nofile_textview.setVisibility(View.GONE);
			} else {

				listView.setVisibility(View.GONE);
				nofile_textview.setText(getString(R.string.no_sms_history));
				nofile_textview.setVisibility(View.VISIBLE);	
			}

		} else if (type == 3) {

			tittle.setText(R.string.thumbnail_label);
			if (detailsSingleton.getThumbnailfilelist().size() > 0) {

				adaptor = new JunkFileAdaptor(this,
						detailsSingleton.getThumbnailfilelist());
				listView.setAdapter(adaptor);
				nofile_textview.setVisibility(View.GONE);
			}
			else  {

				listView.setVisibility(View.GONE);
				nofile_textview.setText(getString(R.string.no_thumbnails_files));
				nofile_textview.setVisibility(View.VISIBLE);	
			}
		} else if (type == 2) {

			tittle.setText(R.string.calllogsfile_label);

			if (detailsSingleton.getCalllogList().size() > 0) {
				JunkFileAdaptor adaptor = new JunkFileAdaptor(this,
						detailsSingleton.getCalllogList());
				listView.setAdapter(adaptor);
				nofile_textview.setVisibility(View.GONE);
			} else{
				listView.setVisibility(View.GONE);
				nofile_textview.setText(getString(R.string.no_call_logs));
				nofile_textview.setVisibility(View.VISIBLE);

			}
		} else if (type == 6) {

			tittle.setText(R.string.obsoluteapk_label);
			if (detailsSingleton.getApklist().size() > 0) {
				adaptor = new JunkFileAdaptor(this,
						detailsSingleton.getApklist());
				listView.setAdapter(adaptor);
				nofile_textview.setVisibility(View.GONE);
			} else{
				listView.setVisibility(View.GONE);
				nofile_textview.setText(getString(R.string.no_obsolute_apk));
				nofile_textview.setVisibility(View.VISIBLE);

			}
		}

	}

	/**
	 * setChecked does not fire the box's OnClickListener, so this updates the select-all box
	 * without calling selectAll or unselectAll on the adaptor.
	 */
	public void setglobalcheckedstatus(boolean status) {

		System.out.println("status is here setglobalcheckedstatus " + status);
		selectall_Checkbox.setChecked(status);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread, so HandleDelete can raise this toast from the background thread through
	 * sendEmptyMessage.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(JunkFileDetail.this, "No file exists.",
					Toast.LENGTH_SHORT).show();
		};
	};

	/**
	 * Runs inside doInBackground; it hands the adaptor's selected positions to the singleton
	 * method for the current type. Types 3, 4, 5 and 6 use deleteSelectedFile with their list and
	 * type; 0, 1 and 2 use dedicated history methods. A null or empty list only posts the "No file
	 * exists." toast.
	 */
	public void HandleDelete() {
		if (type == 3) {
			if (detailsSingleton.getThumbnailfilelist() != null
					&& detailsSingleton.getThumbnailfilelist().size() > 0) {
				detailsSingleton.deleteSelectedFile(
						adaptor.getSelectedPosition(),
						detailsSingleton.getThumbnailfilelist(), type);

			} else {
				handler.sendEmptyMessage(0);
			}

		} else if (type == 1) {

			if (detailsSingleton.getBrowserList() != null
					&& detailsSingleton.getBrowserList().size() > 0) {

				detailsSingleton.deleteSelectedBrowserHistory(adaptor
						.getSelectedPosition());
			} else {
				handler.sendEmptyMessage(0);
			}

		} else if (type == 2) {
			if (detailsSingleton.getCalllogList() != null
					&& detailsSingleton.getCalllogList().size() > 0) {
				detailsSingleton.deleteSelectedCallLogsHistory(adaptor
						.getSelectedPosition());

			} else {

				handler.sendEmptyMessage(0);
			}

		} else if (type == 5) {
			if (detailsSingleton.getEmptyfolder() != null
					&& detailsSingleton.getEmptyfolder().size() > 0) {

				detailsSingleton.deleteSelectedFile(
						adaptor.getSelectedPosition(),
						detailsSingleton.getEmptyfolder(), type);

			} else {
				handler.sendEmptyMessage(0);
			}

		} else if (type == 0) {
			if (detailsSingleton.getSmsList() != null
					&& detailsSingleton.getSmsList().size() > 0) {

				detailsSingleton.deleteSelectedSmsHistory(adaptor
						.getSelectedPosition());
			} else {
				handler.sendEmptyMessage(0);
			}

		}

		else if (type == 4) {
			if (detailsSingleton.getLogfilelist() != null
					&& detailsSingleton.getLogfilelist().size() > 0) {

				detailsSingleton.deleteSelectedFile(
						adaptor.getSelectedPosition(),
						detailsSingleton.getLogfilelist(), type);
			} else {
				handler.sendEmptyMessage(0);
			}

		} else if (type == 6) {

			if (detailsSingleton.getApklist() != null
					&& detailsSingleton.getApklist().size() > 0) {
				detailsSingleton.deleteSelectedFile(
						adaptor.getSelectedPosition(),
						detailsSingleton.getApklist(), type);
			} else {
				handler.sendEmptyMessage(0);
			}

		}
	}

	/**
	 * The parameter is used as the dialog message, not a title, and hides the field of the same
	 * name inside this method. Yes starts a deletion task; No only dismisses the dialog.
	 */
	@SuppressLint("NewApi")
	public void showPrompt(String tittle) {

		AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.Theme_Transparent).create();
		alertDialog.setTitle("");
		alertDialog.setMessage(tittle);
		alertDialog.setIcon(R.drawable.icon);

		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// deletetask is assigned before execute so the delete button's null check already
				// sees a running task.
				deletetask=new deleteFiles();
				deletetask.execute("");

			}
		});

		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alertDialog.show();
	
	
	}
	private deleteFiles deletetask;
	
	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
	 * so the view updates stay in the outer two steps. The "" argument is not read.
	 */
	class deleteFiles extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(JunkFileDetail.this,
					"", JunkFileDetail.this.getString(R.string.delete));
			// The progress dialog cannot be dismissed by the user, so the list cannot be changed
			// until onPostExecute cancels it.
			dialog.setCancelable(false);
		}
		@Override
		protected String doInBackground(String... params) {
			HandleDelete();
			// Runs after HandleDelete so the singleton rereads its data for types 0 to 2 before
			// the list is rebuilt.
			refreshjunkfile(type);
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.cancel();
			// Rebinding picks up the refreshed list; for example, if every entry was deleted, the
			// list is hidden and the empty message appears.
			intializeFileDetail(type);
			selectall_Checkbox.setChecked(false);
			// Clearing the field lets the next delete click open the prompt again.
			deletetask=null;
		}
	}
	/**
	 * Only SMS (0), browser history (1) and call logs (2) are refetched; any other type falls to
	 * default and does nothing.
	 */
	public void refreshjunkfile(int type) {


		switch (type) {
		case 0:
			detailsSingleton.fetchSMSHistory();

			break;
		case 1:

			detailsSingleton.fetchBrowserHistory();

			break;
		case 2:
			detailsSingleton.fetchCallLogsHistory();
		
			break;

		default:
			break;
		}
			

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the false call in onPause under the same "17" id that init receives below.
		AddManager.activityState(true, "17");
		// finish() does not return from this method, so addManager.init still runs when the
		// activity is closing.
		if (UpdateDialog.exitApp||UpdateDialog.installUpdate)
			this.finish();
		addManager.init(17,this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AddManager.activityState(false, "17");
	}
	/**
	 * Created in onCreate, which always runs before onResume, so init is never called on null.
	 */
	AddManager addManager;
}
