/*
 * Carries an outcome back: either onSuccess with an untyped result object, or onFail with an error
 * code and message.
 */
package com.baidu.netdisk.trade.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.tradeplatform.external.ResultCallBack")
public interface ResultCallBack {
  void onSuccess(Object rst);

  void onFail(int errorCode, String msg);
}
