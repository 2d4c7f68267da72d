package com.baidu.swan.model;

/**
 * A cloud file handed to a mini program (the print service): its server path, file id and size.
 */
public class SwanCloudFile {

    public final String path;

    public final long fsId;

    public final long size;

    public SwanCloudFile(String path, long fsId, long size) {
        this.path = path;
        this.fsId = fsId;
        this.size = size;
    }
}
