package app.web.hybrid.bridge.core;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Set;

/** Decides which permission a page's url gets for a method: safe hosts, public methods, validator. */
public class PermissionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Set<String> safeHosts;
    public final Set<String> publicMethods;
    public PermissionValidator validator;
    public AuthListener authListener;

    public PermissionChecker(Set<String> safeHosts, Set<String> publicMethods) {
        this.safeHosts = safeHosts;
        this.publicMethods = publicMethods;
    }

    /**
     * The permission that a fetched per-host configuration grants; this program loads no such
     * configuration, so none is granted here and the other rules decide.
     */
    public PermissionGroup checkConfiguredPermission(String url, JsbMethod jsbMethod, List<TimeLineEvent> timeline) {
        TimeLineEvent.b.b().c("url", url).c("method_name", jsbMethod.name).a("label_permission_checker_config", timeline);
        return null;
    }
}
