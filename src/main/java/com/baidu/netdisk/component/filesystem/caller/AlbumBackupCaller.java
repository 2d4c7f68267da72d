/*
 * Forwards album backup requests to whatever implementation CommunicationManager's proxy returns
 * for MAlbumBackupApiGen, so callers need no direct link to that module. Each method looks the
 * proxy up again on every call, keeps no state between calls, and passes its arguments through
 * unchanged. When the lookup yields null, void methods do nothing, methods returning objects
 * return null, and numeric ones return -1, so callers must check results before using them.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.backup.IMediaPathHelper;
import com.baidu.netdisk.backup.albumbackup.OnGetNeedBackupPhotosListener;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 调用AlbumBackup中的结构都可转交给AlbumBackup
 */
public final class AlbumBackupCaller {
    /**
     * Starts the settings screen from the given activity. When no implementation is available,
     * nothing starts and the caller gets no signal of that.
     */
    public static void startCommonBackupSettingActivity(Activity activity) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            apiClass.startCommonBackupSettingActivity(activity);
        }
    }

    public static void startCommonBackupSettingActivity(Activity activity, String action) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            apiClass.startCommonBackupSettingActivity(activity, action);
        }
    }

    /**
     * Returns the intent instead of launching it, so the caller decides how to start it. A null
     * result means the proxy was unavailable, so check it before passing it to startActivity.
     */
    public static Intent getCommonBackupSettingActivityIntent(Context context) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.getCommonBackupSettingActivityIntent(context);
        }
        return  null;
    }

    public static Intent getCommonBackupSettingActivityIntent(Context context, String action) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.getCommonBackupSettingActivityIntent(context, action);
        }
        return  null;
    }

    /**
     * This overload takes a prepared Intent, such as one built by
     * getCommonBackupSettingActivityIntent, and hands it on as is.
     */
    public static void startCommonBackupSettingActivity(Activity activity, Intent intent) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            apiClass.startCommonBackupSettingActivity(activity, intent);
        }
    }

    public static Class<?> getCommonBackupSettingActivityClass() {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.getCommonBackupSettingActivityClass();
        }
        return  null;
    }

    /**
     * -1 is this method's own fallback when the proxy is null, so callers comparing against status
     * values should read it as unknown.
     */
    public static int getAllBackupStatusValue() {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.getAllBackupStatusValue();
        }
        return  -1;
    }

    public static String queryAlbumBackupVideo(String localPath, String remotePath) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.queryAlbumBackupVideo(localPath, remotePath);
        }
        return  null;
    }

    /**
     * The helper is built around the processor passed in, which callers can get from
     * createPhotoBackupPathProcessor or createVideoBackupPathProcessor. Those return null when
     * their lookup fails, so a null processor can reach this call if their result is not checked
     * first.
     */
    public static IMediaPathHelper createMediaPathHelper(IMediaBackupPathProcessor path) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.createMediaPathHelper(path);
        }
        return  null;
    }

    public static IMediaBackupPathProcessor createPhotoBackupPathProcessor() {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.createPhotoBackupPathProcessor();
        }
        return  null;
    }

    public static IMediaBackupPathProcessor createVideoBackupPathProcessor() {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.createVideoBackupPathProcessor();
        }
        return  null;
    }

    /**
     * uid and result are forwarded untouched. -1 is this method's no-proxy fallback, so treat it
     * as time unknown rather than as a timestamp.
     */
    public static long getLastSuccessTime(String uid, int result) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            return apiClass.getLastSuccessTime(uid, result);
        }
        return  -1;
    }

    /**
     * Results arrive through the listener, not a return value. When the proxy is null the listener
     * is never invoked, so code waiting on it should not block indefinitely.
     */
    public static void getNeedBackupPhotos(OnGetNeedBackupPhotosListener listener) {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            apiClass.getNeedBackupPhotos(listener);
        }
    }
    public static void updateObserverStatus() {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            apiClass.updateObserverStatus();
        }
    }

    /**
     * Requests a backup run through the proxy. Nothing here checks login or settings first, so any
     * such precondition rests with the implementation.
     */
    public static void startBackup() {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            apiClass.startBackup();
        }
    }

    public static void saveLastTimeAlbumBackUpOpen() {
        MAlbumBackupApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (apiClass != null) {
            apiClass.saveLastTimeAlbumBackUpOpen();
        }
    }
}
