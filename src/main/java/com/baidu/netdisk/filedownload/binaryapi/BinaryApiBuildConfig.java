/*
 * Build constants for this library, describing a debug build along with its package name and
 * version fields.
 */
package com.baidu.netdisk.filedownload.binaryapi;

public final class BinaryApiBuildConfig {
  /**
   * parseBoolean is a method call, so DEBUG is not a compile-time constant and readers of it are
   * not inlined.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.filedownload.binaryapi";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
