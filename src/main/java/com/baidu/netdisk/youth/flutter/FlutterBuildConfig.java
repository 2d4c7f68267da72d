/*
 * Fixed build constants for a release, non-debug library build, version 1.0, code 1.
 */
package com.baidu.netdisk.youth.flutter;

public final class FlutterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.youth.flutter";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
}
