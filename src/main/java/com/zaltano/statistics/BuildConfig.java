package com.zaltano.statistics;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltano.statistics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "noasan";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String FRESCOVERSION = "1.13.4.7-alpha.0";
}
