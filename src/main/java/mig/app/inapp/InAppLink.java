/*
 * Holds the service endpoint URLs in one lazily created shared instance. Classes in this package
 * read the protected final fields, which the private constructor assigns once.
 */
package mig.app.inapp;

public class InAppLink {
	protected final String HISTORY_LINK;
	protected final String URL_MAIN_Link;
	protected final String INAPP_URL;
	protected final String INAPP_REGISTRATION_LINK;
	protected final String UPDATE_LINK;
	protected final String GET_ID_LINK;
	protected final String GET_ANALYTICS_LINK;
	protected final String GET_PROFREE_LINK;
	protected final String  URL_ACTION;
	protected final String GET_NOTIFICATION_DETAIL_LINK;
	protected final String INAPP_PENDING_URL;
	protected static final boolean  INAPP_IS_UINITY = false;
	/**
	 * Only logged by getInstance; the URLs below are the same whatever its value.
	 */
	protected static final  boolean ISLIVELINK =  true;
	private static InAppLink appLink;

	/**
	 * All but the registration URL end with "?", so callers can append query parameters directly.
	 */
	private InAppLink() {
		
		String HistoryUrl = "http://rewards.example/Services/inapp/inapphistory.php?";
				
				
		String SOURCE = "http://rewards.example/Services/inapp/inappsublist.php?";
		
		String mainUrl = "http://rewards.example/Services/inapp/inappfeature.php?";
		String registration_super = "http://rewards.example/Services/inapp/inappregistration_super.php";
		
		//Purchase Update
		String URL_Update = "http://rewards.example/Services/inapp/inapppurchase.php?";
		
		//Purchase Update By Uniquie ID
		String Get_UniqueID = "http://rewards.example/Services/inapp/inappuniqueid.php?";	
		
		//GET_ANALYTICS
		String GetAnalyticsUrl = "http://rewards.example/Services/inapp/inappallids.php?";
		
		//GET_Trial
		String PrtFreeUrl  = "http://rewards.example/Services/inapp/inappprofree.php?";
		
		String  action_url= "http://rewards.example/Services/inapp/inappaction.php?";
		
		//Noti_Detail
		String Detail_noti = "http://rewards.example/Services/inapp/inapppushnoti.php?";
		
		//check status url
		String url_pending_check = "http://rewards.example/Services/inapp/inappcheckstatus.php?";
		
		// Each local is copied into its matching field; the fields are final, so this constructor
		// is the only place they can be set.
		HISTORY_LINK = HistoryUrl;
		URL_MAIN_Link = SOURCE;
		INAPP_URL = mainUrl;
		INAPP_REGISTRATION_LINK = registration_super;
		UPDATE_LINK = URL_Update;
		GET_ID_LINK = Get_UniqueID;
		GET_ANALYTICS_LINK =  GetAnalyticsUrl;
		GET_PROFREE_LINK = PrtFreeUrl;
		URL_ACTION = action_url;
		GET_NOTIFICATION_DETAIL_LINK = Detail_noti;
		INAPP_PENDING_URL  =url_pending_check;
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards, logging
	 * the ISLIVELINK flag on every call; the null check and assignment are not synchronized.
	 */
	public static InAppLink getInstance() {
		System.out.println("Hello InAppLink.getInstance() " + "islive " +ISLIVELINK);
		if (appLink == null) {

			appLink = new InAppLink();
		}
		return appLink;
	}

}
