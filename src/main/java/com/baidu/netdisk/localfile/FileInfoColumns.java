package com.baidu.netdisk.localfile;

/**
 * The columns of the local folder rows that FileCursorLoader builds, in the order it adds them.
 */
public interface FileInfoColumns {
    String[] COLUMNS = {"_id", "FILE_NAME", "FILE_PATH", "IS_DIR", "SIZE"};
}
