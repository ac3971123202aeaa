/*
 * Holds the parts of the last banner reply in one process-wide object; each field stays null until
 * its setter is first called and then keeps the last value set.
 */
package com.fenririx.Engine;

import java.util.ArrayList;

/**
 * The last banner reply, shared by every AddManager, BannerAds and BannerJsonParser.
 */
public class AdsEntity {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static AdsEntity adsEntity;

	private String completeResponse;
	private String headerResponse;
	private String footerResponse;
	private String thirdAdsResponse;
	private String fourthAdsResponse;
	private String fifthAdsResponse;
	private ArrayList<String> adsResponse;
	private String networkId;
	private String acuLink;
	private String acuAdsId;
	private String headerAdsId;
	private String footerAdsId;

	/**
	 * Private, so getInstance is the only way to get an AdsEntity.
	 */
	private AdsEntity() {
	}

	/**
	 * Synchronized, so two threads that call before the first instance exists still get one
	 * object; the lock covers only this lookup, not the getters and setters.
	 */
	public static synchronized AdsEntity getInstance() {
		if (adsEntity == null) {
			adsEntity = new AdsEntity();
		}
		return adsEntity;
	}

	public String getCompleteResponse() {
		return completeResponse;
	}

	public void setCompleteResponse(String completeResponse) {
		this.completeResponse = completeResponse;
	}

	public void setHeaderResponse(String headerResponse) {
		this.headerResponse = headerResponse;
	}

	public String getFooterResponse() {
		return footerResponse;
	}

	public void setFooterResponse(String footerResponse) {
		this.footerResponse = footerResponse;
	}

	public void setThirdAdsResponse(String thirdAdsResponse) {
		this.thirdAdsResponse = thirdAdsResponse;
	}

	public void setFourthAdsResponse(String fourthAdsResponse) {
		this.fourthAdsResponse = fourthAdsResponse;
	}

	public void setFifthAdsResponse(String fifthAdsResponse) {
		this.fifthAdsResponse = fifthAdsResponse;
	}

	/**
	 * The list object passed in is kept, not a copy, so later changes to that list show here.
	 */
	public void setAdsResponse(ArrayList<String> adsResponse) {
		this.adsResponse = adsResponse;
	}

	/**
	 * The network id of the last reply. It is sent back as AdsId with the next banner request.
	 */
	public String getNetworkId() {
		return networkId;
	}

	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}

	public void setAcuLink(String acuLink) {
		this.acuLink = acuLink;
	}

	public void setAcuAdsId(String acuAdsId) {
		this.acuAdsId = acuAdsId;
	}

	public void setHeaderAdsId(String headerAdsId) {
		this.headerAdsId = headerAdsId;
	}

	public String getFooterAdsId() {
		return footerAdsId;
	}

	public void setFooterAdsId(String footerAdsId) {
		this.footerAdsId = footerAdsId;
	}
}
