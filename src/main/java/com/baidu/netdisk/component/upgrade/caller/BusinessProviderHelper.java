/*
 * Forwards four calls, covering views, a drawable color, a skin observer and a Context-based init,
 * to the implementation CommunicationManager's proxy creates for BusinessProviderGen. It looks
 * that implementation up on each call and does nothing when the lookup yields null.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessProviderHelper {

    public static void setEnjoyMode(View[] views) {
        BusinessProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (proxy != null) {
            proxy.setEnjoyMode(views);
        }
    }

    public static void setProgressDrawableColor(Drawable drawable, int color) {
        BusinessProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (proxy != null) {
            proxy.setProgressDrawableColor(drawable, color);
        }
    }

    /**
     * The observer is passed along with the activity; when the proxy is null it is never
     * registered anywhere, so it simply never fires.
     */
    public static void observeChainSkin(FragmentActivity activity, Observer<String> skinResourcesObserver) {
        BusinessProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (proxy != null) {
            proxy.observeChainSkin(activity, skinResourcesObserver);
        }
    }

    /**
     * This helper adds no threading of its own; it returns when the proxy call returns.
     */
    public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
        BusinessProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (proxy != null) {
            proxy.asyncInitPayCoreAndIncentiveVideo(context);
        }
    }
}
