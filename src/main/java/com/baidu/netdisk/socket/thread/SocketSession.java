/*
 * Receiving thread that reads the input stream in fixed 22-byte blocks and hands each full block
 * to the read callback. Without a stream, it parks on waitToken until setSession provides one. End
 * of stream or an IO error is reported through onConnectionLost, and the thread then drops the
 * stream and parks again. close stops the loop and closes both the socket, through the connection
 * state, and the stream.
 */
package com.baidu.netdisk.socket.thread;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.socket.SocketUtils;
import com.baidu.netdisk.socket.view.IReadSocket;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.IOException;
import java.io.InputStream;

public class SocketSession extends Thread {

    private static final String TAG = "socket_tag";

    private ISocketState socketState;

    private InputStream mInputStream;

    private IReadSocket<byte[]> readCallback;

    private volatile boolean stopped = false;

    /**
     * Dedicated monitor for parking and waking the thread, independent of the stream that gets
     * replaced.
     */
    private long[] waitToken = new long[1];

    public SocketSession(ISocketState socketState, IReadSocket<byte[]> readCallback) {
        this.socketState = socketState;
        this.mInputStream = socketState.getInputStream();
        this.readCallback = readCallback;
    }

    public void setSession(ISocketState socketState) {
        SocketUtils.closeInputStream(this.mInputStream);
        this.socketState = socketState;
        mInputStream = socketState.getInputStream();
        Logger2.d(TAG, "receive 线程继续，inputStream初始化");
        if (mInputStream != null) {
            SocketUtils.notifyWaiters(waitToken);
        }
    }

    @Override
    public void run() {
        // 每次读取固定 22 字节的数据包
        byte[] buffer = new byte[22];
        while (!stopped) {
            try {
                if (mInputStream == null) {
                    Logger2.d(TAG, "receive 线程 休眠 - - !");
                    SocketUtils.waitOn(waitToken);
                }
                // The same buffer is reused for every block, so a callback that keeps the bytes
                // must copy them before returning.
                if (readPacket(buffer)) {
                    Logger2.d(TAG, "receive 线程收到数据了，交给业务层处理");
                    dispatchData(buffer);
                } else {
                    Logger2.d(TAG, "receive 线程读取到的数据长度为0，服务端已关闭输出流");
                    handleBrokenConnection();
                }
            } catch (IOException e) {
                Logger2.d(TAG, "读取数据出错了 exception : " + e);
                handleBrokenConnection();
            } catch (Exception e) {
                // Non-IO failures, including a wake-up that left the stream unset, are only
                // logged, and the loop then runs again.
                Logger2.d(TAG, "读取数据异常，非IO : " + e);
            }
            Logger2.d(TAG, "读取线程正在疯狂run");
        }
        Logger2.i(TAG, "SocketReceiveThread finish");
    }

    /**
     * A single read may return fewer bytes than asked, so it loops until all 22 are in: reads of
     * 10 and then 12 fill offsets 0-9 and 10-21. A return of -1 at end of stream, or 0, yields
     * false even mid-block, and the partial bytes are dropped.
     */
    private boolean readPacket(byte[] buffer) throws IOException {
        InputStream in = mInputStream;
        int offset = 0;
        while (offset < buffer.length) {
            int count = in.read(buffer, offset, buffer.length - offset);
            if (count <= 0) {
                return false;
            }
            offset += count;
        }
        return true;
    }

    private void handleBrokenConnection() {
        socketState.onConnectionLost();
        SocketUtils.closeInputStream(mInputStream);
        mInputStream = null;
    }

    private void dispatchData(byte[] buffer) {
        if (socketState != null) {
            readCallback.onReadComplete(buffer, 0);
        }
    }

    public void close() {
        stopped = true;
        // Interrupting first breaks a wait on waitToken; a read that is blocked ends when the
        // socket and stream are closed next.
        interrupt();
        if (socketState != null) {
            socketState.close();
        }
        SocketUtils.closeInputStream(mInputStream);
    }
}
