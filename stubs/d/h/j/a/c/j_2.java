// Stand-in for the SDK monitor's log item (obfuscated d.h.j.a.c.j_2): one service log with its
// status, duration, category, metric and extra JSON and its time.
package d.h.j.a.c;

import org.json.JSONObject;

public class j_2 {
    public final String service;
    public final int status;
    public final JSONObject duration;
    public final JSONObject category;
    public final JSONObject metric;
    public final JSONObject extra;
    public final long time;

    public j_2(String service, int status, JSONObject duration, JSONObject category, JSONObject metric,
               JSONObject extra, long time) {
        this.service = service;
        this.status = status;
        this.duration = duration;
        this.category = category;
        this.metric = metric;
        this.extra = extra;
        this.time = time;
    }
}
