/*
 * Empty base class with no fields or behaviour of its own.
 */
package app.profile.base;

public class ProfileBase {
}
