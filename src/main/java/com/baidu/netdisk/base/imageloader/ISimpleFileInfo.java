/*
 * Minimal file description exposing a path, an MD5 string and a getFsid number.
 */
package com.baidu.netdisk.base.imageloader;

public interface ISimpleFileInfo {

    String getPath();

    String getMd5();

    long getFsid();

}
