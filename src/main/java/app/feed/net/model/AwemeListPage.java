package app.feed.net.model;

import app.feed.response.ChallengeFeedResponse;

/**
 * One page of a label's feed: the same page as a challenge feed's, its items, whether more follow
 * (1), the cursor of the next page and the id of the request that brought it.
 */
public class AwemeListPage extends ChallengeFeedResponse {
}
