/*
 * Orders movable items before unmovable ones; two items of the same kind compare equal, so a
 * stable sort keeps their order.
 */
package com.sollabex.phone.booster.appmanager;

import java.util.Comparator;

class MoveComparator implements Comparator<ItemToMove> {
	@Override
	public int compare(ItemToMove aapA, ItemToMove aapB) {
		if (aapA.isMovable && !aapB.isMovable) {
			return -1;
		} else if (!aapA.isMovable && aapB.isMovable) {
			return 1;
		}
		return 0;
	}
}
