/*
 * Adds and removes IBDReaderCallBack listeners on the named provider. Removal takes the instance
 * itself, so keep the reference passed to add.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.BDReaderRegister")
public interface BDReaderRegisterGen {
    void addBDReaderCallBack(final IBDReaderCallBack callBack);
    void removeBDReaderCallBack(final IBDReaderCallBack callBack);

}
