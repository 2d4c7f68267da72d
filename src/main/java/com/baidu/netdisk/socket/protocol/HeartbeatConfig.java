package com.baidu.netdisk.socket.protocol;

public class HeartbeatConfig {
    public int majorCode;
    public int minorCode;
    public int extraCode;
    public int step;
}
