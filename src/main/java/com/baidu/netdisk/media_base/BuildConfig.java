package com.baidu.netdisk.media_base;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.media_base";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
}
