package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class LoginExternalApiBuildConfig {
  /**
   * A literal false, unlike the parsed flags in the other config classes, so this is a
   * compile-time constant.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.baidunetdiskmodules_login_externalapi";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
