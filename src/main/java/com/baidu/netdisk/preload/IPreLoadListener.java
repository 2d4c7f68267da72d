/*
 * Lifecycle callbacks for starting, pausing, resuming and stopping preloading, given the Wi-Fi
 * state.
 */
package com.baidu.netdisk.preload;

public interface IPreLoadListener {
    public void startPreLoad(boolean isWifiConnected);

    public void pausePreload();

    public void resumePreLoad(boolean isWifiConnected);

    public void stopPreLoad();
}
