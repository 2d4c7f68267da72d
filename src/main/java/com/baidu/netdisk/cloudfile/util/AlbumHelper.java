package com.baidu.netdisk.cloudfile.util;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * Album folders of the cloud file list.
 */
public class AlbumHelper {

    /**
     * The folders that automatic photo backup fills: a "来自：DEVICE" folder right under the root.
     */
    public static boolean isAutoBackupAlbum(CloudFile file) {
        return file != null && file.getFileName() != null && "/".equals(FileUtils2.getParentPath(file.getFilePath()))
                && file.getFileName().startsWith("来自：");
    }
}
