/*
 * Wraps Singkil state behind the provider named in @Caller. queryBindStatus replies through a
 * BindStatusCallback rather than a return value. A get/update pair keeps the last query status
 * string. The remaining methods return boolean, int or String state directly.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 大圣卡辅助类
 */
@Caller(value = "com.baidu.netdisk.dashengcard.component.provider.SingkilHelperProvider")
public interface SingkilHelperProviderGen {
    void queryBindStatus(BindStatusCallback callback, int type);
    String getLastQueryStatus();
    /**
     * The parameter is named freeispStatus, and getFreeispStatus is a separate getter.
     */
    void updateLastQueryStatus(String freeispStatus);
    boolean isFreeISPEver();
    boolean isBinded();
    int getUserType();
    String getSingkilWapUrl();
    boolean isFreeISP();
    String getEncryptLocalIp();
    String getFreeispStatus();
    boolean isNeedToShowH5Message();
    String getH5Message();
}
