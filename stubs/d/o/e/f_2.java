/*
 * Stand-in for an outside library's cache type (obfuscated, can't be had here): the values that
 * CacheRegistry keeps by name.
 */
package d.o.e;

public interface f_2 {
}
