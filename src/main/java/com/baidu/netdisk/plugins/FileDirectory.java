package com.baidu.netdisk.plugins;

/**
 * Whether a plugin's file picker walks the folders (SHOW) or lists the matching files of the whole
 * disk at once (HIDE); the value travels as the picker's "file_directory_extra".
 */
public enum FileDirectory {
    SHOW(0),
    HIDE(1);

    private final int mValue;

    FileDirectory(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /** The mode of a value, or null for a value that names none. */
    public static FileDirectory getFileDirectory(int value) {
        for (FileDirectory directory : values()) {
            if (directory.mValue == value) {
                return directory;
            }
        }
        return null;
    }
}
