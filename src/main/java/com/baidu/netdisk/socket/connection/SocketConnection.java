/*
 * Keeps one long-lived push socket to the server and drives its setup. connect opens the socket on
 * a background task, stores its streams, registers the reader and login sender, restarts the
 * heartbeat and sends the secret key. setStatus(1) then triggers login, and sendPacket marks the
 * link connected and applies the server's heartbeat settings. The writer and session threads
 * started in the constructor share this object through ISocketState, read its streams and report
 * failures through onConnectionLost, which resets everything and reconnects. The connected,
 * reconnecting and retryCount flags are guarded by the instance lock and keep one connect attempt
 * in flight at a time.
 */
package com.baidu.netdisk.socket.connection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.android.util.connect.NetWorkUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.socket.PacketUtils;
import com.baidu.netdisk.socket.SocketCallback;
import com.baidu.netdisk.socket.SocketUtils;
import com.baidu.netdisk.socket.heartbeat.HeartbeatManager;
import com.baidu.netdisk.socket.heartbeat.PacketSender;
import com.baidu.netdisk.socket.heartbeat.ReadHandler;
import com.baidu.netdisk.socket.protocol.HeartbeatConfig;
import com.baidu.netdisk.socket.thread.SocketSession;
import com.baidu.netdisk.socket.thread.SocketWriter;
import com.baidu.netdisk.socket.view.ISocketState;
import com.baidu.netdisk.statistics.BackgroundTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.SocketFactory;

public class SocketConnection implements ISocketState {

    private static final String TAG = "socket_tag";

    SocketWriter sendThread;

    SocketSession receiveThread;

    private Socket socket;

    private OutputStream outputStream;

    private InputStream mInputStream;

    private String mDeviceId = "";

    private long mUk = 0;

    private boolean connected = false; // 长连接是否已连接

    private boolean reconnecting = false; // 是否在重连中

    private int retryCount = 0; // 重试次数

    private String randomCode;

    private HeartbeatManager heartbeatManager;

    private PacketSender loginManager;

    private ReadHandler receiver;

    /**
     * Counter handed out by getCurrentIndex; it is set back to 0 with each connection reset.
     */
    private int currentIndex;

    /**
     * Copy-on-write list, so setHost and notifyConnected can iterate while callbacks are added or
     * removed on other threads.
     */
    private List<SocketCallback> callbacks = new CopyOnWriteArrayList<SocketCallback>();

    /**
     * Both threads are built while the streams are still null, so each one starts out parked until
     * a stream is handed to it. The last instance constructed becomes the one getInstance returns.
     */
    public SocketConnection(String deviceId, long uk) {
        this.mDeviceId = deviceId;
        this.mUk = uk;
        receiver = new ReadHandler(this);
        loginManager = new PacketSender(this, mDeviceId, uk);
        heartbeatManager = new HeartbeatManager(this, mDeviceId);
        sendThread = new SocketWriter(this);
        sendThread.start();
        receiveThread = new SocketSession(this, receiver);
        receiveThread.start();
        Logger2.d(TAG, "初始化接收线程");
        receiver.setSession(receiveThread);
        Logger2.d(TAG, "初始化发送线程");
        loginManager.setListener(sendThread);
        heartbeatManager.setListener(sendThread);
        instance = this;
    }

    /**
     * Assigned at the end of the constructor, so getInstance returns null until a connection has
     * been built, and the latest one after that.
     */
    private static SocketConnection instance;

    public static SocketConnection getInstance() {
        return instance;
    }

    /**
     * Synchronized, so the account check inside connect, which takes the same lock, never sees a
     * half-updated device id and uk pair.
     */
    public synchronized void updateAccount(String deviceId, long uk) {
        this.mDeviceId = deviceId;
        this.mUk = uk;
    }

    /**
     * 打开连接
     */
    public synchronized void startConnect() {
        // Only one attempt runs at a time. reconnecting stays true from here until the connect
        // task succeeds or gives up, so repeated calls in between do nothing.
        if (connected) {
            Logger2.d(TAG, "已连接，不发起连接服务器操作");
            return;
        }
        if (reconnecting) {
            Logger2.d(TAG, "重连中，不发起连接服务器操作");
            return;
        }
        reconnecting = true;
        connect();
    }

    /**
     * 用户登出，断开长连接
     */
    public synchronized void onLogout() {
        Logger2.d(TAG, "用户登出，切断长连接");
        // Clearing both ids makes connect and onConnectionLost treat the user as logged out, so
        // any pending retry stops at the account check instead of reconnecting.
        mDeviceId = "";
        mUk = 0;
        heartbeatManager.resetHeartState();
        resetConnection();
    }

    /**
     * 是否连接
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 注册长连接事件回调
     */
    public void registerCallback(SocketCallback callback) {
        Logger2.d(TAG, "注册监听 :" + callback);
        // Null and already-registered callbacks are ignored, so each callback is notified at most
        // once per event.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * 删除事件回调
     */
    public void unregisterCallback(SocketCallback callback) {
        Logger2.d(TAG, "注销监听 :" + callback);
        if (callback != null && callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    /**
     * 连接服务器
     */
    public synchronized void connect() {

        new BackgroundTask("socket_connectToServer") { // 操作统计
            @Override
            protected void performExecute() {

                try {

                    Socket newSocket;
                    // The checks and the socket assignment run under the instance lock; the
                    // blocking connect below does not.
                    synchronized (SocketConnection.this) {

                        if (!NetWorkUtils.isConnected(BaseApplication.mContext)) {
                            Logger2.d(TAG, "网络问题，不发起重连");
                            reconnecting = false;
                            retryCount = 0;
                            return;
                        }

                        // The attempt is dropped only when the device id is empty and uk is 0
                        // together; either one set is enough to go ahead.
                        if (TextUtils.isEmpty(mDeviceId) && mUk == 0) {
                            Logger2.d(TAG, "DeviceId或Uk不合法，不发起连接服务器操作 " + mDeviceId + " " + mUk);
                            reconnecting = false;
                            retryCount = 0;
                            return;
                        }

                        Logger2.v(TAG, "Step1 --- 连接服务器");
                        // The new socket is also kept in a local, so after connecting the code can
                        // tell whether closeSocket nulled or replaced the field in the meantime.
                        newSocket = socket = SocketFactory.getDefault().createSocket();
                    }

                    // The lookup and connect can block for seconds, so they run outside the lock
                    // that startConnect and onLogout take on the main thread; closeSocket ends them.
                    InetSocketAddress mServerAddr = new InetSocketAddress("push.example", 80);
                    newSocket.connect(mServerAddr, 10 * 1000);

                    synchronized (SocketConnection.this) {
                        // A mismatch goes to scheduleReconnect, and after a logout that retry
                        // stops at the account check.
                        if (socket != newSocket) { // closed by onLogout meanwhile
                            scheduleReconnect();
                        } else {
                            reconnecting = false;
                            Logger2.d(TAG, "连接成功");
                            // The streams are stored before the reader and login sender register.
                            // Anything that fetches them through getInputStream and
                            // getOutputStream during registration therefore gets this socket's
                            // streams.
                            mInputStream = socket.getInputStream();
                            outputStream = socket.getOutputStream();
                            Logger2.d(TAG, "刷新输入流、输出流");
                            receiver.register();
                            loginManager.register();
                            heartbeatManager.refreshState();
                            heartbeatManager.restartTimer();
                            Logger2.v(TAG, "Step2 --- 交换秘钥");
                            loginManager.sendSecretKey();
                        }

                    }

                } catch (ConnectException e) {
                    // Every failure, a connect timeout included, closes the half-open socket and
                    // schedules a retry; the three catches behave the same.
                    closeSocket();
                    scheduleReconnect();
                } catch (IOException e) {
                    closeSocket();
                    scheduleReconnect();
                } catch (Exception e) {
                    closeSocket();
                    scheduleReconnect();
                }
            }
        }.start();
    }

    /**
     * Retries connect 10 s later on the main looper and counts each retry. Once retryCount has
     * reached 3, the next failure clears reconnecting and the count and stops. reconnecting stays
     * true across the waits, so startConnect and onConnectionLost do nothing meanwhile.
     */
    private void scheduleReconnect() {
        if (retryCount >= 3) {
            Logger2.v(TAG, "重试次数已超限（3次）");
            reconnecting = false;
            retryCount = 0;
            return;
        }
        Logger2.v(TAG, "10s后重新连接（连接服务器失败触发）");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                connect();
                // Raised after connect has been called for this retry; a successful login in
                // sendPacket puts it back to 0.
                retryCount++;
            }

        }, 10000L);
    }

    /**
     * status 为 1 表示交换秘钥成功，随后发起登录
     */
    @Override
    public void setStatus(int status) {

        // 1 is the only status acted on; any other value is ignored.
        if (status == 1) {

            Logger2.v(TAG, "Step3 --- 登录");

            loginManager.login();

        }
    }

    /**
     * 连接建立成功，按服务端下发的参数配置心跳
     */
    @Override
    public synchronized void sendPacket(int id, int minorCode, int majorCode, int extraCode, int step) {

        Logger2.d(TAG, "Step4 --- 连接成功");

        // From here isConnected reports true and the retry budget is full again.
        connected = true;
        retryCount = 0;
        notifyConnected(); // 告诉业务层连接建立成功

        HeartbeatConfig hearConfig = new HeartbeatConfig(); // 收到响应 重新控制心跳计时器
        // The arguments map crosswise: minorCode becomes maxHeart and majorCode becomes minHeart,
        // with extraCode as roll.
        hearConfig.maxHeart = minorCode;
        hearConfig.minHeart = majorCode;
        hearConfig.roll = extraCode;
        hearConfig.step = step;
        heartbeatManager.applyConfig(hearConfig);
    }

    @Override
    public void updateProgress(int id, long task_id) {
        loginManager.sendPushAck(id, task_id);
    }

    @Override
    public synchronized boolean isConnectedState() {
        // Returns true when the link is unusable: there is no socket, it is closed or never
        // connected, or either direction is shut down. The heartbeat thread treats true as a
        // broken connection.
        return (socket == null || socket.isClosed() || !socket.isConnected() || socket.isInputShutdown() || socket
                .isOutputShutdown());
    }

    @Override
    public void onConnectionLost() {

        synchronized (this) {

            // The reader, writer and heartbeat threads all report here, possibly several times for
            // one failure. While an attempt is in progress, further reports are dropped, so only
            // one reconnect starts.
            if (reconnecting) {
                Logger2.d(TAG, "Step0 --- 来自断链重连，连接中，不处理");
                return;
            }

            if (TextUtils.isEmpty(mDeviceId) && mUk == 0) { // 已退出登录，不需要重连操作
                Logger2.d(TAG, "Step0 --- 已退出登录，不处理");
                return;
            }

            // The teardown must come before startConnect. resetConnection clears connected, and if
            // that flag were still set, startConnect would refuse to reconnect.
            heartbeatManager.onHeartbeatFailed();
            resetConnection(); // 重置连接
            Logger2.d(TAG, "Step0 --- 重连（连接断开触发）");
            startConnect();
        }

    }

    @Override
    public String getHost() {

        // Generated lazily once per connection; resetConnection sets it back to null, so the next
        // connection gets a fresh code.
        if (TextUtils.isEmpty(randomCode)) {
            randomCode = PacketUtils.getCode();
            Logger2.d(TAG, "生成随机码 : " + randomCode);
        }
        Logger2.d(TAG, "mRandomCode : " + randomCode);

        return randomCode;
    }

    public void sendCommand(int cmd, String path) {
        loginManager.sendReport(cmd, path);
    }

    @Override
    public void setHost(String message) {

        // Each callback gets the message in registration order on the calling thread.
        for (SocketCallback callback : callbacks) {
            Logger2.d(TAG, "回调业务层 : " + callback + " msg : " + message);
            callback.onMessage(message);
        }

    }

    public void notifyConnected() {

        for (SocketCallback callback : callbacks) {
            Logger2.d(TAG, "回调业务层 : 连接建立成功");
            callback.onConnected();
        }

    }

    @Override
    public void close() {
        // Closes the socket only while the connected flag is set, so during setup, before
        // sendPacket, it does nothing.
        if (connected) {
            SocketUtils.closeSocket(socket);
        }
    }

    @Override
    public InputStream getInputStream() {
        return mInputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * Not synchronized itself; its callers onLogout and onConnectionLost hold the instance lock.
     * Closing the streams and socket makes blocked reads and writes in the worker threads fail.
     * Clearing retryCount, randomCode and currentIndex lets the next connection start from
     * scratch.
     */
    private void resetConnection() {
        connected = false;
        heartbeatManager.stopTimer();

        loginManager.clearData();

        SocketUtils.closeInputStream(mInputStream);
        mInputStream = null;

        SocketUtils.closeOutputStream(outputStream);
        outputStream = null;

        heartbeatManager.resetCurHeart();
        closeSocket();

        retryCount = 0;
        randomCode = null;
        currentIndex = 0;
    }

    /**
     * Synchronized, so the connect task's failure path can call it without already holding the
     * lock. A close error is only printed, and the field is still cleared.
     */
    private synchronized void closeSocket() {
        // 关闭socket必然关闭inputStream & outputStream
        if (socket != null) {
            if (!socket.isClosed()) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            connected = false;
            socket = null;
        }
    }

    @Override
    public void reset() {
        heartbeatManager.onHeartbeatAck();
    }

    @Override
    public int getCurrentIndex() {
        // Pre-increment: the first call after a reset returns 1, then 2, and so on.
        return ++currentIndex;
    }

}
