package app.prefs.proxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a getter or setter to a key of another SharedPreferences file.
 * Setters also write their value into that file.
 */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.METHOD})
public @interface PrefBinding {
  String key();
  String sharedPreferencesName();
}
