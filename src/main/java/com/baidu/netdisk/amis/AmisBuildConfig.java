/*
 * Static constants describing a debug build of this library, with its package name and version
 * fields.
 */
package com.baidu.netdisk.amis;

public final class AmisBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.amis";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
