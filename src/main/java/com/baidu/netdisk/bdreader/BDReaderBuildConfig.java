/*
 * Compile-time constants for this library build: release type, debugging off, its package name,
 * and version 1.0 with code 1.
 */
package com.baidu.netdisk.bdreader;

public final class BDReaderBuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.bdreader";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
}
