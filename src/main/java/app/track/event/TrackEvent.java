package app.track.event;

import org.json.JSONObject;

/**
 * One ad tracking event: its label, creative id (value) or non-standard ad id, log extra and
 * properties, its time, and whether it is sampled or a retry.
 */
public class TrackEvent {
    public String trackLabel;
    public long value;
    public long nonStdAdId;
    public boolean sampled;
    public String logExtra;
    public JSONObject properties;
    public long timestamp;
    public boolean retry;
}
