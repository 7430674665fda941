package apm.report;

import belvaren.event.BlockEvent;

/**
 * Takes the monitor's reports (JsonUtils.eventSink).
 */
public interface EventReporter {
    void report(BlockEvent event);
}
