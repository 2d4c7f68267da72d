// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) SMS login view callback.
 */
public interface SmsViewLoginCallback {

    void onCheckCodeViewShow();

    void onCheckCodeViewHide();

    void onNeedBack(WebAuthResult result);

    void onSuccess(WebAuthResult result);

    void onFailure(WebAuthResult result);
}
