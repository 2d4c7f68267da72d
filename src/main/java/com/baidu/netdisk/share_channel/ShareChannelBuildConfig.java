/*
 * Compile-time constants that describe the share_channel library build: a release build with DEBUG
 * off and no version name or code set.
 */
package com.baidu.netdisk.share_channel;

public final class ShareChannelBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.share_channel";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
}
