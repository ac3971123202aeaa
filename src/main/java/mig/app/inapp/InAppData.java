/*
 * Holds one purchasable feature as plain fields with getters and setters; the adapter reads it to
 * draw a row, and InAppGoToPurchase reads its id to restore earlier purchases.
 */
package mig.app.inapp;

public class InAppData {

		/**
		 * Compared with the adapter's parent_id, passed to the buy callbacks, and checked when
		 * restoring purchases.
		 */
		private String feature_id;
		private String feature_name;
		/**
		 * Shown as the buy button's text as is, with no formatting.
		 */
		private String feature_price;
		/**
		 * Several lines joined with ';'; the adapter draws one line per non-empty piece.
		 */
		private String feature_desc;
		/**
		 * When false, the adapter hides the buy buttons.
		 */
		private boolean feature_status;
		private String feature_count;
		private String feature_icon_link;
		/**
		 * Only a value above zero shows and enables the coin button.
		 */
		private int feature_free_coin;
		private String imagename;
		private boolean featurefreestatus;
		private boolean featureprostatus;
		
	protected String getFeature_id() {
		return feature_id;
	}
	protected void setFeature_id(String feature_id) {
		this.feature_id = feature_id;
	}
	protected String getFeature_name() {
		return feature_name;
	}
	protected void setFeature_name(String feature_name) {
		this.feature_name = feature_name;
	}
	protected String getFeature_price() {
		return feature_price;
	}
	protected void setFeature_price(String feature_price) {
		this.feature_price = feature_price;
	}
	protected String getFeature_desc() {
		return feature_desc;
	}
	protected void setFeature_desc(String feature_desc) {
		this.feature_desc = feature_desc;
	}
	protected boolean getFeature_status() {
		return feature_status;
	}
	protected void setFeature_status(boolean feature_status) {
		this.feature_status = feature_status;
	}
	
	protected int getFeature_free_coin() {
		return feature_free_coin;
	}
	protected void setFeature_free_coin(int feature_free_coin) {
		this.feature_free_coin = feature_free_coin;
	}
	protected String getFeature_count() {
		return feature_count;
	}
	protected void setFeature_count(String feature_count) {
		this.feature_count = feature_count;
	}
	protected String getFeature_icon_link() {
		return feature_icon_link;
	}
	protected void setFeature_icon_link(String feature_icon_link) {
		this.feature_icon_link = feature_icon_link;
	}
	protected String getImagename() {
		return imagename;
	}
	protected void setImageName(String imagename) {
		this.imagename = imagename;
	}
	protected boolean isFeaturefreestatus() {
		return featurefreestatus;
	}
	protected void setFeaturefreestatus(boolean featurefreestatus) {
		this.featurefreestatus = featurefreestatus;
	}
	protected boolean isFeatureprostatus() {
		return featureprostatus;
	}
	protected void setFeatureprostatus(boolean featureprostatus) {
		this.featureprostatus = featureprostatus;
	}
	
}
