/*
 * Plain holder for one redeemed-feature history entry, listed through AppListData. Unlike the earn
 * entry it carries a description but no id, type or banner flag. Each value is a String with
 * protected accessors.
 */
package mig.app.inapp;

public class HistoryRedeemData implements AppListData{
	private String featurename;
	private String featuredesc;
	/**
	 * The coin amount is kept as text, not a number.
	 */
	private String featurecoin;
	private String featureimage;
	private String featurecreated;
	private String imageName;
	
	protected String getFeaturename() {
		return featurename;
	}
	protected void setFeaturename(String featurename) {
		this.featurename = featurename;
	}
	protected String getFeaturedesc() {
		return featuredesc;
	}
	protected void setFeaturedesc(String featuredesc) {
		this.featuredesc = featuredesc;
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
	protected String getImageName() {
		return imageName;
	}
	protected void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
