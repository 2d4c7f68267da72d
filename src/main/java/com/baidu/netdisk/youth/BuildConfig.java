package com.baidu.netdisk.youth;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.netdisk.youth";
  public static final String BUILD_TYPE = "proguardNoLog";
  public static final String VERSION_NAME = "1.5.0";
  public static final int VERSION_CODE = 11;
}
