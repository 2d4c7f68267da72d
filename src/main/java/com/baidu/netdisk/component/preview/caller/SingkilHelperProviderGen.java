/*
 * Declares calls that read bind and free-ISP state, H5 message data, a local IP string and a WAP
 * URL, plus one that queries bind status. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilHelperProvider")
public interface SingkilHelperProviderGen {
    String getEncryptLocalIp();

    String getFreeispStatus();

    String getH5Message();

    String getLastQueryStatus();

    String getSingkilWapUrl();

    int getUserType();

    boolean isBinded();

    boolean isFreeISP();

    boolean isFreeISPEver();

    boolean isNeedToShowH5Message();

    /**
     * Returns void, so the bind status can only arrive through the BindStatusCallback.
     */
    void queryBindStatus(BindStatusCallback callback, int from);

    void updateLastQueryStatus(String status);
}
