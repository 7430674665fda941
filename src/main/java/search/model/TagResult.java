package search.model;

/**
 * The tags that a search answer may carry.
 */
public class TagResult extends UserResult {
}
