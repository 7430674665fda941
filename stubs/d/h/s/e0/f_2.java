/*
 * Stand-in for an obfuscated annotation of the outside HTTP client's API interfaces: marks
 * a map of form fields.
 */
package d.h.s.e0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface f_2 {
    
}
