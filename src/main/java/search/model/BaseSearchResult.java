package search.model;

/**
 * A search answer of this package's lists.
 */
public class BaseSearchResult extends app.social.video.core.module.search.model.BaseSearchResult {
}
