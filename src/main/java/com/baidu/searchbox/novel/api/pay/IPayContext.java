/*
 * Starts a payment from a parameter string and reports the outcome through OnPayResultCallback.
 */
package com.baidu.searchbox.novel.api.pay;

import com.baidu.searchbox.novel.api.NoProGuard;

public interface IPayContext extends NoProGuard {

  void pay(String payParams, OnPayResultCallback callback);
}
