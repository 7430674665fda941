/*
 * Stand-in for Godzilla's hook target (outside code that can't be had here): the method whose
 * crashes a plugin catches.
 */
package godzilla.common;

public class HookTarget {
    public String packageName;
    public String className;
    public String methodName;
}
