/*
 * Listener a caller implements so the payment component named in the @CallbackParam string can ask
 * it to log in, give a location or start a page.
 */
package com.baidu.netdisk.component.transfer.caller;

import androidx.lifecycle.Observer;

import com.baidu.location.BDLocation;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.business.payment.component.provider.IPayInitListener")
public interface IPayInitListener {

    void login();

    /**
     * The location arrives through the given Observer rather than a return value.
     */
    void getCurrentLocation(Observer<BDLocation> observer);

    /**
     * Returns a boolean for the given bduss string.
     */
    boolean startPage(String bduss);
}
