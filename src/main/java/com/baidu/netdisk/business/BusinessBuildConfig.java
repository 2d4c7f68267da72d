/*
 * Build constants for the business library: release type, debugging off, an empty version name and
 * version code -1.
 */
package com.baidu.netdisk.business;

public final class BusinessBuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.business";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
}
