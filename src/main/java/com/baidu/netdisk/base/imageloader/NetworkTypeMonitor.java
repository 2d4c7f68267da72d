/*
 * A lazily created singleton that registers itself with a NetWorkMonitor when constructed. The
 * lookup and the change callback are both synchronized on the instance, so a change notice cannot
 * interleave with a lookup.
 */
package com.baidu.netdisk.base.imageloader;

import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.util.network.NetworkState;

/**
 * 缓存当前网络类型，网络状态发生变化时清除缓存，下次获取时重新判断网络类型
 */
public class NetworkTypeMonitor implements NetWorkMonitor.NetWorkChangeListener {
    // 单例模式
    private static volatile NetworkTypeMonitor sInstance;

    // 当前的缓存网络类型
    private String cachedNetworkClass;
    /**
     * Separate from the value because null is a possible cached value, so a null check on the
     * value cannot mark an empty cache.
     */
    private volatile boolean networkTypeCached;

    // 网络状态监听器
    private NetWorkMonitor netWorkMonitor;

    /**
     * 获取单例
     * @return 单例
     */
    public static NetworkTypeMonitor getInstance() {
        // Double-checked locking; the volatile field makes a second thread see a fully built
        // instance.
        if (sInstance == null) {
            synchronized (NetworkTypeMonitor.class) {
                if (sInstance == null) {
                    sInstance = new NetworkTypeMonitor();
                }
            }
        }

        return sInstance;
    }

    /**
     * 构造方法，初始化监听器
     */
    private NetworkTypeMonitor() {
        // Construction needs BaseApplication's context to exist at the first getInstance call.
        initMonitor();
    }

    /**
     * 初始化监听器
     */
    private void initMonitor() {
        // 创建网络属性监听器
        netWorkMonitor = new NetWorkMonitor(this, 0L, BaseApplication.getContext().getApplicationContext());
    }

    /**
     * 网络状态变化回调，清除缓存的网络类型
     */
    @Override
    public synchronized void onNetWorkChanged(boolean isWifi, boolean isOnline) {
        // The next getNetworkClass call will query NetworkState again.
        networkTypeCached = false;
        cachedNetworkClass = null;
    }

    /**
     * Does nothing; only the change notice resets the cache.
     */
    @Override
    public void onNetWorkChangeFinished() {

    }

    /**
     * 获取网络类型
     */
    public synchronized String getNetworkClass() {
        // 如果网络类型没有被缓存，则获取网络类型
        if (!networkTypeCached) {
            // Lazy lookup, serialized with the change callback. The flag
            // is set only after the value.
            cachedNetworkClass = NetworkState.getNetworkClass(BaseApplication.getContext().getApplicationContext());
            networkTypeCached = true;
        }

        return cachedNetworkClass;
    }
}
