/*
 * Holds one push message's data as plain fields with getters and setters and no logic between
 * them. Nothing here splits the joined strings or checks that the lists have equal lengths, so
 * whoever fills an instance sets both the raw strings and the lists.
 */
package mig.app.pushnotification;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One push message: the '#'-joined event ids and bodies as sent, their split lists, and per event
 * the header, text, icon and link fetched for it.
 */
public class ServerPush {
	private String eventids;
	private String bodies;
	/**
	 * Mode, type and app version are kept as the strings given, unparsed.
	 */
	private String mode;
	private String type;
	private String appVersion;
	/**
	 * Each list setter stores the caller's list itself, not a copy, so later changes to that list
	 * show through the getter.
	 */
	private List<String> eventIds;
	private List<String> body;
	private List<String> headers;
	private List<String> subheader;
	private List<String> reDirectionLink;
	/**
	 * Icons are held as decoded Bitmaps, one per event.
	 */
	private List<Bitmap> pushIcon;

	public String getEventids() {
		return eventids;
	}
	public void setEventids(String eventids) {
		this.eventids = eventids;
	}
	public String getBodies() {
		return bodies;
	}
	public void setBodies(String bodies) {
		this.bodies = bodies;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public List<String> getEventIds() {
		return eventIds;
	}
	public void setEventIds(List<String> eventIds) {
		this.eventIds = eventIds;
	}
	public void setBody(List<String> body) {
		this.body = body;
	}
	public List<String> getHeaders() {
		return headers;
	}
	public void setHeaders(List<String> headers) {
		this.headers = headers;
	}
	public List<String> getSubheader() {
		return subheader;
	}
	public void setSubheader(List<String> subheader) {
		this.subheader = subheader;
	}
	public List<String> getReDirectionLink() {
		return reDirectionLink;
	}
	public void setReDirectionLink(List<String> reDirectionLink) {
		this.reDirectionLink = reDirectionLink;
	}
	public List<Bitmap> getPushIcon() {
		return pushIcon;
	}
	public void setPushIcon(List<Bitmap> pushIcon) {
		this.pushIcon = pushIcon;
	}
}
