/*
 * Build constants for the netinfo library: release type, debugging off, an empty version name and
 * version code -1.
 */
package com.baidu.netdisk.biz.netinfo;

public final class NetInfoBuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.biz.x.netinfo";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
}
