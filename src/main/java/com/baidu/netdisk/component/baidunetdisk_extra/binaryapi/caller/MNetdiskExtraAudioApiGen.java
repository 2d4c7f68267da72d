package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

import android.content.Context;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.audioservice.ui.IAudioHistoryFileCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

@Caller("com.baidu.netdisk.extra.audio.provider.MNetdiskExtraAudioApi")
public interface MNetdiskExtraAudioApiGen {

    boolean isAudioToDocEnable();

    boolean isShowAddToPlayList(int from);

    int getOpenFromWorkspace();

    int getAudioDownloadType();

    int getAudioFromOtherKey();

    String getAudioToDocPath();

    VideoSource queryHistoryFileList();

    void addHistoryFileList();

    /**
     * Pairs a VideoSource with a callback; results arrive through the callback, not a return
     * value.
     */
    void initPlayHistoryList(VideoSource videoSource, IAudioHistoryFileCallback audioHistoryFileCallback);

    /**
     * The three strings are passed to the implementation, and the outcome is reported through
     * storageIOCallBack.
     */
    void deleteHistoryFileItem(String history_key, String serverpath, String ip, IAudioHistoryFileCallback storageIOCallBack);

    void cancelPlayListsTask();

    /**
     * Returns a NormalVideoSource built from the given VideoSource.
     */
    NormalVideoSource parserNormalVideoSource(VideoSource videoSource);

    int getMediaIndex(Cursor cursor, String currentPlayID, int mediaType);

    void requestAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath, boolean isOpenFromVip,
                                    String audioName);

    void requestMboxPeopleAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath, boolean isOpenFromVip,
            String audioName, String fileMd5, String strTicket, long userID);
    
    void requestMboxGroupAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath, boolean isOpenFromVip,
            String audioName, String fileMd5, String strTicket, long userID);
            
    void requestShareAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath,
                                boolean isOpenFromVip,
                                String audioName,
                                String fileMd5,
                                String strTicket,
                                String password);
}
