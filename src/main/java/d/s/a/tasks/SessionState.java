/*
 * Mutable holder of session fields: closed starts false, enabled defaults to false, and the
 * references stay null until other code assigns them.
 */
package d.s.a.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import app.context.AppContext;

public class SessionState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean closed = false;
    public AppContext delegate;
    public boolean enabled;
    public AppUrlConfig listener;
    public Context context;
    public EventData request;
}
