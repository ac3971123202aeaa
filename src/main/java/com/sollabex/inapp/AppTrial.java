package com.sollabex.inapp;

/**
 * Public-field holder for one feature's trial data: its id, name, price, total days, days left and
 * an int enable flag.
 */
public class AppTrial {
public int appFeatureDaysLeft ;
public String appFeatureId ;
public int appFeatureTotalDays ;
public int isFeatureEnable ;
public String appPrice ;
public String appFeatureName ;
}
