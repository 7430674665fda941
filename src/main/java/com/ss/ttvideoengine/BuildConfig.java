package com.ss.ttvideoengine;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    /**
     * @deprecated 建议使用LIBRARY_PACKAGE_NAME
     */
    @Deprecated
    public static final String APPLICATION_ID = "com.ss.ttvideoengine";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 110700590;
    public static final String VERSION_NAME = "1.10.70.5";
    public static final boolean DOMESTIC = true;
    public static final boolean TOB = false;
    public static final String EDITION = "standard_edition";
    public static final int LITEPACKAGE_MODE = 0;
    public static final boolean PROTOBUF = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ss.ttvideoengine";
}
