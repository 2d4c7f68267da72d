/*
 * Static pass-throughs for a few UI and startup hooks of a BusinessProviderGen implementation,
 * created through the CommunicationManager proxy on every call. Each forwards its arguments
 * unchanged and does nothing when the proxy yields null, so none report whether they took effect.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessProviderFacade {

    /**
     * The array is forwarded as given; a null or empty array is not filtered here.
     */
    public static void setEnjoyMode(View[] views) {
        BusinessProviderGen providerImp = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (providerImp != null) {
            providerImp.setEnjoyMode(views);
        }
    }

    public static void setProgressDrawableColor(Drawable drawable, int color) {
        BusinessProviderGen providerImp = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (providerImp != null) {
            providerImp.setProgressDrawableColor(drawable, color);
        }
    }

    /**
     * Without a provider the observer is never handed over, so it receives nothing through this
     * call.
     */
    public static void observeChainSkin(FragmentActivity activity, Observer<String> observer) {
        BusinessProviderGen providerImp = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (providerImp != null) {
            providerImp.observeChainSkin(activity, observer);
        }
    }

    public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
        BusinessProviderGen providerImp = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (providerImp != null) {
            providerImp.asyncInitPayCoreAndIncentiveVideo(context);
        }
    }
}
