/*
 * Forwards album-backup requests to the MAlbumBackupApiGen implementation that the
 * CommunicationManager proxy supplies, so callers need no direct reference to that module. Every
 * static method follows one pattern. It asks the proxy to create the interface and, when the
 * result is non-null, calls the same-named method with the arguments unchanged. Otherwise it falls
 * back to null, to -1 or to doing nothing. No state is kept between calls, so each call makes its
 * own lookup and the calls may come in any order.
 */
package com.baidu.netdisk.media_base.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.backup.IMediaPathHelper;
import com.baidu.netdisk.backup.albumbackup.OnGetNeedBackupPhotosListener;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 封装相册备份模块的 MAlbumBackupApiGen 调用
 */
public final class BackupSettingCaller {
    /**
     * Launches the settings screen with no extra arguments. When the proxy lookup yields null the
     * call returns silently, so the caller gets no sign that nothing was shown.
     */
    public static void startCommonBackupSettingActivity(final Activity activity) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            mAlbumBackupApi.startCommonBackupSettingActivity(activity);
        }
    }

    /**
     * Same as the one-argument launcher, but it also passes currentType through untouched. This
     * wrapper does not check currentType for null or for any allowed value.
     */
    public static void startCommonBackupSettingActivity(final Activity activity, final String currentType) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            mAlbumBackupApi.startCommonBackupSettingActivity(activity, currentType);
        }
    }

    /**
     * Returns null instead of throwing when no implementation is reached, so the Intent must be
     * null-checked before it is used to start anything.
     */
    public static Intent getCommonBackupSettingActivityIntent(final Context context) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.getCommonBackupSettingActivityIntent(context);
        }
        return null;
    }

    public static Intent getCommonBackupSettingActivityIntent(final Context context, final String currentType) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.getCommonBackupSettingActivityIntent(context, currentType);
        }
        return null;
    }

    /**
     * Takes a ready-made Intent instead of a type string. The Intent and Activity are forwarded as
     * they are, and the implementation alone decides how the screen is started.
     */
    public static void startCommonBackupSettingActivity(final Activity activity, final Intent intent) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            mAlbumBackupApi.startCommonBackupSettingActivity(activity, intent);
        }
    }

    /**
     * A null return means the lookup failed. The Class cannot be used for comparisons or for
     * building an explicit Intent until it has been checked.
     */
    public static Class<?> getCommonBackupSettingActivityClass() {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.getCommonBackupSettingActivityClass();
        }
        return null;
    }

    /**
     * Returns -1 when no proxy is obtained. A delegate that itself answers -1 looks the same to
     * the caller, so -1 alone cannot tell the two cases apart.
     */
    public static int getAllBackupStatusValue() {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.getAllBackupStatusValue();
        }
        return -1;
    }

    public static String queryAlbumBackupVideo(String body, String sortOrder) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.queryAlbumBackupVideo(body, sortOrder);
        }
        return null;
    }

    /**
     * The path processor is passed straight through and a null argument is not rejected. It may
     * come from the photo or video processor creators below, and each of those returns null when
     * its own lookup fails.
     */
    public static IMediaPathHelper createMediaPathHelper(IMediaBackupPathProcessor pathProcessor) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.createMediaPathHelper(pathProcessor);
        }
        return null;
    }

    public static IMediaBackupPathProcessor createPhotoBackupPathProcessor() {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.createPhotoBackupPathProcessor();
        }
        return null;
    }

    public static IMediaBackupPathProcessor createVideoBackupPathProcessor() {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.createVideoBackupPathProcessor();
        }
        return null;
    }

    /**
     * Both arguments go to the implementation unchanged. With no proxy the answer is -1L, which
     * sits below any non-negative timestamp, so a caller comparing times must treat it as "no
     * value" first.
     */
    public static long getLastSuccessTime(final String type, final int backupPathType) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            return mAlbumBackupApi.getLastSuccessTime(type, backupPathType);
        }
        return -1;
    }

    /**
     * The result is delivered through the listener, not a return value. When no proxy is found the
     * listener is never called, so a caller waiting on it cannot count on a callback.
     */
    public static void getNeedBackupPhotos(OnGetNeedBackupPhotosListener onGetNeedBackupPhotosListener) {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            mAlbumBackupApi.getNeedBackupPhotos(onGetNeedBackupPhotosListener);
        }
    }


    public static void updateObserverStatus() {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            mAlbumBackupApi.updateObserverStatus();
        }
    }

    /**
     * Like the other void wrappers here, this is a no-op when the proxy lookup returns null, and
     * nothing is logged or thrown.
     */
    public static void startBackup() {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
            mAlbumBackupApi.startBackup();
        }
    }

    public static void saveLastTimeAlbumBackUpOpen() {
        MAlbumBackupApiGen mAlbumBackupApi = CommunicationManager.getInstance().getProxy().create(MAlbumBackupApiGen.class);
        if(mAlbumBackupApi != null){
             mAlbumBackupApi.saveLastTimeAlbumBackUpOpen();
        }
    }

}
