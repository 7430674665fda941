package app.pagetrace.auto;

/**
 * One page being traced: its name and when it was shown (0 until then).
 */
public class AutoPageInfo {
    public String pageName;
    public long endTime;
}
