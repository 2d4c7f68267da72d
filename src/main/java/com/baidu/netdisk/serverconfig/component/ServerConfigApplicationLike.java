/*
 * Holds one IServerConfigIoc reference through a plain setter and getter for other code to fetch
 * later. Every IApplicationLike lifecycle callback is empty, so this component does no work at any
 * stage of startup, activity creation or destruction.
 */
package com.baidu.netdisk.serverconfig.component;

import android.content.Context;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.serverconfig.component.ioc.IServerConfigIoc;

public class ServerConfigApplicationLike implements IApplicationLike {

    private IServerConfigIoc mServerConfigIoc;

    /**
     * Returns null until setServerConfigIoc has been called; a later call replaces the stored
     * reference.
     */
    public IServerConfigIoc getServerConfigIoc() {
        return mServerConfigIoc;
    }

    public void setServerConfigIoc(IServerConfigIoc serverConfigIoc) {
        mServerConfigIoc = serverConfigIoc;
    }

    @Override
    public void onAttachContext(Context base) {
    }

    @Override
    public void onPreSyncInit(Context appContext) {
    }

    @Override
    public void onAsyncInit(Context appContext) {
    }

    @Override
    public void onPostSyncInit(Context appContext) {
    }

    @Override
    public void onFirstActivityCreated(Context appContext) {
    }

    @Override
    public void onAsyncDelayedInit(Context appContext) {
    }

    @Override
    public void onDestroy(Context appContext) {
    }
}
