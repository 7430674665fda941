package search.model;

/**
 * The corrected or suggested keyword that a search answer may carry.
 */
public class SuggestResult extends UserResult {
}
