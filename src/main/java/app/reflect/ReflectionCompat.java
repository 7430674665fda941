/*
 * Looks up classes, declared constructors and declared methods. On Android Q and later it invokes
 * Method objects for Class's own forName, getDeclaredConstructor and getDeclaredMethod, obtained
 * once in the static initializer. Below Q, or when such a Method is null or the reflective call
 * returns null, it calls the lookup directly.
 */
package app.reflect;

import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionCompat {
    public static java.lang.reflect.Method declaredMethodLookup;
    public static java.lang.reflect.Method declaredConstructorLookup;
    public static Method forNameLookup;

    static {
        try {
            Method getDeclaredField = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            declaredMethodLookup = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            declaredConstructorLookup = Class.class.getDeclaredMethod("getDeclaredConstructor", Class[].class);
            forNameLookup = Class.class.getDeclaredMethod("forName", String.class);
        } catch (Throwable thr) {
            // unsupported platform
        }
    }

    public static Class<?> forName(String name) throws ClassNotFoundException, IllegalAccessException, InvocationTargetException {
        Class<?> cls = null;
        // SDK 29 protected class[] method via Class.class.getDeclaredMethod
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (forNameLookup != null) {
                // The receiver is null because forName is static.
                cls = (Class<?>) forNameLookup.invoke(null, name);
            }
        }

        // Reached below Q, or when the reflective lookup gave nothing; Class.forName throws
        // ClassNotFoundException for an unknown name.
        if (cls == null) {
            cls = Class.forName(name);
        }
        return cls;
    }

    public static java.lang.reflect.Constructor getConstructor(Class<?> cls, Class<?>... parameterTypes) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        java.lang.reflect.Constructor method = null;
        // SDK 29 protected class[] method via Class.class.getDeclaredMethod
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (declaredConstructorLookup != null) {
                // The Class[] is wrapped in an Object[] so that invoke passes it as the single
                // varargs argument instead of spreading its elements into separate arguments.
                method = (java.lang.reflect.Constructor)declaredConstructorLookup.invoke(cls, new Object[] { parameterTypes });
            }
        }

        if (method == null) {
            method = cls.getDeclaredConstructor(parameterTypes);
        }
        return method;
    }

    /**
     * On the reflective path a missing method surfaces as InvocationTargetException, not
     * NoSuchMethodException, because invoke wraps whatever the lookup throws.
     */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = null;
        // SDK 29 protected class[] method via Class.class.getDeclaredMethod
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (declaredMethodLookup != null) {
                // The name and the Class[] are already two separate arguments here, so the
                // parameter types need no wrapping.
                method = (Method)declaredMethodLookup.invoke(cls, name, parameterTypes);
            }
        }

        if (method == null) {
            method = cls.getDeclaredMethod(name, parameterTypes);
        }
        return method;
    }
}
