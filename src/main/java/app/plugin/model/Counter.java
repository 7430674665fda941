/*
 * Mutable holder for an int count that starts at zero.
 */
package app.plugin.model;

public class Counter {
	public int count = 0;
}
