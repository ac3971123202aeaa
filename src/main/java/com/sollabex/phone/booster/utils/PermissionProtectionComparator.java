/*
 * Orders PermissionInfo objects by protectionLevel, with the highest level first. Equal levels
 * compare as 0.
 */
package com.sollabex.phone.booster.utils;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.Comparator;

/**
 * To compare protection level of permissions
 * 
 *
 */
public class PermissionProtectionComparator implements
		Comparator<PermissionInfo> {

	PackageManager pm;

	public PermissionProtectionComparator(PackageManager pm) {
		this.pm = pm;

	}

	// higher protection level sorts first
	public int compare(PermissionInfo lhs, PermissionInfo rhs) {
		int result = 0;

		// For example, lhs level 0 and rhs level 2 give 1, so rhs sorts ahead; equal levels give
		// 0, and a stable sort then keeps their input order.
		if (lhs.protectionLevel < rhs.protectionLevel) {
			result = 1;
		} else if (lhs.protectionLevel > rhs.protectionLevel) {
			result = -1;
		}
		return result;
	}

}
