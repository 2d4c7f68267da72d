package com.baidu.netdisk.localfile.model;

import java.io.File;

/**
 * A local file that the user can pick for upload, by its path.
 */
public class FileItem {

    /** Whether a picked path is a folder or a file. */
    public enum FileType {
        EDirectory, EFile
    }

    private final String filePath;
    private final String fileName;

    public FileItem(String filePath) {
        this(filePath, null);
    }

    /**
     * A file shown under another name than its path's (an installed app's package by its label).
     */
    public FileItem(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public FileItem(File file) {
        this(file.getAbsolutePath());
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName != null ? fileName : new File(filePath).getName();
    }

    public boolean isDir() {
        return new File(filePath).isDirectory();
    }

    public FileType getFileType() {
        return isDir() ? FileType.EDirectory : FileType.EFile;
    }

    public long getFileSize() {
        return new File(filePath).length();
    }

    public long getFileLastModifiedTime() {
        return new File(filePath).lastModified();
    }
}
