/*
 * Relays two custom broadcasts to an optional listener: one carries a long total cache value, the
 * other a string value for app caches. The isRegistered flag makes repeated register or unregister
 * calls do nothing, so the receiver is added to a context at most once between calls.
 */
package com.sollabex.phone.booster.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.sollabex.phone.booster.listener.OnFetchCacheListener;

public class FetchCacheReceiver extends BroadcastReceiver {

	OnFetchCacheListener onFetchCacheListener;
	private boolean isRegistered;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Each action is checked on its own, and nothing happens when no listener has been set.
		if (action.equals("com.sollabex.phone.booster.total_cache")
				&& onFetchCacheListener != null) {
			Bundle extras = intent.getExtras();
			// Bundle.getLong yields 0 when the extra is absent.
			long cache = extras.getLong("total_cache");

			onFetchCacheListener.onCacheChanged(cache);

		}

		if (action.equals("com.sollabex.phone.booster.app_total_cache")
				&& onFetchCacheListener != null) {
			Bundle extras = intent.getExtras();
			String cache = extras.getString("app_total_cache");

			onFetchCacheListener.onAppCacheChanged(cache);

		}
	}

	/**
	 * Can be set before or after registering; broadcasts received while it is null are ignored.
	 */
	public void setFetchCacheListener(OnFetchCacheListener onFetchCacheListener) {
		this.onFetchCacheListener = onFetchCacheListener;
	}

	public void register(Context context) {
		if (!isRegistered) {
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction("com.sollabex.phone.booster.total_cache");
			intentfilter.addAction("com.sollabex.phone.booster.app_total_cache");

			context.registerReceiver(this, intentfilter);
			isRegistered = true;
		}
	}

	/**
	 * Must be given the same context that register used, because the receiver was added there.
	 */
	public void unregister(Context context) {
		if (isRegistered) {
			context.unregisterReceiver(this);
			isRegistered = false;
		}
	}

}
