/*
 * Gson-mapped page of user search hits, with a paging cursor, a type and a has_more flag.
 */
package search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索用户结果
 */
public class UserListResponse extends BaseSearchResult {

    @SerializedName("cursor")
    public int cursor;
    @SerializedName("type")
    public int type;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("user_list")
    public List<SearchAggregate> userList;
}
