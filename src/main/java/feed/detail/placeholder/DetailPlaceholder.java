/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package feed.detail.placeholder;

public class DetailPlaceholder {
}
