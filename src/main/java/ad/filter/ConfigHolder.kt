/*
 * Declares an empty singleton object that holds no state or behavior.
 */
package ad.filter

object ConfigHolder
