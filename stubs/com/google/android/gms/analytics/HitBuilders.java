package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the analytics service's hit builders: a hit is the map of its fields, in order. */
public final class HitBuilders {
    public static final class EventBuilder {
        final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder(String category, String action) {
            this.hit.put("category", category);
            this.hit.put("action", action);
        }

        /** Sets the label. */
        public final EventBuilder a(String label) {
            this.hit.put("label", label);
            return this;
        }

        /** Builds the hit. */
        public final Map<String, String> a() {
            return new LinkedHashMap<>(this.hit);
        }
    }
}
