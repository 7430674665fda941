/*
 * Stand-in for an obfuscated annotation of the outside HTTP client's API interfaces: marks
 * the request's priority level.
 */
package d.h.s.e0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface x {
    int value();
}
