package app.trace2.config;

public final class TraceConfig {
    public final String name;
    public final ReportMode mode;
    public final boolean enabled;

    public TraceConfig(String name, ReportMode mode, boolean enabled) {
        this.name = name;
        this.mode = mode;
        this.enabled = enabled;
    }
}
