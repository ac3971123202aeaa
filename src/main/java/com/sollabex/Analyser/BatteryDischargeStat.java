package com.sollabex.Analyser;

/**
 * One battery reading of the charge history: percent, time in ms, speed in %/h (positive while
 * charging) and whether it was charging or discharging.
 */
public class BatteryDischargeStat {

	public static String CHARGE_KEY = "charge", DISCHARGE_KEY = "discharge";

	private int id;
	private int percentage;
	private long chargeTime;
	private int speed;
	private String status;

	public void setId(int id) {
		this.id = id;
	}

	public int getPercentage() {
		return percentage;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	/**
	 * The percent as shown in the list, e.g. "57%".
	 */
	public String getFormattedPercentage() {
		return percentage + "%";
	}

	public long getChargeTime() {
		return chargeTime;
	}

	public void setChargeTime(long chargeTime) {
		this.chargeTime = chargeTime;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
