/*
 * Declares an empty interface with no methods to implement.
 */
package app.stringpool;

public interface StringSource {

}
