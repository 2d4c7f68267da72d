/*
 * Declares the video-playback methods for the video-module class named in its @Caller annotation.
 * They cover plays from Uris, local paths and CloudFile lists, a duration check and some int
 * getters. The interface keeps no state, and each method takes everything it uses as arguments.
 * Four names are overloaded: playVideoFile and playRecentVideoFile three ways each, and
 * playVideoServiceFile and playVideoServiceVideoFile two ways each. The static argument types pick
 * the variant.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.video.main.provider.MVideoApi
 */
@Caller("com.baidu.netdisk.video.main.provider.MVideoApi")
public interface MVideoApiGen {

    void playVideoFile(Context context, int videoType, Uri videoUri,
            String[] fileNameArray, String fileName, String[] videoProgressArray,
            String md5, CloudFile cloudFile, String type);

    /**
     * The final modifiers on these parameters are not part of the method signature, so they bind
     * neither callers nor implementers.
     */
    void openTransmitVideo(final Context context,final int videoType,
            Uri content,String[] sdPathArray,final String fileName,
            final String[] extendInfoList,final String lastPlayTime,
            final String md5,final String serverInfo,
            final String fsid, final int width, int height,
            IVideoPluginInstallCallbacker cancelCallbacker);

    boolean needTFVideo(long timeDuration,long oldDuration,int videoType);

    void playVideo(Context activity, List<CloudFile> cloudFiles,
            CloudFile currentCloudFile, boolean isHandleSecurely, int from);

    void playRecentVideoFile(Activity activity, int videoType,Uri content,
            String[] sdPathArray,String fileName, String[] extendInfoList,
            String md5,CloudFile cloudFile, String type);

    /**
     * The shortest playRecentVideoFile form, taking only a resultFilePath String in place of a Uri
     * and the file arrays.
     */
    void playRecentVideoFile(Activity activity, int videoType, String resultFilePath);

    void playVideoServiceFile(Context context, CloudFile path,int from);

    void playVideoServiceVideoFile(Context context,
            List<CloudFile> cloudFiles,
            CloudFile currentCloudFile);

    void playLocalVideo(Context context, String path);

    void saveViedoPlayFrom(String type);

    void openServerFileVideo(final Context context, int from, String path, long duration, String md5,
            final String downloadId);

    void openDoc(Context context, String content, long time, String title, String source);

    void playSingleLocalVideoFile(Activity mActivity, CloudFile oldFile);

    void playVideoServiceFile(Context context, int videoType,String fileUri,String fileType);

    void playVideoServiceVideoFile(Context context, String s, String url);

    /**
     * extension, md5, vipFrontTime and viewTime are four Strings in a row, and duration and
     * recycle are two ints, so swapped arguments still compile.
     */
    void playTransmitVideoFile(Activity activity, int videoType, Uri content,
            String[] videoPathArray, String fileName, String[] videoProgressArray,
            String extension, String md5, String vipFrontTime,
            String viewTime, int duration, int recycle);

    int getOpenFromWorkspace();

    int getVideoType();

    void playRecentVideoFile(Activity activity,int videoType,Uri content,
            CloudFile recentFcsFile, List<CloudFile> cloudFiles,
            String type);

    /**
     * This form and the next take no Context, unlike the first playVideoFile form.
     */
    void playVideoFile(int videoType,List<CloudFile> fileList,CloudFile videoFile);

    void playVideoFile(int videoType,Uri content,String[] sdPathArray,
            String fileName, String[] extendInfoList,
            String md5,CloudFile cloudFile,String type);

}
