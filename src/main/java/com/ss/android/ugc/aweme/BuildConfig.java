package com.ss.android.ugc.aweme;

public final class BuildConfig {
    public static final String API_HOST = "app.api.example";
    public static final String API_HOST_PERSISTENT_CONN = "i.api.example";
    public static final String APK_CHANNEL = "carplay_partner_2955";
    public static final String APP_TYPE = "lite";
    public static final String BUILD_CODE = "24762";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean FEED_ANIMATION_SWITCH = false;
    public static final String FLAVOR = "partnerPlatProj";
    public static final String FLAVOR_app = "partner";
    public static final String FLAVOR_platform = "plat";
    public static final String FLAVOR_project = "proj";
    public static final String GIT_BRANCH = "HEAD";
    public static final String GIT_SHA = "f6b38f35a5";
    public static final String LIBRARY_PACKAGE_NAME = "com.ss.android.ugc.aweme";
    public static final boolean PACKAGE_FOR_TEEN_MODE = false;
    public static final boolean SHOW_DEBUG_TOOL_ENTRANCE = false;
    public static final boolean SHOW_WARNING_TIP = false;
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final String screenOrientation = "nosensor";
}
