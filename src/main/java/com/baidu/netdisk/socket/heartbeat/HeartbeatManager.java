/*
 * Sends a heartbeat on a timer and adapts its interval to how reliably the server answers. A
 * java.util.Timer task builds a packet on each tick and hands it to the SocketWriter set through
 * setListener. onHeartbeatAck and onHeartbeatFailed count consecutive outcomes. After roll of them
 * in a row, they move curHeart up or down by step, within minHeart and maxHeart, and reschedule
 * the timer. applyConfig replaces those bounds, and the current interval travels inside every
 * heartbeat body.
 */
package com.baidu.netdisk.socket.heartbeat;

import com.baidu.android.util.connect.NetWorkUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.socket.PacketUtils;
import com.baidu.netdisk.socket.protocol.HeartbeatConfig;
import com.baidu.netdisk.socket.thread.SocketWriter;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class HeartbeatManager {

    private static final String TAG = "socket_tag";

    private int minHeart = 30; // 最小心跳 30s
    private int maxHeart = 285; // 最大心跳 285s
    /**
     * Interval in seconds that is both the first delay and the period of the timer, and is
     * reported in each heartbeat body; adjustments keep it between minHeart and maxHeart.
     */
    private int curHeart = 30;

    private int successCount = 0; // 心跳成功次数计数器
    private int failCount = 0; // 心跳失败次数计数器

    private int roll = 5; // 成功或失败的连续最大值
    /**
     * Added to or subtracted from curHeart, which is in seconds, so the interval moves by 30
     * seconds at a time and is then clamped to maxHeart or minHeart.
     */
    private int step = 30; // 每次增加/减少的心跳时间

    private String deviceId; // PushData -> deviceId

    private SocketWriter writer;

    private OutputStream outputStream; // 输出流

    private Timer mTimer;
    private TimerTask heartTask;

    private ISocketState socketState;

    public HeartbeatManager(ISocketState socketState, String deviceId) {
        this.socketState = socketState;
        this.deviceId = deviceId;
        outputStream = socketState.getOutputStream();
    }

    public void setListener(SocketWriter socketWriter) {
        Logger2.d(TAG, "初始化心跳线程");
        writer = socketWriter;
    }

    private TimerTask createTask() {
        if (heartTask == null) {
            heartTask = new TimerTask() {
                @Override
                public void run() {
                    if (successCount > 0 || (successCount == 0 && failCount == 0)) {
                        Logger2.d(TAG, "成功" + successCount + "次，发送第" + (successCount + 1)
                                + "次心跳数据");
                    } else if (failCount > 0) {
                        Logger2.d(TAG, "失败" + failCount + "次，发送第" + (failCount + 1)
                                + "次心跳数据");
                    }
                    byte[] packet = buildHeartbeatPacket();
                    // Runs on the Timer thread and uses writer without a null check, so
                    // setListener must be called before the timer is started.
                    writer.write(packet);
                }
            };
        }
        return heartTask;
    }

    public void stopTimer() {
        Logger2.d(TAG, "关闭定时器");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (heartTask != null) {
            heartTask.cancel();
            heartTask = null;
        }
    }

    private void startTimer() {
        Logger2.d(TAG, "启动定时器，" + curHeart + "秒后心跳");
        mTimer = new Timer();
        // Delay and period are both in milliseconds: curHeart 60 gives a first heartbeat after
        // 60000 ms and one every 60000 ms after that.
        mTimer.schedule(createTask(), curHeart * 1000, curHeart * 1000);
    }

    public void restartTimer() {
        // Stopping first cancels the old Timer and nulls heartTask, so createTask builds a fresh
        // task; scheduling the old, cancelled one again would make Timer throw
        // IllegalStateException.
        stopTimer();
        startTimer();
    }

    public void resetCurHeart() {
        curHeart = minHeart;
    }

    /**
     * 构造心跳包
     */
    private byte[] buildHeartbeatPacket() {

        byte[] descriptionBytes;

        byte[] body = buildHeartbeatBody();
        int id = socketState.getCurrentIndex(); // 取id
        Logger2.d("socket_tag", "心跳包 ID " + id);
        // 包头
        descriptionBytes = PacketUtils.concat(PacketUtils.toBytes(id, 4),
                PacketUtils.toBytes(2, 2), PacketUtils.toBytes(1, 2),
                PacketUtils.toBytes(-76508268, 4),
                PacketUtils.toBytes(0, 4),
                PacketUtils.toBytes(body == null ? 0 : body.length, 4));

        byte[] sndPacket;
        if (body != null) {
            sndPacket = PacketUtils.concat(descriptionBytes, body);
        } else {
            sndPacket = descriptionBytes;
        }

        return sndPacket;
    }

    /**
     * 构造心跳数据体
     */
    private byte[] buildHeartbeatBody() {

        byte[] body = null;
        try {
            JSONObject bodyJson = new JSONObject();

            bodyJson.put("msgType", 7);
            bodyJson.put("deviceId", deviceId);
            bodyJson.put("clientType", 4);
            bodyJson.put("version", AppInfo.versionName);
            bodyJson.put("curHeart", curHeart);

            body = PacketUtils.encrypt(bodyJson.toString(), socketState.getHost());
        } catch (Exception e) {
            Logger2.e(TAG, "构造 push body 失败 e: " + e);
        }

        return body;
    }

    public void applyConfig(HeartbeatConfig heartbeatConfig) {
        Logger2.d(TAG, "设置心跳相关属性 : " + "maxHeart :" + heartbeatConfig.maxHeart
                + " minHeart:" + heartbeatConfig.minHeart + " roll:"
                + heartbeatConfig.roll + " step:" + heartbeatConfig.step);
        // Only the bounds change; curHeart and the timer stay as they are until the next
        // adjustment, where the clamp pulls curHeart into the new range without restarting the
        // timer.
        minHeart = heartbeatConfig.minHeart;
        maxHeart = heartbeatConfig.maxHeart;
        roll = heartbeatConfig.roll;
        step = heartbeatConfig.step;
    }

    /**
     * 记录一次心跳成功， 并计算心跳间隔
     */
    public void onHeartbeatAck() {
        Logger2.d(TAG, "记录一次心跳成功（收到心跳的服务端ACK）");
        successCount++;
        boolean refresh = false;
        // With the defaults, five acks in a row at 30 s raise curHeart to 60 s and restart the
        // timer. At 270 s the sum 300 is clamped to 285. At 285 nothing changes and there is no
        // restart, though successCount is still zeroed.
        if (successCount >= roll) {
            if (curHeart < maxHeart) {
                curHeart += step;
                refresh = true;
            }
            if (curHeart > maxHeart) {
                curHeart = maxHeart;
            }
            Logger2.d(TAG, "心跳成功达到" + roll + "次，增加频率到 : " + curHeart + " 秒");
            successCount = 0;
            if (refresh) {
                restartTimer();
            }
        }
        failCount = 0;
    }

    /**
     * 记录一次心跳失败， 并计算心跳间隔
     */
    public void onHeartbeatFailed() {
        // Failures while the device reports no connection are not counted and leave both counters
        // untouched, so an outage does not shorten the interval.
        if (NetWorkUtils.isConnected(BaseApplication.mContext)) {
            Logger2.d(TAG, "记录一次心跳失败（可能由于心跳间隔太长导致）");
            failCount++;
            boolean refresh = false;
            if (failCount >= roll) {
                // Mirror of the ack path: with defaults, five counted failures at 60 s drop
                // curHeart to 30 s and restart the timer; at minHeart it stays put and there is no
                // restart.
                if (curHeart > minHeart) {
                    curHeart -= step;
                    refresh = true;
                }
                if (curHeart < minHeart) {
                    curHeart = minHeart;
                }
                Logger2.d(TAG, "心跳失败达到" + roll + "次，减短频率到 : " + curHeart + " 秒");
                failCount = 0;
                if (refresh) {
                    restartTimer();
                }
            }
            successCount = 0;
        } else {
            Logger2.d(TAG, "心跳失败，网络原因不记录");
        }

    }

    /**
     * Unlike restartTimer, this leaves the timer alone, so the running period holds until the next
     * restart.
     */
    public void resetHeartState() {
        failCount = 0;
        successCount = 0;
        curHeart = minHeart;
    }

    public void refreshState() {
    }
}
