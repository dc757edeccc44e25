package com.google.android.gms.analytics;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

/** Stand-in for the analytics service's tracker: it sends nothing and logs each hit. */
public final class Tracker {
    /** Sends the hit: here, logs its fields as "category / action / label". */
    public final void a(Map<String, String> hit) {
        Log.i("Tracker", TextUtils.join(" / ", hit.values()));
    }
}
