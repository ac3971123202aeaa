/*
 * Serializable record of a coin amount, a long time value and a campaign id. The fixed
 * serialVersionUID keeps stored forms readable as long as the fields stay compatible.
 */
package mig.app.inapp;

import java.io.Serializable;

public class ClickAppItem implements Serializable
{
	private static final long serialVersionUID = 20L;
	
	private int coin;
	private long time;
	private String campid;
	
	protected int getCoin() {
		return coin;
	}
	protected void setCoin(int coin) {
		this.coin = coin;
	}
	protected long getTime() {
		return time;
	}
	protected void setTime(long time) {
		this.time = time;
	}
	protected String getCampid() {
		return campid;
	}
	protected void setCampid(String campid) {
		this.campid = campid;
	}
}
