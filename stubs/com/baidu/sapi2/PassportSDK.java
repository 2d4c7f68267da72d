package com.baidu.sapi2;

import com.baidu.sapi2.callback.WebBindWidgetCallback;
import com.baidu.sapi2.dto.WebBindWidgetDTO;
import com.baidu.sapi2.result.WebBindWidgetResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) web widgets. The bind pages are the sign-in
 * service's own and are not rebuilt: a bind widget finishes at once, unbound.
 */
public class PassportSDK {

    private static final PassportSDK INSTANCE = new PassportSDK();

    public static PassportSDK getInstance() {
        return INSTANCE;
    }

    public void loadBindWidget(WebBindWidgetCallback callback, WebBindWidgetDTO dto) {
        WebBindWidgetResult result = new WebBindWidgetResult();
        result.setResultCode(WebBindWidgetResult.ERROR_CODE_UNAVAILABLE);
        callback.onFinish(result);
    }
}
