/*
 * Holds the running application for static lookup and builds analytics trackers on demand, caching
 * one per TrackerTarget.
 */
package com.drabenor.cactus;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;

public final class CactusApp extends Application {
    private static CactusApp instance;
    final EnumMap<TrackerTarget, Tracker> trackers = new EnumMap<>(TrackerTarget.class);

    public enum TrackerTarget {
        APP
    }

    public static CactusApp getInstance() {
        return instance;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null before the framework creates the application.
        instance = this;
    }

    /** One tracker per target, made on its first use. */
    public final synchronized Tracker getTracker(TrackerTarget target) {
        Tracker tracker = this.trackers.get(target);
        if (tracker == null) {
            // Every target uses R.xml.app_tracker; the method lock stops two threads from building
            // two trackers for one target.
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
            this.trackers.put(target, tracker);
        }
        return tracker;
    }
}
