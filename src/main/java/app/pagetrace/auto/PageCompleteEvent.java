package app.pagetrace.auto;

import com.bytedance.apm.agent.tracing.AutoPageTraceHelper;

/**
 * A traced page was shown: the shown pages leave the trace stack.
 */
public class PageCompleteEvent implements Runnable {
    @Override
    public void run() {
        AutoPageInfo page = AutoPageTraceHelper.c.peek();
        if (page != null && page.endTime > 0) {
            AutoPageTraceHelper.c.remove(page);
        }
    }
}
