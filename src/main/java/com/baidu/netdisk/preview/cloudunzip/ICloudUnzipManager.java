package com.baidu.netdisk.preview.cloudunzip;

import android.os.ResultReceiver;

/**
 * The cloud unzip service a page reaches under "cloud_unzip": lists an archive's entries on the
 * server, of the user's own file, an album's or a share's.
 */
public interface ICloudUnzipManager {

    void unzipFile(ResultReceiver receiver, String zipFilePath, String subPath);

    void unzipFileByAlbum(ResultReceiver receiver, String zipFilePath, String subPath, String albumId, String uk);

    void unzipFileByShare(ResultReceiver receiver, String zipFilePath, String subPath, String shareId, String uk);
}
