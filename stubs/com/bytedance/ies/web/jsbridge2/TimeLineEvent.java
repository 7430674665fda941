// Stand-in for the JS bridge SDK's call timeline: each bridge step records a labelled event with
// its key/value details into the call's timeline list.
package com.bytedance.ies.web.jsbridge2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimeLineEvent {
    public final String label;
    public final Map<String, Object> values;
    public final long time;

    public TimeLineEvent(String label, Map<String, Object> values) {
        this.label = label;
        this.values = values;
        this.time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return label + values;
    }

    /** Builder of one event: c() adds a detail, a() records the event under a label. */
    public static class b {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public static b b() {
            return new b();
        }

        public b c(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public void a(String label, List<TimeLineEvent> timeline) {
            if (timeline != null) {
                timeline.add(new TimeLineEvent(label, values));
            }
        }
    }
}
