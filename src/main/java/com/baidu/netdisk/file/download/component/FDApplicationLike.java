/*
 * Application lifecycle hooks for the download component. Every hook is empty except
 * onFirstActivityCreated, which registers a P2P manager in the shared service registry.
 */
package com.baidu.netdisk.file.download.component;

import android.content.Context;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.component.registry.ServiceRegistry;
import com.baidu.netdisk.ioc.IP2PManager;
import com.baidu.netdisk.transfer.P2PManager;

public class FDApplicationLike implements IApplicationLike {

    @Override
    public void onAttachContext(final Context base) {

    }

    @Override
    public void onPreSyncInit(final Context applicationContext) {

    }

    @Override
    public void onPostSyncInit(final Context applicationContext) {

    }

    @Override
    public void onAsyncInit(final Context applicationContext) {

    }

    @Override
    public void onAsyncDelayedInit(final Context applicationContext) {

    }

    @Override
    public void onFirstActivityCreated(Context base) {
        // The registration runs again each time this hook fires. Each setP2PEncodeSK call creates
        // a fresh P2PManager and passes the key to it.
        ServiceRegistry.INSTANCE.setP2PManager(new IP2PManager() {
            @Override
            public void setP2PEncodeSK(String sk) {
                new P2PManager().setP2PEncodeSK(sk);
            }
        });
    }

    @Override
    public void onDestroy(Context base) {

    }

}
