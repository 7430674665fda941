/*
 * Stand-in for the program's servers (the feed, user, search, comment and stats hosts under
 * *.example): one HTTP server on localhost that answers the endpoints the code calls from data it
 * holds and changes, seeded from seed.json beside this file. The setting "app.server" (see
 * app.net.client.DefaultClient) points the hosts at it; start() sets it.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class StandInServer {
    public static final String SEED = "stubs/standin/seed.json";
    /** The sign-in code's image: a plain 1x1 GIF, as sign-in is not rebuilt here. */
    private static final String QR_IMAGE = "R0lGODlhAQABAIAAAAAAAP///ywAAAAAAQABAAACAUwAOw==";

    private final JsonObject data;
    private final Set<String> disliked = new HashSet<>();
    private final Set<String> qrTokens = new HashSet<>();
    /** The privacy policy reports received, as "type:enter_from". */
    final List<String> privacyReports = new ArrayList<>();
    /** The video reports received, as "object_id:reason:report_desc". */
    public final List<String> reports = new ArrayList<>();
    /** The log bodies received: the SDK monitor's batches and the event log's events. */
    public final List<String> logs = java.util.Collections.synchronizedList(new ArrayList<>());
    private int suggestions;
    /** How far the server's clock is ahead of this machine's, in seconds. */
    public volatile long clockOffsetSeconds;
    /** Who may see the signed-in user's liked videos: 0 others too, 1 only the user. */
    public volatile int favoritePermission;
    /** While a test holds it, the feed's answers wait. */
    public final ReentrantLock feedHold = new ReentrantLock();
    private HttpServer server;

    public StandInServer(Reader seed) {
        this.data = JsonParser.parseReader(seed).getAsJsonObject();
    }

    /** Starts a server on the seed file and points the program's hosts at it. */
    public static StandInServer start() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("app.server.seed", SEED)), StandardCharsets.UTF_8)) {
            StandInServer standIn = new StandInServer(reader);
            standIn.listen();
            System.setProperty("app.server", standIn.url());
            return standIn;
        }
    }

    public void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("app.server");
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/aweme/v1/feed/") && feedHold.isLocked()) {
            // a held feed answer waits on a thread of its own, and the other answers go on
            new Thread(() -> {
                feedHold.lock();
                feedHold.unlock();
                try {
                    handle(exchange);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).start();
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            params.put("json", body);
        } else {
            parse(body, params);
        }
        if (exchange.getRequestURI().getPath().equals("/video/play/")) {
            play(exchange, params.get("video_id"));
            return;
        }
        JsonObject answer;
        int status = 200;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), params);
        }
        if (answer == null) {
            status = 404;
            answer = result(404);
        }
        // each answer's extra carries the server's clock, in seconds
        JsonObject extra = new JsonObject();
        extra.addProperty("now", System.currentTimeMillis() / 1000 + clockOffsetSeconds);
        answer.add("extra", extra);
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one endpoint, or null for a path no endpoint has. */
    JsonObject answer(String path, Map<String, String> params) {
        switch (path) {
            case "/aweme/v1/feed/":
            case "/aweme/v1/minor/feed/":
            case "/aweme/v1/external_feed/":
                return feed(params);
            case "/aweme/v1/minor/item/like/":
            case "/aweme/v1/commit/item/digg/":
                return digg(params);
            case "/aweme/v1/commit/dislike/item/":
                disliked.add(params.get("aweme_id"));
                return result(0);
            case "/aweme/v1/aweme/stats/":
                return stats(params);
            case "/aweme/v1/privacy/policy/statistics/":
                privacyReports.add(params.get("type") + ":" + params.get("enter_from"));
                return result(0);
            case "/monitor/collect/":
                return logged(params.get("json"));
            case "/service/2/app_log/":
                return logged(params.get("events"));
            case "/aweme/v1/aweme/feedback/":
                if (find("awemes", "aweme_id", params.get("object_id")) == null) {
                    // the report client reads its message from status_message
                    JsonObject refused = result(2);
                    refused.addProperty("status_message", "aweme not found");
                    return refused;
                }
                reports.add(params.get("object_id") + ":" + params.get("reason") + ":" + params.get("report_desc"));
                return result(0);
            case "/aweme/v1/minor/user/other/":
            case "/aweme/v1/user/":
                return user(params.containsKey("user_id") ? params.get("user_id") : params.get("sec_user_id"));
            case "/aweme/v1/minor/device/self/":
            case "/aweme/v1/minor/device/update/":
                return deviceTeen(params);
            case "/aweme/v1/minor/user/author/post/":
                return authorPosts(params);
            case "/aweme/v1/minor/favorite/list/":
                return favorites(params);
            case "/aweme/v1/aweme/post/":
                return userPosts(params);
            case "/aweme/v1/aweme/favorite/":
                return favorites(params);
            case "/aweme/v1/minor/item/collect/":
            case "/aweme/v1/aweme/collect/":
            case "/aweme/v1/minor/aweme/collect/":
                return collect(params);
            case "/aweme/v2/follow/feed/":
                return followFeed(params);
            case "/aweme/v1/aweme/listcollection/":
            case "/aweme/v1/minor/aweme/listcollection/":
                return listed(params, "collected", "1");
            case "/aweme/v1/search/item/":
                return search(params.get("keyword"));
            case "/aweme/v1/discover/search/":
                return users(params);
            case "/aweme/v2/comment/list/":
                return comments(params);
            case "/aweme/v1/search/sug/":
                return suggestions();
            case "/aweme/v1/challenge/hot/":
            case "/aweme/v1/challenge/search/":
                return challenges(params);
            case "/aweme/v1/category/aweme/":
                return listed(params, "category", params.get("category_id"));
            case "/aweme/v1/music/detail/":
                return musicDetail(params.get("music_id"));
            case "/aweme/v1/challenge/detail/":
                return challengeDetail(params);
            case "/aweme/v1/challenge/aweme/":
            case "/aweme/v1/challenge/fresh/aweme/":
                return listed(params, "cha_id", challengeId(params));
            case "/aweme/v1/music/aweme/":
                return listed(params, "music_id", params.get("music_id"));
            case "/aweme/v1/mix/aweme/":
                return mixAwemes(params);
            case "/aweme/v1/minor/album/items/":
                return listed(params, "album_id", params.get("album_id"));
            case "/aweme/v1/web/emoji/list":
                return emojis();
            case "/aweme/v1/web/channel/feed/":
                params.putIfAbsent("cursor", String.valueOf((intParam(params, "refresh_index", 1) - 1) * intParam(params, "count", 10)));
                return listed(params, "category", params.get("tag_id"));
            case "/aweme/v1/web/channel/hotspot":
                return hotspot(params);
            case "/aweme/v1/learn/feed/":
                return learning(params);
            case "/aweme/v2/minor/album/channel/list/":
                return albumChannels(intParam(params, "age", 0));
            case "/aweme/v1/minor/ky_teen/album/channel/feed/":
                return albumCards(params);
            case "/aweme/v1/music/hot/":
            case "/aweme/v1/music/search/":
                return musics(params);
            case "/aweme/v1/hot/search/list/":
                return hotWords(params);
            case "/aweme/v1/hot/search/video/list/":
                return hotVideos(params);
            case "/v1/user/":
                // with no user_id, the asker: the signed-in user
                return user(params.containsKey("user_id") || params.containsKey("sec_user_id") ? params.get("user_id") : data.get("me").getAsString());
            case "/aweme/v1/user/profile/self/":
                return user(data.get("me").getAsString());
            case "/v1/user/follower/list/":
                return follows(params, "to", "from", "followers");
            case "/v1/user/following/list/":
                return follows(params, "from", "to", "followings");
            case "/aweme/v1/commit/follow/user/":
                return follow(params.get("user_id"), intParam(params, "type", 1));
            case "/aweme/v1/remove/follower/":
                return removeFollow(params.get("user_id"), data.get("me").getAsString());
            case "/passport/web/get_qrcode/":
                return qrCode();
            case "/passport/web/check_qrconnect/":
                return qrStatus(params.get("token"));
            case "/service/settings/v3/":
                return settings();
            case "/api/ad/v1/report/":
                JsonObject reasons = result(0);
                reasons.add("data", data.getAsJsonArray("ad_report_reasons"));
                return reasons;
            case "/api/ad/v1/report/feedback/":
                return adReport(JsonParser.parseString(params.get("data")).getAsJsonObject());
            case "/app/v1/user/":
                return user(data.get("me").getAsString());
            case "/2/user/info/":
                return userInfo(data.get("me").getAsString());
            case "/aweme/v1/nearby/feed/":
                return nearby(params);
            case "/inspect/aegis/client/page/":
                return logged(params.get("json"));
            case "/aweme/v1/user/settings/":
                JsonObject settings = result(0);
                settings.addProperty("favorite_permission", favoritePermission);
                return settings;
            default:
                return null;
        }
    }

    /** The awemes shot within 50 km of the asker's latitude and longitude (none without them), page by page. */
    private JsonObject nearby(Map<String, String> params) {
        JsonArray list = new JsonArray();
        String lat = params.get("latitude");
        String lng = params.get("longitude");
        for (JsonElement element : lat == null || lat.isEmpty() || lng == null || lng.isEmpty() ? new JsonArray() : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double dLat = Math.toRadians(place.get("latitude").getAsDouble() - Double.parseDouble(lat));
            double dLng = Math.toRadians(place.get("longitude").getAsDouble() - Double.parseDouble(lng)) * Math.cos(Math.toRadians(Double.parseDouble(lat)));
            if (6371 * Math.hypot(dLat, dLng) <= 50) {
                list.add(aweme(find("awemes", "aweme_id", place.get("aweme_id").getAsString())));
            }
        }
        JsonObject answer = page(list, params, "aweme_list");
        answer.addProperty("has_more", answer.get("has_more").getAsBoolean() ? 1 : 0);
        answer.add("max_cursor", answer.get("cursor"));
        return answer;
    }

    private JsonObject feed(Map<String, String> params) {
        int cursor = intParam(params, "cursor", 0);
        int count = intParam(params, "count", 10);
        JsonArray list = new JsonArray();
        int index = 0;
        int next = cursor;
        for (JsonElement element : data.getAsJsonArray("awemes")) {
            JsonObject aweme = element.getAsJsonObject();
            if (disliked.contains(aweme.get("aweme_id").getAsString())) {
                continue;
            }
            if (index++ < cursor || list.size() >= count) {
                continue;
            }
            list.add(aweme(aweme));
            next = index;
        }
        JsonObject answer = result(0);
        answer.add("aweme_list", list);
        answer.addProperty("has_more", next < index ? 1 : 0);
        answer.addProperty("cursor", next);
        answer.addProperty("max_cursor", next);
        return answer;
    }

    /** The awemes whose field holds value (a label's feed, a discovery channel), page by page. */
    private JsonObject listed(Map<String, String> params, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("awemes")) {
            JsonObject aweme = element.getAsJsonObject();
            if (aweme.has(field) && aweme.get(field).getAsString().equals(value)) {
                list.add(aweme(aweme));
            }
        }
        JsonObject answer = page(list, params, "aweme_list");
        answer.addProperty("has_more", answer.get("has_more").getAsBoolean() ? 1 : 0);
        return answer;
    }

    /** The small emoji, each with its display name and image urls. */
    private JsonObject emojis() {
        JsonObject answer = result(0);
        answer.add("emoji_list", data.getAsJsonArray("emojis").deepCopy());
        return answer;
    }

    /** The most played awemes first. */
    private JsonObject hotspot(Map<String, String> params) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("awemes")) {
            rows.add(element.getAsJsonObject());
        }
        rows.sort((a, b) -> b.get("play_count").getAsInt() - a.get("play_count").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(aweme(row));
        }
        JsonObject answer = page(list, params, "aweme_list");
        answer.addProperty("has_more", answer.get("has_more").getAsBoolean() ? 1 : 0);
        return answer;
    }

    /** The awemes marked for learning, as cards titled by their text. */
    private JsonObject learning(Map<String, String> params) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : listed(params, "learn", "1").getAsJsonArray("aweme_list")) {
            JsonObject card = new JsonObject();
            card.add("aweme", element);
            card.add("title", element.getAsJsonObject().get("desc"));
            cards.add(card);
        }
        JsonObject answer = result(0);
        answer.add("data", cards);
        answer.addProperty("has_more", 0);
        return answer;
    }

    private JsonObject musicDetail(String musicId) {
        JsonObject music = find("musics", "mid", musicId);
        if (music == null) {
            return error(2, "music not found");
        }
        JsonObject info = music.deepCopy();
        int users = 0;
        for (JsonElement element : data.getAsJsonArray("awemes")) {
            JsonObject aweme = element.getAsJsonObject();
            if (aweme.has("music_id") && aweme.get("music_id").getAsString().equals(musicId)) {
                users++;
            }
        }
        info.addProperty("user_count", users);
        JsonObject answer = result(0);
        answer.add("music_info", info);
        return answer;
    }

    /** The album channels open to the given age. */
    private JsonObject albumChannels(int age) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("album_channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("min_age").getAsInt() <= age) {
                JsonObject item = new JsonObject();
                item.add("channel_id", channel.get("channel_id"));
                item.add("channel_name", channel.get("channel_name"));
                list.add(item);
            }
        }
        JsonObject answer = result(0);
        answer.add("channel_list", list);
        return answer;
    }

    /** A channel's albums as album cards (type 2), each with its first aweme; cursor and card_cursor advance together. */
    private JsonObject albumCards(Map<String, String> params) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject();
            if (album.get("channel_id").getAsString().equals(params.get("channel_id"))) {
                JsonObject info = album.deepCopy();
                info.remove("channel_id");
                info.remove("aweme_id");
                JsonObject albumCard = new JsonObject();
                albumCard.add("album_info", info);
                albumCard.add("aweme_info", aweme(find("awemes", "aweme_id", album.get("aweme_id").getAsString())));
                JsonObject card = new JsonObject();
                card.addProperty("card_type", 2);
                card.add("card_id", album.get("album_id"));
                card.add("album_card", albumCard);
                cards.add(card);
            }
        }
        JsonObject answer = page(cards, params, "feed_cards");
        answer.addProperty("has_more", answer.get("has_more").getAsBoolean() ? 1 : 0);
        answer.add("card_cursor", answer.get("cursor"));
        return answer;
    }

    private JsonObject digg(Map<String, String> params) {
        JsonObject aweme = find("awemes", "aweme_id", params.get("aweme_id"));
        if (aweme == null) {
            return error(2, "aweme not found");
        }
        boolean digg = intParam(params, "type", 1) == 1;
        boolean wasDigged = aweme.has("user_digged") && aweme.get("user_digged").getAsInt() == 1;
        if (digg != wasDigged) {
            aweme.addProperty("digg_count", aweme.get("digg_count").getAsInt() + (digg ? 1 : -1));
            aweme.addProperty("user_digged", digg ? 1 : 0);
        }
        JsonObject answer = result(0);
        answer.addProperty("is_digg", digg ? 1 : 0);
        return answer;
    }

    private JsonObject stats(Map<String, String> params) {
        JsonObject aweme = find("awemes", "aweme_id", params.get("item_id"));
        if (aweme == null) {
            return error(2, "aweme not found");
        }
        aweme.addProperty("play_count", aweme.get("play_count").getAsInt() + intParam(params, "play_delta", 0));
        aweme.addProperty("share_count", aweme.get("share_count").getAsInt() + intParam(params, "share_delta", 0));
        return result(0);
    }

    private JsonObject user(String uid) {
        JsonObject user = find("users", "uid", uid);
        if (user == null) {
            return error(2, "user not found");
        }
        JsonObject answer = result(0);
        answer.add("user", user.deepCopy());
        answer.getAsJsonObject("user").addProperty("follow_status", isFollowing(data.get("me").getAsString(), uid) ? 1 : 0);
        return answer;
    }

    /**
     * One page of the users on the other side of user_id's follows (side is "to" for followers, "from" for
     * followings), newest follow first, count of those followed at max_time (seconds) or before (0: from the newest);
     * min_time is the next page's max_time, and has_more (hotsoon_has_more, as the list page reads it) tells of more.
     * Each user carries follow_status: 1 when the signed-in user ("me") follows them, else 0.
     */
    private JsonObject follows(Map<String, String> params, String side, String other, String field) {
        String uid = params.get("user_id");
        long maxTime = params.containsKey("max_time") ? Long.parseLong(params.get("max_time")) : 0;
        int count = intParam(params, "count", 20);
        JsonArray follows = data.getAsJsonArray("follows");
        JsonArray list = new JsonArray();
        long minTime = maxTime;
        int total = 0;
        boolean more = false;
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            JsonObject user = follow.get(side).getAsString().equals(uid) ? find("users", "uid", follow.get(other).getAsString()) : null;
            long time = follow.has("time") ? follow.get("time").getAsLong() : 0;
            if (user == null) {
                continue;
            }
            total++;
            if (maxTime > 0 && time > maxTime) {
                continue;
            }
            if (list.size() == count) {
                more = true;
            } else {
                JsonObject row = user.deepCopy();
                row.addProperty("follow_status", isFollowing(data.get("me").getAsString(), row.get("uid").getAsString()) ? 1 : 0);
                list.add(row);
                minTime = time - 1;
            }
        }
        JsonObject answer = result(0);
        answer.add(field, list);
        answer.addProperty("total", total);
        answer.addProperty("min_time", minTime);
        answer.addProperty("has_more", more);
        answer.addProperty("hotsoon_has_more", more ? 1 : 0);
        return answer;
    }

    /** Whether from follows to. */
    private boolean isFollowing(String from, String to) {
        for (JsonElement element : data.getAsJsonArray("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (follow.get("from").getAsString().equals(from) && follow.get("to").getAsString().equals(to)) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in user ("me") follows (type 1) or unfollows (type 0) uid. */
    private JsonObject follow(String uid, int type) {
        if (find("users", "uid", uid) == null) {
            return error(2, "user not found");
        }
        String me = data.get("me").getAsString();
        removeFollow(me, uid);
        if (type == 1) {
            JsonObject follow = new JsonObject();
            follow.addProperty("from", me);
            follow.addProperty("to", uid);
            follow.addProperty("time", System.currentTimeMillis() / 1000);
            data.getAsJsonArray("follows").add(follow);
        }
        JsonObject answer = result(0);
        answer.addProperty("follow_status", type == 1 ? 1 : 0);
        return answer;
    }

    private JsonObject removeFollow(String from, String to) {
        JsonArray follows = data.getAsJsonArray("follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject follow = follows.get(i).getAsJsonObject();
            if (follow.get("from").getAsString().equals(from) && follow.get("to").getAsString().equals(to)) {
                follows.remove(i);
            }
        }
        return result(0);
    }

    /** The device's teen data (age, gender, birthday); an update changes the fields it sends. */
    private JsonObject deviceTeen(Map<String, String> params) {
        if (!data.has("device_teen")) {
            data.add("device_teen", new JsonObject());
        }
        JsonObject teen = data.getAsJsonObject("device_teen");
        for (String field : new String[] {"age", "gender"}) {
            if (params.containsKey(field)) {
                teen.addProperty(field, intParam(params, field, 0));
            }
        }
        if (params.containsKey("birthday")) {
            teen.addProperty("birthday", params.get("birthday"));
        }
        JsonObject answer = result(0);
        for (Map.Entry<String, JsonElement> field : teen.entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer;
    }

    /** A user's own awemes, page by page. */
    private JsonObject authorPosts(Map<String, String> params) {
        return listed(params, "author_uid", params.get("sec_user_id"));
    }

    /** Collects (action_type 1) or uncollects an aweme. */
    private JsonObject collect(Map<String, String> params) {
        JsonObject aweme = find("awemes", "aweme_id", params.get("aweme_id"));
        if (aweme == null) {
            return error(2, "aweme not found");
        }
        aweme.addProperty("collected", intParam(params, "action_type", intParam(params, "action", 1)));
        return result(0);
    }

    /** The awemes of the users that "me" follows, each a video item (feed_type 1), page by page. */
    private JsonObject followFeed(Map<String, String> params) {
        Set<String> followed = new HashSet<>();
        for (JsonElement element : data.getAsJsonArray("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (follow.get("from").getAsString().equals(data.get("me").getAsString())) {
                followed.add(follow.get("to").getAsString());
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("awemes")) {
            JsonObject aweme = element.getAsJsonObject();
            if (followed.contains(aweme.get("author_uid").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("feed_type", 1);
                item.add("aweme", aweme(aweme));
                items.add(item);
            }
        }
        JsonObject answer = page(items, params, "data");
        answer.addProperty("has_more", answer.get("has_more").getAsBoolean() ? 1 : 0);
        answer.addProperty("level", intParam(params, "level", 1));
        return answer;
    }

    /** A profile's posts: the awemes of user_id, page by page from max_cursor. */
    private JsonObject userPosts(Map<String, String> params) {
        params.putIfAbsent("cursor", params.getOrDefault("max_cursor", "0"));
        JsonObject answer = listed(params, "author_uid", params.get("user_id"));
        answer.add("max_cursor", answer.get("cursor"));
        return answer;
    }

    /** The awemes this user has liked, page by page from max_cursor. */
    private JsonObject favorites(Map<String, String> params) {
        params.putIfAbsent("cursor", params.getOrDefault("max_cursor", "0"));
        JsonObject answer = listed(params, "user_digged", "1");
        answer.add("max_cursor", answer.get("cursor"));
        return answer;
    }

    private JsonObject search(String keyword) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("awemes")) {
            JsonObject aweme = element.getAsJsonObject();
            if (contains(aweme.get("desc"), keyword)) {
                list.add(aweme(aweme));
            }
        }
        JsonObject answer = result(0);
        answer.add("aweme_list", list);
        answer.addProperty("has_more", false);
        return answer;
    }

    /** A video's comments, a page of count from cursor (an offset) on. */
    private JsonObject comments(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("aweme_id").getAsString().equals(params.get("aweme_id"))) {
                JsonObject copy = comment.deepCopy();
                copy.add("user", find("users", "uid", comment.get("uid").getAsString()).deepCopy());
                list.add(copy);
            }
        }
        int from = Math.min(Integer.parseInt(params.getOrDefault("cursor", "0")), list.size());
        int to = Math.min(from + Integer.parseInt(params.getOrDefault("count", "20")), list.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(list.get(i));
        }
        JsonObject answer = result(0);
        answer.add("comments", page);
        answer.addProperty("total", list.size());
        answer.addProperty("cursor", to);
        answer.addProperty("has_more", to < list.size() ? 1 : 0);
        return answer;
    }

    /** The suggestions' log id and log payload; no suggestion list is read from the answer. */
    private JsonObject suggestions() {
        JsonObject answer = result(0);
        String logId = "sug-" + ++suggestions;
        answer.addProperty("log_id", logId);
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", logId);
        answer.add("log_pb", logPb);
        return answer;
    }

    /** The hot challenges, or those whose name holds the keyword. */
    private JsonObject challenges(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("challenges")) {
            if (!params.containsKey("keyword") || contains(element.getAsJsonObject().get("cha_name"), params.get("keyword"))) {
                JsonObject item = new JsonObject();
                item.add("challenge_info", element.deepCopy());
                list.add(item);
            }
        }
        return page(list, params, "challenge_list");
    }

    /** A mix's videos in order from cursor: min_cursor is the first one's index, max_cursor the last one's. */
    private JsonObject mixAwemes(Map<String, String> params) {
        JsonObject answer = listed(params, "mix_id", params.get("mix_id"));
        int cursor = intParam(params, "cursor", 0);
        answer.addProperty("min_cursor", cursor);
        answer.addProperty("max_cursor", cursor + answer.getAsJsonArray("aweme_list").size() - 1);
        return answer;
    }

    /** The challenge that a request names by its id or else by its name (a hashtag). */
    private JsonObject challenge(Map<String, String> params) {
        return params.containsKey("ch_id") ? find("challenges", "cid", params.get("ch_id"))
                : find("challenges", "cha_name", params.get("hashtag_name"));
    }

    /** The id of the challenge that a request names. */
    private String challengeId(Map<String, String> params) {
        JsonObject challenge = challenge(params);
        return challenge == null ? null : challenge.get("cid").getAsString();
    }

    /** One challenge, by its id or else by its name. */
    private JsonObject challengeDetail(Map<String, String> params) {
        JsonObject challenge = challenge(params);
        if (challenge == null) {
            return error(2, "challenge not found");
        }
        JsonObject answer = result(0);
        answer.add("ch_info", challenge.deepCopy());
        return answer;
    }

    /** The users whose nickname holds the keyword, each as a user search row. */
    private JsonObject users(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (contains(element.getAsJsonObject().get("nickname"), params.get("keyword"))) {
                JsonObject item = new JsonObject();
                item.add("user_info", element.deepCopy());
                list.add(item);
            }
        }
        return page(list, params, "user_list");
    }

    /** The hot music, or the music whose title or author holds the keyword. */
    private JsonObject musics(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("musics")) {
            JsonObject music = element.getAsJsonObject();
            if (!params.containsKey("keyword") || contains(music.get("title"), params.get("keyword"))
                    || contains(music.get("author"), params.get("keyword"))) {
                list.add(music.deepCopy());
            }
        }
        return page(list, params, "music");
    }

    /** The hot words in their seeded rank, each with its position and how many videos it finds. */
    private JsonObject hotWords(Map<String, String> params) {
        JsonArray words = page(data.getAsJsonArray("hot_words"), params, "word_list").getAsJsonArray("word_list");
        int position = intParam(params, "cursor", 0);
        for (JsonElement element : words) {
            JsonObject word = element.getAsJsonObject();
            word.addProperty("position", ++position);
            word.addProperty("video_count", search(word.get("word").getAsString()).getAsJsonArray("aweme_list").size());
        }
        JsonObject hot = new JsonObject();
        hot.add("word_list", words);
        JsonObject answer = result(0);
        answer.add("data", hot);
        return answer;
    }

    private JsonObject hotVideos(Map<String, String> params) {
        JsonArray list = search(params.get("hotword")).getAsJsonArray("aweme_list");
        JsonObject answer = page(list, params, "aweme_list");
        answer.addProperty("has_more", answer.get("has_more").getAsBoolean() ? 1 : 0);
        answer.addProperty("total", list.size());
        return answer;
    }

    /** A new sign-in code; its status stays "new", as no phone ever scans it here. */
    private JsonObject qrCode() {
        String token = "qr-" + (qrTokens.size() + 1);
        qrTokens.add(token);
        JsonObject code = new JsonObject();
        code.addProperty("qrcode", QR_IMAGE);
        code.addProperty("token", token);
        JsonObject answer = result(0);
        answer.add("data", code);
        return answer;
    }

    private JsonObject qrStatus(String token) {
        if (!qrTokens.contains(token)) {
            return error(2, "token not found");
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", "new");
        status.addProperty("token", token);
        JsonObject answer = result(0);
        answer.add("data", status);
        return answer;
    }

    /** Rows cursor to cursor + count of rows, under name, with the next cursor and whether more follow. */
    private static JsonObject page(JsonArray rows, Map<String, String> params, String name) {
        int cursor = intParam(params, "cursor", 0);
        int count = intParam(params, "count", 10);
        JsonArray list = new JsonArray();
        for (int i = cursor; i < rows.size() && list.size() < count; i++) {
            list.add(rows.get(i).deepCopy());
        }
        JsonObject answer = result(0);
        answer.add(name, list);
        answer.addProperty("cursor", cursor + list.size());
        answer.addProperty("has_more", cursor + list.size() < rows.size());
        return answer;
    }

    private static boolean contains(JsonElement text, String keyword) {
        return keyword != null && text.getAsString().toLowerCase().contains(keyword.toLowerCase());
    }

    /** An aweme as the feed shows it: with its author, its counts and its description's tags (text_extra). */
    private JsonObject aweme(JsonObject stored) {
        JsonObject aweme = new JsonObject();
        aweme.addProperty("aweme_id", stored.get("aweme_id").getAsString());
        aweme.addProperty("desc", stored.get("desc").getAsString());
        if (stored.has("text_extra")) {
            aweme.add("text_extra", stored.get("text_extra").deepCopy());
        }
        aweme.addProperty("user_digged", stored.has("user_digged") ? stored.get("user_digged").getAsInt() : 0);
        aweme.add("author", find("users", "uid", stored.get("author_uid").getAsString()).deepCopy());
        JsonObject statistics = new JsonObject();
        statistics.addProperty("aweme_id", stored.get("aweme_id").getAsString());
        statistics.addProperty("digg_count", stored.get("digg_count").getAsInt());
        statistics.addProperty("play_count", stored.get("play_count").getAsInt());
        statistics.addProperty("share_count", stored.get("share_count").getAsInt());
        statistics.addProperty("comment_count", stored.has("comment_count") ? stored.get("comment_count").getAsInt() : 0);
        aweme.add("statistics", statistics);
        JsonObject status = new JsonObject();
        status.addProperty("is_delete", stored.has("is_delete") && stored.get("is_delete").getAsBoolean());
        aweme.add("status", status);
        JsonObject video = new JsonObject();
        video.addProperty("duration", stored.get("duration").getAsInt());
        JsonObject playAddr = new JsonObject();
        playAddr.addProperty("uri", "v" + stored.get("aweme_id").getAsString());
        JsonArray urls = new JsonArray();
        urls.add(url() + "/video/play/?video_id=" + stored.get("aweme_id").getAsString());
        playAddr.add("url_list", urls);
        video.add("play_addr", playAddr);
        aweme.add("video", video);
        if (stored.has("music_id")) {
            aweme.add("music", find("musics", "mid", stored.get("music_id").getAsString()).deepCopy());
        }
        return aweme;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A log upload: kept, and taken with the "success" message the log senders look for. */
    private JsonObject logged(String body) {
        logs.add(body);
        JsonObject answer = result(0);
        answer.addProperty("message", "success");
        return answer;
    }

    /** The settings host's answer: the app settings the server holds. */
    private JsonObject settings() {
        JsonObject settings = new JsonObject();
        settings.add("settings", data.get("settings"));
        JsonObject answer = result(0);
        answer.add("data", settings);
        return answer;
    }

    /** An ad report is taken ("success") when its reason is one of the seeded ad report reasons. */
    private JsonObject adReport(JsonObject report) {
        JsonObject answer = new JsonObject();
        for (JsonElement reason : data.getAsJsonArray("ad_report_reasons")) {
            if (reason.getAsJsonObject().get("reason_type_id").getAsString().equals(report.get("report_type_id").getAsString())) {
                reports.add("ad " + report.get("item_id").getAsString() + ":" + report.get("report_type_id").getAsString());
                answer.addProperty("status", "success");
                return answer;
            }
        }
        answer.addProperty("status", "fail");
        answer.addProperty("msg", "unknown reason");
        return answer;
    }

    private static JsonObject result(int statusCode) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", statusCode);
        return answer;
    }

    private static JsonObject error(int statusCode, String message) {
        JsonObject answer = result(statusCode);
        answer.addProperty("status_msg", message);
        return answer;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return params.containsKey(name) ? Integer.parseInt(params.get(name)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** The signed-in user's account info, as the session reads it: "message" and its "data". */
    private JsonObject userInfo(String uid) {
        JsonObject user = find("users", "uid", uid);
        JsonObject info = new JsonObject();
        info.addProperty("user_id", Long.parseLong(uid));
        info.add("name", user.get("nickname"));
        info.add("screen_name", user.get("nickname"));
        info.add("description", user.get("signature"));
        info.add("connects", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("data", info);
        return answer;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A seeded video's play address: an MP4 of the video's duration (its movie header, 'moov' >
     * 'mvhd', then 64 kB of media data), which the players and preloaders read; 404 for another id.
     */
    private void play(HttpExchange exchange, String awemeId) throws IOException {
        JsonObject stored;
        synchronized (this) {
            stored = awemeId == null ? null : find("awemes", "aweme_id", awemeId);
        }
        if (stored == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        java.nio.ByteBuffer mp4 = java.nio.ByteBuffer.allocate(20 + 116 + 8 + 65536);
        mp4.putInt(20).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isom".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0);
        mp4.putInt(1000).putInt(stored.get("duration").getAsInt()).putInt(0x10000).putShort((short) 0x100);
        mp4.position(mp4.position() + 10);
        for (int unity : new int[] {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            mp4.putInt(unity);
        }
        mp4.position(mp4.position() + 24);
        mp4.putInt(1);
        mp4.putInt(8 + 65536).put("mdat".getBytes(StandardCharsets.US_ASCII));
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(200, mp4.capacity());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(mp4.array());
        }
    }
}
