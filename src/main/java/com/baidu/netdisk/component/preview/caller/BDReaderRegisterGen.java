/*
 * Exposes a matching add and remove pair for IBDReaderCallBack objects, reached through the class
 * named in the @Caller string.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.BDReaderRegister")
public interface BDReaderRegisterGen {
    void addBDReaderCallBack(IBDReaderCallBack callBack);

    void removeBDReaderCallBack(IBDReaderCallBack callBack);
}
