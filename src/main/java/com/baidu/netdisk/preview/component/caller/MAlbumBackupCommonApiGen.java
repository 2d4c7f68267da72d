/*
 * Declares the album backup calls this module can make. They cover photo, video and audio backup
 * settings keyed by uk and user strings, counts of media still to back up, and compression
 * progress of a backup task. They also cover closing the backup databases, building backup tasks
 * and managers, and pausing, deleting or adding tasks for a user. The interface holds no state;
 * each call acts on the arguments it is given.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.baidu.netdisk.albumbackup.MediaFile;
import com.baidu.netdisk.backup.IAlbumBackupObserver;
import com.baidu.netdisk.backup.IBackupNotification;
import com.baidu.netdisk.backup.IBackupProviderHelper;
import com.baidu.netdisk.backup.IMediaBackupManageable;
import com.baidu.netdisk.backup.IPhotoBackupManager;
import com.baidu.netdisk.backup.transfer.AbstractBackupTask;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;
import java.util.List;

@Caller("com.baidu.netdisk.backup.album.main.album.MAlbumBackupCommonApi")
public interface MAlbumBackupCommonApiGen {
    /**
     * This call and the two save calls below it take the same uk and user pair, so both strings
     * must name the same account.
     */
    void asyncGetBackupUserConf(String uk, String user);

    boolean getBackupPhoto(String uk, String user);

    boolean getBackupVideo(String uk, String user);

    void pullVipStatus();

    void setPhotoChecked(Activity activity, boolean isChecked);

    void setVideoChecked(Activity activity, boolean isChecked);

    void mergeLocalPhoto();

    void mergeLocalVideo();

    void saveNoLongerAppear();

    void setHitFreeOriginalSpaceFull(AbstractBackupTask task, boolean isFreeSpaceFull);

    void saveLastTimeVideoBackupOpen();

    void saveLastTimeAudioBackupOpen();

    void asyncSaveUploadBackup(String uk);

    /**
     * Returns the count directly. The overload taking an OnGetNeedBackupPhotosCountListener
     * delivers it through the listener instead.
     */
    int getNeedBackupPhotosCount();

    int getNeedBackupVideosCount();

    void saveLastTimeAlbumBackUpNoUseTime();

    void asyncSaveAlbumPhotoBackupConf(String uk, String user);

    void asyncSaveAlbumVideoBackupConf(String uk, String user);

    void startCommonBackupSettingActivity(Activity activity);

    /**
     * The three overloads of this name take the Activity alone, with uk, or with uk and user.
     */
    void startCommonBackupSettingActivity(Activity activity, String uk);

    void startCommonBackupSettingActivity(Activity activity, String uk, String user);

    void saveLastTimeAlbumBackUpOpen();

    void showAlbumNotification();

    void updateObserverStatus();

    void getNeedBackupPhotosCount(OnGetNeedBackupPhotosCountListener listener);

    /**
     * Takes a list of MediaFile along with flags for handling repeats and for resetting.
     */
    void getNeedBackupPhotos(String filePath, ArrayList<MediaFile> mediaFiles, boolean needHandleRepeat, boolean isReset);

    /**
     * Each of these three compression calls takes the task. Only onCompressFinished carries a
     * boolean result, and only compressingPercent carries an int percent.
     */
    void onCompressing(AbstractBackupTask task);

    void onCompressFinished(AbstractBackupTask task, boolean result);

    void compressingPercent(AbstractBackupTask task, int percent);

    /**
     * The caller gets an Android Cursor, which it should close once it has read the rows.
     */
    Cursor queryTaskInprogressPathBackupList();

    /**
     * Each of these three close calls takes a database name and the application Context, one call
     * per media type.
     */
    void closePhotoAlbumBackupProviderDatabase(String name, Context applicationContext);

    void closeVideoAlbumBackupProviderDatabase(String name, Context applicationContext);

    void closeAudioAlbumBackupProviderDatabase(String name, Context applicationContext);

    /**
     * Takes both an int userId and a long uid as separate values, along with local and remote
     * paths.
     */
    AbstractBackupTask createAudioBackupTask(Context context, String uk, String user, int userId, long uid, String localPath, String remotePath);

    boolean isAlbumBackupTaskInstance(AbstractBackupTask task);

    boolean isHitFreeOriginalSpaceFull(AbstractBackupTask task);

    /**
     * The two overloads differ only in whether a uk string is passed.
     */
    Intent getCommonBackupSettingActivityIntent(Context context, String uk);

    Intent getCommonBackupSettingActivityIntent(Context context);

    Class<?> getCommonBackupSettingActivityClass();

    IAlbumBackupObserver createAlbumBackupObserver(Uri url, Handler handler, int type);

    IMediaBackupManageable createVideoBackupManager();

    IPhotoBackupManager createPhotoBackupManager();

    IBackupProviderHelper createBackupProviderHelper(String name);

    IBackupNotification createBackupNotification();

    /**
     * Unlike the delete and add calls below, pausing returns an int to the caller.
     */
    int pauseAllBackupTasks(String uk);

    /**
     * Task ids are passed as a List of Integer, for the user given by uk.
     */
    void deleteSuccessTask(String uk, List<Integer> ids);

    void deleteFailTask(String uk, List<Integer> ids);

    void addBackupTaskList(String uk, List<AbstractBackupTask> taskList);
}
