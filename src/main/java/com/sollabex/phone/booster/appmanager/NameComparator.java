/*
 * Orders ItemToMove entries alphabetically by name, ignoring case.
 */
package com.sollabex.phone.booster.appmanager;

import java.util.Comparator;

class NameComparator implements Comparator<ItemToMove> {
	@Override
	public int compare(ItemToMove aapA, ItemToMove aapB) {
		return aapA.name.compareToIgnoreCase(aapB.name);
	}
}
