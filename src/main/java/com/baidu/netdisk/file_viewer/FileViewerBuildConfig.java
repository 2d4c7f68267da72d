/*
 * Compile-time constants for this library's build: a release build with DEBUG false, its package
 * name and version fields.
 */
package com.baidu.netdisk.file_viewer;

public final class FileViewerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.file_viewer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
