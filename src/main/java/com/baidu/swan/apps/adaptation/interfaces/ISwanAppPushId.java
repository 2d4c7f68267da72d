/*
 * Requests form ids, pay ids and message templates. Each request returns void and delivers its
 * result through its callback.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.form.GetFormIdAction;
import com.baidu.swan.apps.form.SwanAppFormIdCallback;
import com.baidu.swan.apps.pay.callback.SwanAppPayIdCallback;

import java.util.List;
import java.util.Set;

public interface ISwanAppPushId {
    void requestFormId(final String dynamicData, final SwanAppFormIdCallback callback);

    void requestPayId(final String dynamicData, final SwanAppPayIdCallback callback);

    /**
     * Form id request that also carries template ids, a templates string and a showModal flag.
     */
    void requestFormIdWithTemplates(final String dynamicData, final List<String> tempIds,
                                    final String templates, final boolean showModal,
                                    final SwanAppFormIdCallback callback);

    void requestMsgTemplate(final String appId, final Set<String> tempIds,
                            final GetFormIdAction.GetMsgTplCallback callback);
    /**
     * Unlike the requests, returns the push id directly.
     */
    String getPushId();
}
