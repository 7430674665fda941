package app.plugin.hook;

/**
 * A hook that an extension manager keeps in a named slot, by order.
 */
public class HookHandle {
}
