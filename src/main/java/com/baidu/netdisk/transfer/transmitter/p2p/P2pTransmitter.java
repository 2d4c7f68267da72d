package com.baidu.netdisk.transfer.transmitter.p2p;

import com.baidu.library.CallbackInterface;
import com.baidu.library.ErrorCode;
import com.baidu.library.FileStats;
import com.baidu.library.Key;
import com.baidu.library.TaskInfo;
import com.baidu.netdisk.kernel.log.Logger2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The background P2P transmitter that a scheduler hands its download tasks, for the tasks that
 * transfer peer to peer. It is the engine's reply listener: each task's transmitter registers
 * under the id its task was created with (its create id), and the engine's replies reach it by
 * that id, or by the engine task id that the create reply assigned to it. Parameter replies go to
 * P2PParameterManager.
 */
public class P2pTransmitter implements CallbackInterface {

    private static final String TAG = "P2pTransmitter";

    private final ConcurrentHashMap<String, CallbackInterface> callbacks = new ConcurrentHashMap<>();

    private final ConcurrentHashMap<Long, CallbackInterface> tasks = new ConcurrentHashMap<>();

    public void registerCallback(String createId, CallbackInterface callback) {
        callbacks.put(createId, callback);
    }

    private CallbackInterface byId(String id) {
        return id == null ? null : callbacks.get(id);
    }

    private CallbackInterface byTask(long taskId) {
        return tasks.get(taskId);
    }

    @Override
    public void onError(String message) {
        Logger2.e(TAG, "engine error: " + message);
    }

    @Override
    public void onStringCancel(String fgid, ErrorCode errorCode) {
        CallbackInterface callback = byId(fgid);
        if (callback != null) callback.onStringCancel(fgid, errorCode);
    }

    @Override
    public void onStringDone(String fgid, ErrorCode errorCode) {
        CallbackInterface callback = byId(fgid);
        if (callback != null) callback.onStringDone(fgid, errorCode);
    }

    @Override
    public void onStringError(String fgid, ErrorCode errorCode) {
        CallbackInterface callback = byId(fgid);
        if (callback != null) callback.onStringError(fgid, errorCode);
    }

    @Override
    public void onStringFailure(String fgid, ErrorCode errorCode) {
        CallbackInterface callback = byId(fgid);
        if (callback != null) callback.onStringFailure(fgid, errorCode);
    }

    @Override
    public void onStringTimeout(String fgid, ErrorCode errorCode) {
        CallbackInterface callback = byId(fgid);
        if (callback != null) callback.onStringTimeout(fgid, errorCode);
    }

    @Override
    public void onStringResult(String fgid, ErrorCode errorCode) {
        CallbackInterface callback = byId(fgid);
        if (callback != null) callback.onStringResult(fgid, errorCode);
    }

    @Override
    public void onLongTimeout(long taskId, ErrorCode errorCode) {
        CallbackInterface callback = byTask(taskId);
        if (callback != null) callback.onLongTimeout(taskId, errorCode);
    }

    @Override
    public void onLongCancel(long taskId, ErrorCode errorCode) {
        CallbackInterface callback = byTask(taskId);
        if (callback != null) callback.onLongCancel(taskId, errorCode);
    }

    @Override
    public void onLongTaskResult(long taskId, ErrorCode errorCode) {
        CallbackInterface callback = byTask(taskId);
        if (callback != null) callback.onLongTaskResult(taskId, errorCode);
    }

    @Override
    public void onLongError(long taskId, ErrorCode errorCode) {
        CallbackInterface callback = byTask(taskId);
        if (callback != null) callback.onLongError(taskId, errorCode);
    }

    @Override
    public void onLongFailure(long taskId, ErrorCode errorCode) {
        CallbackInterface callback = byTask(taskId);
        if (callback != null) callback.onLongFailure(taskId, errorCode);
    }

    /**
     * The create reply ties the engine's task id to the transmitter registered under the create id.
     */
    @Override
    public void onSizeResult(String createId, long taskId, ErrorCode errorCode) {
        CallbackInterface callback = byId(createId);
        if (callback == null) {
            return;
        }
        if (errorCode == ErrorCode.SUCCESS) {
            tasks.put(taskId, callback);
        }
        callback.onSizeResult(createId, taskId, errorCode);
    }

    @Override
    public void onReceiverResult(String fgid, FileStats stats, ErrorCode errorCode) {
        CallbackInterface callback = byId(fgid);
        if (callback != null) callback.onReceiverResult(fgid, stats, errorCode);
    }

    @Override
    public void onFileResult(long taskId, TaskInfo info, ErrorCode errorCode) {
        CallbackInterface callback = byTask(taskId);
        if (callback != null) callback.onFileResult(taskId, info, errorCode);
    }

    @Override
    public void onM3u8PathResult(String createId, String m3u8Path, ErrorCode errorCode) {
        CallbackInterface callback = byId(createId);
        if (callback != null) callback.onM3u8PathResult(createId, m3u8Path, errorCode);
    }

    @Override
    public void onKeyResult(ErrorCode errorCode, Key key, String value) {
        if (errorCode != null) {
            P2PParameterManager.INSTANCE.onParameterReceived(errorCode, key, value);
        }
    }

    @Override
    public void onKeyValue(String log, Key type) {
        Logger2.d(TAG, "engine log " + type + ": " + log);
    }
}
