package com.fenririx.battery.states;

/**
 * One app's (uid's) share of battery use and the figures behind it, as FaltuInfo reads them and
 * the detail screen shows them. Times are in ms, traffic in bytes, percent of the whole drain.
 */
public class BatteryConsumption {

	/** The uid the figures belong to. */
	public static class Uid {
		private int uid;

		public Uid(int uid) {
			this.uid = uid;
		}

		public int getUid() {
			return uid;
		}
	}

	public Uid uidObj;
	public String name;
	public String defaultPackageName;

	public long cpuFgTime, cpuTime, gpsTime, wakeLockTime, usageTime, wifiRunningTime;
	public long tcpBytesReceived, tcpBytesSent;
	public double percent, noCoveragePercent;
}
