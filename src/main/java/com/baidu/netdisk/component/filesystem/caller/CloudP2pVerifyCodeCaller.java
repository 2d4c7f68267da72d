/*
 * Obtains a CloudP2pVerifyCodeApiGen from the CommunicationManager proxy and returns its Bundle,
 * or null when none is available. The account and password are passed on untouched.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class CloudP2pVerifyCodeCaller {
    public static Bundle getVerifyCodeBundle(boolean isAccount, String account, String password) {
        CloudP2pVerifyCodeApiGen cloudP2pVerifyCodeApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pVerifyCodeApiGen.class);
        return cloudP2pVerifyCodeApiGen == null ? null : cloudP2pVerifyCodeApiGen.getVerifyCodeBundle(isAccount, account, password);
    }

}
