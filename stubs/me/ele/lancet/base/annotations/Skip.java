/*
 * Stand-in for the build-time hook weaver's annotation (outside code that can't be had here):
 * the classes a hook leaves alone. No weaving runs here.
 */
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Skip {
    String[] value();
}
