/*
 * Callbacks for a socket session: parsed server replies tagged with their request type, status
 * codes, and timeouts.
 */
package com.baidu.netdisk.socket.view;

public interface ISocketResponse {

    /**
     * 和服务器协议交互的结果解析
     *
     * @param json
     */
    void onResponseReceived(String json,int requestType);

    /**
     * 通道已建立，可以收发协议包
     */
    void onStatusCode(int statusCode);

    /**
     * 超时状态的处理
     */
    void onTimeout();

}
