/*
 * Group component whose configure leaves the builder unchanged.
 */
package app.plugin;

public final class NoOpComponent extends ExtensionGroup.GroupComponent {
    @Override
    public void configure(ExtensionGroup.GroupBuilder builder) {
    }
}
