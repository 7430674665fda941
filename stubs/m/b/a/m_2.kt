/*
 * The obfuscated name of greenrobot EventBus's @Subscribe (outside code), pointed at the real
 * annotation so that the bus finds the methods it marks.
 */
package m.b.a

typealias m_2 = org.greenrobot.eventbus.Subscribe
