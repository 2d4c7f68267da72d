/*
 * No members; the private constructor keeps anyone from creating instances.
 */
package com.baidu.netdisk.office.tinyso;

public final class LibraryHelper {

  private LibraryHelper() {
  }

}
