package mig.app.inapp;

/**
 * Holds one purchasable credit pack: a price label, the credits it gives, an in-app id, a campaign
 * id and a currency image string. Plain fields with accessors; the adapter's buy branch reads the
 * price, the credit points and the currency image.
 */
public class AppBuyData implements AppListData {
 private String price;
 private int creditPoints;
 private String creditInAppId;
 private String campid;
	
 
/**
 * Getters and setters are protected, so only code in this package or subclasses can use them; the
 * currency image accessors below are public.
 */
protected String getPrice() {
	return price;
}
protected void setPrice(String price) {
	this.price = price;
}
protected int getCreditPoints() {
	return creditPoints;
}
protected void setCreditPoints(int creditPoints) {
	this.creditPoints = creditPoints;
}
protected String getCreditInAppId() {
	return creditInAppId;
}
protected void setCreditInAppId(String creditInAppId) {
	this.creditInAppId = creditInAppId;
}


protected String getCampid() {
	return campid;
}
protected void setCampid(String campid) {
	this.campid = campid;
}
/**
 * Joins four fields into one line and leaves out currencyImg.
 */
@Override
public String toString() {
	return "price="+price+" creditPoints="+creditPoints+" creditInAppId="+creditInAppId+" campid="+campid;
}


private String currencyImg;

public String getCurrencyImg() {
	return currencyImg;
}
public void setCurrencyImg(String currencyImg) {
	this.currencyImg = currencyImg;
}

}
