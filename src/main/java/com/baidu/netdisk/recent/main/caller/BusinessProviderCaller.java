/*
 * Forwards view, drawable-colour, skin-observation and startup requests to a BusinessProviderGen
 * implementation that CommunicationManager's proxy creates. Each static method asks for a new
 * proxy on every call, holds no state, and passes its arguments through unchanged. When create
 * returns null the call is dropped without any signal to the caller.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessProviderCaller {
    public static void setEnjoyMode(View[] views) {
        BusinessProviderGen businessProviderGen = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (businessProviderGen != null) {
            businessProviderGen.setEnjoyMode(views);
        }
    }

    public static void setProgressDrawableColor(Drawable drawable, int newColor) {
        BusinessProviderGen businessProviderGen = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (businessProviderGen != null) {
            businessProviderGen.setProgressDrawableColor(drawable, newColor);
        }
    }

    /**
     * The observer is handed on together with owner only when an implementation exists; otherwise
     * nothing is registered and the observer is not called.
     */
    public static void observeChainSkin(FragmentActivity owner, Observer<String> observer) {
        BusinessProviderGen businessProviderGen = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (businessProviderGen != null) {
            businessProviderGen.observeChainSkin(owner, observer);
        }
    }

    /**
     * Returns as soon as the call is forwarded, and nothing is reported back through this class.
     */
    public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
        BusinessProviderGen businessProviderGen = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (businessProviderGen != null) {
            businessProviderGen.asyncInitPayCoreAndIncentiveVideo(context);
        }
    }
}
