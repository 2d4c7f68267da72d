/*
 * Forwards skin, progress-colour and pay/video set-up requests to the BusinessProviderGen
 * implementation obtained from the CommunicationManager proxy. Each method asks the proxy for it
 * afresh, and nothing is cached or shared between calls, so the calls may come in any order. When
 * create returns null, each method quietly does nothing, and the caller gets no sign that the
 * request was dropped.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessCaller {
    public static void setEnjoyMode(View[] views) {
        BusinessProviderGen api =
                CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (api != null) {
            api.setEnjoyMode(views);
        }
    }

    public static void setProgressDrawableColor(Drawable progressDrawable, int curSkinColor) {
        BusinessProviderGen api =
                CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (api != null) {
            api.setProgressDrawableColor(progressDrawable, curSkinColor);
        }
    }

    /**
     * The activity and observer are handed on as given; how long the observer stays registered is
     * up to the implementation, not this wrapper.
     */
    public static void observeChainSkin(FragmentActivity activity,Observer<String> observer) {
        BusinessProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(BusinessProviderGen.class);
        if (api != null) {
            api.observeChainSkin(activity,observer);
        }
    }

    /**
     * This wrapper only forwards the context; whether any work leaves the calling thread is
     * decided by the implementation.
     */
    public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
        BusinessProviderGen api = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (api != null) {
            api.asyncInitPayCoreAndIncentiveVideo(context);
        }
    }
}
