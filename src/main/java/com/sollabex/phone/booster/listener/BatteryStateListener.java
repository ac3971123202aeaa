/*
 * Callback contract for receiving battery level, scale, plug and health values in one call.
 */
package com.sollabex.phone.booster.listener;

public interface BatteryStateListener {

	public void onBatteryLevelChange(int level, int scale, int scaleOne, int plug, String health);
}
