/*
 * Shows a comparison of pro and free features, grouped by section, in a list with a progress
 * dialog shown while the data loads in the background. The Load task gets the JSON from the server
 * when the shared ServicesStaus flag asks for a refresh. Otherwise, or if the download is empty,
 * it reads the copy stored in the app's files directory, and downloads again if that copy is also
 * empty. It parses the JSON into appDataList, and onPostExecute hands that list to an
 * InAppAdaptor. The two button handlers either close the screen or open InAppActivity with the
 * same parent_id.
 */
package mig.app.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProFreeActivity extends Activity{
	
	/**
	 * Holds one inner list for each top-level JSON key whose value is an array. Load replaces it
	 * in onPreExecute, fills it on the worker thread and reads it in onPostExecute, so it is only
	 * safe to read after the task finishes.
	 */
	private  List<List<InAppProFreeData>> appDataList;
	private ListView listView;
	private String parent_id = null;
	/**
	 * Static, so a dialog left from an earlier Load is dismissed before a new one is created.
	 */
	private static CustomDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Resources.getInstance().getLayout(this, "inapp_pro_free_layout"));
		listView=(ListView)findViewById(Resources.getInstance().getId(this, "lst_profree"));
		
		listView.setSelector(getResources().getDrawable(Resources.getInstance().getDrawable(this, "inapp_transp")));
		// If the extra is absent, getStringExtra yields null rather than throwing, and
		// onClickBuyNow turns that null into an empty string.
		try{
			parent_id=getIntent().getStringExtra("parent_id");
		}catch(Exception e){
			parent_id="";
		}
		// The toast only warns the user; loading still starts, because the stored copy can be
		// shown offline.
		if(!InAppUtility.getInstance().getNetworkStatus(this)){
			Toast.makeText(this, "Please connect to internet!", Toast.LENGTH_SHORT).show();
		}
		
		new Load().execute("");
		InAppUtility.callApp(this);
	}
	
				
	class Load extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			appDataList=new ArrayList<List<InAppProFreeData>>();
			// Dismisses a dialog that an earlier task may have left open, so only one progress
			// dialog is on screen at a time.
			if(dialog!=null){
				dialog.dismiss();
				dialog=null;
			}
			dialog = new CustomDialog(ProFreeActivity.this,
					Resources.getInstance().getStyle(ProFreeActivity.this, "inapp_ThemeWithTransparent"),
					7,"","",null);
			dialog.setCancelable(true);
			
			// Backing out of the dialog cancels the task, and AsyncTask then skips onPostExecute,
			// so the list adapter is not set for that run.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					Load.this.cancel(true);
				}
			});
			
			dialog.show();
			
		}
		
		
		private String downlLoad() {
			
			String str = InAppUtility.getInstance().downloadProfreeJson(ProFreeActivity.this);
			return str;
		}
		
		

		@Override
		protected String doInBackground(String... params) {
			
			String response=null;
			boolean callServer=false;
			
			// The flag starts true whenever ServicesStaus recreates its instance, so a fresh
			// download is tried at least once every 30 minutes.
			if(ServicesStaus.getinstance(ProFreeActivity.this).isProFreeStatus()){
				callServer = true;
				response = downlLoad();
			}
			
			// fall back to the locally stored copy, then retry the download
			if(response == null || response.equals("")){
				callServer = false;
				response = InAppUtility.getInstance().getJsonDataFromSdCard(getFilesDir().getAbsolutePath(),
						"json_profree_data");
				
				if(response == null || response.equals("")){
					response = downlLoad();
				}
			}
			
			// An empty result from every source sets the refresh flag to true, so the next load
			// tries the server first again.
			if(response!=null && !response.equals("")){
				try{
					JSONObject jObj = new JSONObject(response);
					
					for(Iterator<String> iter = jObj.keys(); iter.hasNext();) {
						try{
							String key = iter.next();
							// Keys whose values are not arrays are skipped. Each array becomes one
							// group, and the key is also stored as the header of every item in it.
							if(key!=null && !key.equals("") && jObj.get(key) instanceof JSONArray){
								JSONArray jArray=jObj.getJSONArray(key);
								List<InAppProFreeData> proFreeList=new ArrayList<InAppProFreeData>();
								for(int i=0;i<jArray.length();i++){
									// A malformed element, such as one missing "title",
									// "prostatus" or "freestatus", throws here and is skipped on
									// its own; the rest of its group is still kept.
									try{
										InAppProFreeData inAppProFreeData=new InAppProFreeData();
										JSONObject js=jArray.getJSONObject(i);
										
										inAppProFreeData.setDesc(getDescription(ProFreeActivity.this, js.optString("titleId")));
										inAppProFreeData.setTitle(js.getString("title"));
										// Only the string "1" counts as true; any other value,
										// such as "0" or "yes", gives false.
										inAppProFreeData.setProstatus(js.getString("prostatus").equals("1"));
										
										
										inAppProFreeData.setFreestatus(js.getString("freestatus").equals("1"));
										inAppProFreeData.setHeader(key);
										
										proFreeList.add(inAppProFreeData);
										
									}catch(Exception e){}
								}
								
								appDataList.add(proFreeList);
								
							}
							
						}catch(Exception e){
							
							System.out.println("Hello MainActivity.DownloadRegStatus.doInBackground() "+e);
						}
					}
					// Only server data that produced at least one group is saved. The refresh flag
					// is cleared only if saving succeeds, so a failed save triggers another
					// download next time.
					if(callServer && appDataList.size()>0){
						boolean status = InAppUtility.getInstance().storeJson(ProFreeActivity.this, response,
								  "json_profree_data");
								  
								  if(status)
									ServicesStaus.getinstance(ProFreeActivity.this).setProFreeStatus(false);
					}
				}catch(Exception e){
					System.out.println("Hello MainActivity.DownloadRegStatus.doInBackground() inside catch "+e);
				}
			}else
				ServicesStaus.getinstance(ProFreeActivity.this).setProFreeStatus(true);
			

			// The result travels through appDataList, not through the return value.
			return null;
		}
		
		
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			dialog = null;
			
			// The adapter is built on the main thread after loading. If no data was found, it gets
			// an empty list.
			InAppAdaptor inAppAdaptor=new InAppAdaptor(ProFreeActivity.this, true, null);
			inAppAdaptor.setProFreeList(appDataList);
			System.out.println("Hello ProFreeActivity.Load.onPostExecute() "+appDataList.size());
			listView.setAdapter(inAppAdaptor);
		};
	}
	
	/**
	 * Builds the suffix shown next to a feature from its saved registration info. For example,
	 * trial_left 5 gives "(5 Days)". Trial_left 0 with count_left 3 gives "(3 Counts)". Both at
	 * zero while total_trial or total_count is above 0 gives "(Expired)". A purchased feature, or
	 * one with no saved info, gives "".
	 */
	private String getDescription(Context context,String titleId) {

    	InAppRegInfo inAppRegInfo = InAppSharedPrefData.getInAppRegData(context, titleId);

    	String desc="";
    	
    	if(inAppRegInfo!=null){
    		if(!inAppRegInfo.isPurchase_status()){
    			if(inAppRegInfo.getTrial_left()>0){
        	    	desc = "("+inAppRegInfo.getTrial_left()+" Days)";
        	    	
        	    }else if(inAppRegInfo.getCount_left()>0){
        	    	desc = "("+inAppRegInfo.getCount_left()+" Counts)";
        	    	
        	    }else if(inAppRegInfo.getTotal_trial()>0 || inAppRegInfo.getTotal_count()>0){
        	    	desc = "(Expired)";
        	    	
        	    }
    		}
    	}
    	
    	return desc;
	}

	
	
	public void onClickNoThanks(View view){
    	ProFreeActivity.this.finish();
    	
    }
    
    public void onClickBuyNow(View view){
		Intent i = new Intent(ProFreeActivity.this, InAppActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP reuses an InAppActivity already in the back stack and closes the
		// activities above it, instead of stacking a new copy.
		i.putExtra("parent_id", parent_id!=null?parent_id:"");
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	 
	}
	

}
