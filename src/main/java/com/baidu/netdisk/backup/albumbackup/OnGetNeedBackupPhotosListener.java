package com.baidu.netdisk.backup.albumbackup;

import com.baidu.netdisk.albumbackup.MediaFile;

import java.util.ArrayList;

/**
 * Told the album photos that still wait to be backed up (null when they can't be read).
 */
public interface OnGetNeedBackupPhotosListener {

    void onGetNeedBackupPhotos(ArrayList<MediaFile> needBackupPhotos);
}
