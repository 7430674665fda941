package app.trace2.config;

/**
 * How a trace's records are reported; BATCH sends them under the trace's name with its extras.
 */
public enum ReportMode {
    BATCH
}
