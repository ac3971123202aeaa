package com.sollabex.phone.bgprompt;

import java.util.Comparator;

/**
* Orders apps by usage, highest first.
*/
public class MyUsage implements Comparator<BgConsumerApp>{

	@Override
	public int compare(BgConsumerApp e1, BgConsumerApp e2) {
		// Signs are reversed so larger usage sorts first; equal usage returns 0.
		return e1.appUsage < e2.appUsage ? 1 : e1.appUsage > e2.appUsage ? -1 : 0;
	}

}
