package app.passport.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The sign-in token and the hosts that carry it. */
public class Passport {
    public static Passport instance;
    /** Whether the token is kept in memory (token) rather than read from tokenStore. */
    public static boolean useMemoryToken;

    public final PassportConfig config;
    public final SharedPreferences tokenStore;
    public final Set<String> keys = Collections.synchronizedSet(new HashSet<>());
    public volatile String token;
    public volatile boolean ignoreTokenUpdate;
    public volatile boolean nonPassportRequest;
    public volatile boolean tokenRefreshing;
    public volatile boolean refreshEnabled;

    public Passport(Context context, PassportConfig config) {
        this.config = config;
        this.tokenStore = context.getSharedPreferences("token_shared_preference", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return token;
    }

    public void addKeys(Collection<String> keys) {
        this.keys.addAll(keys);
    }

    /** A host carries the token when it is one of the config's hosts or under one. */
    public boolean isHostSupported(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String h : config.hosts) {
            if (host.equals(h) || host.endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }

    /** No path of a supported host goes without the token. */
    public boolean isPathExcluded(String url) {
        return false;
    }
}
