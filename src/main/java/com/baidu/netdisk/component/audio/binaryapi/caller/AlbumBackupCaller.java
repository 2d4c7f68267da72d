/*
 * Exposes album backup operations as static calls, each of which resolves an MAlbumBackupApiGen
 * implementation through CommunicationManager's proxy at the moment of the call and forwards its
 * arguments unchanged. No instance is kept in a field, so every call repeats the lookup and
 * reaches whatever the proxy yields at that moment. When the lookup yields null, methods returning
 * objects give null, the int and long queries give -1, and void methods do nothing, so callers
 * must handle these fallbacks themselves.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.backup.IMediaPathHelper;
import com.baidu.netdisk.backup.albumbackup.OnGetNeedBackupPhotosListener;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class AlbumBackupCaller {
    /**
     * The overloads of this name differ only in the extra argument they carry, either none, a from
     * string or a ready Intent, and each forwards to the implementation overload with the same
     * parameters.
     */
    public static void startCommonBackupSettingActivity(Activity activity) {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            ret.startCommonBackupSettingActivity( activity);
        }
    }

    public static void startCommonBackupSettingActivity(Activity activity, String from) {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            ret.startCommonBackupSettingActivity( activity,  from);
        }
    }

    /**
     * Returns null instead of an Intent when no implementation is found, so a caller passing the
     * result on to start an activity must check it first.
     */
    public static Intent getCommonBackupSettingActivityIntent(Context context) {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.getCommonBackupSettingActivityIntent( context);
        }
        return null;
    }

    public static Intent getCommonBackupSettingActivityIntent(Context context, String from) {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.getCommonBackupSettingActivityIntent( context,  from);
        }
        return null;
    }

    public static void startCommonBackupSettingActivity(Activity activity, Intent intent) {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            ret.startCommonBackupSettingActivity( activity,  intent);
        }
    }

    /**
     * Null when unavailable, so a caller building an explicit Intent from this class must guard
     * against it.
     */
    public static Class<?> getCommonBackupSettingActivityClass() {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.getCommonBackupSettingActivityClass();
        }
        return null;
    }

    /**
     * -1 is the fallback when no implementation is obtained, and a -1 returned by the
     * implementation itself looks the same to the caller.
     */
    public static int getAllBackupStatusValue(){
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.getAllBackupStatusValue();
        }
        return -1;
    }

    public static String queryAlbumBackupVideo(String mMediaId, String cloudPath) {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.queryAlbumBackupVideo(mMediaId,cloudPath);
        }
        return null;
    }

    /**
     * The processor is passed through as given, and a processor from
     * createPhotoBackupPathProcessor or createVideoBackupPathProcessor matches this parameter
     * type. The result is null when the lookup fails.
     */
    public static IMediaPathHelper createMediaPathHelper( IMediaBackupPathProcessor processor) {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.createMediaPathHelper(processor);
        }
        return null;
    }

    // 照片云端备份路径
    public static IMediaBackupPathProcessor createPhotoBackupPathProcessor() {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.createPhotoBackupPathProcessor();
        }
        return null;
    }

    // 视频云端备份路径
    public static IMediaBackupPathProcessor createVideoBackupPathProcessor() {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.createVideoBackupPathProcessor();
        }
        return null;
    }

    /**
     * key and backupFileType go through unchecked, and -1 comes back when the lookup fails.
     */
    public static long getLastSuccessTime(String key, int backupFileType){
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            return ret.getLastSuccessTime(key ,  backupFileType);
        }
        return -1;
    }

    /**
     * If the lookup fails, the listener is never handed on and so never receives a callback. Code
     * waiting on it should not assume that a reply will come.
     */
    public static void getNeedBackupPhotos(OnGetNeedBackupPhotosListener listener) {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            ret.getNeedBackupPhotos( listener);
        }
    }

    public static void updateObserverStatus(){
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            ret.updateObserverStatus();
        }
    }

    /**
     * As with the other void forwards here, a failed lookup drops the request without any signal
     * to the caller.
     */
    public static void startBackup() {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            ret.startBackup();
        }
    }

    public static void saveLastTimeAlbumBackUpOpen() {
        MAlbumBackupApiGen ret = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if (ret != null) {
            ret.saveLastTimeAlbumBackUpOpen();
        }
    }
}
