package belvaren.common;

/**
 * The process name, once it is known.
 */
public class ProcessNameCache {
    public static volatile String processName;
}
