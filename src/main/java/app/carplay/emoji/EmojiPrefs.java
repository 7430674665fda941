/*
 * Exposes the private SharedPreferences file aweme_emoji as a static field, opened when the class
 * first loads, so the application object must already exist by then.
 */
package app.carplay.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.app.AwemeApplication;

@SuppressLint("ApplySharedPref")
public final class EmojiPrefs {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static SharedPreferences prefs =
      AwemeApplication.getApplication().getSharedPreferences("aweme_emoji", Context.MODE_PRIVATE);
}
