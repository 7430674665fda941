package app.trace2;

import java.util.ArrayList;
import java.util.List;

/**
 * One launch timing: its type, the service that its event is reported under, its marks and its
 * start and end times.
 */
public final class LaunchTrace {
    public final String type;
    public final String serviceName;
    public final List<String> marks = new ArrayList<>();
    public long startTime;
    public long endTime;

    public LaunchTrace(String type, String serviceName) {
        this.type = type;
        this.serviceName = serviceName;
    }
}
