/*
 * Empty marker interface with no members.
 */
package bridge.parser

interface Marker
