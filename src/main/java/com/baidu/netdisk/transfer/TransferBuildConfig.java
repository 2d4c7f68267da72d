/*
 * Build constants for the transfer library: a debug build, with DEBUG parsed from "true" and no
 * version set.
 */
package com.baidu.netdisk.transfer;

public final class TransferBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.transfer";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
