/*
 * Declares status getters and two void operations. queryBindStatus takes a BindStatusCallback, so
 * its answer can reach the caller only through that callback, not through a return value.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilHelperProvider")
public interface SingkilHelperProviderGen {
    String getFreeispStatus();

    boolean isFreeISPEver();

    boolean isFreeISP();

    int getUserType();

    String getLastQueryStatus();

    boolean isBinded();

    String getEncryptLocalIp();

    String getSingkilWapUrl();

    String getH5Message();

    boolean isNeedToShowH5Message();

    void updateLastQueryStatus(String queryStatus);

    void queryBindStatus(BindStatusCallback bindStatusCallback, int source);
}
