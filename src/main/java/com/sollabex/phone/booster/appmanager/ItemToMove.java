/*
 * Row model for an app that may be moved; equality compares only the package name.
 */
package com.sollabex.phone.booster.appmanager;

import android.graphics.drawable.Drawable;

public class ItemToMove {
	int id;
	Drawable icon;
	boolean isChk;
	/**
	 * Read by MoveComparator to put movable apps first.
	 */
	boolean isMovable;
	String name;
	String size;
	long actualSize;
	String pkg_name;

	@Override
	public boolean equals(Object o) {
		if (o instanceof ItemToMove) {
			ItemToMove item = (ItemToMove) o;
			return pkg_name.equals(item.pkg_name);
		} else {
			return false;
		}
	}
}
