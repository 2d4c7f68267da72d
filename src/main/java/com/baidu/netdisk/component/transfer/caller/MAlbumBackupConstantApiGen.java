/*
 * Declares no-argument getters for the class named in @Caller; eight return String keys and two
 * return Uri.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MAlbumBackupConstantApi
 */
@Caller(
    value = "com.baidu.netdisk.backup.album.main.album.MAlbumBackupConstantApi"
)
public interface MAlbumBackupConstantApiGen {

    public java.lang.String getFromExpandTaskNewUserKey();

    public java.lang.String getFromNotificationKey();

    public java.lang.String getFromUploadDialog2OpenNoteKey();

    public java.lang.String getFromVideoFreeSpaceFullKey();

    public java.lang.String getFromTimeline2OpenNoteKey();

    /**
     * Uri getters, unlike the String key getters, yield a content address built by the
     * implementing class.
     */
    public android.net.Uri getPhotoBackupQueryUri();

    public java.lang.String getExtra2WhereKey();

    public android.net.Uri getVideoBackupQueryUri();

    public java.lang.String getFromTimeline2OpenVideoKey();

    public java.lang.String getFromOtherKey();

}
