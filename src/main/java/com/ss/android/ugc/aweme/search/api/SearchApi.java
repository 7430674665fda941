package com.ss.android.ugc.aweme.search.api;

import com.google.gson.Gson;
import com.ss.android.common.util.NetworkUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.social.video.core.module.search.model.GeneralSearchResult;
import search.model.MusicSearchResult;
import search.model.UserListResponse;

/**
 * The search host's challenge, music and user searches, and the hot lists shown before a keyword
 * is typed.
 */
public final class SearchApi {
    public static final String HOST = "https://search.example";
    private static final Gson GSON = new Gson();

    private SearchApi() {
    }

    public static GeneralSearchResult fetchChallengeList(int cursor, int count) {
        return get("/aweme/v1/challenge/hot/?cursor=" + cursor + "&count=" + count, GeneralSearchResult.class);
    }

    public static GeneralSearchResult searchChallengeList(String keyword, int cursor, int count, int type, int offset,
                                                          String searchId, int source) {
        return get("/aweme/v1/challenge/search/?" + query(keyword, cursor, count, type, offset, searchId, source),
                GeneralSearchResult.class);
    }

    public static MusicSearchResult fetchMusicList(int cursor, int count) {
        return get("/aweme/v1/music/hot/?cursor=" + cursor + "&count=" + count, MusicSearchResult.class);
    }

    public static MusicSearchResult searchMusicList(String keyword, int cursor, int count, int type, int offset,
                                                    String searchId, int source) {
        return get("/aweme/v1/music/search/?" + query(keyword, cursor, count, type, offset, searchId, source),
                MusicSearchResult.class);
    }

    public static UserListResponse searchUsers(String keyword, long cursor, int count, int type, String searchId,
                                               String searchFrom, String token, int source) {
        return get("/aweme/v1/discover/search/?keyword=" + encode(keyword) + "&cursor=" + cursor + "&count=" + count
                + "&is_pull_refresh=" + type + "&search_id=" + encode(searchId) + "&enter_from=" + encode(searchFrom)
                + "&token=" + encode(token) + "&search_source=" + source, UserListResponse.class);
    }

    private static String query(String keyword, int cursor, int count, int type, int offset, String searchId, int source) {
        return "keyword=" + encode(keyword) + "&cursor=" + cursor + "&count=" + count + "&is_pull_refresh=" + type
                + "&offset=" + offset + "&search_id=" + encode(searchId) + "&search_source=" + source;
    }

    private static <T> T get(String pathAndQuery, Class<T> type) {
        try {
            return GSON.fromJson(NetworkUtils.executeGet(0, HOST + pathAndQuery), type);
        } catch (IOException e) {
            throw new IllegalStateException("search request failed: " + pathAndQuery, e);
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
