/*
 * Holds one connection log entry as eight strings. DeviceController fills it with the time, a
 * percentage text, the event text, the mode name, and the data and Wi-Fi states before and after a
 * change.
 */
package com.sollabex.phone.booster.utils;

/**
 * Log classs as auto booster log to record.
 */
public class Log {
    /**
     * The "" defaults are overwritten by the constructor; null arguments are stored as null.
     */
    public String time = "", prct = "",
            event = "", mode = "", befor_data = "",
            aftr_data = "", befor_wifi = "",
            aftr_wifi = "";

    public Log(String time, String prct, String event, String mode,
               String befor_data, String aftr_data, String befor_wifi, String aftr_wifi) {
        this.time = time;
        this.prct = prct;
        this.event = event;
        this.mode = mode;
        this.befor_data = befor_data;
        this.aftr_data = aftr_data;
        this.befor_wifi = befor_wifi;
        this.aftr_wifi = aftr_wifi;

    }
}
