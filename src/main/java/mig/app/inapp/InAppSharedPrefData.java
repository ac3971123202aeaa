/*
 * Persists in-app state in two places. SharedPreferences files hold configuration, the coin count,
 * per-item flags, registration JSON and id lists. Serialized Java objects sit in a directory built
 * from InAppUtility's JSON_DIR plus the screen width from InAppConfig. The purchased-id list is
 * written to both places and merged on read, while the pending click list lives only in a file.
 * File reads go through openListStream, which limits the classes that can be deserialized, and
 * every file operation swallows its exceptions, so failures show up as a null result or a skipped
 * write.
 */
package mig.app.inapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class InAppSharedPrefData {
	
	
	
	/**
	 * Preferences file shared by the coin count, the reg-day times and the trial-prompt flags, so
	 * ids passed for those must not be "coin" or clash with each other.
	 */
	private static final String inapp_shared_file_name = "inapp_shared_preference_checkbox";
	private static final String inapp_shared_file_regdata = "inapp_shared_preference_regdata";
	private static final String inapp_shared_file_config = "inapp_shared_preference_config";
	/**
	 * Passed by callers as the file argument; this name also triggers the extra on-disk copy in
	 * getPurchasedList and setPurchasedList.
	 */
	protected static final String inapp_purchase_list = "inapp_purchase_list";
	protected static final String installation_time = "installation_time";
	protected static final String inapp_purchase_reg_list = "inapp_purchase_reg_list";
	protected static final String isAllPurchased = "isAllPurchased";
	protected static final String VERSION = "version";
	/**
	 * Returned by getConfigData for any id that has no stored value.
	 */
	protected static final String defaultConfigString= "NA";
	protected static final String MEWARD_ID = "meward_id";
	protected static final String fullInAppId = "fullinappid";
	protected static final String inapp_coin_pending_list = "inapp_coin_pending_list";
	protected static final String regDay = "ragdaytime";
	
	/**
	 * Builds the set from every value in the given preferences file, so each stored value must be
	 * a String or the cast throws; keys are ignored. For inapp_purchase_list the ids read back
	 * from the serialized file are added too, and the set drops duplicates between the two
	 * sources.
	 */
	protected static Set<String>  getPurchasedList(Context context,String file)
	{
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		Set<String> list = new HashSet<String>();
		 Map<String, ?> map =sharedPreferences.getAll();
		 
		 Iterator<?> it = map.entrySet().iterator();
		    while (it.hasNext()) {
		        @SuppressWarnings("unchecked")
				Map.Entry<String, ?> entry = (Entry<String, ?>) it.next();
		        list.add((String) entry.getValue());
		    }
		    // the purchase list is also kept in a file, merge it in
		    if(file.equals(inapp_purchase_list))
		    {
		    	if(list==null)
		    	{
		    		list = new HashSet<String>();
		    	}
		    	Set<String> list_Sdcard  = dSerailizedList(context,file);
		    	if(list_Sdcard!=null)
		    	{
		    		for(String id:list_Sdcard)
		    		{
		    			list.add(id);
		    		}
		    		
		    	}
		    }
		    
		    for(String id:list)
		    {
		    	System.out.println("Hello InAppSharedPrefData.getPurchasedList() " +  " file =" + file
		    			                      + " id = " + id);
		    }
		    return  list;
	}
	
	
	/**
	 * Replaces the whole file: clear() and one putString per id are applied together at commit, so
	 * ids missing from plist are dropped. An id x is stored as key "list_x" with value x.
	 */
	protected static void setPurchasedList(Context context,Set<String> plist,String file) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.clear();
		
        for(String	id:plist)
		{
        	System.out.println("Hello InAppSharedPrefData.setPurchasedList() " +  file + "  "  + id);
			editor.putString("list_" + id, id);
		}
        
        if(file .equals(inapp_purchase_list))
		{
		serailizedList(context,inapp_purchase_list,plist);
		}
		editor.commit();
	}
	

	
 /**
  * Writes the set with Java serialization to fileName plus the PID from InAppConfig inside the
  * width-specific directory, creating the directory when needed and deleting any older file first.
  * A null or empty set writes nothing and leaves an existing file as it is; any exception is
  * swallowed.
  */
 public static void serailizedList(Context context,String fileName,Set<String> list) {
	
		
		try {
		        if (list!=null && list.size() > 0) {
		                File sdIconStorageDir = new File(InAppUtility.getInstance().JSON_DIR + InAppConfig.getInstance().getWidth(context));
		                if(!sdIconStorageDir.exists())
		                {
		                	sdIconStorageDir.mkdirs();
		                }
		                  File ook_data_file = new File(sdIconStorageDir, fileName + InAppConfig.getInstance().getPID(context));
		                  if (ook_data_file.exists()) {
		                          ook_data_file.delete();
		                  } 
		                  
		                  FileOutputStream fos = new FileOutputStream(ook_data_file);
		                  ObjectOutputStream oos = new ObjectOutputStream(fos);
		                  oos.writeObject(list);
		                  oos.flush();
		                  oos.close();
		        }
		} catch (Exception e) {
		}
}


/**
 * Reads back the set written by serailizedList from the same path. Returns null when the file is
 * missing or unreadable, holds a rejected class, or anything else throws.
 */
public static Set<String> dSerailizedList(Context context,String fileName) {
	
	
	try {
	
	        	                File sdIconStorageDir = new File(InAppUtility.getInstance().JSON_DIR + InAppConfig.getInstance().getWidth(context));
	                            File ook_data_file = new File(sdIconStorageDir, fileName + InAppConfig.getInstance().getPID(context));
	                            if (ook_data_file.exists()) {
	                                
	                                 ObjectInputStream ois = openListStream(ook_data_file);
	                                 Set<String>  list = (Set<String>) ois.readObject();
	                                 ois.close();
	                                 return list;
	                        }
	         
	} catch (Exception e) {
	}
	
	return null;
	
}




/**
 * Uses the same path and write steps as serailizedList, but for the pending click list. A null or
 * empty list deletes the file, so getPendingList then returns null rather than an empty list.
 */
public static void savePendingList(Context context,String fileName,List<ClickAppItem> list) {
	try {
			System.out.println("Hello InAppSharedPrefData.savePendingList() ");
	        if (list!=null && list.size() > 0) {
	        	
	        	System.out.println("Hello InAppSharedPrefData.savePendingList() " + list.size());
	                File sdIconStorageDir = new File(InAppUtility.getInstance().JSON_DIR + InAppConfig.getInstance().getWidth(context));
	                if(!sdIconStorageDir.exists())
	                {
	                	sdIconStorageDir.mkdirs();
	                }
	                  File ook_data_file = new File(sdIconStorageDir, fileName + InAppConfig.getInstance().getPID(context));
	                  if (ook_data_file.exists()) {
	                          ook_data_file.delete();
	                  } 
	                  
	                  FileOutputStream fos = new FileOutputStream(ook_data_file);
	                  ObjectOutputStream oos = new ObjectOutputStream(fos);
	                  oos.writeObject(list);
	                  oos.flush();
	                  oos.close();
	        }
	        
	         
	        else
	        {
	        	         File ook_data_file  =new File(InAppUtility.getInstance().JSON_DIR + InAppConfig.getInstance().getWidth(context),fileName + InAppConfig.getInstance().getPID(context));
	                     if (ook_data_file.exists()) {
	                             ook_data_file.delete();
	                     } 
	        }
	} catch (Exception e) {
	}
 }
	
	
	
	/**
	 * Returns the stored pending list, or null when there is no file or reading fails; the
	 * exception is logged rather than thrown.
	 */
	public static List<ClickAppItem> getPendingList(Context context,String fileName) {

	try {
		File ook_data_file  =new File(InAppUtility.getInstance().JSON_DIR + InAppConfig.getInstance().getWidth(context),fileName + InAppConfig.getInstance().getPID(context));
		System.out.println("Hello InAppSharedPrefData.getPendingList() " + ook_data_file);
	         if (ook_data_file.exists()) {
	        	 System.out.println("Hello InAppSharedPrefData.getPendingList() " + true);
	                  ObjectInputStream ois = openListStream(ook_data_file);
	                  List<ClickAppItem> list = (List<ClickAppItem>) ois.readObject();
	                  ois.close();
	                  return list;
	         } 
	
	} catch (Exception e) {
		System.out.println("Hello InAppSharedPrefData.getPendingList() inside catch " + e);
	}
	
	return null;
	
	}

	/**
	 * Opens a stream whose class lookup admits only java.lang, java.util and this class's own
	 * package, throwing InvalidClassException for anything else; the callers' catch blocks turn
	 * that into a null result.
	 */
	private static ObjectInputStream openListStream(File file) throws IOException {
		// Everything before the last dot of this class's name, here mig.app.inapp.
		final String ownPackage = InAppSharedPrefData.class.getName().substring(0,
				InAppSharedPrefData.class.getName().lastIndexOf('.'));
		return new ObjectInputStream(new FileInputStream(file)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				// Array descriptors are unwrapped to their element class: "[[Ljava.lang.String;"
				// loses its brackets to "Ljava.lang.String;", then its first and last characters
				// to "java.lang.String". A primitive array such as "[I" leaves one character and
				// is resolved without the package check.
				if (name.startsWith("[")) {
					name = name.replaceFirst("^\\[+", "");
					if (name.length() == 1) {
						return super.resolveClass(desc);
					}
					name = name.substring(1, name.length() - 1);
				}
				int dot = name.lastIndexOf('.');
				// A name with no dot gets an empty package and is therefore rejected.
				String pkg = dot < 0 ? "" : name.substring(0, dot);
				if (!pkg.equals("java.lang") && !pkg.equals("java.util") && !pkg.equals(ownPackage)) {
					throw new InvalidClassException(name, "Unexpected class in stored list");
				}
				return super.resolveClass(desc);
			}
		};
	}

	
	
	


	/**
	 * Reads from its own config preferences file, giving "NA" when the id was never set.
	 */
	protected static String getConfigData(Context context,String id)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(inapp_shared_file_config,
				Context.MODE_PRIVATE);
		 return sharedPreferences.getString(id, defaultConfigString);
		
	}
	
	protected static void setConfigData(Context context,String id,String data)
	{
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(inapp_shared_file_config,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences
				.edit();
		editor.putString(id, data);
		editor.commit();
		
	}
	
	
	
	/**
	 * Returns 0 when no time was stored for the id.
	 */
	protected static long getRegDay(Context context,String id)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(inapp_shared_file_name,
				Context.MODE_PRIVATE);
		 return sharedPreferences.getLong(id, 0L);
		
	}
	
	protected static void setRegDay(Context context,long data,String id)
	{
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(inapp_shared_file_name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences
				.edit();
		editor.putLong(id, data);
		editor.commit();
		
	}
	
	
	
	
	/**
	 * One coin total for the app under the fixed key "coin", 0 when never set.
	 */
	protected static int getCoin(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(inapp_shared_file_name,
				Context.MODE_PRIVATE);
		 return sharedPreferences.getInt("coin", 0);
		
	}
	
	protected static void setCoin(Context context,int data)
	{
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(inapp_shared_file_name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences
				.edit();
		editor.putInt("coin", data);
		editor.commit();
		
	}
	
	
	/**
	 * False until setTrialPromtCheck stores a value for that id.
	 */
	protected static boolean getTrialPromtCheck(Context context,String id)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(inapp_shared_file_name,
				Context.MODE_PRIVATE);
		 return sharedPreferences.getBoolean(id, false);
		
	}
	
	protected static void setTrialPromtCheck(Context context,boolean data,String id)
	{
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(inapp_shared_file_name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences
				.edit();
		editor.putBoolean(id, data);
		editor.commit();
		
	}
	
	

/**
 * Returns null for an absent or empty entry; otherwise Gson rebuilds an InAppRegInfo from the
 * stored JSON by field name.
 */
public static InAppRegInfo getInAppRegData(Context context,String id)
{
	SharedPreferences sharedPreferences = context.getSharedPreferences(inapp_shared_file_regdata,
			Context.MODE_PRIVATE);
	Gson gson = new Gson();
	 String json = sharedPreferences.getString(id, null);
		if(json==null || json.equals(""))
		{
			return null;
		}
		else
		{
			InAppRegInfo data = gson.fromJson(json, InAppRegInfo.class);
			return data;
		}
	 
	 
	
}

/**
 * Stores the item's JSON under id, replacing any earlier entry; Gson writes a null data as the
 * text null, which getInAppRegData turns back into null.
 */
protected static void setInAppRegData(Context context,InAppRegInfo data,String id)
{
	SharedPreferences sharedPreferences = context.getSharedPreferences(inapp_shared_file_regdata,
			Context.MODE_PRIVATE);
	SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
	Gson gson = new Gson();
	String json = gson.toJson(data);
	prefsEditor.putString(id, json);
	prefsEditor.commit();
	
}


	
	

}
