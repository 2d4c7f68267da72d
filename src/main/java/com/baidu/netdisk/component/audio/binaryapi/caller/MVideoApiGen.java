/*
 * Declares the video and document opening calls bound by @Caller to a provider. Most are overloads
 * of play methods that differ in how the video is named. Some take CloudFile lists with a selected
 * file, some take a Uri with URL and page-id arrays and a workspace id, and some take a plain path
 * or uk. Some overloads take a Context, some an Activity and a few neither, so the caller must
 * pick the overload that matches what it holds. The transmit variants also carry bduss, stoken and
 * token strings, a dist id and a start position. getVideoType and getOpenFromWorkspace return int
 * values that this interface does not define.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * 视频播放ipc接口
 */
@Caller("com.baidu.netdisk.video.main.provider.MVideoApi")
public interface MVideoApiGen {

    /**
     * 打开视频
     */
    void playVideoFile(int videoType, List<CloudFile> videoFiles, CloudFile selectVideoFile);

    /**
     * 打开视频
     */
    void playVideoFile(int videoType, Uri actualVideoUri, String[] videoUrls, String action, String[] videoPageId, String videoWorkspaceId, CloudFile selectVideoFile, String openWay);

    /**
     * 打开视频
     */
    void playVideoFile(Context context, int videoType, Uri actualVideoUri, String[] videoUrls, String action, String[] videoPageId, String videoWorkspaceId, CloudFile selectVideoFile, String openWay);

    /**
     * 播放服务器视频
     */
    void playVideoServiceFile(Context context, int videoType, String uk, String filePath);

    /**
     * Identifies the video by from, serviceType, fileLength, studyPlanId and endDate rather than
     * by a CloudFile, Uri or file path, unlike the other play methods.
     */
    void openServerFileVideo(Context context, int from, String serviceType, long fileLength, String studyPlanId, String endDate);

    /**
     * 打开文档
     */
    void openDoc(Context context, String docDownloadUrl, long fsID, String filePath, String access_token);

    /**
     * 播放服务器视频
     */
    void playVideoServiceFile(Context context, CloudFile cloudFile, int videoType);

    /**
     * 检测是否需要播放视频时下载tinyFlash播放器
     */
    boolean needTFVideo(long fsId, long minSize, int timeout);

    /**
     * 播放服务器视频
     */
    void playVideoServiceVideoFile(Context context, String uk, String filePath);

    /**
     * 播放服务器视频
     */
    void playVideoServiceVideoFile(Context context, List<CloudFile> videoFiles, CloudFile selectVideoFile);

    /**
     * 打开传递的视频
     */
    void openTransmitVideo(Context context, int videoType, Uri videoUri, String[] videoUrls, String action, String[] videoPageId, String videoWorkspaceId, String bduss, String stoken, String token, int distId, int currentPosition, IVideoPluginInstallCallbacker callbacker);

    /**
     * 打开本地视频
     */
    void playLocalVideo(Context context, String payPath);

    /**
     * 存储地址类型
     */
    void saveViedoPlayFrom(String openFrom);

    /**
     * 打开视频
     */
    void playVideo(Context context, List<CloudFile> videoFiles, CloudFile selectVideoFile, boolean isUserFileExplore, int autoPlay);

    /**
     * 打开来源
     */
    int getVideoType();

    /**
     * Returns an int as getVideoType does, and the meaning of its values is not defined in this
     * interface.
     */
    int getOpenFromWorkspace();

    /**
     * 打开视频
     */
    void playRecentVideoFile(Activity activity, int videoType, Uri uri, String[] videoUrls, String videoLogId, String[] videoPageId, String videoWorkspaceId, CloudFile selectVideoFile, String openWay);

    /**
     * 播放源
     */
    void playRecentVideoFile(Activity activity, int videoType, Uri uri, CloudFile selectVideoFile, List<CloudFile> videoFiles, String openWay);

    /**
     * 打开单独视频
     */
    void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile);

    /**
     * 打开视频
     */
    void playRecentVideoFile(Activity activity, int videoType, String filePath);

    /**
     * 打开视频
     */
    void playTransmitVideoFile(Activity activity, int openFrom, Uri uri, String[] videoUrls, String action, String[] videoPageId, String videoWorkspaceId, String bduss, String stoken, String token, int distId, int currentPosition);
}
