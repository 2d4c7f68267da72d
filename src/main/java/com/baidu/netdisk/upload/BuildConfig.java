package com.baidu.netdisk.upload;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.upload";
  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.5.0";
}
