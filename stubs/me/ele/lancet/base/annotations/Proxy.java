/*
 * Stand-in for the build-time hook weaver's annotation (outside code that can't be had here):
 * marks a method that stands in for calls of the named method. No weaving runs here.
 */
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Proxy {
    String value();
}
