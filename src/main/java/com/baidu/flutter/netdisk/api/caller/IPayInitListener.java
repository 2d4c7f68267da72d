/*
 * Declares a three-method listener, annotated with a provider-side type name. It has a login call,
 * a URL handler returning a boolean, and a location request answered through an Observer of
 * BDLocation.
 */
package com.baidu.flutter.netdisk.api.caller;

import androidx.lifecycle.Observer;

import com.baidu.location.BDLocation;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.business.payment.component.provider.IPayInitListener")
public interface IPayInitListener {

    void login();

    boolean startPage(String url);

    void getCurrentLocation(Observer<BDLocation> locationObserver);
}
