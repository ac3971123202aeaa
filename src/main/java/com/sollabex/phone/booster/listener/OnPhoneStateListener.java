/*
 * Callback contract for device state changes, with one method per setting. Wi-Fi, Bluetooth,
 * mobile data, GPS, flight mode and power plug each pass a boolean, while the ringer passes an
 * integer mode.
 */
package com.sollabex.phone.booster.listener;

public interface OnPhoneStateListener {

	public void onWifiStateChanged(boolean enabled);

	public void onBluetoothStateChanged(boolean enabled);

	public void onMobileDataStateChanged(boolean enabled);

	public void onGpsStateChanged(boolean enabled);

	public void onFlightStateChanged(boolean enabled);
	
	public void onRingerStateChanged(int mode);

	public void onPowerPluginStateChanged(boolean enabled);

}
