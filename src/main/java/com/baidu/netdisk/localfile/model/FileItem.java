package com.baidu.netdisk.localfile.model;

import java.io.File;

/**
 * A local file that the user can pick for upload, by its path.
 */
public class FileItem {

    private final String filePath;

    public FileItem(String filePath) {
        this.filePath = filePath;
    }

    public FileItem(File file) {
        this(file.getAbsolutePath());
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return new File(filePath).length();
    }

    public long getFileLastModifiedTime() {
        return new File(filePath).lastModified();
    }
}
