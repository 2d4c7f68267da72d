/*
 * Forwards UI styling, skin observation and payment and incentive-video initialisation to a
 * BusinessProviderGen fetched from the CommunicationManager proxy on each call. Every method
 * returns void and does nothing when the lookup yields null, so none of them can report failure to
 * the caller.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 业务相关的接口
 */
public final class BusinessProviderCaller {

    public static void setEnjoyMode(View[] viewArr) {
        BusinessProviderGen router = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (router != null) {
            router.setEnjoyMode(viewArr);
        }
    }

    /**
     * The int goes to the provider unchanged alongside the drawable; no range check is made here.
     */
    public static void setProgressDrawableColor(Drawable drawable, int i) {
        BusinessProviderGen router = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (router != null) {
            router.setProgressDrawableColor(drawable, i);
        }
    }

    /**
     * The observer is handed to the provider together with the FragmentActivity. With no provider
     * it is never registered and will never receive a skin value.
     */
    public static void observeChainSkin(FragmentActivity activity, Observer<String> observer) {
        BusinessProviderGen router = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (router != null) {
            router.observeChainSkin(activity, observer);
        }
    }

    public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
        BusinessProviderGen router = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (router != null) {
            router.asyncInitPayCoreAndIncentiveVideo(context);
        }
    }
}
