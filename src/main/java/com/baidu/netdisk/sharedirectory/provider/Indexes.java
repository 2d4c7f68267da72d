/*
 * Names two indexes: one on parent paths, one on permission server paths.
 */
package com.baidu.netdisk.sharedirectory.provider;

public interface Indexes {
    public static final String INDEX_PARENT_PATH = "PARENT_PATH";
    public static final String INDEX_PERMISSIONS_SERVER_PATH = "PERMISSIONS_SERVER_PATH";
}
