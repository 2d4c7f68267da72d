/*
 * Declares one void call that takes an int and a string and returns nothing.
 */
package com.baidu.netdisk.cloudp2p.presenter;

public interface IMyQrcodePresenter {

    void showQrcode(final int IOwner, final String uinfo);

}
