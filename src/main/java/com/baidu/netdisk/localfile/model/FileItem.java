package com.baidu.netdisk.localfile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A local file that the user can pick for upload, by its path.
 */
public class FileItem implements Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(fileName);
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in.readString(), in.readString());
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
