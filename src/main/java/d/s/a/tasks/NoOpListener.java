/*
 * EventListener implementation that declares no members of its own.
 */
package d.s.a.tasks;

import com.meituan.robust.ChangeQuickRedirect;

import app.sdk.analytics.api.callback.listener.EventListener;

public final class NoOpListener implements EventListener{
    public static ChangeQuickRedirect changeQuickRedirect;
}
