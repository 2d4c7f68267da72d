/*
 * Adds and removes provider-side reader listeners on the shared BDReaderHelper singleton, which
 * relays back clicks to them.
 */
package com.baidu.netdisk.bdreader.main.provider;

import com.baidu.netdisk.bdreader.novelhelper.BDReaderHelper;

public class BDReaderRegister {

    public void addBDReaderCallBack(IBDReaderCallBack callback) {
        BDReaderHelper.getInstance().addBDReaderCallBack(callback);
    }

    public void removeBDReaderCallBack(IBDReaderCallBack callback) {
        BDReaderHelper.getInstance().removeBDReaderCallBack(callback);
    }

}
