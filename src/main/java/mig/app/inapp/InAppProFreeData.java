package mig.app.inapp;

/**
 * One row of a pro/free group: the feature title, its trial status text, the group header it
 * belongs to, and whether the free and the pro version have it.
 */
public class InAppProFreeData {
	private String desc;
	private String title;
	private String header;
	private boolean prostatus;
	private boolean freestatus;

	protected String getDesc() {
		return desc;
	}
	protected void setDesc(String desc) {
		this.desc = desc;
	}
	protected String getTitle() {
		return title;
	}
	protected void setTitle(String title) {
		this.title = title;
	}
	protected String getHeader() {
		return header;
	}
	protected void setHeader(String header) {
		this.header = header;
	}
	protected boolean isProstatus() {
		return prostatus;
	}
	protected void setProstatus(boolean prostatus) {
		this.prostatus = prostatus;
	}
	protected boolean isFreestatus() {
		return freestatus;
	}
	protected void setFreestatus(boolean freestatus) {
		this.freestatus = freestatus;
	}
}
