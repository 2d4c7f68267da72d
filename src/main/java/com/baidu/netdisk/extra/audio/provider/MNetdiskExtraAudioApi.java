package com.baidu.netdisk.extra.audio.provider;

import android.content.Context;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.audio.AudioToDocConfig;
import com.baidu.netdisk.audioservice.service.AudioServiceRequests;
import com.baidu.netdisk.audioservice.service.job.AudioToDocPaths;
import com.baidu.netdisk.audioservice.ui.IAudioHistoryFileCallback;
import com.baidu.netdisk.audioservice.ui.presenter.PlayDataInitPresenter;
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCaller;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.ui.preview.OpenAudioFileHelper;
import com.baidu.netdisk.ui.preview.video.BaseVideoOpener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

/**
 * 音频相关的对外接口
 */
public class MNetdiskExtraAudioApi {
    private static final String TAG = "MNetdiskExtraAudioApi";

    /**
     * 查询播放列表，并转换为预览的视频源格式
     * @return 返回预览的视频源格式
     */
    public VideoSource queryHistoryFileList() {
        return PlayDataInitPresenter.getInstance().queryHistoryFileList();
    }
    /**
     * 播放列表初始化历史记录语音文件
     * @param source   视频源
     * @param callback 回调
     */
    public void initPlayHistoryList(VideoSource source,
                                           final IAudioHistoryFileCallback callback) {
        PlayDataInitPresenter.getInstance().initPlayHistoryList(source, callback);
    }

    /**
     * 删除播放历史中的文件项
     * @param folder    播放目录
     * @param path      文件路径
     * @param filename  文件名
     * @param callback  回调
     */
    public void deleteHistoryFileItem(String folder, String path, String filename, final IAudioHistoryFileCallback callback) {
        PlayDataInitPresenter.getInstance().deleteHistoryFileItem(folder, path, filename, callback);
    }

    /**
     * 解析视频源
     *
     * @param dataSource 传入视频源
     *
     * @return 返回指定格式内视频源
     */
    private NormalVideoSource parserNormalVideoSource(VideoSource dataSource) {
        return OpenAudioFileHelper.parserNormalVideoSource(dataSource);
    }

    /**
     * 获取游标中的媒体索引
     */
    public int getMediaIndex(Cursor cursor, String columnName, int defaultId) {
        return BaseVideoOpener.getMediaIndex(cursor, columnName, defaultId);
    }


    /**
     * 将正在播放的音频加入播放历史
     */
    public void addHistoryFileList() {
        PlayDataInitPresenter.getInstance().insertPlayHistory(AudioCaller.getPlayingAudios());
    }

    /**
     * 取消播放列表的操作
     */
    public void cancelPlayListsTask() {
        // getInstance is called again for each access, and the check and cancel are not atomic, so
        // another thread may change loadTask between them.
        if (PlayDataInitPresenter.getInstance().loadTask != null && !PlayDataInitPresenter.getInstance().loadTask.isCancelled()) {
            // The argument true allows a running load to be interrupted; the field is then cleared
            // so a new load can be started.
            PlayDataInitPresenter.getInstance().loadTask.cancel(true);
            PlayDataInitPresenter.getInstance().loadTask = null;
        }

    }

    /**
     * getAudioToDocPath
     *
     * @return String 路径
     */
    public String getAudioToDocPath() {
        return AudioToDocPaths.getAudioToDocPath();
    }

    /**
     * requestAudioToDoc
     *
     * @param context      context
     * @param receiver     request result
     * @param path         audioPath
     * @param isNewVersion boolean
     * @param fsid         audio fileId
     */
    public void requestAudioToDoc(Context context, ResultReceiver receiver, String path, boolean isNewVersion, String fsid) {
        AudioServiceRequests.startAudioToDoc(context, receiver, path, isNewVersion, fsid);
    }

    /**
     * requestMboxAudioToDoc
     *
     * @param context      context
     * @param receiver     request result
     * @param path         audioPath
     * @param isNewVersion boolean
     * @param fileFsid     String
     * @param urlSign      String
     * @param shareId      String
     * @param mboxType     long
     */
    public void requestMboxPeopleAudioToDoc(Context context, ResultReceiver receiver, String path,
                                            boolean isNewVersion, String fileFsid,
                                            String urlSign, String shareId, long mboxType) {

        // Same request as the group variant except for the fixed type value 1.
        AudioServiceRequests.startMboxAudioToDoc(context, receiver, path, isNewVersion, fileFsid, urlSign, shareId, 1, mboxType);
    }

    /**
     * requestMboxAudioToDoc
     *
     * @param context      context
     * @param receiver     request result
     * @param path         audioPath
     * @param isNewVersion boolean
     * @param fileFsid     String
     * @param urlSign      String
     * @param shareId      String
     * @param mboxType     long
     */
    public void requestMboxGroupAudioToDoc(Context context, ResultReceiver receiver, String path,
                                           boolean isNewVersion, String fileFsid,
                                           String urlSign, String shareId, long mboxType) {

        // Same request as the people variant except for the fixed type value 2.
        AudioServiceRequests.startMboxAudioToDoc(context, receiver, path, isNewVersion, fileFsid, urlSign, shareId, 2, mboxType);
    }

    /**
     * requestShareAudioToDoc
     *
     * @param context      context
     * @param receiver     request result
     * @param path         audioPath
     * @param isNewVersion boolean
     * @param fileFsid     audio fileId
     * @param urlSign      string
     * @param shareId      string
     * @param extra        string
     */
    public void requestShareAudioToDoc(Context context, ResultReceiver receiver, String path, boolean isNewVersion,
                                       String fileFsid, String urlSign, String shareId, String extra) {
        AudioServiceRequests.startShareAudioToDoc(context, receiver, path, isNewVersion, fileFsid, urlSign, shareId, extra);
    }

    /**
     * 音频转文字是否显示
     *
     * @return true 显示 false 不显示
     */
    public boolean isAudioToDocEnable() {
        return AudioToDocConfig.isAudioToDocEnable();
    }

    /**
     * 是否显示添加入播放列表
     *
     * @param from 列表类型
     *
     * @return true 显示 false 不显示
     */
    private boolean isShowAddToPlayList(int from) {
        // Only the source values 1 to 5 hide the option; any other value, including 0 and
        // negatives, shows it.
        return !(from == 1
                || from == 2
                || from == 3
                || from == 5
                || from == 4);
    }


    public int getAudioDownloadType() {
        return 1;
    }
    public int getAudioFromOtherKey() {
        return 0;
    }
    public int getOpenFromWorkspace() {
        return 5;
    }
}
