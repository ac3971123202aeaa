/*
 * Callback contract for receiving battery technology, caption, temperature and voltage together.
 */
package com.sollabex.phone.booster.listener;

public interface BatteryInfoListener {

	public void onBatteryInfoChange(String technology, String caption, int temperature, int voltage);
}
