package com.baidu.netdisk.backup.albumbackup;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.transfer.caller.AlbumBackupCaller;

/**
 * Whether the signed-in account backs up its album's photos and videos (off when the backup
 * module is absent).
 */
public class AlbumBackupChecker {

    public boolean isPhotoBackupEnabled() {
        return AlbumBackupCaller.getBackupPhoto(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    public boolean isVideoBackupEnabled() {
        return AlbumBackupCaller.getBackupVideo(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    /** Either backup is on. */
    public boolean isEnabled() {
        return isPhotoBackupEnabled() || isVideoBackupEnabled();
    }

    /** The transfer list shows its backup section only while a backup is on. */
    public boolean isBackupAvailable() {
        return isEnabled();
    }
}
