/*
 * Generated build constants for the binary API module: debug flag, package name, build type and
 * version fields, kept apart from UfoBuildConfig.
 */
package com.baidu.netdisk.ufo.binaryapi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class UfoBinaryBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.ufo.binaryapi";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
