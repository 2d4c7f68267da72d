package com.baidu.netdisk.socket.view;

/**
 * 心跳发送抽象接口
 */
public interface IHeartBeatState {
    /**
     * 发送心跳包
     */
    void sendHeartBeat();

    /**
     * 获取心跳包发送的间隔时间，单位是毫秒
     */
    int getHeartBeatInterval();
}
