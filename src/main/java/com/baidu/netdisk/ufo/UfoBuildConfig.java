/*
 * Generated build constants for this library module: a debug flag parsed from a literal, the
 * package name, the build type and the version fields.
 */
package com.baidu.netdisk.ufo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class UfoBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.ufo";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
