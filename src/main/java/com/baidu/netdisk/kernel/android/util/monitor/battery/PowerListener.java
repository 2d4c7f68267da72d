/*
 * Callback pair told when power is connected or disconnected.
 */
package com.baidu.netdisk.kernel.android.util.monitor.battery;

public interface PowerListener {
    public void onPowerConnected();
    public void onPowerDisconnected();
}
