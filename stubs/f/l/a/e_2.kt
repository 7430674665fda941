/*
 * The obfuscated name of androidx's FragmentActivity (outside code), pointed at the real one.
 */
package f.l.a

typealias e_2 = androidx.fragment.app.FragmentActivity
