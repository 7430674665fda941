/*
 * Searches the argument array on top of the current thread's stack in ThreadStacks and returns its
 * first element of the requested type, or null.
 */
package app.plugin;

import app.scope.ThreadStacks;

public class ExtensionLocator {
    public static <T extends ExtensionLocator> T findOnStack(Class<T> classT) {
        var argStack = ThreadStacks.argStacks.get();
        var args = argStack.arrays.empty() ? null : argStack.arrays.peek();
        if(args==null) return null;
        for(var arg : args) {
            if(classT.isInstance(arg)) return (T) arg;
        }
        return null;
    }
}
