/*
 * Empty class with no fields or methods of its own.
 */
package app.video.abr;

public class PlayerBase {
}
