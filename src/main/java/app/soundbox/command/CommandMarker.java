/*
 * Declares an empty class with no members of its own.
 */
package app.soundbox.command;

public class CommandMarker {
}
