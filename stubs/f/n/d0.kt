/*
 * The obfuscated name of androidx's ViewModel (outside code), pointed at the real one.
 */
package f.n

typealias d0 = androidx.lifecycle.ViewModel
