/*
 * Stand-in for the build-time hook weaver's scope (outside code that can't be had here): which
 * classes a @TargetClass hook covers. No weaving runs here; the hooks stay plain methods.
 */
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL, LEAF, ALL_SELF
}
