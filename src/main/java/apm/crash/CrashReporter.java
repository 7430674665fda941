package apm.crash;

import java.util.Map;

/**
 * The crash monitor's hook for states that should not be reached: the handler set here reports
 * them; with none set they are not reported.
 */
public class CrashReporter {
    public interface EnsureHandler {
        void ensureNotReachHere(Throwable th, String message, Map<String, String> extra);
    }

    public static volatile EnsureHandler crashEnsureHandler;
}
