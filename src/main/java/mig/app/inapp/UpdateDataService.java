/*
 * Runs queued server updates one intent at a time on IntentService's worker thread, and chooses
 * what to do from the "mode" extra. InApp, EarnCoin, ConCoin and ActionCount send data through
 * InAppUtility.sendDataToServer, and only a response of "1" counts as success; action_coin uses
 * sendActionDataToServer instead. Successful EarnCoin and ConCoin calls change the locally kept
 * coin total. Several modes set ServicesStaus flags so that screens fetch fresh data. InApp and
 * ConCoin report their outcome through a sticky broadcast, and a failed EarnCoin send is queued in
 * shared preferences as a pending coin.
 */
package mig.app.inapp;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class UpdateDataService
extends IntentService
{
  /**
   * Extra key used in two ways: in the result broadcast it carries success, and in an ActionCount
   * request it marks a count already saved to the local JSON file.
   */
  public static final String SERVER_UPDATE_STATUS = "getServerUpdateStaus";
  public static final String RECEIVER_FILTER = "getServiceResonse";
  public static final String RECEIVER_FILTER_PENDING = "pendingServiceResonse";
  public static final String PKG_CAMPID = "campid";
  public static final String PKG_COIN = "coin";
  public static final String PKG_FEATURE_ID = "featureid";
  public static final String PKG_MODE = "mode";
  
  public UpdateDataService()
  {
    super("UpdateData");
  }
  

  
  protected void onHandleIntent(Intent intent)
  {
    System.out.println("Hello UpdateDataService.onHandleIntent()");
    // Without a "mode" extra, or with an unknown mode, the intent is dropped without action.
    String appmode = null;
    if(intent!=null){
       String featureId = null;
       int coin = 0;
    		 try{
    			 appmode =intent.getStringExtra("mode");
    		 }catch(Exception e){
    			 
    		 }
    		 
    		 System.out.println("Hello UpdateDataService.onHandleIntent() "+appmode);
    		 
    		 if(appmode!=null){
    			 if(appmode.equals("InApp")){
    				 try{
    					 featureId =intent.getStringExtra("featureid");
    				 }catch(Exception e){
    					 
    				 }
    				 
    				 if(featureId!=null){
    					 boolean result = false;
    					 // InApp sends coin 0 and campaign "NA", reporting only the feature id.
    					 String response = InAppUtility.getInstance().sendDataToServer(getBaseContext(),0,featureId,"InApp","NA");
    					 
    					 if (response!=null && (response.equals("1"))){
    					   result = true;
    					
    					}
    					 // Set whatever the outcome, so the in-app data is fetched again either
    					 // way.
    					 ServicesStaus.getinstance(getBaseContext()).setInAppStatus(true);
    					
    					 System.out.println("Hello UpdateDataService.onHandleIntent()  MODE_INAPP "+result+" "+featureId);
    					 sendBroadcastToActivity(featureId, result,appmode);
    				 }
    			 }else{
    				 try{
    					 // Read once for all modes other than InApp; ActionCount sends it as the
    					 // count value.
    					 coin = intent.getIntExtra("coin", 0);
    				 }catch(Exception e){
    					 
    				 }
    				 if(appmode.equals("EarnCoin")){
    					 
    					 String campid = null;
    					 try{
    						  campid = intent.getStringExtra("campid");
    					 }catch(Exception e){
    						 
    					 }
    					 
    					 String response = InAppUtility.getInstance().sendDataToServer(getBaseContext(), coin,"NA","EarnCoin",campid);
    					
    					 // On success a reward screen opens only when a real feature id came with
    					 // the intent, and the coin total rises. For example, 100 with coin 15
    					 // becomes 115.
    					 if ((response!=null && response.equals("1"))){
    						
    						 try{
    							 featureId = intent.getStringExtra("featureid");
    						 }catch(Exception e){}
    					
    						 if(featureId!=null && !featureId.equals("NA")){
    							 Intent i = new Intent(getBaseContext(),EarnCoinActivity.class);
    							 i.putExtra("featureid",featureId);
    							 i.putExtra("coin",coin);
    							 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    							 getBaseContext().startActivity(i);
    							 System.out.println("Hello InstallBroadCast.onReceive() "+coin+" "+campid);
    						 }
    				
    						 InAppUtility.getInstance().setTOTAL_COIN(getBaseContext(),InAppUtility.getInstance().getTOTAL_COIN(getBaseContext())+coin);
    					
    					 }else if (response!=null && !(response.equals("2"))){
    						 
    						 // keep the coins so they can be sent again later
    						 System.out.println("Hello problem in Sending data ");
    						 // A non-null reply other than "1" or "2" saves the coin and campaign
    						 // into the pending list; a null reply saves nothing.
    						 List<ClickAppItem> pendingList = InAppSharedPrefData.getPendingList(getBaseContext(),"inapp_coin_pending_list");
    						
    						 if(pendingList==null){
    							  pendingList = new ArrayList<ClickAppItem>();
    						 }
    						 
    						 ClickAppItem cIt = new ClickAppItem();
    						 cIt.setCoin(coin);
    						 cIt.setCampid(campid);
    						 pendingList.add(cIt);
    						 
    						 InAppSharedPrefData.savePendingList(getBaseContext(), "inapp_coin_pending_list", pendingList);
    						 sendPendingCoinBroadcast();
    					 }
    					 
    					// Set whatever the server replied, so coins, history and app list are all
    					// fetched again.
    					ServicesStaus.getinstance(getBaseContext()).setFetchCoin(true);
    					ServicesStaus.getinstance(getBaseContext()).setHistoryStatus(true);
    					ServicesStaus.getinstance(getBaseContext()).setAppListStatus(true);
    				}else if(appmode.equals("ConCoin")){
    					
    					try{
    						featureId = intent.getStringExtra("featureid");
    					}catch(Exception e){
    					}
    					
    					if(featureId!=null){
    						
    						String response = InAppUtility.getInstance().sendDataToServer(getBaseContext(),coin,featureId,"ConCoin","NA");
    						boolean result = false;
        					 // Success subtracts the spent coins locally. For example, 100 with
        					 // coin 20 becomes 80.
        					 if (response!=null && (response.equals("1"))){
        						  result=true;
        					}
        					if(result){
        						ServicesStaus.getinstance(getBaseContext()).setFetchCoin(true);
        						InAppUtility.getInstance().setTOTAL_COIN(getBaseContext(),InAppUtility.getInstance().getTOTAL_COIN(getBaseContext())-coin);
        					}
        					System.out.println("Hello UpdateDataService.onHandleIntent()" + result);
        					sendBroadcastToActivity(featureId, result,appmode);
        					ServicesStaus.getinstance(getBaseContext()).setHistoryStatus(true);
        					ServicesStaus.getinstance(getBaseContext()).setInAppStatus(true);
    					}
    				 
    				}else if(appmode.equals("ActionCount")){
    					
    					try{
    						featureId =intent.getStringExtra("featureid");
    					}catch(Exception e){}
    						 
    					if(featureId!=null){
    						
    						boolean result=false,isSaveInJsonFile=false;
    						String response = InAppUtility.getInstance().sendDataToServer(getBaseContext(),coin,featureId,"ActionCount","NA");
    						
    					
    						if (response!=null && (response.equals("1"))){
    							result=true;
    						}
    					
    						try{
    							isSaveInJsonFile = intent.getBooleanExtra(SERVER_UPDATE_STATUS, false);
    						}catch(Exception e){
    							
    						}
    						
    						// Success deletes a count that an earlier failure saved, and failure
    						// saves the count if it is not already saved. A successful fresh send
    						// and a failed retry of a saved count change nothing.
    						if(result){
    						  if(isSaveInJsonFile)
  							    InAppUtility.getInstance().deleteLeftCount(getBaseContext(), featureId);
    						}else if(!isSaveInJsonFile)
 							    InAppUtility.getInstance().saveLeftCount(getBaseContext(), featureId, coin, "json_countleft_data",true);
    					}
    				}else if(appmode.equals("action_coin")){
    					
    						String campid = null;
    						
    						try{
    							 campid = intent.getStringExtra("campid");
    						}catch(Exception e){}
    						
    						// the action offers put "coin" as a String
    						if(coin==0) try{ coin = Integer.parseInt(intent.getStringExtra("coin").trim()); }catch(Exception e){}
    						// Without a campaign id the action is not sent.
    						if(campid!=null){
    							 InAppUtility.getInstance().sendActionDataToServer(getBaseContext(),coin,campid);
    						}
    					}
    		 }
    }
    }
  }
  
  /**
   * The action matches RECEIVER_FILTER. Sticky delivery lets a receiver registered after the
   * service finishes still get the last result.
   */
  private void sendBroadcastToActivity(String feature_Id,boolean getServerStaus,String appmode)
  {
    Intent localIntent = new Intent("getServiceResonse");
    localIntent.putExtra("featureid", feature_Id);
    localIntent.putExtra(SERVER_UPDATE_STATUS, getServerStaus);
    localIntent.putExtra("mode", appmode);
    sendStickyBroadcast(localIntent);
  }
  
  /**
   * Sticky and without extras. Receivers must read the pending list from shared preferences
   * themselves.
   */
  private void sendPendingCoinBroadcast(){
	  
	  Intent localIntent = new Intent(RECEIVER_FILTER_PENDING);
	    sendStickyBroadcast(localIntent);
  }
}
