package app.passport.session;

/**
 * One entry of a table that a KeyValueStore keeps.
 */
public class StoreEntry {
}
