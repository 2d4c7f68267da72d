/*
 * Video and document playback calls for a provider in the video module, named in @Caller. Most
 * overloads differ in how the source is given: a recent-file position, a CloudFile list, a
 * MediaStore Uri with paths and selection arrays, or a plain path. Two getters return int source
 * and type values. needTFVideo returns a boolean decided from a size, an fps limit and a codec id
 * limit.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * 播放器相关配置类
 */
@Caller("com.baidu.netdisk.video.main.provider.MVideoApi")
public interface MVideoApiGen {
    // 从工作空间打开的来源类型
    int getOpenFromWorkspace();
    int getVideoType();


    /**
     * Shortest recent-video form, taking only startPos and a videoPlayFrom string.
     */
    void playRecentVideoFile(Activity activity, int startPos, String videoPlayFrom);
    void playRecentVideoFile(Activity activity, int startType, Uri mediaStoreUri, CloudFile cloudFile, List<CloudFile> cloudFileList, String from);
    void playRecentVideoFile(Activity activity, int startType, Uri mediaStoreUri, String[] paths, String title, String[] selection, String from, CloudFile fromGallery, String uploadFromPath);
    void playSingleLocalVideoFile(Activity activity, CloudFile localFile);
    /**
     * Unlike the overload that follows it with a Context first, this one takes neither a Context
     * nor an Activity.
     */
    void playVideoFile(int startType, Uri mediaStoreUri, String[] paths, String title, String[] selection, String from, CloudFile mVideoCloudFile, String uploadFromPath);
    void playVideoFile(int startType, List<CloudFile> transmitCloudFileList, CloudFile fromCloudFile);
    void playVideoFile(Context context, int startType, Uri mediaStoreUri, String[] paths, String title, String[] selection, String from, CloudFile mVideoCloudFile, String uploadFromPath);
    void openDoc(Context context, String fsid, long size, String name, String path);
    void playTransmitVideoFile(Activity activity, int startType, Uri mediaStoreUri, String[] paths, String title, String[] selection, String from, String fromPath, String mimeType, String mRefer, int renaturePosition, int splitIndex);
    /**
     * Takes a TF flag as a boolean, the same type needTFVideo returns.
     */
    void playVideo(Context context, List<CloudFile> videoList, CloudFile mCloudFile, boolean mNeedTFVideo, int renaturePosition);

    /**
     * Takes only three numbers and no Context.
     */
    boolean needTFVideo(long size, long fpsLimit, int codecIdLimit);
    void openServerFileVideo(Context activity, int pid, String path, long pixelFormat, String name, String mPath);
    /**
     * Same arguments as playTransmitVideoFile plus a plugin install callback, with a Context in
     * place of the Activity.
     */
    void openTransmitVideo(Context activity, int type, Uri mediaStoreUri, String[] paths, String title, String[] selection, String from, String fromPath, String mimeType, String mRefer, int renaturePosition, int splitIndex, IVideoPluginInstallCallbacker mVideoPluginInstallCallbacker);
    void playLocalVideo(Context context, String path);
    void playVideoServiceFile(Context context, CloudFile cloudFile, int count);
    void playVideoServiceFile(Context context, int splitIndex, String path, String fileName);

    void playVideoServiceVideoFile(Context context, List<CloudFile> files, CloudFile videoFile);
    void playVideoServiceVideoFile(Context context, String filePath, String path);
    void saveViedoPlayFrom(String mVideoPlayFrom);
}
