/*
 * Class with no members, so its instances differ only by type.
 */
package app.eventbus.payload;

public class Placeholder {

}
