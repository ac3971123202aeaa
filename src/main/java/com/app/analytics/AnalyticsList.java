package com.app.analytics;

public class AnalyticsList {
}
