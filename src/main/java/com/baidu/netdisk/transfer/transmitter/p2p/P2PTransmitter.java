package com.baidu.netdisk.transfer.transmitter.p2p;

import android.content.ContentResolver;

import com.baidu.library.CallbackInterface;
import com.baidu.library.ErrorCode;
import com.baidu.library.FileStats;
import com.baidu.library.Key;
import com.baidu.library.TaskInfo;
import com.baidu.netdisk.transfer.transmitter.DlinkTransmitter;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;

/**
 * A download task's P2P transmitter. The device-to-device engine is not part of the app, so the
 * file comes by the download link its processor gives; the engine's replies, which the background
 * transmitter routes here by the task's id, never come and are not acted on.
 */
public class P2PTransmitter extends DlinkTransmitter implements CallbackInterface {

    public P2PTransmitter(ContentResolver resolver, String bduss, String uid, int taskId,
            TransmitterConfig config, P2PTaskParams params, OnP2PTaskListener listener,
            IDlinkExpireTimeProcessor processor) {
        super(taskId, params.remoteUrl, params.localPath, params.size, processor, config, bduss, uid);
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onStringCancel(String fgid, ErrorCode errorCode) {
    }

    @Override
    public void onStringDone(String fgid, ErrorCode errorCode) {
    }

    @Override
    public void onStringError(String fgid, ErrorCode errorCode) {
    }

    @Override
    public void onStringFailure(String fgid, ErrorCode errorCode) {
    }

    @Override
    public void onStringTimeout(String fgid, ErrorCode errorCode) {
    }

    @Override
    public void onStringResult(String fgid, ErrorCode errorCode) {
    }

    @Override
    public void onLongTimeout(long taskId, ErrorCode errorCode) {
    }

    @Override
    public void onLongCancel(long taskId, ErrorCode errorCode) {
    }

    @Override
    public void onLongTaskResult(long taskId, ErrorCode errorCode) {
    }

    @Override
    public void onLongError(long taskId, ErrorCode errorCode) {
    }

    @Override
    public void onLongFailure(long taskId, ErrorCode errorCode) {
    }

    @Override
    public void onSizeResult(String createId, long taskId, ErrorCode errorCode) {
    }

    @Override
    public void onReceiverResult(String fgid, FileStats stats, ErrorCode errorCode) {
    }

    @Override
    public void onFileResult(long taskId, TaskInfo info, ErrorCode errorCode) {
    }

    @Override
    public void onM3u8PathResult(String createId, String m3u8Path, ErrorCode errorCode) {
    }

    @Override
    public void onKeyResult(ErrorCode errorCode, Key key, String value) {
    }

    @Override
    public void onKeyValue(String log, Key type) {
    }
}
