/*
 * Wraps one SharedPreferences file, opened through the application context from AppContextHolder,
 * and stores objects as JSON strings. putObject serializes with JsonSerializer and writes through
 * the editor field; getObject reads the string back and parses it with JsonUtils. Each method
 * first consults PatchProxy and returns its result when it is marked supported.
 */
package app.prefs.proxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.launch.JsonUtils;
import common.util.json.JsonSerializer;
import app.util2.AppContextHolder;

public class PrefStore {

  public static ChangeQuickRedirect changeQuickRedirect;
  public SharedPreferences preferences = null;
  public SharedPreferences.Editor editor = null;

  public PrefStore(String searchName) {
    this.preferences = AppContextHolder.getApplicationContext().getSharedPreferences(searchName, Context.MODE_PRIVATE);
  }

  public String getString(String key, String def) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { key, def }, this, changeQuickRedirect, false, 11642);
    if (result.isSupported) {
      return (String) result.result;
    }
    return preferences.getString(key, def);
  }

  public final SharedPreferences.Editor getEditor() {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11646);
    if (result.isSupported) {
      return (SharedPreferences.Editor) result.result;
    }
    // The editor is created on first use and reused afterwards, so puts from separate calls share
    // one editor.
    if (editor == null) {
      editor = preferences.edit();
    }
    return editor;
  }

  public <T> T getObject(String key, Class<T> clazz) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { key, clazz }, this, changeQuickRedirect, false, 11648);
    if (result.isSupported) {
      return (T) result.result;
    }
    // A missing key reads as "" and returns null without parsing; a parse failure is printed and
    // also yields null.
    String json = getString(key, "");
    Object t = null;
    if (!TextUtils.isEmpty(json)) {
      try {
        t = JsonUtils.fromJson(json, clazz);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return (T) t;
  }

  public void putObject(String key, Object value) {
    if (PatchProxy.proxy(new Object[] { key, value }, this, changeQuickRedirect, false, 11652).isSupported) {
      return;
    }
    // The serialized string replaces any prior value under key, and apply writes it without
    // blocking.
    getEditor().putString(key, JsonSerializer.serialize(value)).apply();
  }
}
