package com.ss.android.ugc.aweme.search.api;

import com.google.gson.Gson;
import com.ss.android.common.util.NetworkUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import search.model.UserSearchResult;

/**
 * The search host's suggestions for what the user is typing.
 */
public final class SearchSugApi {
    public static final String SUG_URL = "https://search.example/aweme/v1/search/sug/";
    private static final Gson GSON = new Gson();

    private SearchSugApi() {
    }

    /** Fetches the suggestions for keyword; source, when given, names where the search starts. */
    public static UserSearchResult getSugList(String keyword, String source) {
        try {
            String url = SUG_URL + "?keyword=" + encode(keyword) + (source != null ? "&source=" + encode(source) : "");
            return GSON.fromJson(NetworkUtils.executeGet(0, url), UserSearchResult.class);
        } catch (IOException e) {
            throw new IllegalStateException("search suggestion request failed", e);
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
