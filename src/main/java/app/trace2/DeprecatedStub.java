/*
 * Empty placeholder class with no members, marked deprecated.
 */
package app.trace2;

@Deprecated
public class DeprecatedStub {
}
