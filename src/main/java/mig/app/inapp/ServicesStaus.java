/*
 * Keeps a process-wide set of boolean flags that tell the in-app screens and services whether a
 * given kind of data should be fetched again from the server. Callers clear a flag after a
 * successful fetch and set it after changes. The single shared instance is thrown away and rebuilt
 * with every flag true once more than 30 minutes have passed.
 */
package mig.app.inapp;

import android.content.Context;

public class ServicesStaus {
	
	private boolean inAppStatus=true;
	private boolean appListStatus=true;
	private boolean historyStatus=true;
	private boolean isAnalyticsStatus=true;
	private boolean isProFreeStatus=true;
	private boolean isFetchCoin=true;
	private static ServicesStaus status = null;
	private static int timeToFetch = 0;

	private ServicesStaus(){}
		
	public boolean isFetchCoin() {
		return isFetchCoin;
	}
	public void setFetchCoin(boolean isFetchCoin) {
		this.isFetchCoin = isFetchCoin;
	}
	
	
	// the cached flags are reset after 30 minutes
	protected static ServicesStaus getinstance(Context context){
		// The check uses whole minutes since the epoch. For example, with timeToFetch at 1000, a
		// call in minute 1030 keeps the instance, but a call in minute 1031 rebuilds it and sets
		// timeToFetch to 1031.
		int time = (int)(System.currentTimeMillis()/60000);
	
		if(status==null || time > (timeToFetch + 30)){
			status = null;
			status = new ServicesStaus();
			timeToFetch = time;
		}
		
		
		return status;
	}
	
	protected static void close(){}
	
	protected boolean isInAppStatus() {
		return inAppStatus;
	}
	protected void setInAppStatus(boolean inappStatus) {
		this.inAppStatus = inappStatus;
	}
	protected boolean isAppListStatus() {
		return appListStatus;
	}
	protected void setAppListStatus(boolean appListStatus) {
		this.appListStatus = appListStatus;
	}
	protected boolean isHistoryStatus() {
		return historyStatus;
	}
	protected void setHistoryStatus(boolean historyStatus) {
		this.historyStatus = historyStatus;
	}

	protected boolean isAnalyticsStatus() {
		return isAnalyticsStatus;
	}

	protected void setAnalyticsStatus(boolean isAnalyticsStatus) {
		this.isAnalyticsStatus = isAnalyticsStatus;
	}

	public boolean isProFreeStatus() {
		return isProFreeStatus;
	}

	public void setProFreeStatus(boolean isProFreeStatus) {
		this.isProFreeStatus = isProFreeStatus;
	}
	
	
	
	
}
