/*
 * Forwards a verify-code bundle request, with its three arguments unchanged, to whatever
 * CloudP2pVerifyCodeApiGen implementation the communication proxy creates.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class CloudP2pVerifyCodeCaller {

    public static Bundle getVerifyCodeBundle(boolean verifyFlag, String filePath, String sharePath) {
        CloudP2pVerifyCodeApiGen cloudP2pVerifyCodeApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pVerifyCodeApiGen.class);
        if (cloudP2pVerifyCodeApiGen != null) {
            return cloudP2pVerifyCodeApiGen.getVerifyCodeBundle(verifyFlag, filePath, sharePath);
        }
        // Null means no implementation was created, so callers must handle it before reading the
        // bundle.
        return null;
    }
}
