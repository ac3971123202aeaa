/*
 * Plain holder for one earned-feature history entry. It implements AppListData so it can sit in
 * one list with other entry types. Every value is a String except the banner flag, and the
 * protected accessors limit reads and writes to this package and subclasses.
 */
package mig.app.inapp;

public class HistoryEarnData implements AppListData{
	private String featureId;
	private String featurename;
	private String featuretype;
	/**
	 * The coin amount is kept as text and is never parsed here.
	 */
	private String featurecoin;
	private String featureimage;
	private String featurecreated;
	/**
	 * Stays false unless setBanner is called.
	 */
	private boolean isBanner;
	private String imageName;
	
	protected String getFeatureId() {
		return featureId;
	}
	protected void setFeatureId(String featureId) {
		this.featureId = featureId;
	}
	protected String getFeaturename() {
		return featurename;
	}
	protected void setFeaturename(String featurename) {
		this.featurename = featurename;
	}
	protected String getFeaturetype() {
		return featuretype;
	}
	protected void setFeaturetype(String featuretype) {
		this.featuretype = featuretype;
	}
	protected String getFeaturecoin() {
		return featurecoin;
	}
	protected void setFeaturecoin(String featurecoin) {
		this.featurecoin = featurecoin;
	}
	protected String getFeatureimage() {
		return featureimage;
	}
	protected void setFeatureimage(String featureimage) {
		this.featureimage = featureimage;
	}
	protected String getFeaturecreated() {
		return featurecreated;
	}
	protected void setFeaturecreated(String featurecreated) {
		this.featurecreated = featurecreated;
	}
	protected boolean isBanner() {
		return isBanner;
	}
	protected void setBanner(boolean isBanner) {
		this.isBanner = isBanner;
	}
	protected String getImageName() {
		return imageName;
	}
	protected void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
