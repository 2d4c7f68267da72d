// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.QrLoginResult;
import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) QR login callback.
 */
public interface QrLoginCallback {

    void onFinish(QrLoginResult result);

    void onLocalLogin(WebAuthResult result);
}
