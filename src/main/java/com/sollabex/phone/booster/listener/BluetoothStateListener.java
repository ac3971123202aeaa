/*
 * Callback contract with one method for each Bluetooth state: on, off, turning on and turning off.
 */
package com.sollabex.phone.booster.listener;

public interface BluetoothStateListener {

	public void onBluetoothON();

	public void onBluetoothOFF();

	public void onBluetoothTurnningOn();

	public void onBluetoothTurnningOff();
}
