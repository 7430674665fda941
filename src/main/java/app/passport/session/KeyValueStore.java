/*
 * Stores entry lists per named table and reads tables back as string maps.
 */
package app.passport.session;

import java.util.List;
import java.util.Map;

public interface KeyValueStore {
  void putValues(String tabel, List<StoreEntry> values);

  Map<String, String> getValues(String table);
}
