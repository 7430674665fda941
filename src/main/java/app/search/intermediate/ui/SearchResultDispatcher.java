/*
 * Final holder of a static dispatch method that takes a SearchResultCallback and a VideoResult; it
 * keeps no state.
 */
package app.search.intermediate.ui;

import search.model.VideoResult;

public final class SearchResultDispatcher {
	public static void dispatch(SearchResultCallback searchResultCallback, VideoResult videoResult) {
	}
}
