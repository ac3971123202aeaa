package com.sollabex.phone.booster.charts.view;

/**
 * Marker interface for chart views.
 */
public interface IChart {
}
