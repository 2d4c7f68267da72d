/*
 * Identifies a file to preload by path, MD5 and a numeric id from getFsid.
 */
package com.baidu.netdisk.preload;

public interface IPreloadFileInfo {

    public String getPath();

    public String getMd5();

    public long getFsid();
}
