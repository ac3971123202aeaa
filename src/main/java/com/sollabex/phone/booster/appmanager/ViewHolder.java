/*
 * Package-level holder grouping a list row's icon, text labels, checkbox and linear layout
 * references.
 */
package com.sollabex.phone.booster.appmanager;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

	ImageView icon;
	TextView label, date, size;
	CheckBox chk;
	LinearLayout trns;

}
