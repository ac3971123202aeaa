/*
 * Holds one free offer: package id, links, texts, coin amounts, a type string, landing html with
 * its flag, a campaign id and an image name. AppFragment reads the type, flag, link, coins and
 * campaign id to decide what a click does. Parcelable support lets instances travel in Intents and
 * Bundles. writeToParcel and the private Parcel constructor must handle the same fields in the
 * same order with the same types, because a parcel carries no field names.
 */
package mig.app.inapp;

import android.os.Parcel;
import android.os.Parcelable;

public class AppFreeData implements AppListData, Parcelable {

	private String pkgid;
	private String img_link;
	private String link;
	private String description;
	private String name;
	private String install_text;
	/**
	 * shareCount is passed to the share flow, where it is only logged.
	 */
	private int shareCoins;
	private int shareCount;
	private int installCoins;
	/**
	 * Unlike the other coin amounts, this is a String; it goes as a String extra to
	 * UpdateDataService.
	 */
	private String taskcompletecoins;
	private String type;
	private String html;
	/**
	 * When true, AppFragment opens the landing page for this item instead of the direct install,
	 * share or action step.
	 */
	private boolean htmlstatus;
	private String campid;
	private String imageName;
	
	/**
	 * No-argument constructor for building an item through the setters.
	 */
	public AppFreeData() 
	{
	}

	protected String getTaskcompletecoins() {
		return taskcompletecoins;
	}

	protected void setTaskcompletecoins(String taskcompletecoins) {
		this.taskcompletecoins = taskcompletecoins;
	}
	
	/**
	 * The image link accessors read and write the img_link field.
	 */
	protected String getImageLink() 
	{
		return img_link;
	}
	
	protected void setImageLink(String icon) 
	{
		this.img_link = icon;
	}

	protected String getPkgid() 
	{
		return pkgid;
	}

	protected void setPkgid(String pkgid) 
	{
		this.pkgid = pkgid;
	}

	protected String getLink() 
	{
		return link;
	}

	protected void setLink(String link) 
	{
		this.link = link;
	}

	protected String getDescription() 
	{
		return description;
	}

	protected void setDescription(String description) 
	{
		this.description = description;
	}

	protected String getName() 
	{
		return name;
	}

	protected void setName(String name) 
	{
		this.name = name;
	}

	protected int getShareCoins() 
	{
		return shareCoins;
	}

	protected void setShareCoins(int shareCoins) 
	{
		this.shareCoins = shareCoins;
	}

	protected int getInstallCoins() 
	{
		return installCoins;
	}

	protected void setInstallCoins(int installCoins) 
	{
		this.installCoins = installCoins;
	}

	protected int getShareCount() 
	{
		return shareCount;
	}

	protected void setShareCount(int shareCount) 
	{
		this.shareCount = shareCount;
	}

	protected String getInstall_text() 
	{
		return install_text;
	}

	protected void setInstall_text(String install_text) 
	{
		this.install_text = install_text;
	}

	protected String getType() 
	{
		return type;
	}

	protected void setType(String type) 
	{
		this.type = type;
	}

	protected String getHtml() {
		return html;
	}

	protected void setHtml(String html) {
		this.html = html;
	}

	protected boolean isHtmlstatus() {
		return htmlstatus;
	}

	protected void setHtmlstatus(boolean htmlstatus) {
		this.htmlstatus = htmlstatus;
	}
	
	protected String getCampid() {
		return campid;
	}

	protected void setCampid(String campid) {
		this.campid = campid;
	}
	
	protected String getImageName() {
		return imageName;
	}

	protected void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
	@Override
	public int describeContents() {
		// Returns 0, meaning no file descriptors are among the parceled contents.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pkgid);
		dest.writeString(img_link);
		dest.writeString(link);
		dest.writeString(description);
		dest.writeString(name);
		dest.writeString(install_text);
		dest.writeInt(shareCoins);
		dest.writeInt(shareCount);
		dest.writeInt(installCoins);
		dest.writeString(taskcompletecoins);
		dest.writeString(type);
		dest.writeString(html);
		// The boolean is written as one byte, 1 or 0; the reader treats any nonzero byte as true.
		dest.writeByte((byte) (htmlstatus ? 1 : 0));
		dest.writeString(campid);
		dest.writeString(imageName);
	}
	
	/**
	 * Parcelable requires this static CREATOR to rebuild instances and to create typed arrays.
	 */
	public static final Parcelable.Creator<AppFreeData> CREATOR = new Parcelable.Creator<AppFreeData>()
	{
		@Override
		public AppFreeData createFromParcel(Parcel in) {
			return new AppFreeData(in);
		}

		@Override
		public AppFreeData[] newArray(int size) {
			return new AppFreeData[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
	 * every later value.
	 */
	private AppFreeData(Parcel in)
	{
		pkgid = in.readString();
		img_link = in.readString();
		link = in.readString();
		description = in.readString();
		name = in.readString();
		install_text = in.readString();
		shareCoins = in.readInt();
		shareCount = in.readInt();
		installCoins = in.readInt();
		taskcompletecoins = in.readString();
		type = in.readString();
		html = in.readString();
		htmlstatus = in.readByte() != 0;
		campid = in.readString();
		imageName = in.readString();
	}
}
