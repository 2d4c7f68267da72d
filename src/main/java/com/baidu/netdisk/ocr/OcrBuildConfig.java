/*
 * Holds fixed build constants for this library module, marking it as a debug build with DEBUG
 * parsed to true.
 */
package com.baidu.netdisk.ocr;

public final class OcrBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.ocr";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
