/*
 * Forwards UI styling and startup work to a BusinessProviderGen found through
 * CommunicationManager's singleton proxy. Each void method repeats the lookup and does nothing
 * when none is returned.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessProviderCaller {

    public static void setEnjoyMode(View[] viewArr) {
        BusinessProviderGen provider = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (provider != null) {
            provider.setEnjoyMode(viewArr);
        }
    }

    public static void setProgressDrawableColor(Drawable drawable, int i) {
        BusinessProviderGen provider = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (provider != null) {
            provider.setProgressDrawableColor(drawable, i);
        }
    }

    /**
     * The observer is attached only through the provider; when there is none, it is never attached
     * and receives no skin values.
     */
    public static void observeChainSkin(FragmentActivity fragmentActivity, Observer<String> observer) {
        BusinessProviderGen provider = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (provider != null) {
            provider.observeChainSkin(fragmentActivity, observer);
        }
    }

    /**
     * Without a provider, this call starts neither pay-core nor incentive-video setup, and nothing
     * reports that.
     */
    public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
        BusinessProviderGen provider = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (provider != null) {
            provider.asyncInitPayCoreAndIncentiveVideo(context);
        }
    }

}
