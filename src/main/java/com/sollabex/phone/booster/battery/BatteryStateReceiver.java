/*
 * Turns system broadcasts into listener callbacks and reports the mobile data connection state.
 * `register` subscribes this receiver to battery, power, Wi-Fi, airplane-mode, Bluetooth,
 * location-provider, ringer-mode and the app's own data-changed actions, and `unregister` removes
 * it again. The `isRegistered` flag keeps those two calls paired. In `onReceive`, each recognised
 * action reads its extras and calls the matching method on one of the three listeners set through
 * the setters.
 */
package com.sollabex.phone.booster.battery;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.sollabex.phone.booster.listener.BatteryStateListener;
import com.sollabex.phone.booster.listener.OnPhoneStateListener;
import com.sollabex.phone.booster.listener.PowerPlugListener;

public class BatteryStateReceiver extends BroadcastReceiver {

	/**
	 * Connection codes returned by `getConnectivityStatus`.
	 */
	public static int TYPE_DISCONNECTED = 0;
	public static int TYPE_CONNECTED = 1;
	public static int TYPE_CONNECTING = 2;
	public static int TYPE_DISCONNECTING = 3;

	private BatteryStateListener mBatteryStateListener;
	private PowerPlugListener mPowerPlugListener;
	private OnPhoneStateListener mPhoneStateListener;

	/**
	 * True between a `register` and the next `unregister`; it keeps the receiver from being
	 * registered twice or unregistered when it is not registered.
	 */
	private boolean isRegistered;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each `if` below checks this action independently, so one broadcast reaches at most the
		// one block whose action it matches.
		String action = intent.getAction();

		System.out.println("Alex Action " + action);
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {

			// Defaults of 100 for scale and 0 for level make a missing extra read as 0 percent.
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

			int vol = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			String tech = intent
					.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			int pct = 0;
			// Integer division truncates the percentage, e.g. level 57 with scale 200 gives 5700 /
			// 200 = 28.
			pct = level * 100 / scale;

			if (mBatteryStateListener != null) {
				mBatteryStateListener.onBatteryLevelChange(scale, pct, temp,
						vol, tech);

			}

			// -1 matches neither USB nor AC, so a missing extra reports not charging. Wireless
			// charging is not checked either.
			int plug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

			// Charging only counts while plugged in and not yet full
			if (mPowerPlugListener != null)
				mPowerPlugListener
						.onPowerPluginStateChanged((plug == BatteryManager.BATTERY_PLUGGED_USB || plug == BatteryManager.BATTERY_PLUGGED_AC)
								&& pct < 100);

		}

		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			// Only the final enabled or disabled states are forwarded; enabling, disabling and
			// unknown states produce no callback.
			int mWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
					WifiManager.WIFI_STATE_UNKNOWN);
			if (mWifiState == WifiManager.WIFI_STATE_ENABLED) {
				mPhoneStateListener.onWifiStateChanged(true);
			} else if (mWifiState == WifiManager.WIFI_STATE_DISABLED) {
				mPhoneStateListener.onWifiStateChanged(false);
			}

		}

		// App-specific action whose boolean extra "data_state" defaults to false when absent.
		if ("com.sollabex.phone.booster.data_changed".equals(action)) {
			mPhoneStateListener.onMobileDataStateChanged(intent
					.getBooleanExtra("data_state", false));
		}

		if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
			// The airplane-mode extra "state" is true when the mode is on; a missing extra reads
			// as off.
			mPhoneStateListener.onFlightStateChanged(intent
					.getBooleanExtra("state", false));
		}

		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			// Intermediate states such as turning on or turning off are ignored; only the settled
			// on and off states are reported.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
			switch (state) {
			case BluetoothAdapter.STATE_ON:
				mPhoneStateListener.onBluetoothStateChanged(true);
				break;
			case BluetoothAdapter.STATE_OFF:
				mPhoneStateListener.onBluetoothStateChanged(false);
				break;
			}
		}

		if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
			// The broadcast carries no enabled flag, so the GPS provider is queried directly each
			// time providers change.
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			mPhoneStateListener
					.onGpsStateChanged(locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER));
		}

		if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
			// A missing ringer-mode extra is reported as silent.
			mPhoneStateListener.onRingerStateChanged(intent.getIntExtra(
					AudioManager.EXTRA_RINGER_MODE,
					AudioManager.RINGER_MODE_SILENT));
		}

	}

	/**
	 * Reads the state of the mobile network type only. Connected, disconnected, connecting and
	 * disconnecting map to the matching constant; a null network and any other state, such as
	 * suspended or unknown, fall through to TYPE_DISCONNECTED.
	 */
	public int getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (null != network) {
			if (network.getState().equals(NetworkInfo.State.CONNECTED)) {
				return TYPE_CONNECTED;
			} else if (network.getState().equals(
					NetworkInfo.State.DISCONNECTED)) {
				return TYPE_DISCONNECTED;
			} else if (network.getState().equals(NetworkInfo.State.CONNECTING)) {
				return TYPE_CONNECTING;
			} else if (network.getState().equals(
					NetworkInfo.State.DISCONNECTING)) {
				return TYPE_DISCONNECTING;
			}
		}

		return TYPE_DISCONNECTED;
	}

	public void register(Context context) {
		if (!isRegistered) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
			intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
			intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			intentFilter.addAction("com.sollabex.phone.booster.data_changed");
			intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
			intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
			// Registers this instance with a dynamic filter, so broadcasts arrive only while it is
			// registered with this context.
			context.registerReceiver(this, intentFilter);
			isRegistered = true;
		}

	}

	public void unregister(Context context) {
		if (isRegistered) {
			// `unregisterReceiver` throws if the receiver is not registered, which the flag check
			// above prevents.
			context.unregisterReceiver(this);
			isRegistered = false;
		}
	}

	public void setBatteryStateListener(
			BatteryStateListener batteryStateListener) {
		this.mBatteryStateListener = batteryStateListener;
	}

	public void setPowerPlugListener(PowerPlugListener powerPlugListener) {
		this.mPowerPlugListener = powerPlugListener;
	}

	public void setPhoneStateListener(OnPhoneStateListener phoneStateListener) {
		this.mPhoneStateListener = phoneStateListener;
	}
}
