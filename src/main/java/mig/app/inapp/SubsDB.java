/*
 * Stores in-app offer data in a local SQLite database through one shared helper instance. The
 * clicked_app table keeps one row per package, with the click time, the coin reward and the
 * campaign id, so a later install can be matched to its offer. The installed_app table keeps a
 * share counter per package. Write methods check whether a row exists and then insert or update
 * it, so each table keeps at most one row per package. Every method catches its own exceptions and
 * falls back to false, null, 0 or an empty map.
 */
package mig.app.inapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class SubsDB extends SQLiteOpenHelper {

	
     private static final String DATABASE_NAME="inapp.db";


     // SQL statements for table creation
     private static final String CREATE_CLICK_TEMP= "create table clicked_app(_id integer primary key AUTOINCREMENT, package_name text,click_time long,coin integer,campid text)";
     private static final String CREATE_INSTALL_APP= "create table installed_app(_id integer primary key AUTOINCREMENT, package_name text,coin integer,share_count integer)";
     
     // Table columns
     private static final String COLUMN_ID = "_id";
     
     
     private static final String COIN = "coin";
     private static final String CLICK_TABLE_TEMP = "clicked_app";
     private static final String COLMUN_CAMPID = "campid";
     
     
     /* For total coin information*/
     private static final String TOTAL_COIN_TABLE1 = "total_coin";
     
     /* For clicked application */
     
     private static final String INSTALL_PACKAGE_NAME = "package_name";
     private static final String INSTALL_CLICKED_TIME = "click_time";
     
     /*For installed application*/
    
     private static final String INSTALLED_APP_TABLE = "installed_app";
     private static final String SHARE_COUNT = "share_count";
    

     
     private static final int DATABASE_VERSION = 1;
     
  
     
     /**
      * Shared instance. getInstance never rebuilds it until closeDb or deleteDatabase sets it back
      * to null.
      */
     private static SubsDB db = null;
    
     
     private SubsDB(Context context) {
         super(context, DATABASE_NAME, null, DATABASE_VERSION);
         
     }
     
     /**
      * The context passed in the first call is kept by the helper. Later calls ignore their
      * context argument.
      */
     protected static SubsDB getInstance(Context context){
    	
    	 if(db!=null)
    		 return db;
    	 else{
    		 System.out.println("Hello SubsDB.getInstance()");
    		 db = new SubsDB(context);
    		 return db;
    	 }
     }
     
     protected void closeDb(){
    	 
    	 if(db!=null)
    		 db.close();
    	 
    	 db = null;
    	 
     }

     @Override
     public void onCreate(SQLiteDatabase database) {
         // Runs only when the database file does not exist yet, and creates both tables.
         database.execSQL(CREATE_CLICK_TEMP);
         database.execSQL(CREATE_INSTALL_APP);
     
     }

     

     /**
      * With the version fixed at 1, this is never reached and no migration happens.
      */
     @Override
     public void onUpgrade(SQLiteDatabase database, int oldVersion,
             int newVersion) {
         
     }

     /**
      * Records or refreshes the click for a package, stamping the current time in milliseconds. A
      * second click on the same package overwrites the coin, campaign and time of the first click.
      */
     protected boolean insertPackageCoin(String package_name,int coin,String campid){
    	     
    	     long result = 0;
    	     try{
    	    	 
    	    	 SQLiteDatabase db = this.getWritableDatabase();
    	    	      
    	    	 ContentValues values = new ContentValues();
    	         values.put(INSTALL_PACKAGE_NAME, package_name);
    	         values.put(INSTALL_CLICKED_TIME, System.currentTimeMillis());
    	         values.put(COIN, coin);
    	         values.put(COLMUN_CAMPID, campid);
    	         
    	         if (!checkpackgeExists(package_name,CLICK_TABLE_TEMP)){
    	        	 
    	        	 	result = db.insert(CLICK_TABLE_TEMP, null, values);
    	         }else{
    	        	 	result = db.update(CLICK_TABLE_TEMP, values, INSTALL_PACKAGE_NAME + "=?", new String[]{package_name});
    	         }
    	        
    	        
    	        System.out.println("Hello SubsDB.insertPackageCoin() "+result+" "+package_name+" "+coin+" "+campid);
    	     }catch(Exception e){
    	    	 
    	    	 System.out.println("Hello SubsDB.insertPackageCoin() inside catch"+e);
    	     }
    	     
    	     // Insert returns the new row id, and update returns the number of changed rows, so
    	     // any positive value means success. Exceptions leave 0, which gives false.
    	     return result>0;
     }
     
 
     
     /**
      * Returns true only if at least one clicked_app row for this package was deleted.
      */
     protected boolean deleteRow(String package_id){
    	     
    	 boolean result = false;
    	 try{
	    	     SQLiteDatabase db = this.getWritableDatabase();
	    	     if (db.delete(CLICK_TABLE_TEMP,INSTALL_PACKAGE_NAME + "=?",new String[]{package_id})>0)
	    	    	 result = true;
	    	    
    	 }catch(Exception e){
    		 System.out.println("Hello SubsDB.deleteRow() inside catch "+e);
    	 }
    	     
    	 return result;
    }
     
     
     
     
     
     
     /***********************************************************************
      *        This method check whether package is exists or not
      *        
      * @param p_name : package name
      * @param table  : table name, either clicked_app or installed_app
      * @return       : true/false
      *************************************************************************/
     

     
     protected boolean checkpackgeExists(String p_name,String table) {
    	 boolean result = false;
    	 Cursor cursor = null;
    	 try{
    	 SQLiteDatabase sqldb = this.getReadableDatabase();
    	 
    	 // The table name is joined into the SQL text, so callers pass one of the two table-name
    	 // constants. Only the package name is bound as a parameter.
    	 String Query = "Select * from "+table+" where package_name=?";
    	  cursor = sqldb.rawQuery(Query, new String[]{p_name});
    	 cursor.moveToFirst();
    	 // Any failure leaves result false, so the callers' insert-or-update logic then tries an
    	 // insert.
    	 if(cursor.getCount()>0)
    	    result=true;
    	 else
    	    result= false;
    	 }catch(Exception e){
    		 
    	 }finally{
    		 if(cursor != null)
    			 cursor.close();
    	 }

    	 return result;
     }
     
     /**************************************************************************
      *                         Return Click Item
      *                         
      * @param p_name -- Package Name
      * @return       -- ClickAppItem is return 
      ******************************************************************************/
     
     protected ClickAppItem getClickInfo(String p_name){
    	 
    	 // If there is no row for the package, moveToFirst fails, the following getLong throws,
    	 // and the catch returns null. A non-null result therefore always comes from a real row.
    	 ClickAppItem clickAppItem = null;
    	 Cursor res=null;
    	 try{
    		  SQLiteDatabase db = this.getReadableDatabase();
    		  res =  db.rawQuery( "select * from clicked_app where "+INSTALL_PACKAGE_NAME+"=?", new String[]{p_name} );
    		  if(res==null)
    			  return null;
    		  res.moveToFirst();
    		  System.out.println("Hello SubsDB.getClickInfo() "+res);
    		  clickAppItem = new ClickAppItem();
    		  clickAppItem.setTime(res.getLong(res.getColumnIndex(INSTALL_CLICKED_TIME)));
    		  System.out.println("Hello SubsDB.getClickInfo() 0000 ");
    		  clickAppItem.setCoin(res.getInt(res.getColumnIndex(COIN)));
    		  System.out.println("Hello SubsDB.getClickInfo() 1111 ");
    		  clickAppItem.setCampid(res.getString(res.getColumnIndex(COLMUN_CAMPID)));
    		  System.out.println("Hello SubsDB.getClickInfo() 222 ");
    	 }catch(Exception e){
    		 System.out.println("Hello SubsDB.getClickInfo() inside catch "+e);
    		 return null;
    	 }finally{
    		 if(res!=null){
    			 res.close();
    		 }
    	 }
    	 
    	 return clickAppItem;
     }
     
     
     
     protected boolean insertCount(String  pkg_name){
         
         long result = 0;
         try{
        	 
        	    SQLiteDatabase db = this.getWritableDatabase();
        	    ContentValues values = new ContentValues();
                values.put(INSTALL_PACKAGE_NAME, pkg_name);
                // The new count is the stored count plus one. For example, a stored 2 writes 3,
                // and a package with no row gets 0 from getCount, so it is inserted with 1.
                values.put(SHARE_COUNT,(getCount(pkg_name)+1));
                
             if (checkpackgeExists(pkg_name,INSTALLED_APP_TABLE)){
            	 result = db.update(INSTALLED_APP_TABLE, values, INSTALL_PACKAGE_NAME + "=?", new String[]{pkg_name});
             }else{
            	 result = db.insert(INSTALLED_APP_TABLE, null, values);
             }
             
        }catch(Exception e){
             
        }
         
         return result>0;
    }
     
     
     /*****************************************************************************
      *         This Method Return the Count Of an App
      *         
      * @param pkg_name -- Package Name
      * @return         -- Return Integer Value
      *********************************************************************************/
     
     private int getCount(String pkg_name){
    	 
    	   Cursor mCursor=null;
    	   try{
	    	   SQLiteDatabase db = this.getReadableDatabase();
	           String selectQuery = "SELECT  "+SHARE_COUNT+" FROM "+INSTALLED_APP_TABLE+" where "+INSTALL_PACKAGE_NAME+"=?";
	           mCursor = db.rawQuery(selectQuery, new String[]{pkg_name});
	           mCursor.moveToFirst();
	           // Without a matching row this read throws, and the method falls through to return
	           // 0.
	           return mCursor.getInt(mCursor.getColumnIndex(SHARE_COUNT));
    	   }catch(Exception e){}
         finally
         {
        	if(mCursor!=null) 
        	   mCursor.close();
         }
		return 0;
    	 
     }
     
     
     /**
      *  This method fetch data from installed application
      *  
      * @return       : map of installed package name to share count
      **/
     
     protected HashMap<String,Integer> getInstallPkgInfo(){
    	 
    	 Cursor mCursor=null;
    	 HashMap<String,Integer> appInfo_list = new HashMap<String,Integer>();
    	 try{
	    	 SQLiteDatabase db = this.getReadableDatabase();
	         String selectQuery = "SELECT  * FROM "+INSTALLED_APP_TABLE;
	          mCursor = db.rawQuery(selectQuery, null);
	         mCursor.moveToFirst();
	          
	         // Walks every row in order. If an error occurs partway, the map already built is
	         // returned, and an empty table gives an empty map.
	         while(!mCursor.isAfterLast()){
	 		  	
	         appInfo_list.put(mCursor.getString(mCursor.getColumnIndex(INSTALL_PACKAGE_NAME)), mCursor.getInt(mCursor.getColumnIndex(SHARE_COUNT)));
	 		  		mCursor.moveToNext();
	 		 }
         
         }catch(Exception e){}
         finally{
        	 if(mCursor!=null)
        	   mCursor.close();
         }
         return appInfo_list;
     }
     
     
     
     /**
      * Closes and forgets the shared helper before deleting the file, so the next getInstance
      * creates the tables again through onCreate.
      */
     protected void deleteDatabase(Context context){
    	 
    	 try{
			if(db!=null)
				db.close();
			context.deleteDatabase("inapp.db");
			db = null;
		}catch(Exception e){}
    	 
     }
     
     
}
