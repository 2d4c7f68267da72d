/*
 * Contract for the lifecycle of a TCP connection and for sending packets over it. Implementations
 * connect, send packets addressed by position, request origin, size and session, report progress
 * by index and byte count, and close or reset. They also expose the raw streams and the host, and
 * record a status code. onConnectionLost lets each implementation decide how to react to a dropped
 * link.
 */
package com.baidu.netdisk.socket.view;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * -----------------------------------------------------------------------
 * @title SocketState
 * @describe TCP/IP连接状态抽象接口
 * -----------------------------------------------------------------------
 */

public interface ISocketState {

    /**
     * Status values for setStatus, one for success and one for failure.
     */
    public static final int STATUS_CODE_SUCCESS = 1;
    public static final int STATUS_CODE_FAIL = 2;

    /**
     * TCP/IP连接是否建立
     */
    public boolean isConnected();

    /**
     * 建立TCP/IP连接
     */
    public void connect();

    /**
     * 关闭TCP/IP连接
     */
    public void close();

    /**
     * 发包请求
     */
    public void sendPacket(int fromIndex, int requestIndex, int requestFrom, int requestSize,
                           int sessionId);

    /**
     * 根据传输的数据量，更新进度条
     */
    public void updateProgress(int index, long count);

    public void reset();

    public InputStream getInputStream();

    public OutputStream getOutputStream();

    void setStatus(int statusCode);

    public int getCurrentIndex();

    public void setHost(String host);

    public String getHost();

    /**
     * 连接是否已断开（或未建立）
     */
    public boolean isConnectedState();

    /**
     * 连接断开时调用，由实现决定是否重连
     */
    public void onConnectionLost();

}
