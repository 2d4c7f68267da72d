package com.baidu.netdisk.backup;

/**
 * The photo backup queue.
 */
public interface IPhotoBackupManager extends IMediaBackupManageable {
}
