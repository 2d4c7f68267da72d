package com.baidu.netdisk.localfile.model;

/**
 * How many folders and files a listed local folder holds; the folders come first in its rows.
 */
public class FileTypeCountEntry {
    public final int dirCount;
    public final int fileCount;

    public FileTypeCountEntry(int dirCount, int fileCount) {
        this.dirCount = dirCount;
        this.fileCount = fileCount;
    }
}
