/*
 * Declares album and media backup calls on the provider named in @Caller. Two factories return an
 * IMediaBackupPathProcessor, one for video and one for photos, and createMediaPathHelper takes
 * such a processor as input. startCommonBackupSettingActivity has three overloads and
 * getCommonBackupSettingActivityIntent has two, chosen by their trailing String or Intent
 * argument.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.backup.IMediaPathHelper;
import com.baidu.netdisk.backup.albumbackup.OnGetNeedBackupPhotosListener;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.backup.album.main.provider.MAlbumBackupApi")
public interface MAlbumBackupApiGen {
    void updateObserverStatus();

    void startBackup();

    /**
     * Takes a String and an int and returns a long.
     */
    long getLastSuccessTime(String text, int value);

    void saveLastTimeAlbumBackUpOpen();

    String queryAlbumBackupVideo(String text, String text2);

    int getAllBackupStatusValue();

    IMediaBackupPathProcessor createVideoBackupPathProcessor();

    /**
     * Returns void, so the photos reach the caller only through the listener argument.
     */
    void getNeedBackupPhotos(OnGetNeedBackupPhotosListener onGetNeedBackupPhotosListener);

    Class<?> getCommonBackupSettingActivityClass();

    /**
     * The Intent overload lets a caller start with an Intent it built, for example one from
     * getCommonBackupSettingActivityIntent.
     */
    void startCommonBackupSettingActivity(Activity activity, Intent intent);

    Intent getCommonBackupSettingActivityIntent(Context context, String text);

    Intent getCommonBackupSettingActivityIntent(Context context);

    void startCommonBackupSettingActivity(Activity activity);

    void startCommonBackupSettingActivity(Activity activity, String text);

    /**
     * Accepts the processor from either createVideoBackupPathProcessor or
     * createPhotoBackupPathProcessor, since both return the same interface type.
     */
    IMediaPathHelper createMediaPathHelper(IMediaBackupPathProcessor iMediaBackupPathProcessor);

    IMediaBackupPathProcessor createPhotoBackupPathProcessor();
}
