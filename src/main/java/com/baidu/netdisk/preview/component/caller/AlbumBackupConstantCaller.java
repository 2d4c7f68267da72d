/*
 * Returns string keys and content Uris supplied by the MAlbumBackupConstantApiGen proxy, which it
 * looks up through CommunicationManager on every call. Nothing is cached, so each getter reflects
 * whether the proxy is available at that moment. Every getter returns null when the proxy is
 * absent. Callers that put these values into Intent extras, compare them, or query with them must
 * check for null first.
 */
package com.baidu.netdisk.preview.component.caller;

import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 相册备份常量caller实现
 */
public final class AlbumBackupConstantCaller {
    /**
     * A null key cannot be the receiver of equals, so compare it only after a null check, or call
     * equals on the other operand.
     */
    public static String getFromOtherKey() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getFromOtherKey();
        }
        return null;
    }

    public static String getFromTimeline2OpenNoteKey() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getFromTimeline2OpenNoteKey();
        }
        return null;
    }

    public static String getFromUploadDialog2OpenNoteKey() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getFromUploadDialog2OpenNoteKey();
        }
        return null;
    }

    public static String getFromNotificationKey() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getFromNotificationKey();
        }
        return null;
    }

    public static String getFromVideoFreeSpaceFullKey() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getFromVideoFreeSpaceFullKey();
        }
        return null;
    }

    /**
     * Same null fallback; a null key used with Intent.putExtra stores the value under a null name.
     */
    public static String getExtra2WhereKey() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getExtra2WhereKey();
        }
        return null;
    }

    /**
     * Null when no proxy exists; a null Uri cannot be used for a content query, so check it first.
     */
    public static Uri getPhotoBackupQueryUri() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getPhotoBackupQueryUri();
        }
        return null;
    }

    /**
     * Video counterpart of getPhotoBackupQueryUri, with the same null fallback.
     */
    public static Uri getVideoBackupQueryUri() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getVideoBackupQueryUri();
        }
        return null;
    }

    public static String getFromExpandTaskNewUserKey() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getFromExpandTaskNewUserKey();
        }
        return null;
    }

    /**
     * The last of the key getters, with the same fresh lookup and null fallback as the others.
     */
    public static String getFromTimeline2OpenVideoKey() {
        MAlbumBackupConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MAlbumBackupConstantApiGen.class);
        if (api != null) {
            return api.getFromTimeline2OpenVideoKey();
        }
        return null;
    }
}
