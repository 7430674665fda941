/*
 * Declares typed access to boolean flags for guides, search clicks and permission requests. Each
 * getter and setter pair names the same key in its annotations, so both reach the same stored
 * value. Most pairs live in the MainTabPreferences file, while the double-click-like and follow
 * guide pairs are bound to explicit keys in the aweme_app preferences.
 */
package com.ss.android.ugc.aweme.main;

import app.prefs.proxy.PrefBinding;
import app.prefs.proxy.PrefGetter;
import app.prefs.proxy.PrefFile;
import app.prefs.proxy.PrefSetter;

@PrefFile("MainTabPreferences")
public interface MainTabPreferences {
    @PrefGetter("shouldShowSwipeUpGuide1")
    boolean shouldShowSwipeUpGuide1(boolean value);

    @PrefGetter("shouldShowSwipeUpGuide2")
    boolean shouldShowSwipeUpGuide2(boolean value);

    @PrefSetter("shouldShowSwipeUpGuide1")
    void setShouldShowSwipeUpGuide1(boolean value);

    @PrefSetter("shouldShowSwipeUpGuide2")
    void setShouldShowSwipeUpGuide2(boolean value);

    /**
     * The key click_guide_shown in aweme_app is shared with the getter below, so anything else
     * writing that key in that file changes what the getter returns.
     */
    @PrefBinding(
            key = "click_guide_shown",
            sharedPreferencesName = "aweme_app"
    )
    @PrefSetter("doubleClickLikeGuideShown")
    void setDoubleClickLikeGuideShown(boolean value);

    @PrefBinding(
            key = "click_guide_shown",
            sharedPreferencesName = "aweme_app"
    )
    @PrefGetter("doubleClickLikeGuideShown")
    boolean hasDoubleClickLikeGuideShown(boolean value);

    @PrefBinding(
            key = "follow_guide_shown",
            sharedPreferencesName = "aweme_app"
    )
    @PrefSetter("hasFollowGuideShown")
    void setFollowGuideShown(boolean value);

    @PrefBinding(
            key = "follow_guide_shown",
            sharedPreferencesName = "aweme_app"
    )
    @PrefGetter("hasFollowGuideShown")
    boolean hasFollowGuideShown(boolean value);

    @PrefSetter("shouldShowSearchGuide")
    void setShouldShowSearchGuide(boolean value);

    @PrefGetter("shouldShowSearchGuide")
    boolean shouldShowSearchGuide(boolean value);

    @PrefSetter("hasReadPhoneStateRequested")
    void setReadPhoneStateRequested(boolean value);

    /**
     * Unlike most getters here, this one takes no argument.
     */
    @PrefGetter("hasReadPhoneStateRequested")
    boolean hasReadPhoneStateRequested();

    @PrefSetter("hasClickSearch")
    void setClickSearch(boolean value);

    @PrefGetter("hasClickSearch")
    boolean hasClickSearch(boolean value);

    @PrefSetter("hasAccessLocationRequested")
    void setAccessLocationRequested(boolean value);

    /**
     * Like hasReadPhoneStateRequested, this getter takes no argument, while its setter takes the
     * value to store.
     */
    @PrefGetter("hasAccessLocationRequested")
    boolean hasAccessLocationRequested();
}
