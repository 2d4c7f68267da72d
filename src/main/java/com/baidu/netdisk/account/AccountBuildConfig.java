/*
 * Build constants for the account library: a debug build type with DEBUG parsed as true, version
 * code 1 and version name 1.0.
 */
package com.baidu.netdisk.account;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AccountBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.account";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
