/*
 * Callback contract for shortcut setting changes, with one method each for auto-sync, brightness
 * level and state, auto-rotation, haptic and timeout.
 */
package com.sollabex.phone.booster.listener;

public interface MyShortCutsListener {

	public void onAutoSyncChanged(boolean state);

	public void onBrightnessChanged(int level, int state);

	public void onAutoRotationChanged(boolean state);

	public void onHapticChanged(int state);

	public void onTimeOutChanged(int state);
}
