package search.model;

import java.io.Serializable;

/**
 * One searched keyword kept in the history, with the search type it was searched under.
 */
public class HistoryItem implements Serializable {
    public String keyword;
    public int type;

    public HistoryItem(String keyword, int type) {
        this.keyword = keyword;
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getType() {
        return type;
    }
}
