/*
 * Declares one call that returns a Bundle built from a refresh flag, a code and a vcode.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.cloudp2p.component.provider.CloudP2pVerifyCodeApi")
public interface CloudP2pVerifyCodeApiGen {
    Bundle getVerifyCodeBundle(boolean refresh, String code, String vcode);
}
