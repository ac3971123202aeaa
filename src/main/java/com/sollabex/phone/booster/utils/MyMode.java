/*
 * Holds one mode's device settings: brightness and its mode, screen timeout, and bluetooth, wifi,
 * data, sync, vibration and haptic values, plus an id, a name and a type. Modes.insertDefaultModes
 * builds instances with the positional constructor to seed the database. NightModeReceiver fills
 * one with setters and passes it to SharedDataUtils.applyMode. toString gives a one-line dump for
 * logging.
 */
package com.sollabex.phone.booster.utils;

/**
 * All setting with id, name etc.
 * 
 *
 */
public class MyMode {
	
	private String name = "";
	long id;
	private int brightness;
	private int brightness_mode;
	/**
	 * Default of 15000 ms; a no-argument instance keeps it unless setTimeout is called.
	 */
	private int timeout = 15000;
	private int bluetooth;
	private int wifi;
	private int sync;
	private int data;
	private int vib;
	private int haptic;
	/**
	 * Compared by value with Modes.TYPE_DEFAULT, TYPE_CUSTOM and TYPE_AUTO; the default rows use 0
	 * or 2.
	 */
	private int type;

	public MyMode() {

	}

	/**
	 * Argument order differs from MyAutoMode: timeout comes right after brightness, then
	 * bluetooth, vib, sync, data, wifi, haptic and type, with brightness_mode last.
	 */
	public MyMode(long id, String name, int brightness,
			int timeout, int bluetooth, int vib, int sync, int data, int wifi,
			int haptic, int type, int brightness_mode) {
		this.id = id;
		this.name = name;
		this.brightness = brightness;
		this.timeout = timeout;
		this.bluetooth = bluetooth;
		this.vib = vib;
		this.sync = sync;
		this.data = data;
		this.wifi = wifi;
		this.haptic = haptic;
		this.type = type;
		this.brightness_mode = brightness_mode;

	}

	/**
	 * Joins the fields with " # " separators, for example "id : 0 # name : ... # brightness : 30 #
	 * brightness_mode : 1 # timeout : 30000 ...".
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("id : " + id + " # name : " + name + " # brightness : "
				+ brightness + " # brightness_mode : " + brightness_mode
				+ " # timeout : " + timeout + " # bluetooth" + bluetooth
				+ " # vib : " + vib + " # sync : " + sync + " # data : " + data
				+ " # wifi : " + wifi + " # haptic : " + haptic + " # type : "
				+ type);
		return str.toString();
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return this.id;
	}

	public void setHaptic(int haptic) {
		this.haptic = haptic;
	}

	public int getHaptic() {
		return this.haptic;
	}

	public void setWifi(int wifi) {
		this.wifi = wifi;
	}

	public int getWifi() {
		return this.wifi;
	}

	public void setData(int data) {
		this.data = data;
	}

	public int getData() {
		return this.data;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}

	public int getSync() {
		return this.sync;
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
