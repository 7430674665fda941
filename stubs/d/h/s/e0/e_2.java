/*
 * Stand-in for an obfuscated annotation of the outside HTTP client's API interfaces: marks
 * a form field of the request body, named by value.
 */
package d.h.s.e0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
    String value();
}
