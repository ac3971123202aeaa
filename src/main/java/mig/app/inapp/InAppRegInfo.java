/*
 * Plain data holder for one in-app item's registration state. It is read through public getters
 * and filled through protected setters, so only this package or subclasses can change it.
 * InAppSharedPrefData stores and restores it as JSON with Gson.
 */
package mig.app.inapp;

public class InAppRegInfo {
	
 
	
	/**
	 * Gson matches JSON keys to these field names, so renaming a field makes earlier stored values
	 * load as defaults; analytics_status starts false when neither a setter nor stored JSON sets
	 * it.
	 */
	private boolean analytics_status = false;
	private String id;
	private String parent_id;
	private String name;
	private boolean enable_status;
	private boolean purchase_status;
	private int trial_left;
	private int total_trial;
	private int count_left;
	private int total_count;
	
	public String getId() {
		return id;
	}
	
	protected void setId(String id) {
		this.id = id;
	}
	public String getParent_id() {
		return parent_id;
	}
	protected void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getName() {
		return name;
	}
	protected void setName(String name) {
		this.name = name;
	}
	public int getTrial_left() {
		return trial_left;
	}
	protected void setTrial_left(int trial_left) {
		this.trial_left = trial_left;
	}
	public int getTotal_trial() {
		return total_trial;
	}
	protected void setTotal_trial(int total_trial) {
		this.total_trial = total_trial;
	}
	public int getCount_left() {
		return count_left;
	}
	protected void setCount_left(int count_left) {
		this.count_left = count_left;
	}
	public int getTotal_count() {
		return total_count;
	}
	protected void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	/**
	 * The getter name carries a trailing 1 while its setter does not; both use enable_status.
	 */
	public boolean isEnable_status1() {
		return enable_status;
	}
	protected void setEnable_status(boolean enable_status) {
		this.enable_status = enable_status;
	}
	public boolean isPurchase_status() {
		return purchase_status;
	}
	protected void setPurchase_status(boolean purchase_status) {
		this.purchase_status = purchase_status;
	}
	
	public boolean isAnalytics_status() {
		return analytics_status;
	}

	protected void setAnalytics_status(boolean analytics_status) {
		this.analytics_status = analytics_status;
	}
	
	/**
	 * Prints all ten fields as name = value pairs in one string.
	 */
	@Override
	public String toString() {
		
		return " id = " + id + " analytics_status = " + analytics_status + 
				" parent_id = " + parent_id + " name = " + name + " trial_left = " +
						trial_left + " total_trial = " + total_trial +
						 " count_left = "+ count_left + " total_count = "+ total_count + 
						  " enable_status = " + enable_status +  " purchase_status = " + 
						  purchase_status;
		
	}
	
	
	
	
	

}
