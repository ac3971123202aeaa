/*
 * Holds the settings of one automatic mode: id, name, brightness and brightness mode, screen
 * timeout, radio and vibration values, a schedule interval and a schedule flag. Unlike MyMode it
 * has no sync, haptic or type fields. Its constructor takes arguments in a different order, so
 * positional calls must follow this signature and not MyMode's.
 */
package com.sollabex.phone.booster.utils;

/**
 * All setting with id, name etc
 * 
 *
 */
public class MyAutoMode {
	
	/**
	 * Starts as an empty string, so getName returns non-null until setName is given null.
	 */
	private String name = "";
	/**
	 * Package-private, so classes in this package can change it without setId.
	 */
	long id;
	private int brightness;
	private int brightness_mode;
	/**
	 * Default of 15000 ms (15 s); the full constructor replaces it.
	 */
	private int timeout = 15000;
	private int bluetooth;
	private int wifi;
	private int data;
	private int vib;
	private int schedule_intrvl;
	private boolean isSchedule;

	public MyAutoMode() {

	}

	/**
	 * Argument order: brightness_mode comes second after brightness, vib comes before bluetooth,
	 * and data comes before wifi; swapping two ints still compiles but stores the wrong settings.
	 */
	public MyAutoMode(long id, String name, int brightness,
			int brightness_mode, int timeout, int vib, int bluetooth, int data,
			int wifi, int schedule_intrvl, boolean isSchedule) {
		this.id = id;
		this.name = name;
		this.brightness = brightness;
		this.timeout = timeout;
		this.bluetooth = bluetooth;
		this.vib = vib;
		this.data = data;
		this.wifi = wifi;
		this.brightness_mode = brightness_mode;
		this.schedule_intrvl = schedule_intrvl;
		this.isSchedule = isSchedule;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return this.id;
	}
	
	public void setWifi(int wifi) {
		this.wifi = wifi;
	}

	public int getWifi() {
		return this.wifi;
	}
	
	public void setScheduleIntervl(int interval) {
		this.schedule_intrvl = interval;
	}
	
	public int getScheduleIntervl() {
		return schedule_intrvl;
	}
	
	public void setScheduleIs(boolean isSchedule) {
		this.isSchedule = isSchedule;
	}
	
	public boolean getScheduleIs() {
		return isSchedule;
	}

	public void setData(int data) {
		this.data = data;
	}

	public int getData() {
		return this.data;
	}

	public void setVib(int vib) {
		this.vib = vib;
	}

	public int getVib() {
		return this.vib;
	}

	public void setBluetooth(int bluetooth) {
		this.bluetooth = bluetooth;
	}

	public int getBluetooth() {
		return this.bluetooth;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getBrightness() {
		return this.brightness;
	}
	
	public void setBrightnessMode(int mode) {
		this.brightness_mode = mode;
	}

	public int getBrightnessMode() {
		return this.brightness_mode;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return this.timeout;
	}


}
