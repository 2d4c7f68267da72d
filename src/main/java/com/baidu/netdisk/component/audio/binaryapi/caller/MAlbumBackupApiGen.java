package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.backup.IMediaPathHelper;
import com.baidu.netdisk.backup.albumbackup.OnGetNeedBackupPhotosListener;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 相册相关的通用接口
 */
@Caller("com.baidu.netdisk.backup.album.main.provider.MAlbumBackupApi")
public interface MAlbumBackupApiGen {

    /**
     * 更新observer状态
     */
    void updateObserverStatus();

    /**
     * 定时任务启动相册备份.
     */
    void startBackup();

    /**
     * 获取备份设置页面的Intent
     */
    Intent getCommonBackupSettingActivityIntent(Context context, String backupStr);

    /**
     * 获取备份设置页面的Intent
     */
    Intent getCommonBackupSettingActivityIntent(Context context);


    /**
     * 启动备份设置页面
     */
    void startCommonBackupSettingActivity(Activity activity, String backupStr);

    /**
     * 启动备份设置页面
     */
    void startCommonBackupSettingActivity(Activity activity, Intent intent);

    /**
     * 启动备份设置页面
     */
    void startCommonBackupSettingActivity(Activity activity);

    /**
     * 保存上次开启相册备份的时间
     */
    void saveLastTimeAlbumBackUpOpen();

    /**
     * 获取上次备份成功时间
     */
    long getLastSuccessTime(String category, int type);


    /**
     * 获取所有备份状态
     */
    int getAllBackupStatusValue();

    /**
     * 获取备份设置页面的Class
     */
    Class<?> getCommonBackupSettingActivityClass();

    /**
     * 相册备份--媒体库视频查询.
     */
    String queryAlbumBackupVideo(String selection, String param);

    /**
     * 相册备份--获取需要备份的照片列表
     */
    void getNeedBackupPhotos(OnGetNeedBackupPhotosListener getPhotosListener);

    /**
     * 创建多媒体路径辅助类
     */
    IMediaPathHelper createMediaPathHelper(IMediaBackupPathProcessor mediaBackupPathProcessor);

    /**
     * 创建多媒体照片路径处理器
     */
    IMediaBackupPathProcessor createPhotoBackupPathProcessor();

    /**
     * 创建多媒体视频路径处理器
     */
    IMediaBackupPathProcessor createVideoBackupPathProcessor();


}
