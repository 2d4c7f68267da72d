/*
 * Plain holder for heartbeat timing values handed to the heartbeat manager.
 */
package com.baidu.netdisk.socket.protocol;

public class HeartbeatConfig {
    public int minHeart;
    public int maxHeart;
    public int roll;
    public int step;
}
