package com.baidu.storage.swankv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.storage.swankv";
  @Deprecated
  public static final String APPLICATION_ID = "com.baidu.storage.swankv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shared";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.4.0.4";
}
