/*
 * Empty abstract base with no members; subclasses share only its type.
 */
package app.task2;

public abstract class BaseTag {
}
