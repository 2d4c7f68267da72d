package com.baidu.netdisk.socket;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The long connection's threads park on a lock object until their stream exists or data is
 * queued, and close their socket and streams quietly.
 */
public final class SocketUtils {

    private static final String TAG = "socket_tag";

    private SocketUtils() {
    }

    /**
     * Parks the calling thread until notifyWaiters is called on the same lock.
     */
    public static void waitOn(Object lock) throws InterruptedException {
        synchronized (lock) {
            lock.wait();
        }
    }

    public static void notifyWaiters(Object lock) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public static void closeSocket(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Logger2.d(TAG, "关闭socket出错 : " + e);
        }
    }

    public static void closeInputStream(InputStream stream) {
        close(stream);
    }

    public static void closeOutputStream(OutputStream stream) {
        close(stream);
    }

    private static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger2.d(TAG, "关闭流出错 : " + e);
        }
    }
}
