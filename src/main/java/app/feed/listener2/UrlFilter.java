/*
 * Decides per URL whether it is accepted, returning true or false.
 */
package app.feed.listener2;

public interface UrlFilter {
    boolean accept(String url);
}
