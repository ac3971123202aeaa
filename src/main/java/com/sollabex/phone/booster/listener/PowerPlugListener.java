/*
 * Callback contract with a single method receiving a boolean power-plug state.
 */
package com.sollabex.phone.booster.listener;

public interface PowerPlugListener {

	public void onPowerPluginStateChanged(boolean state);

}
