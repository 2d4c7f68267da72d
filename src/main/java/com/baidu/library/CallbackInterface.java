package com.baidu.library;

/**
 * Receives the engine's replies as CallbackParser dispatches them.
 */
public interface CallbackInterface {

    void onError(String message);

    void onStringCancel(String fgid, ErrorCode errorCode);

    void onStringDone(String fgid, ErrorCode errorCode);

    void onStringError(String fgid, ErrorCode errorCode);

    void onStringFailure(String fgid, ErrorCode errorCode);

    void onStringTimeout(String fgid, ErrorCode errorCode);

    void onStringResult(String fgid, ErrorCode errorCode);

    void onLongTimeout(long taskId, ErrorCode errorCode);

    void onLongCancel(long taskId, ErrorCode errorCode);

    void onLongTaskResult(long taskId, ErrorCode errorCode);

    void onLongError(long taskId, ErrorCode errorCode);

    void onLongFailure(long taskId, ErrorCode errorCode);

    /**
     * A created task: the id the request was created under and the engine's task id.
     */
    void onSizeResult(String createId, long taskId, ErrorCode errorCode);

    void onReceiverResult(String fgid, FileStats stats, ErrorCode errorCode);

    void onFileResult(long taskId, TaskInfo info, ErrorCode errorCode);

    void onM3u8PathResult(String createId, String m3u8Path, ErrorCode errorCode);

    void onKeyResult(ErrorCode errorCode, Key key, String value);

    void onKeyValue(String log, Key type);
}
