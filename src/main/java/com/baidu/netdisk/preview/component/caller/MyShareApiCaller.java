/*
 * Forwards calls to a MyShareApiGen proxy fetched from CommunicationManager on every call, doing
 * nothing, or returning null, when the proxy cannot be created.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Pair;

/**
 * MyShareModule 的API调用者
 */
public final class MyShareApiCaller {

    public static void getCloudP2pShareLink(
            Context context) {
        MyShareApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MyShareApiGen.class);
        if (api != null) {
            api.getCloudP2pShareLink(context);
        }
    }

    /**
     * Returns null rather than an empty LiveData when the proxy is unavailable, so callers must
     * null-check before observing; the owner is passed through unchanged.
     */
    public static LiveData<Pair<Boolean, Boolean>> checkIsPotentialUser(
            Context context,
            LifecycleOwner owner) {
        LiveData<Pair<Boolean, Boolean>> ret = null;
        MyShareApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MyShareApiGen.class);
        if (api != null) {
            ret = api.checkIsPotentialUser(
                        context,
                        owner);
        }
        return ret;
    }

    /**
     * The url is forwarded as given; no validation happens here.
     */
    public static void openCertificationPage(
            Context context,
            String url) {
        MyShareApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MyShareApiGen.class);
        if (api != null) {
            api.openCertificationPage(context, url);
        }
    }
}
