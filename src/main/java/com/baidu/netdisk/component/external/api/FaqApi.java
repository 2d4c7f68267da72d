/*
 * Builds the FAQ screen Intent through the UfoApiGen proxy from CommunicationManager, passing
 * context and qValue through, and returns null instead of an Intent when no proxy exists.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 来自 UfoApiGen
 */
public final class FaqApi {

    /**
     * 获取Faq Activity Intent
     */
    public static Intent getStartFaqIntent(Context context, String qValue) {
        UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxy != null) {
            return proxy.getStartFaqIntent(context, qValue);
        }
        return null;
    }
}
