package applog.tasks.policy;

/**
 * Which requests the event log may make.
 */
public interface RequestPolicy {
    boolean isEnabled();

    boolean isAllowed();

    boolean isAvailable();
}
