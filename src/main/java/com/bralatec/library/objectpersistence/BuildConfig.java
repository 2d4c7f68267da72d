package com.bralatec.library.objectpersistence;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.bralatec.library.objectpersistence";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.13-K1.4";
  public static final int VERSION_CODE = 1;
}
