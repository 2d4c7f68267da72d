package com.baidu.netdisk.baidunetdiskmodules_documentbase;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DocumentBaseBuildConfig {
  /**
   * Parsed from a string literal, so this is a runtime value rather than a compile-time constant,
   * and code branching on it is not stripped at build time.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.baidunetdiskmodules_documentbase";
  public static final String BUILD_TYPE = "debug";
  // Field from default config.
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
