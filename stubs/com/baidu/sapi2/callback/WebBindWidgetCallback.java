// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.WebBindWidgetResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) bind widget callback.
 */
public abstract class WebBindWidgetCallback {

    public abstract void onFinish(WebBindWidgetResult result);
}
