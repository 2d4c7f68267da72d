/*
 * Maps each offline task state to the integer code compared against server status fields and local
 * database records.
 */
package com.baidu.netdisk.share.io.model;

public enum OfflineResourceEnum {

    /**无效任务*/
    TASK_INVALID(-1),

    /** 下载完成 */
    DOWNLOAD_COMPLETE(0),

    /** 下载进行中 */
    DOWNLOADING(1),

    /** 系统错误 */
    SYSTEM_ERROR(2),

    /** 下载资源不存在 */
    RESOURCE_NO_EXISTS(3),

    /** 下载超时  */
    DOWNLOAD_TIMEOUT(4),

    /** 下载失败 */
    DOWNLOAD_FAILED(5),

    /** 空间不足 */
    NO_REMOTE_SPACE(6),

    /** 任务已经存在 */
    TASK_EXISTS(7),

    /** 下载任务取消 */
    DOWNLOAD_CANCEL(8),

    /** 下载任务删除 */
    TASK_DELETE(9);

    private int mValue;

    OfflineResourceEnum(int value) {
        mValue = value;
    }

    /**
     * Returns the numeric code; unlike Enum.valueOf(String), it does no name lookup.
     */
    public int valueOf() {
        return mValue;
    }
}
