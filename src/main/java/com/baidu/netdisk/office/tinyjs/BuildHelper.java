/*
 * A holder with no members; its private constructor prevents instances.
 */
package com.baidu.netdisk.office.tinyjs;

public final class BuildHelper {

  private BuildHelper() {
  }

}
