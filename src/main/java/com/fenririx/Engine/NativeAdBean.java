/*
 * Holds one native ad campaign's id, priority, name, package name, image URL and click URL as
 * strings. Each field starts as "NA", so an unset field reads "NA" rather than null.
 */
package com.fenririx.Engine;

import java.io.Serializable;

public class NativeAdBean implements Serializable{
	
	private String campaign_Id ="NA";
	private String camp_Priority="NA";
	private String campaign_Name ="NA";
	private String pkg_Name ="NA";
	private String image_Url ="NA";
	private String click_Url ="NA";
	
	public void setCampaignId(String id){
		campaign_Id = id;		
	}	
	public String getCampaignId(){		
		return campaign_Id;		
	}
	
	
	
	/**
	 * The priority is kept as text and never parsed here, so any ordering by it is up to the code
	 * that reads it.
	 */
	public void setCampaignPriority(String id){
		camp_Priority = id;		
	}	
	public String getCampaignPriority(){		
		return camp_Priority;		
	}
	
	//	setting and getting campaign name
	public void setCampaignName(String name){
		campaign_Name = name;		
	}
	public String getCampaignName(){
		return campaign_Name;		
	}
	
	//	setting and getting package name
	public void setPkgName(String PN){
		pkg_Name = PN;		
	}
	public String getPkgName(){
		return pkg_Name;		
	}
	
	//	setting and getting image URL
	public void setImgUrl(String url){
		image_Url = url;		
	}
	
	public String getImgUrl(){
		return image_Url;		
	}
	
	public void setClickUrl(String curl){
		click_Url = curl;
	}
	
	public String getClickUrl(){
		return click_Url;
	}
	
}
