package com.baidu.netdisk.transfer.task;

/**
 * How the upload processors store a new task: whether it replaces an earlier task of the same
 * local file and cloud path.
 */
public class UploadParams {

    public final boolean overwrite;

    public UploadParams(boolean overwrite) {
        this.overwrite = overwrite;
    }
}
