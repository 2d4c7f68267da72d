/*
 * Names a connection-change broadcast action and its status extra key.
 */
package com.baidu.netdisk.device.constant;

public interface BroadcastParams {
    String EXTRA_CONNECTION_STATUS = "extra_connection_status";

    String CONNECTION_CHANGED_ACTION = "com.baidu.netdisk.ACTION_CONNECTION_CHANGED";
}
