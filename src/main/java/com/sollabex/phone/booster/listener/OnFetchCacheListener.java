/*
 * Callback contract with one method taking a cache amount as a long and one taking an app label.
 */
package com.sollabex.phone.booster.listener;

public interface OnFetchCacheListener {

	public  void onCacheChanged(long cache);
    public  void onAppCacheChanged(String label);
}
