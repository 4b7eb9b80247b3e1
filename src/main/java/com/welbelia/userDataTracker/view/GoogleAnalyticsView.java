package com.welbelia.userDataTracker.view;

/**
 * Receives usage events (category, action, label, value) for analytics.
 */
public interface GoogleAnalyticsView {
    void sendTracker(String category, String action, String label, int value);
}
