/*
 * Empty class with no fields, methods or constructors declared.
 */
package d.s.a.tasks;

public class Placeholder {
}
