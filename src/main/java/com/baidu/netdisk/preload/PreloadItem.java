/*
 * Plain mutable record of a preload entry: id, path, enabled flag and MD5.
 */
package com.baidu.netdisk.preload;

public class PreloadItem {
    public long id;
    public String path;
    public boolean enabled;
    public String md5;
}
