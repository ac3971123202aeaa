/*
 * Holds the app's C2D_MESSAGE permission name as a string constant that code can refer to.
 */
package com.sollabex.phone.booster;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.sollabex.phone.booster.permission.C2D_MESSAGE";
	}
}
