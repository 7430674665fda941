/*
 * Contract for a search list screen that shows an empty state or user results.
 */
package app.search.suggest;

import app.analytics.event2.ReportMarker;
import search.model.UserSearchResult;

/**
 * 搜索列表接口
 */
public interface SearchListView extends ReportMarker {

    void showEmpty();
    void showUserList(UserSearchResult result);

}
