// Stand-in for the tile ad SDK's view, the promoted tile of the main pages. startTiles marks the
// tiles as started; no tile service is reachable, so getAds shows nothing, TILE_APP_HTML/URL stay
// empty and a tile click opens AppConstants.MORE_URL.
package com.brirovex;

import android.content.Context;

import com.sollabex.phone.booster.MainActivity;

public class TilesView {

	public static String TILE_APP_HTML = "";
	public static String TILE_APP_URL = "";

	public TilesView(Context context) {
	}

	public void startTiles(String appId, String duc, String version, String imei, String boxUid) {
		MainActivity.TILE_INIT = true;
	}

	public void getAds(boolean update) {
	}
}
