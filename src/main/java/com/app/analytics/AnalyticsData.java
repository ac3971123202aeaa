package com.app.analytics;

public class AnalyticsData {
}
