/*
 * Activity that reads a prompt's id, text and item ids from its intent, shows a CustomDialog and
 * acts on the dialog's result string. Depending on that result it exits the process, opens a
 * purchase or trial screen, or reports success or cancel to the listener set through setListner.
 * That listener must be set before the activity starts, or no dialog is shown.
 */
package mig.app.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class InAppTrialPrompt extends Activity {

	/**
	 * Static, so a listener set once serves every later prompt until it is replaced.
	 */
	private static InAppListener  INAPPLISTENER;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent s_intent = getIntent();
		if (s_intent != null) {
			try {
				// Missing extras fall back to -1 for id, 0 for coin_value and null for the
				// strings.
				int id = s_intent.getIntExtra("id", -1);
				String title = s_intent.getStringExtra("title");
				String msg = s_intent.getStringExtra("msg");
				int coin_value = s_intent.getIntExtra("coin_value", 0);
				String featureId = s_intent.getStringExtra("featureId");
				String parent_id = s_intent.getStringExtra("parent_id");
				if (INAPPLISTENER != null) {
					showCustomDialog(this, id, title, msg, coin_value,
							featureId, INAPPLISTENER, parent_id);
				}
			} catch (Exception e) {

			}

		}

	}
	
	
	protected static void setListner(InAppListener listener)
	{
		  INAPPLISTENER =  listener;
	}
	
	/**
	 * Needed because, inside the anonymous callbacks that declare their own finish methods, a
	 * plain finish() call would not reach the Activity method.
	 */
	private void finishActivity() {
		finish();
		
	}
	
	
private void showCustomDialog(final Context context,final int id,String title,String msg,int coin_value,final String featureId,final InAppListener listener,final String parent_id)
	{
final CustomDialog customDialog = new CustomDialog(context,Resources.getInstance().getStyle(context,"inapp_ThemeWithCorners"),id,msg,title);
        customDialog.setOnDialogResult(new CustomDialog.OnDialogFinishResult() {
			public void finish(String result,boolean status) {
				// The result checks are separate ifs, so the id 5 step below runs alongside
				// whichever result branch matches, except after "to_kill_app", which ends the
				// process first.
				if(result.equals("to_kill_app"))
				{
					System.exit(0);
				}
				
				if(id==5)
				{
					
					// For prompt id 5 the dialog's status flag is saved per featureId through the
					// application context.
					InAppSharedPrefData.setTrialPromtCheck(context.getApplicationContext(), status, featureId);
					
				}
				
				if(result.equals("Pro"))
				{
					InAppUtility.callApp(context);
					System.out.println("Hello InAppUtility.showCustomDialog(...) " + "Pro" + ".000000");
					// The dialog stays up while the next screen runs; InAppActivity calls this
					// listener back, and only a true status closes both the dialog and this
					// activity.
					InAppActivity.setOnInAppListener(new InAppListener() {
						
						@Override
						public void finish(boolean status) {
							if(status)
							{
								customDialog.dismiss();
								finishActivity();
								
							}

						}
					});
					System.out.println("Hello InAppUtility.showCustomDialog(...). "+"Pro" + " 1111");
					Intent s_intent = new Intent(context,ProFreeActivity.class);
					s_intent.putExtra("parent_id", parent_id!=null?parent_id:"");
					context.startActivity(s_intent);
						
					
				}
				if(result.equals("Buy_Now"))
				{
					InAppUtility.callApp(context);
					System.out.println("Hello InAppUtility.showCustomDialog(...)."+"Buy_Now" + " 000000");
					InAppActivity.setOnInAppListener(new InAppListener() {
						
						@Override
						public void finish(boolean status) {
							if(status)
							{
								customDialog.dismiss();
								finishActivity();
								
							}

						}
					});
					System.out.println("Hello InAppUtility.showCustomDialog(...) "+"Buy_Now" + ".11111");
					Intent s_intent = new Intent(context,InAppActivity.class);
					s_intent.putExtra("parent_id", parent_id!=null?parent_id:"");
					context.startActivity(s_intent);
					
				}
				if(result.equals("to_kill"))
				{
						InAppUtility.callApp(context);
						listener.finish(true);
						finishActivity();
						
				}
				
				if(result.equals("cancel"))
				{
						
						listener.finish(false);
						finishActivity();
				}
				
				
			}
		});
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setCancelable(true);
		customDialog.show();
	}
	

}
