package app.prefs.proxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Key of the value that the annotated method reads.
 */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.METHOD})
public @interface PrefGetter {
  String value();
}
