/*
 * Static constants marking a debug build of this library and giving its package name.
 */
package com.baidu.netdisk.amissource;

public final class AmisSourceBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.amissource";
  public static final String BUILD_TYPE = "debug";
}
