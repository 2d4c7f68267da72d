/*
 * Forwards UI-styling, skin-observation and startup requests to a BusinessProviderGen fetched from
 * CommunicationManager's proxy on every call. When create yields null the request is skipped
 * silently, so the views are not styled and nothing is initialised. No state is kept between
 * calls.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessFacade {

    public static void setEnjoyMode(View[] view) {
        BusinessProviderGen call = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (call != null) {
            call.setEnjoyMode(view);
        }
    }

    public static void setProgressDrawableColor(Drawable drawable, int i) {
        BusinessProviderGen call = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (call != null) {
            call.setProgressDrawableColor(drawable, i);
        }
    }

    /**
     * The observer is handed on only when a provider is found. Otherwise this call never registers
     * it, and it receives nothing.
     */
    public static void observeChainSkin(FragmentActivity fragmentActivity, Observer<String> observer) {
        BusinessProviderGen call = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (call != null) {
            call.observeChainSkin(fragmentActivity, observer);
        }
    }

    public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
        BusinessProviderGen call = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (call != null) {
            call.asyncInitPayCoreAndIncentiveVideo(context);
        }
    }
}
