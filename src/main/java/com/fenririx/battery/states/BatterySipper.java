package com.fenririx.battery.states;

/**
 * The entry PowerGaugePreference shows; the same figures as BatteryConsumption.
 */
public class BatterySipper extends BatteryConsumption {
}
