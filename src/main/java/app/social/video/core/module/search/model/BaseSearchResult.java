package app.social.video.core.module.search.model;

import search.model.UserResult;

/**
 * A search answer as a loader holds it; the screen gets it as a UserResult.
 */
public class BaseSearchResult extends UserResult {
}
