/*
 * Gives callers the album backup keys and query Uris by asking CommunicationManager's proxy for an
 * MAlbumBackupConstantApiGen and forwarding to it. Every method repeats the same three steps: get
 * the singleton, call create for that interface, and call the matching getter when the result is
 * non-null. No state is kept between calls, so the lookup runs again each time and the answer
 * follows whatever the proxy currently gives. When create yields null, every method returns null,
 * so callers must check each key and Uri before use.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 与相册备份有关的FACADE，提供Key、Uri等的获取
 */
public final class AlbumBackupFacade {

    public static String getFromOtherKey() {
        // The proxy is looked up here on each call rather than held in a field, so the result
        // always reflects what CommunicationManager returns at that moment.
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            // A null from the proxied getter is passed through unchanged, so the caller cannot
            // tell it apart from the null returned when the proxy itself is absent.
            return albumBackup.getFromOtherKey();
        }
        return null;
    }

    public static String getFromTimeline2OpenNoteKey() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getFromTimeline2OpenNoteKey();
        }
        return null;
    }

    public static String getFromUploadDialog2OpenNoteKey() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getFromUploadDialog2OpenNoteKey();
        }
        return null;
    }

    public static String getFromNotificationKey() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getFromNotificationKey();
        }
        return null;
    }

    public static String getFromVideoFreeSpaceFullKey() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getFromVideoFreeSpaceFullKey();
        }
        return null;
    }

    public static String getExtra2WhereKey() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getExtra2WhereKey();
        }
        return null;
    }

    /**
     * Same pattern but yields a Uri; a null result means there is nothing to query, so callers
     * should skip the query rather than pass null onward.
     */
    public static Uri getPhotoBackupQueryUri() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getPhotoBackupQueryUri();
        }
        return null;
    }

    public static Uri getVideoBackupQueryUri() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getVideoBackupQueryUri();
        }
        return null;
    }

    /**
     * Like the other key getters, this key is only as available as the proxy; nothing here
     * supplies a fallback string, so callers must handle null.
     */
    public static String getFromExpandTaskNewUserKey() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getFromExpandTaskNewUserKey();
        }
        return null;
    }

    public static String getFromTimeline2OpenVideoKey() {
        MAlbumBackupConstantApiGen albumBackup = CommunicationManager.getInstance().getProxy()
                .create(MAlbumBackupConstantApiGen.class);
        if (albumBackup != null) {
            return albumBackup.getFromTimeline2OpenVideoKey();
        }
        return null;
    }

}
