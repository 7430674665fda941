/*
 * Turns an annotated interface into a SharedPreferences accessor. create builds a Proxy whose
 * PrefInvocationHandler reads each method's annotations on every call. A PrefGetter method reads
 * its key from the file named by the interface's PrefFile, and its single argument, if any, is the
 * default. A PrefSetter method goes through writeValue. A PrefBinding adds a second file: getters
 * prefer a non-default value found there and copy it into both files, and setters write to both
 * files. getSearchStore shares one PrefStore for the "search" file through the static cache.
 */
package app.prefs.proxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import app.log.ErrorLogger;

public class PrefProxy {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Maps a preferences file name to its PrefStore; getSearchStore fills it on first use so that
   * later calls reuse the same instance.
   */
  public static HashMap<String, PrefStore> cache = new HashMap<>();

  /**
   * Keeps only the context and the interface, so both SharedPreferences files are looked up again
   * on every invocation.
   */
  public static class PrefInvocationHandler implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final Class<?> serviceInterface;

    public PrefInvocationHandler(Context context, Class<?> serviceInterface) {
      this.context = context;
      this.serviceInterface = serviceInterface;
    }

    @Override public Object invoke(Object proxy, Method method, Object[] args)
        throws IllegalAccessException, InvocationTargetException {
      // When PatchProxy marks the call as supported, its result is returned in place of the
      // handler's own logic; every method here starts with this check.
      PatchProxyResult result = PatchProxy.proxy(new Object[] { proxy, method, args }, this, changeQuickRedirect,
          false, 11628);
      if (result.isSupported) {
        return result.result;
      }
      // Object methods such as toString, equals and hashCode run on the handler itself, so they
      // need no preference annotations.
      if (method.getDeclaringClass() == Object.class) {
        return method.invoke(this, args);
      }
      // The interface must carry PrefFile; without it, getAnnotation returns null and this line
      // throws NullPointerException.
      String sharedPreferencesName = serviceInterface.getAnnotation(PrefFile.class).value();

      SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
      PrefGetter PrefGetter = method.getAnnotation(PrefGetter.class);
      PrefSetter setter = method.getAnnotation(PrefSetter.class);
      PrefBinding prefBinding = method.getAnnotation(PrefBinding.class);
      // These stay null without a PrefBinding, and each later branch checks bind_sp before it
      // touches the bound file.
      SharedPreferences bind_sp = null;
      String bindKey = null;
      if (prefBinding != null) {
        bind_sp = context.getSharedPreferences(prefBinding.sharedPreferencesName(), Context.MODE_PRIVATE);
        bindKey = prefBinding.key();
      }
      if (PrefGetter != null) {
        String key = PrefGetter.value();
        PatchProxyResult getterResult = PatchProxy.proxy(
            new Object[] { bind_sp, bindKey, sp, key, proxy, method, args }, this,
            changeQuickRedirect, false, 11630);
        if (getterResult.isSupported) {
          return getterResult.result;
        }
        // A getter takes zero or one argument; that argument is the default returned when the key
        // is absent, and two or more arguments are rejected.
        Object defaultValue = null;
        if (args != null && args.length > 0) {
          if (args.length == 1) {
            defaultValue = args[0];
          } else {
            throw new IllegalArgumentException("method can only have 1 parameter.");
          }
        }
        Class<?> returnType = method.getReturnType();
        // For strings a missing default stays null. With a binding, a bound value that differs
        // from the default (for example default "" and bound "abc") is copied into both files and
        // returned; otherwise the main file is read.
        if (returnType == String.class) {
          if (bind_sp != null) {
            String ret = bind_sp.getString(bindKey, (String) defaultValue);
            if (!TextUtils.equals((String) defaultValue, ret)) {
              writeValue(bind_sp, bindKey, sp, key, proxy, method, new Object[] { ret });
              return ret;
            } else {
              return sp.getString(key, (String) defaultValue);
            }
          }
          return sp.getString(key, (String) defaultValue);
        } else if (returnType == Integer.class || returnType == int.class) {
          // Primitive getters default to zero when no argument is given, so the unboxing casts
          // below never see null.
          if (defaultValue == null) {
            defaultValue = 0;
          }
          if (bind_sp != null) {
            int ret = bind_sp.getInt(bindKey, (int) defaultValue);
            // equals compares the boxed default with the boxed read value. With default 0 and
            // bound 5, 5 is written to both files and returned. A bound value equal to the
            // default, such as 0, counts as absent and falls back to the main file.
            if (!defaultValue.equals(ret)) {
              writeValue(bind_sp, bindKey, sp, key, proxy, method, new Object[] { ret });
              return ret;
            } else {
              return sp.getInt(key, (int) defaultValue);
            }
          }
          return sp.getInt(key, (int) defaultValue);
        } else if (returnType == Float.class || returnType == float.class) {
          // Same pattern as int, with 0f as the fallback default.
          if (defaultValue == null) {
            defaultValue = 0f;
          }
          if (bind_sp != null) {
            float ret = bind_sp.getFloat(bindKey, (float) defaultValue);
            if (!defaultValue.equals(ret)) {
              writeValue(bind_sp, bindKey, sp, key, proxy, method, new Object[] { ret });
              return ret;
            } else {
              return sp.getFloat(key, (float) defaultValue);
            }
          }
          return sp.getFloat(key, (float) defaultValue);
        } else if (returnType == Long.class || returnType == long.class) {
          // Same pattern as int, with 0L as the fallback default.
          if (defaultValue == null) {
            defaultValue = 0L;
          }
          if (bind_sp != null) {
            long ret = bind_sp.getLong(bindKey, (long) defaultValue);
            if (!defaultValue.equals(ret)) {
              writeValue(bind_sp, bindKey, sp, key, proxy, method, new Object[] { ret });
              return ret;
            } else {
              return sp.getLong(key, (long) defaultValue);
            }
          }
          return sp.getLong(key, (long) defaultValue);
        } else if (returnType == Boolean.class || returnType == boolean.class) {
          // Same pattern as int, with false as the fallback default.
          if (defaultValue == null) {
            defaultValue = false;
          }
          if (bind_sp != null) {
            boolean ret = bind_sp.getBoolean(bindKey, (boolean) defaultValue);
            if (!defaultValue.equals(ret)) {
              writeValue(bind_sp, bindKey, sp, key, proxy, method, new Object[] { ret });
              return ret;
            } else {
              return sp.getBoolean(key, (boolean) defaultValue);
            }
          }
          return sp.getBoolean(key, (boolean) defaultValue);
        }
        // Reached for any other return type, for example double or a custom class.
        throw new IllegalArgumentException(
            ErrorLogger.newBuilder("Unexpected argument type: ").append(returnType.getName()).toString());
      } else if (setter != null) {
        // A setter's arguments pass straight to writeValue, which requires exactly one argument
        // and also writes the bound file when one is set.
        return writeValue(bind_sp, bindKey, sp, setter.value(), proxy, method, args);
      } else {
        // A method with neither annotation fails here on each call, not when create builds the
        // proxy.
        throw new IllegalArgumentException(
            "Neither SharedPreferencesGetter nor SharedPreferencesSetter is set to method.");
      }
    }

    /**
     * Writes the single argument into sp under key, and into sp0 under key0 when sp0 is set.
     */
    public final Object writeValue(SharedPreferences sp0, String key0, SharedPreferences sp, String key, Object proxy,
        Method method, Object[] args) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { sp0, key0, sp, key, proxy, method, args }, this,
          changeQuickRedirect, false, 11629);
      if (result.isSupported) {
        return result.result;
      }
      // The declared parameter type, not the runtime class of the argument, picks the put method
      // below.
      if (args == null || args.length != 1) {
        throw new IllegalArgumentException("method can only have 1 parameter.");
      }
      Object argument = args[0];
      Class<?> argumentType = method.getParameterTypes()[0];
      SharedPreferences.Editor editor = sp.edit();
      SharedPreferences.Editor editor0 = null;
      // A null sp0 means no binding, so only the main file is edited.
      if (sp0 != null) {
        editor0 = sp0.edit();
      }
      if (argumentType == String.class) {
        editor.putString(key, (String) argument);
        if (editor0 != null) {
          editor0.putString(key0, (String) argument);
        }
      } else if (argumentType == Integer.class || argumentType == int.class) {
        editor.putInt(key, (int) argument);
        if (editor0 != null) {
          editor0.putInt(key0, (int) argument);
        }
      } else if (argumentType == Float.class || argumentType == float.class) {
        editor.putFloat(key, (float) argument);
        if (editor0 != null) {
          editor0.putFloat(key0, (float) argument);
        }
      } else if (argumentType == Long.class || argumentType == long.class) {
        editor.putLong(key, (long) argument);
        if (editor0 != null) {
          editor0.putLong(key0, (long) argument);
        }
      } else if (argumentType == Boolean.class || argumentType == boolean.class) {
        editor.putBoolean(key, (boolean) argument);
        if (editor0 != null) {
          editor0.putBoolean(key0, (boolean) argument);
        }
      } else {
        throw new IllegalArgumentException(
            ErrorLogger.newBuilder("Unexpected argument type: ").append(argumentType.getName()).toString());
      }
      // Both editors are applied only after the put succeeds, so an unsupported type throws before
      // either file changes. apply queues the writes without waiting for disk.
      editor.apply();
      if (editor0 != null) {
        editor0.apply();
      }
      return null;
    }
  }

  /**
   * Checks only that context is non-null and that the type is an interface; missing annotations
   * show up later, when a method is called.
   */
  public static <T> T create(Context context, Class<T> serviceInterface) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { context, serviceInterface }, null,
        changeQuickRedirect, true, 11632);
    if (result.isSupported) {
      return (T) result.result;
    }
    if (context == null) {
      throw new NullPointerException("context == null.");
    }
    if (!serviceInterface.isInterface()) {
      throw new IllegalArgumentException(serviceInterface.getName() + "must be an interface.");
    }
    // The proxy is defined in the interface's own class loader and implements only that interface.
    return (T) Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[] { serviceInterface },
        new PrefInvocationHandler(context, serviceInterface));
  }

  public static PrefStore getSearchStore() {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 11634);
    if (result.isSupported) {
      return (PrefStore) result.result;
    }
    // A second PatchProxy check, keyed by the name "search", may supply the store instead of the
    // cache.
    PatchProxyResult lookupResult = PatchProxy.proxy(new Object[] { "search" }, null, changeQuickRedirect, true,
        11637);
    PrefStore prefs;
    if (lookupResult.isSupported) {
      prefs = (PrefStore) lookupResult.result;
    } else {
      prefs = cache.get("search");
      // The first call opens the "search" file and caches the store; later calls return that same
      // instance.
      if (prefs == null) {
        prefs = new PrefStore("search");
        cache.put("search", prefs);
      }
    }
    return prefs;
  }

}
