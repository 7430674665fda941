/*
 * Stand-in for a performance monitor plugin under its obfuscated name (outside code that can't be
 * had here): added to the start config; with no monitor there is nothing for it to watch.
 */
package d.p.a;

public class d_2 {
}
