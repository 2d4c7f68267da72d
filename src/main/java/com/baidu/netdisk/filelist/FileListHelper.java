package com.baidu.netdisk.filelist;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;

/**
 * What a file list may do with a row it is asked to open.
 */
public class FileListHelper {

    /**
     * An archive is listed by the unzip service from its size and server MD5, so one without an
     * MD5 cannot be opened.
     */
    public static boolean canOpenZip(CloudFile file) {
        return file != null && !TextUtils.isEmpty(file.getServerMD5());
    }

    /**
     * Files, not folders, open in a viewer.
     */
    public static boolean isOpenableFile(CloudFile file) {
        return file != null && !CloudFileContract.isDirectory(file.isDir);
    }
}
