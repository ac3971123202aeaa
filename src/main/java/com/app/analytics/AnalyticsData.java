package com.app.analytics;

import java.io.Serializable;
import java.util.Map;

/**
 * One queued analytics event: its name, its key/value pairs and the channel (Flury or Google).
 */
public class AnalyticsData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String eventName;
	private boolean flury;
	private Map<String, String> logMap;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public boolean isFlury() {
		return flury;
	}

	public void setFlury(boolean flury) {
		this.flury = flury;
	}

	public Map<String, String> getLogMap() {
		return logMap;
	}

	public void setLogMap(Map<String, String> logMap) {
		this.logMap = logMap;
	}
}
