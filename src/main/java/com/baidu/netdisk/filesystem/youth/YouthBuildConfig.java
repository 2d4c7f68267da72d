package com.baidu.netdisk.filesystem.youth;

public final class YouthBuildConfig {
  /**
   * DEBUG is parsed from the literal "true", so it is always true in this class.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.filesystem.youth";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
