/*
 * Background thread that writes a fixed heartbeat payload to the connection's output stream every
 * 30 seconds while the link looks alive. When it has no stream, it parks on the heartbeat array
 * until updateState hands it one. When the link is found broken or a write fails, it reports
 * onConnectionLost, drops its stream and parks again. Writes lock on the stream object, the same
 * lock SocketWriter takes, so packets sent through a shared stream do not interleave.
 */
package com.baidu.netdisk.socket.thread;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.socket.SocketUtils;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.IOException;
import java.io.OutputStream;

public class HeartBeatThread extends Thread {

    private static final String TAG = "socket_tag";

    private ISocketState socketState;

    private int heartbeatInterval = 30000;

    private OutputStream outputStream;

    private byte[] heartbeatData;

    private boolean stopped = false;

    public HeartBeatThread(ISocketState socketState) {
        this.socketState = socketState;
        this.outputStream = socketState.getOutputStream();
    }

    /**
     * Closes the old stream before taking the new one, and wakes the thread only when a stream is
     * actually available.
     */
    public void updateState(ISocketState socketState) {
        closeOutputStream();
        this.socketState = socketState;
        outputStream = socketState.getOutputStream();
        if (outputStream != null) {
            SocketUtils.notifyWaiters(heartbeatData);
        }
    }

    /**
     * Parking and waking both pass the current heartbeatData reference. Set the payload before the
     * thread parks: swapping the array while it waits leaves updateState signalling a different
     * object from the one waited on.
     */
    public void setHeartBeatData(byte[] data) {
        this.heartbeatData = data;
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                if (outputStream == null) {
                    Logger2.d(TAG, "heartbeat 线程 休眠 - - !");
                    SocketUtils.waitOn(heartbeatData);
                }
                if (isConnected()) {
                    if (outputStream != null) {
                        synchronized (outputStream) {
                            Logger2.d(TAG, "发送心跳信息 mHeartBeatData : " + heartbeatData);
                            outputStream.write(heartbeatData);
                            outputStream.flush();
                        }
                    }
                    // An interrupt during the sleep is swallowed and the loop goes straight to the
                    // next write, so interrupting the thread sends a heartbeat early.
                    try {
                        Logger2.d(TAG, "心跳休眠");
                        Thread.sleep(heartbeatInterval);
                    } catch (InterruptedException e) {
                        Logger2.d(TAG, "心跳");
                    }
                }
            } catch (IOException e) {
                Logger2.d(TAG, "心跳数据写入 出错了 exception : " + e);
                handleBrokenConnection();
            } catch (InterruptedException e) {
                Logger2.d(TAG, "heartbeat 线程 等待被中断");
            }
        }
        Logger2.i(TAG, "SocketHeartBeatThread finish");
    }

    /**
     * Reports the loss before dropping the stream. With the stream null, the next loop iteration
     * parks instead of writing.
     */
    private void handleBrokenConnection() {
        socketState.onConnectionLost();
        SocketUtils.closeOutputStream(outputStream);
        outputStream = null;
    }

    private void closeOutputStream() {
        if (outputStream != null) {
            synchronized (outputStream) {
                SocketUtils.closeOutputStream(outputStream);
            }
        }
    }

    private boolean isConnected() {
        if (socketState.isConnectedState()) {
            Logger2.d(TAG, "长连接 断开了");
            handleBrokenConnection();
            return false;
        }
        return true;
    }

    /**
     * The loop sees the flag only after the current wait or sleep ends.
     */
    public void close() {
        stopped = true;
        SocketUtils.closeOutputStream(outputStream);
    }
}
