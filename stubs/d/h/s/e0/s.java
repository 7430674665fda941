/*
 * Stand-in for an obfuscated annotation of the outside HTTP client's API interfaces: marks
 * a POST request to the path value.
 */
package d.h.s.e0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface s {
    String value();
}
