/*
 * Maps the notice-guide flag onto the enable_show_notice key in the aweme-app preferences. The
 * setter and getter share that key, so the getter reads back a stored value. The hyphenated name
 * differs from aweme_app.
 */
package com.ss.android.ugc.aweme.main;

import app.prefs.proxy.PrefBinding;
import app.prefs.proxy.PrefGetter;
import app.prefs.proxy.PrefFile;
import app.prefs.proxy.PrefSetter;

@PrefFile("NotificationSharePreferences")
public interface NotificationSharePreferences {
    @PrefBinding(
            key = "enable_show_notice",
            sharedPreferencesName = "aweme-app"
    )
    @PrefSetter("noticeGuideShown")
    void setNotificationGuideShown(boolean value);

    @PrefBinding(
            key = "enable_show_notice",
            sharedPreferencesName = "aweme-app"
    )
    @PrefGetter("noticeGuideShown")
    boolean hasNotificationGuideShown(boolean value);
}
