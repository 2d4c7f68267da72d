package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * MVideoApi 调用声明文件
 */
@Caller("com.baidu.netdisk.video.main.provider.MVideoApi")
public interface MVideoApiGen {

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playSingleLocalVideoFile */
    void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playRecentVideoFile */
    void playRecentVideoFile(Activity activity, int videoType, Uri uri, String[] thumbnailPaths, String select, String[] name, String from, CloudFile albumFile, String groupName);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playRecentVideoFile */
    void playRecentVideoFile(Activity activity, int videoType, Uri uri, CloudFile cloudFile, List<CloudFile> selectFiles, String from);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playVideoFile */
    void playVideoFile(int videoType, Uri uri, String[] thumbnailPaths, String select, String[] name, String from, CloudFile cloudFile, String groupName);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playRecentVideoFile */
    void playRecentVideoFile(Activity activity, int videoType, String select);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playVideoFile */
    void playVideoFile(int videoType, List<CloudFile> selectFiles, CloudFile cloudFile);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playVideoFile */
    void playVideoFile(Context context, int videoType, Uri uri, String[] thumbnailPaths, String select, String[] name, String from, CloudFile albumFile, String groupName);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#getOpenFromWorkspace */
    int getOpenFromWorkspace();

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playVideoServiceVideoFile */
    void playVideoServiceVideoFile(Context context, String videoName, String from);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playVideoServiceFile */
    void playVideoServiceFile(Context context, int videoType, String videoName, String from);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playVideoServiceFile */
    void playVideoServiceFile(Context context, CloudFile cloudFile, int videoType);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#openServerFileVideo */
    void openServerFileVideo(Context context, int videoType, String path, long duration, String name, String from);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#openDoc */
    void openDoc(Context context, String path, long size, String name, String from);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#needTFVideo */
    boolean needTFVideo(long length, long startTime, int resolution);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#openTransmitVideo */
    void openTransmitVideo(Context context, int videoType, Uri file, String[] thumbnailPaths, String select, String[] name, String srcpath, String from, String photoPrefix, String dlink, int recordType, int isFullVideo, IVideoPluginInstallCallbacker callbacker);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playVideoServiceVideoFile */
    void playVideoServiceVideoFile(Context context, List<CloudFile> selectFiles, CloudFile cloudFile);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playTransmitVideoFile */
    void playTransmitVideoFile(Activity activity, int videoType, Uri file, String[] thumbnailPaths, String select, String[] name, String srcpath, String from, String photoPrefix, String dlink, int recordType, int isFullVideo);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#getVideoType */
    int getVideoType();

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#saveViedoPlayFrom */
    void saveViedoPlayFrom(String from);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playVideo */
    void playVideo(Context context, List<CloudFile> selectFiles, CloudFile cloudFile, boolean watermarkVideoPlay, int entrance);

    /** method proxy interface for: com.baidu.netdisk.video.main.provider.MVideoApi#playLocalVideo */
    void playLocalVideo(Context context, String filepath);
}
