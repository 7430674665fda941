package trace.keys;

/**
 * The keys of the trace's dynamic switches.
 */
public enum Config {
    cfg_trace_io_enable,
    cfg_trace_binder_enable,
    cfg_trace_thinlock_enable,
    cfg_stop_trace_unhook
}
