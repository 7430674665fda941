package search.model;

/**
 * The videos that a general search answer may carry.
 */
public class VideoResult extends UserResult {
}
