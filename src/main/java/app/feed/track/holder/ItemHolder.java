/*
 * Empty generic base type that declares no members.
 */
package app.feed.track.holder;

public abstract class ItemHolder<T> {
}
