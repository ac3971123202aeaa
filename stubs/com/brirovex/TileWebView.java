// Stand-in for the tile ad SDK's tile page: an activity that shows a tile's HTML, passed in the
// "html" extra.
package com.brirovex;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class TileWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
	}
}
