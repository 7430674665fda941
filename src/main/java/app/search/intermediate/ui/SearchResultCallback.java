/*
 * Callback contract for delivering search results by kind: suggestions, tags, users, videos, and a
 * batch of loaded items that arrive as plain Objects, so implementers must check each element's
 * type.
 */
package app.search.intermediate.ui;

import search.model.SuggestResult;
import search.model.TagResult;
import search.model.UserResult;
import search.model.VideoResult;

import java.util.List;

/**
 * 接收搜索结果的回调
 */
public interface SearchResultCallback {

	void onSuggestion(SuggestResult suggestResult);

	void onTagResult(TagResult tagResult);

	void onItemsLoaded(List<Object> objects);

	void onUserResult(UserResult UserResult);

	void onVideoResult(VideoResult VideoResult);
}
