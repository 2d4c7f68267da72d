/*
 * Routes four UI and startup helpers to whatever BusinessProviderGen the CommunicationManager
 * proxy returns, looking it up on each call and skipping the call if it is null. Every method is
 * void, so callers get no sign that the work was skipped.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static callers for BusinessProviderGen; calls are skipped when no provider is available.
 */
public final class BusinessCaller {
    /**
     * The whole array goes to the provider in one call; this method neither walks it nor checks it
     * for null or empty.
     */
    public static void setEnjoyMode(final View[] needChangeViews) {
        BusinessProviderGen provider = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (provider != null) {
            provider.setEnjoyMode(needChangeViews);
        }
    }

    public static void setProgressDrawableColor(final Drawable drawable, final int id) {
        BusinessProviderGen provider = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (provider != null) {
            provider.setProgressDrawableColor(drawable, id);
        }
    }

    /**
     * Without a provider the observer is never handed on, so it receives no values, and code that
     * depends on it must cope with it never being called.
     */
    public static void observeChainSkin(final FragmentActivity context, final Observer<String> observer) {
        BusinessProviderGen provider = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (provider != null) {
            provider.observeChainSkin(context, observer);
        }
    }

    public static void asyncInitPayCoreAndIncentiveVideo(final Context context) {
        BusinessProviderGen provider = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (provider != null) {
            provider.asyncInitPayCoreAndIncentiveVideo(context);
        }
    }
}
