/*
 * Callback that receives the fsId and path found by a file-meta lookup.
 */
package com.baidu.netdisk.component.filesystem.external;

public interface GetFileMetaCallback {
    void onResult(long fsId, String path);
}
