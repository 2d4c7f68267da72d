package com.baidu.swan.model;

import java.io.Serializable;

/**
 * A cloud file handed to the mini-app host's file pick dialog (print, convert): its server path,
 * file id and size.
 */
public class SwanCloudFile implements Serializable {

    public final String path;

    public final long fsId;

    public final long size;

    public SwanCloudFile(String path, long fsId, long size) {
        this.path = path;
        this.fsId = fsId;
        this.size = size;
    }
}
