package app.passport.session;

import java.util.Map;

/** Adds headers of its own to the requests that the sign-in SDK signs. */
public interface HeaderProvider {
    Map<String, String> getHeaders(String url);
}
