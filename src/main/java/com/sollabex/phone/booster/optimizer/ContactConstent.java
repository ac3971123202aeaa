/*
 * Holds content URIs for SMS and contacts, and the column projections used when querying contacts,
 * SMS, title-and-url browser records and call logs.
 */
package com.sollabex.phone.booster.optimizer;

import android.net.Uri;
import android.provider.ContactsContract.Contacts;

public class ContactConstent {
	public static final Uri uriSMSURI        = Uri.parse("content://sms/");
	public static final Uri uriCONTACTURI    = Uri.parse("content://contacts/");	
	
	public static final String[]CONTACT_PROJECTION = new String[]
	{ 
	
		Contacts._ID,        		
		Contacts.DISPLAY_NAME,
		Contacts.HAS_PHONE_NUMBER, 
		
	};
	public static String[] SMS_PROJECTION =new String[]
	{
	 							    "_id", "thread_id", "address", "person", "date", "body", "read", "status", "type", "subject"
								  };
	
	public static String[] BROWSER_PROJECTION =new String[]
	{
		"_id", "title", "url"	};
	
	public static String[] CALL_PROJECTION=new String[]
    {									 "new","_id", "number", "type", "name","numbertype","date","numberlabel","duration"
            						};
	/**
	 * Same columns as CALL_PROJECTION with a trailing "logtype" column added.
	 */
	public static String[] CALL_PROJECTION1=new String[]
    {									 "new","_id", "number", "type", "name","numbertype","date","numberlabel","duration","logtype"
								};
}
