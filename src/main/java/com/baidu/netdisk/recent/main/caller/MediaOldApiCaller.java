/*
 * Forwards refresh and sync requests to the MediaOld module through CommunicationManager's proxy,
 * looking up MMediaOldApiGen on each call and skipping the request with no signal when none is
 * returned.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 转发给MediaOld模块的调用
 */
public final class MediaOldApiCaller {

    public static void dispatchMediaOldRefresh() {
        MMediaOldApiGen api = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (null != api) {
            api.refreshOldMediaState();
        }
    }

    /**
     * sync, compute and receiver are passed straight through to syncOldMediaState.
     */
    public static void dispatchMediaOldWithReceiver(Context context, boolean sync, boolean compute, ResultReceiver receiver) {
        MMediaOldApiGen api = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (null != api) {
            api.syncOldMediaState(context, sync, compute, receiver);
        }
    }
}
