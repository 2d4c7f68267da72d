/*
 * Sending thread that writes queued byte arrays to the connection's output stream in FIFO order.
 * Callers can add packets with write at any time; they sit in sendQueue until setSocketState
 * supplies a stream. The queue object doubles as the monitor the thread parks on when it has no
 * stream or nothing to send. On any write failure, it reports onConnectionLost, drops its stream
 * and parks until a new one arrives. requestClose makes it stop once it finds the queue empty.
 */
package com.baidu.netdisk.socket.thread;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.socket.SocketUtils;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.OutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SocketWriter extends Thread {

    private static final String TAG = "socket_tag";

    private OutputStream outputStream;

    private volatile ConcurrentLinkedQueue<byte[]> sendQueue = new ConcurrentLinkedQueue<byte[]>();

    private ISocketState socketState;

    private volatile boolean stopped = false;

    public SocketWriter(ISocketState socketState) {
        this.socketState = socketState;
        this.outputStream = socketState.getOutputStream();
    }

    public void setSocketState(ISocketState socketState) {
        closeOutputStream();
        this.socketState = socketState;
        outputStream = socketState.getOutputStream();
        if (outputStream != null) {
            SocketUtils.notifyWaiters(sendQueue);
        }
    }

    /**
     * 有新消息到来 去唤醒
     */
    public void write(byte[] data) {
        if (data == null) {
            return;
        }
        // The packet is queued even without a stream and goes out after setSocketState supplies
        // one; only then is the thread woken.
        sendQueue.add(data);
        if (outputStream == null) {
            Logger2.e(TAG, "outputStream 为 null !!!");
            return;
        }
        SocketUtils.notifyWaiters(sendQueue);
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                if (outputStream == null) {
                    Logger2.d(TAG, "send 线程 休眠 - - !");
                    SocketUtils.waitOn(sendQueue);
                }
                Logger2.d(TAG, "发送线程 循环中");
                // With no stream nothing is polled, so queued packets wait rather than being
                // consumed.
                byte data[] = outputStream != null ? sendQueue.poll() : null;
                if (data == null) {
                    Logger2.d(TAG, "发送线程 开始休眠");
                    SocketUtils.waitOn(sendQueue);
                    Logger2.d(TAG, "发送线程 休眠完成");
                    // The close flag is checked only after returning from a wait on an empty
                    // queue. A requestClose that arrives while packets are being written takes
                    // effect at the next wake-up after the queue has drained.
                    if (closeAfterDrain) {
                        close();
                    }
                    continue;
                }
                if (outputStream != null) {
                    // Locked on the stream object, the same lock the heartbeat thread uses, so a
                    // packet and a heartbeat on a shared stream are not interleaved.
                    synchronized (outputStream) {
                        outputStream.write(data);
                        outputStream.flush();
                    }
                }
            } catch (Exception e) {
                Logger2.d(TAG, "写入数据出错了 exception : " + e);
                // The packet being written was already polled, so it is not resent after
                // reconnecting; later packets stay queued.
                socketState.onConnectionLost();
                SocketUtils.closeOutputStream(outputStream);
                outputStream = null;
            }
        }
        Logger2.i(TAG, "SocketSendThread finish");
    }

    private void closeOutputStream() {
        if (outputStream != null) {
            synchronized (outputStream) {
                SocketUtils.closeOutputStream(outputStream);
            }
        }
    }

    /**
     * Wakes the send thread, so it sends what is queued once the stream is ready.
     */
    public void notifyReady() {
        SocketUtils.notifyWaiters(sendQueue);
    }

    /**
     * Drops every packet still waiting to be sent.
     */
    public void clearData() {
        sendQueue.clear();
    }

    private boolean closeAfterDrain;

    public void requestClose() {
        closeAfterDrain = true;
        SocketUtils.notifyWaiters(sendQueue);
    }

    private void close() {
        stopped = true;
        interrupt();
        if (outputStream != null) {
            synchronized (outputStream) {
                SocketUtils.closeOutputStream(outputStream);
            }
        }
    }
}
