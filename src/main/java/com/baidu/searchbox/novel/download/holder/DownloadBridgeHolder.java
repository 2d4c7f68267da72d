/*
 * Process-wide holder for one business bridge, created lazily with double-checked locking;
 * getBridge returns whatever setBridge last stored.
 */
package com.baidu.searchbox.novel.download.holder;

import com.baidu.searchbox.novel.download.interfaces.IDownloadBussinessBridge;

public class DownloadBridgeHolder {

    /**
     * Stays null until setBridge is called; the setter and getter take no lock.
     */
    private IDownloadBussinessBridge bridge;

    private static DownloadBridgeHolder instance;

    private DownloadBridgeHolder() {
    }

    public static DownloadBridgeHolder getInstance() {
        if (null == instance) {
            synchronized (DownloadBridgeHolder.class) {
                if (null == instance) {
                    instance = new DownloadBridgeHolder();
                }
            }
        }
        return instance;
    }

    public IDownloadBussinessBridge getBridge() {
        return this.bridge;
    }

    public void setBridge(IDownloadBussinessBridge b) {
        this.bridge = b;
    }

}
