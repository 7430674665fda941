/*
 * Keeps two per-thread stacks, one of ExtensionLocator arrays and one of untyped entries; each
 * thread builds its own on its first get() through initialValue.
 */
package app.scope;

import app.plugin.ExtensionLocator;

import java.util.Stack;

public class ThreadStacks {

    public static final ThreadLocal<ArgStack> argStacks = new ThreadLocal<ArgStack>() {
        @Override
        public ArgStack initialValue() {
            return new ArgStack();
        }
    };

    public static final ThreadLocal<FrameStack> frameStacks = new ThreadLocal<FrameStack>() {
        @Override
        public FrameStack initialValue() {
            return new FrameStack();
        }
    };


    public static class FrameStack {
        /**
         * The raw Stack type accepts any object, null included.
         */
        public Stack entries = new Stack<>();

        public void pushNull() {
            this.entries.push(null);
        }
    }

    public static class ArgStack {
        public Stack<ExtensionLocator[]> arrays = new Stack<ExtensionLocator[]>();

        public ArgStack() {

        }
    }

}
