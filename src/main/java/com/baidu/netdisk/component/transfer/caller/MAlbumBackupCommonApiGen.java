/*
 * Declares, with no bodies, the backup operations that the @Caller annotation ties to the class
 * named in its value string. Methods take or return AbstractBackupTask, MediaFile lists, Android
 * Activity, Context, Uri and Handler objects, and factory results typed as backup interfaces. The
 * interface holds no state and fixes no call order. Every parameter is named argN, so only
 * position tells same-typed arguments apart.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MAlbumBackupCommonApi
 */
@Caller(
    value = "com.baidu.netdisk.backup.album.main.album.MAlbumBackupCommonApi"
)
public interface MAlbumBackupCommonApiGen {

    public void updateObserverStatus();

    /**
     * Both arguments are Strings, so swapping them still compiles, and the void return gives the
     * signature no way to hand back a result.
     */
    public void asyncGetBackupUserConf(java.lang.String arg, java.lang.String arg2);

    /**
     * The generic List type restricts the elements to AbstractBackupTask or its subtypes.
     */
    public void addBackupTaskList(java.lang.String arg, java.util.List<com.baidu.netdisk.backup.transfer.AbstractBackupTask> arg2);

    public void asyncSaveUploadBackup(java.lang.String arg);

    public void mergeLocalVideo();

    public void mergeLocalPhoto();

    public void saveLastTimeAudioBackupOpen();

    public boolean isAlbumBackupTaskInstance(com.baidu.netdisk.backup.transfer.AbstractBackupTask arg);

    /**
     * Same parameter list as deleteSuccessTask, so calling the wrong one of the pair compiles
     * without complaint.
     */
    public void deleteFailTask(java.lang.String arg, java.util.List<java.lang.Integer> arg2);

    public void pullVipStatus();

    public int pauseAllBackupTasks(java.lang.String arg);

    /**
     * Requires the concrete ArrayList rather than List, and the two trailing booleans can only be
     * told apart by position.
     */
    public void getNeedBackupPhotos(java.lang.String arg, java.util.ArrayList<com.baidu.netdisk.albumbackup.MediaFile> arg2, boolean arg3, boolean arg4);

    public boolean getBackupPhoto(java.lang.String arg, java.lang.String arg2);

    /**
     * onCompressing, onCompressFinished and compressingPercent all take the task first; nothing in
     * the signature limits the int passed to compressingPercent to a range.
     */
    public void onCompressing(com.baidu.netdisk.backup.transfer.AbstractBackupTask arg);

    public void onCompressFinished(com.baidu.netdisk.backup.transfer.AbstractBackupTask arg, boolean arg2);

    public void compressingPercent(com.baidu.netdisk.backup.transfer.AbstractBackupTask arg, int arg2);

    public void saveLastTimeVideoBackupOpen();

    public void saveNoLongerAppear();

    public void saveLastTimeAlbumBackUpOpen();

    public void saveLastTimeAlbumBackUpNoUseTime();

    public void showAlbumNotification();

    /**
     * One of three overloads taking one, two or three arguments: an Activity, then one or two
     * optional Strings.
     */
    public void startCommonBackupSettingActivity(android.app.Activity arg);

    /**
     * Overloaded at the later declaration with an extra String, like the start method.
     */
    public android.content.Intent getCommonBackupSettingActivityIntent(android.content.Context arg);

    /**
     * The no-argument form returns the count as an int, while the overload below takes a listener
     * and returns void.
     */
    public int getNeedBackupPhotosCount();

    public void getNeedBackupPhotosCount(com.baidu.netdisk.component.transfer.caller.OnGetNeedBackupPhotosCountListener arg);

    /**
     * The audio and video close methods share this exact (String, Context) signature, so only the
     * method name picks the target.
     */
    public void closePhotoAlbumBackupProviderDatabase(java.lang.String arg, android.content.Context arg2);

    public android.content.Intent getCommonBackupSettingActivityIntent(android.content.Context arg, java.lang.String arg2);

    public com.baidu.netdisk.backup.IAlbumBackupObserver createAlbumBackupObserver(android.net.Uri arg, android.os.Handler arg2, int arg3);

    public void closeAudioAlbumBackupProviderDatabase(java.lang.String arg, android.content.Context arg2);

    public int getNeedBackupVideosCount();

    public void startCommonBackupSettingActivity(android.app.Activity arg, java.lang.String arg2);

    public void startCommonBackupSettingActivity(android.app.Activity arg, java.lang.String arg2, java.lang.String arg3);

    public void setPhotoChecked(android.app.Activity arg, boolean arg2);

    public void setVideoChecked(android.app.Activity arg, boolean arg2);

    public void closeVideoAlbumBackupProviderDatabase(java.lang.String arg, android.content.Context arg2);

    public com.baidu.netdisk.backup.IMediaBackupManageable createVideoBackupManager();

    public android.database.Cursor queryTaskInprogressPathBackupList();

    public com.baidu.netdisk.backup.transfer.AbstractBackupTask createAudioBackupTask(android.content.Context arg, java.lang.String arg2, java.lang.String arg3, int arg4, long arg5, java.lang.String arg6, java.lang.String arg7);

    public com.baidu.netdisk.backup.IPhotoBackupManager createPhotoBackupManager();

    public com.baidu.netdisk.backup.IBackupNotification createBackupNotification();

    public void asyncSaveAlbumVideoBackupConf(java.lang.String arg, java.lang.String arg2);

    public com.baidu.netdisk.backup.IBackupProviderHelper createBackupProviderHelper(java.lang.String arg);

    public void asyncSaveAlbumPhotoBackupConf(java.lang.String arg, java.lang.String arg2);

    public void deleteSuccessTask(java.lang.String arg, java.util.List<java.lang.Integer> arg2);

    /**
     * Pairs with setHitFreeOriginalSpaceFull, which takes the same task and a boolean.
     */
    public boolean isHitFreeOriginalSpaceFull(com.baidu.netdisk.backup.transfer.AbstractBackupTask arg);

    public void setHitFreeOriginalSpaceFull(com.baidu.netdisk.backup.transfer.AbstractBackupTask arg, boolean arg2);

    public boolean getBackupVideo(java.lang.String arg, java.lang.String arg2);

    /**
     * The wildcard Class<?> gives callers no compile-time type for the class returned.
     */
    public java.lang.Class<?> getCommonBackupSettingActivityClass();

}
