/*
 * Compile-time build constants for the business library module, fixed to a release build, version
 * 1.0 (code 1), DEBUG off.
 */
package com.baidu.netdisk.youth.business;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BusinessBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.youth.business";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
}
