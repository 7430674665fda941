package search.model;

import java.io.Serializable;

/**
 * What one search asks for: the keyword, where it was started from, and which result page opens first.
 */
public class SearchParam implements Serializable {
    public String keyword;
    public int searchFrom;
    public String enterFrom;
    public boolean openNewSearchContainer = true;
    public int intermediatePageIndex;
    /** The page and the video that the search was opened from, as search events report them. */
    public String previousPage;
    public String groupId;

    public String getKeyword() {
        return keyword;
    }

    public SearchParam setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public int getSearchFrom() {
        return searchFrom;
    }

    public SearchParam setSearchFrom(int searchFrom) {
        this.searchFrom = searchFrom;
        return this;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public SearchParam setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    public boolean isOpenNewSearchContainer() {
        return openNewSearchContainer;
    }

    public SearchParam setOpenNewSearchContainer(boolean openNewSearchContainer) {
        this.openNewSearchContainer = openNewSearchContainer;
        return this;
    }

    public int getIntermediatePageIndex() {
        return intermediatePageIndex;
    }

    public SearchParam setIntermediatePageIndex(int intermediatePageIndex) {
        this.intermediatePageIndex = intermediatePageIndex;
        return this;
    }

    public String getPreviousPage() {
        return previousPage;
    }

    public String getGroupId() {
        return groupId;
    }
}
