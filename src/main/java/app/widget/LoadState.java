/*
 * Mutable load-status record with public fields: a loaded flag, a retry count and error code,
 * start and end times, paused, muted and cached flags, a URL, and an initially empty history list.
 */
package app.widget;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class LoadState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean loaded = false;
    public int retryCount;
    public int errorCode = 0;
    public long startTime = 0;
    public long endTime = 0;
    public boolean paused = false;
    public boolean muted = false;
    public boolean cached = false;
    public String url = null;
    public List<String> history = new ArrayList<String>();

}
