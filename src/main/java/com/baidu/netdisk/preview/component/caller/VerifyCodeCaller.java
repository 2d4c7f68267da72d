/*
 * Asks a CloudP2pVerifyCodeApiGen, created through the CommunicationManager proxy, for a
 * verify-code Bundle built from the share flag, key and shareId, and returns null when no provider
 * is created.
 */
package com.baidu.netdisk.preview.component.caller;

import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class VerifyCodeCaller {

    public static Bundle getVerifyCodeBundle(boolean isShareVerifyCode, String key, String shareId) {
        final CloudP2pVerifyCodeApiGen provider = CommunicationManager.getInstance().getProxy()
            .create(CloudP2pVerifyCodeApiGen.class);
        return provider != null ? provider.getVerifyCodeBundle(isShareVerifyCode, key, shareId)
                : null;
    }

}
