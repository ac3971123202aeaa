/*
 * Rotates the choice of ad SDK for three placements (footer, full-screen and native/inlay) over
 * the shared lists in AppConstants, and each instance is also an entry in those lists. Every pick
 * reads the stored list index, restarts at 0 when that index is out of range, takes the entry's
 * remaining count and decrements it. Once the count reaches 0, the entry is refilled from its
 * counter and the pick may move to another entry and recurse. Remaining counts live in one
 * SharedPreferences value per placement, where 10000 means nothing is stored and the entry's own
 * field is used instead. The static counters and the list entries are shared by every instance.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.content.SharedPreferences;

public class SDKPriorityBean {

	/**
	 * Placement this entry belongs to. setSdkRemaining mirrors counts into preferences only for
	 * "Full", "Native" or "Footer"; a null or other value keeps them in the field alone.
	 */
	private String adstype;
	
	public String getadstype() {
		return adstype;
	}
	public void setadstype(String adstype) {
		this.adstype=adstype;
	}
	
	
	private long dbId;
	private String sdkName;
	private String sdkId;
	/**
	 * Refill value: the number of picks an entry serves per turn. The pickers copy it back into
	 * sdkRemaining when the remaining count reaches 0, and a counter of 0 stops the footer and
	 * inlay pickers from recursing.
	 */
	private int sdkCounter;
	/**
	 * Remaining picks in this turn, read only while the placement's stored preference holds 10000.
	 */
	private int sdkRemaining;
	
	/**
	 * Result of getCurrentSdkFooter, held as an instance field and overwritten on every call,
	 * recursive ones included; the full and inlay pickers use locals instead.
	 */
	SDKPriorityBean sdkObj;
	/**
	 * Static, so the last index read or chosen is shared by every instance; getCurrentSdkFull
	 * writes this value back when its list is empty.
	 */
	static int sdkCurrentCounterFooter = 0;
	static int sdkCurrentCounterFull = 0;
	static int sdkCurrentInlay = 0;
	Context mContext;
	Engine_SharedPreference sharedData ;
	SdkNavigationJsonParser sdkNavigationJsonParser;

	public long getDbId() {
		return dbId;
	}
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	public String getSdkName() {
		return sdkName;
	}
	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}
	public String getSdkId() {
		return sdkId;
	}
	public void setSdkId(String sdkId) {
		this.sdkId = sdkId;
	}
	public int getSdkCounter() {
		return sdkCounter;
	}
	public void setSdkCounter(int sdkCounter) {
		this.sdkCounter = sdkCounter;
	}
	/**
	 * Returns the placement-wide stored count when fromshareP is true and from names a known
	 * placement, and the field otherwise. For example, ("Full", false) returns sdkRemaining even
	 * when a stored value exists. The stored value is read through this entry's own mContext, and
	 * from must be non-null.
	 */
	public int getSdkRemaining(String from,boolean fromshareP) {
		if(AppConstants.IS_SHOW_LOG)
			System.out.println("Check Type Get " +adstype + " sdkRemaining "+sdkRemaining);
		
		if(from.equals("Full") && fromshareP)
		{
			System.out.println("Force Setting getter "+ getFullRem(mContext));
			return getFullRem(mContext);
		}
		else if(from.equals("Native")&& fromshareP)
		{
			return getNativeRem(mContext);
		}
		else if(from.equals("Footer")&& fromshareP)
		{
			return getFooterRem(mContext);
		}
		else
			return sdkRemaining;
	}
	/**
	 * Sets the field, then copies the same number into the single preference for this entry's
	 * adstype. The stored count therefore belongs to whichever entry was set last, not to this SDK
	 * alone.
	 */
	public void setSdkRemaining(int sdkRemaining,String fromName,Context context) {
		
		if(AppConstants.IS_SHOW_LOG)
			System.out.println("Check Type 1111===="  +adstype +"Setting rem " +sdkRemaining + " from " +fromName + " sdkName "+sdkName + "SdkID " +sdkId);
		this.sdkRemaining = sdkRemaining;
		
		if(adstype!=null)
		{
			if(adstype.equals("Full"))
			{
				System.out.println("Force Setting Full "+ sdkRemaining);
				setFullRem(context,sdkRemaining);
			}
			else if(adstype.equals("Native"))
			{
				System.out.println("Force Setting Native "+ sdkRemaining);
				setNativeRem(context,sdkRemaining);
			}
			else if(adstype.equals("Footer"))
			{
				System.out.println("Force Setting Footer "+ sdkRemaining);
				setFooterRem(context,sdkRemaining);
			}
		}
	}
	
	
	/**
	 * Stored full-screen remaining count, which is 10000 when nothing has been written or after a
	 * reset to 10000. MODE_MULTI_PROCESS makes Android reload the file if another process changed
	 * it.
	 */
	public static int getFullRem(Context context) 
	{
		 SharedPreferences sharedPref = context.getSharedPreferences("FullRem",
				 Context.MODE_MULTI_PROCESS);
		int data=sharedPref.getInt("FullRem",10000);
		return data;
	}
	
	public static void setFullRem(Context context,int data) {
		 SharedPreferences sharedPref = context.getSharedPreferences("FullRem",
				 Context.MODE_MULTI_PROCESS);
		 
		 SharedPreferences.Editor editor = sharedPref.edit();
		 editor.putInt("FullRem", data);
		 // commit writes synchronously before returning; its boolean result is ignored.
		 editor.commit();
	}
	
	
	
	public static int getNativeRem(Context context) 
	{
		SharedPreferences sharedPref = context.getSharedPreferences("native_rem",
				Context.MODE_MULTI_PROCESS);
			int data=sharedPref.getInt("native_rem",10000);
			return data;
	}
	
	public static void setNativeRem(Context context,int data) {
		 SharedPreferences sharedPref = context.getSharedPreferences("native_rem",
				 Context.MODE_MULTI_PROCESS);
		 
		 SharedPreferences.Editor editor = sharedPref.edit();
		 editor.putInt("native_rem", data);
		 editor.commit();
	}
	
	
	
	
	public static int getFooterRem(Context context) 
	{
		 SharedPreferences sharedPref = context.getSharedPreferences("FooterRem",
				 Context.MODE_MULTI_PROCESS);
			int data=sharedPref.getInt("FooterRem",10000);
			return data;
	}
	
	public static void setFooterRem(Context context,int data) {
		 SharedPreferences sharedPref = context.getSharedPreferences("FooterRem",
				 Context.MODE_MULTI_PROCESS);
		 
		 SharedPreferences.Editor editor = sharedPref.edit();
		 editor.putInt("FooterRem", data);
		 editor.commit();
	}
	
	
	
	
	
	
	

	/**
	 * Equality rests on sdkName alone; the id, counts and adstype play no part.
	 */
	@Override
	public boolean equals(Object o) {
		SDKPriorityBean targetBean = (SDKPriorityBean) o;
		if (sdkName.equals(targetBean.getSdkName())) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Keeps the context for preference access and builds this instance's own preference wrapper
	 * and navigation parser.
	 */
	public SDKPriorityBean(Context ctx){
		mContext = ctx;
		sharedData = new Engine_SharedPreference(ctx);
		sdkNavigationJsonParser = new SdkNavigationJsonParser(mContext);
		
	}
	
	/**
	 * Returns the footer entry to show and charges one pick to it, or null when the list is empty.
	 * Example with counters [3, 2], entry 0 holding 3 and nothing stored: three calls return entry
	 * 0, leaving 2, 1 and then 0. The fourth call finds 0 and refills entry 0 to 3. If
	 * shouldIncrementFooterSdk is set, it moves the index to 1 and recursively returns entry 1 (1
	 * left, if it held 2); without the flag it recurses on entry 0, which then has 2 left.
	 */
	public SDKPriorityBean getCurrentSdkFooter(){
		sdkObj = null;
		if(AppConstants.FOOTER_SDK_LIST != null && AppConstants.FOOTER_SDK_LIST.size() > 0){
			sdkCurrentCounterFooter = sharedData.getSDKFooter();
			System.out.println(" sdkCurrentCounterFooter "+sdkCurrentCounterFooter+" Total  "+AppConstants.FOOTER_SDK_LIST.size());
			// An index at or past the end, as left by a shorter list, restarts at 0.
			if(sdkCurrentCounterFooter >= AppConstants.FOOTER_SDK_LIST.size()){
				sdkCurrentCounterFooter = 0;
				System.out.println(" sdkCurrentCounterFooter setting zero");
			}
			sdkObj = AppConstants.FOOTER_SDK_LIST.get(sdkCurrentCounterFooter);
			int remain = 0;
			System.out.println("Got Footer Remaing stage 1 " +  getFooterRem(mContext));
			
			// 10000 means no remaining count is stored yet
			if(getFooterRem(mContext) == 10000)
			{
				remain = sdkObj.getSdkRemaining("Footer",false);
			}
			else
			{
				remain = sdkObj.getSdkRemaining("Footer",true);
			}
			
			System.out.println("Got Footer Remaingaaa=== " +  remain);
			// Entry has picks left: spend one, copy the count into the footer preference when
			// adstype is Footer, and put the same object back at its index.
			if(remain > 0){
				 remain = remain - 1;
				System.out.println("Got Footer Remaingbbbb= " +  remain);
				sdkObj.setSdkRemaining(remain,"Footer sdk priority",mContext);
				AppConstants.FOOTER_SDK_LIST.set(sdkCurrentCounterFooter,sdkObj);
			}else{
				System.out.println("Got Footer Remaingccccc== " +  remain);
				// The refill is stored first and then reset, so the recursive call below reads
				// neither the exhausted 0 nor this SDK's refill, but the next SDK's own count.
				sdkObj.setSdkRemaining(sdkObj.getSdkCounter(),"Footer sdk priority",mContext);
				setFooterRem(mContext,10000);
				System.out.println(" Got Footer Remaing ntFooterSdk " +  AppConstants.shouldIncrementFooterSdk);
				// Captured before the flag is cleared, so the recursion check below still knows
				// the index moved.
				boolean advanced = AppConstants.shouldIncrementFooterSdk;
				if(AppConstants.shouldIncrementFooterSdk){
					
					// From the last entry, for example index 1 of 2, the next index wraps to 0.
					AppConstants.nextSdkCounterFooter = sdkCurrentCounterFooter + 1;
					
					if(AppConstants.nextSdkCounterFooter >= AppConstants.FOOTER_SDK_LIST.size()){
						AppConstants.nextSdkCounterFooter = 0;
					}
					sharedData.setSDKFooter(AppConstants.nextSdkCounterFooter);
					AppConstants.shouldIncrementFooterSdk = false;
					System.out.println(" Got Footer  AppConstants.nextSdkCounterFooter " +  AppConstants.nextSdkCounterFooter);
					sharedData.setSDKFooter(AppConstants.nextSdkCounterFooter);
				}
				// When the index moved or there is a count to serve, returns the next SDK in line
				// with its count already decremented.
				if(advanced || sdkObj.getSdkCounter() > 0)
					sdkObj = getCurrentSdkFooter();
			}

		}else{
			System.out.println("Got Footer Remaingdddd== " );
			
			String val = sharedData.getSdkNavigation();

			// Only a non-null value other than "NA" and longer than two characters is parsed; this
			// call still returns null.
			if(val!=null && !val.equalsIgnoreCase("NA") && val.length()>2){
				SdkNavigationJsonParser parser = new SdkNavigationJsonParser(mContext);
				parser.parseSdkPriorityJson(null, val, null);
			}
		}
		return sdkObj;
	}
	
/**
 * Differs from the footer picker in three ways: it parses the stored navigation JSON on every call
 * before reading the list, it stores the index on each successful pick, and it always moves to the
 * next entry once the current one runs out, with no flag. Returns null for an empty list, or the
 * exhausted entry when every counter is 0.
 */
public SDKPriorityBean getCurrentSdkFull(){

		SDKPriorityBean sdkObj = null;
		if(AppConstants.IS_SHOW_LOG)
			System.out.println("Full Sdk List sdkpriority === "+AppConstants.FULL_SDK_LIST);
		
		String val = sharedData.getSdkNavigation();

		// There is no length check here, so any non-null value except "NA" goes to the parser.
		if(val!=null && !val.equalsIgnoreCase("NA"))
		{
			sdkNavigationJsonParser.parseSdkPriorityJson(null, val, null);
		}
		
		if(AppConstants.FULL_SDK_LIST != null && AppConstants.FULL_SDK_LIST.size() > 0){
			int remain = 0;
			sdkCurrentCounterFull = sharedData.getSDKFull();
			if(AppConstants.IS_SHOW_LOG)
				System.out.println("New sdkCurrentCounterFull  " +  sdkCurrentCounterFull+" current "+AppConstants.FULL_SDK_LIST.size());
			// An out-of-range index restarts at 0, and that entry is the one charged below.
			if(sdkCurrentCounterFull < AppConstants.FULL_SDK_LIST.size())
			{
				sdkObj = AppConstants.FULL_SDK_LIST.get(sdkCurrentCounterFull);
			}
			else
			{
				sdkCurrentCounterFull=0;
				sdkObj = AppConstants.FULL_SDK_LIST.get(sdkCurrentCounterFull);
			}
				
			if(AppConstants.IS_SHOW_LOG)
				System.out.println("New sdkCurrentCounterFull 222 " +  sdkObj.getSdkName());
			
			if(getFullRem(mContext) == 10000)
				remain = sdkObj.getSdkRemaining("Full",false);
			else
				remain = sdkObj.getSdkRemaining("Full",true);
			
			if(AppConstants.IS_SHOW_LOG)
				System.out.println("Full sdk Counter and remaining is=="+sdkCurrentCounterFull+"===="+remain);
			
			if(remain > 0){
				remain = remain - 1;
				System.out.println("remain set "+remain);
				sdkObj.setSdkRemaining(remain,"Full sdk priority",mContext);
				AppConstants.FULL_SDK_LIST.set(sdkCurrentCounterFull,sdkObj);
				// Writes the index back so the stored value stays in step with the static counter.
				sharedData.setSDKFull(sdkCurrentCounterFull);
			}else{
				sdkCurrentCounterFull=sdkCurrentCounterFull+1;
				if(AppConstants.IS_SHOW_LOG)
					System.out.println("New sdkCurrentCounterFull Full sdk Counter and remaining is after=="+sdkCurrentCounterFull+"=="+AppConstants.FULL_SDK_LIST);
				// anyCount starts true, so moving to a later entry always recurses; only on
				// wrap-around is it recomputed from the counters.
				boolean anyCount = true;
				// Example: with 2 entries and index 1 exhausted, the index becomes 2 and wraps to
				// 0, and both entries are refilled before the recursive call picks entry 0.
				if(sdkCurrentCounterFull>=AppConstants.FULL_SDK_LIST.size())
				{
					sdkCurrentCounterFull=0;
					anyCount = false;
					
					// wrapped around: reset every sdk's remaining count
					for(int i=0;i<AppConstants.FULL_SDK_LIST.size();i++)
					{
						SDKPriorityBean bean = AppConstants.FULL_SDK_LIST.get(i);
						bean.setSdkRemaining(bean.getSdkCounter(),"Full sdk priority",mContext);
						anyCount |= bean.getSdkCounter() > 0;
					}
				}
				// Reset after the refills, so the next SDK starts from its own count.
				setFullRem(mContext,10000);
				
				sharedData.setSDKFull(sdkCurrentCounterFull);
				// Unless every count is zero, recurses with the new index stored, so the next SDK
				// is decremented before it is returned.
				if(anyCount)
					sdkObj = getCurrentSdkFull();
			}

		}
		else
		{
			// Null or empty list: stores whatever the static counter last held, shared across
			// instances, and returns null.
			sharedData.setSDKFull(sdkCurrentCounterFull);
		}
		return sdkObj;
	}

/**
 * Stored inlay index. The default 10000 is past the end of any shorter list, so a first call
 * starts at entry 0.
 */
public static int getNativeCurrentCounter(Context context) 
{
	SharedPreferences sharedPref = context.getSharedPreferences("native_crrnt_counter",
			Context.MODE_MULTI_PROCESS);
	int data=sharedPref.getInt("native_crrnt_counter",10000);
	return data;
}

public static void setNativeCurrentCounter(Context context,int data) 
{
	 SharedPreferences native_pref = context.getSharedPreferences("native_crrnt_counter",
			 Context.MODE_MULTI_PROCESS);
	 
	 SharedPreferences.Editor editor = native_pref.edit();
	 editor.putInt("native_crrnt_counter", data);
	 editor.commit();
}

/**
 * Follows the footer picker but keeps its own index preference, and the index moves before this
 * entry is refilled. Example with counters [2, 2] and entry 0 exhausted, with
 * shouldIncrementInlaySdk set: the index becomes 1, entry 0 is refilled to 2, the stored count
 * resets to 10000, and the recursion returns entry 1 with one pick spent.
 */
public SDKPriorityBean getCurrentInlaySdk(){
	SDKPriorityBean sdkObj = null;
	if(AppConstants.INLAY_SDK_LIST != null && AppConstants.INLAY_SDK_LIST.size() > 0){
		sdkCurrentInlay = getNativeCurrentCounter(mContext);
		System.out.println(" sdkCurrentCounterFooter "+sdkCurrentInlay+" Total  "+AppConstants.INLAY_SDK_LIST.size());
		if(sdkCurrentInlay >= AppConstants.INLAY_SDK_LIST.size()){
			sdkCurrentInlay = 0;
			System.out.println(" sdkCurrentCounterFooter setting zero");
		}
		sdkObj = AppConstants.INLAY_SDK_LIST.get(sdkCurrentInlay);
		int remain = 0;
		if(getNativeRem(mContext) == 10000)
		{
			remain = sdkObj.getSdkRemaining("Native",false);
		}
		else
			remain = sdkObj.getSdkRemaining("Native",true);
		
		System.out.println("Got Inlay Remaing " +  remain + "===" +sdkCurrentInlay);
		if(remain > 0){
			remain = remain - 1;
			sdkObj.setSdkRemaining(remain,"Inlay sdk priority",mContext);
			AppConstants.INLAY_SDK_LIST.set(sdkCurrentInlay,sdkObj);
		}else{
			
			if(AppConstants.IS_SHOW_LOG)
			System.out.println(" Got Native Remaing 111 " +  AppConstants.shouldIncrementInlaySdk);
			
			// Captured before the flag is cleared. With neither a move nor a nonzero counter, the
			// exhausted entry is returned, which ends the recursion.
			boolean advanced = AppConstants.shouldIncrementInlaySdk;
			if(AppConstants.shouldIncrementInlaySdk){
				
				AppConstants.nextSdkCounterNative = sdkCurrentInlay + 1;
				if(AppConstants.nextSdkCounterNative >= AppConstants.INLAY_SDK_LIST.size()){
					AppConstants.nextSdkCounterNative = 0;
				}
				setNativeCurrentCounter(mContext,AppConstants.nextSdkCounterNative);
				AppConstants.shouldIncrementInlaySdk = false;
				if(AppConstants.IS_SHOW_LOG)
					System.out.println(" Got Footer  AppConstants.nextSdkCounterFooter " +  AppConstants.nextSdkCounterNative);
				setNativeCurrentCounter(mContext,AppConstants.nextSdkCounterNative);
			}
			sdkObj.setSdkRemaining(sdkObj.getSdkCounter(),"Inlay sdk priority",mContext);
			setNativeRem(mContext,10000);
			
			if(advanced || sdkObj.getSdkCounter() > 0)
				sdkObj = getCurrentInlaySdk();
		}
		
	}else{
		String val = sharedData.getSdkNavigation();
		if(val!=null && !val.equalsIgnoreCase("NA") && val.length()>2){
			SdkNavigationJsonParser parser = new SdkNavigationJsonParser(mContext);
			parser.parseSdkPriorityJson(null, val, null);
		}
	}
	return sdkObj;
}


	/**
	 * Shows only the name and id.
	 */
	@Override
	public  String toString() {
		String val = "Sdk Detail : SdkName-"+sdkName+" , sdkId= "+sdkId;
		return val;
	}
}
