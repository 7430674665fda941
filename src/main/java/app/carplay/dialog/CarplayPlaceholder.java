/*
 * Empty class with no fields or methods, so it carries no state or behaviour.
 */
package app.carplay.dialog;

public class CarplayPlaceholder {
}
