/*
 * Declares status queries and one update behind the provider named in the @Caller string.
 * queryBindStatus returns void, so its answer can arrive only through the BindStatusCallback,
 * while the other getters answer directly.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilHelperProvider")
public interface SingkilHelperProviderGen {

    public abstract void queryBindStatus(BindStatusCallback bindStatusCallback, int fromPage);


    public abstract boolean isNeedToShowH5Message();


    public abstract String getH5Message();


    public abstract boolean isBinded();


    /**
     * Returns a String, so compare it with the getQuery* values from SingkilConstantApiGen using
     * equals.
     */
    public abstract String getLastQueryStatus();


    public abstract boolean isFreeISP();


    public abstract int getUserType();


    public abstract String getSingkilWapUrl();


    public abstract String getEncryptLocalIp();


    public abstract void updateLastQueryStatus(String status);


    public abstract boolean isFreeISPEver();


    public abstract String getFreeispStatus();


}
