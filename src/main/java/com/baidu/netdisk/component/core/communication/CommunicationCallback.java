package com.baidu.netdisk.component.core.communication;

/**
 * @extrainfo 回调函数接口
 */
public interface CommunicationCallback {
    /**
     * 回调实现
     *
     * @param error
     */
    void onError(String error);
}
