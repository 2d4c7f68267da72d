package com.baidu.netdisk.ui.cloudfile.transfer;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.List;

/**
 * The cloud files a download was asked for, with its download type (1 the files as they are, 2
 * videos in their smooth form).
 */
public class CloudFileSource {

    private final List<CloudFile> mFiles;

    private final int mDownloadType;

    public CloudFileSource(List<CloudFile> files, int downloadType) {
        mFiles = files;
        mDownloadType = downloadType;
    }

    public List<CloudFile> getFiles() {
        return mFiles;
    }

    public int getDownloadType() {
        return mDownloadType;
    }
}
