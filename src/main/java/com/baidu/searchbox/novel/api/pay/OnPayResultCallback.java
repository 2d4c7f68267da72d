/*
 * Receives a payment outcome as one of seven PAY_STATUS codes, from 0 for success through 6 for a
 * general error, together with a message string.
 */
package com.baidu.searchbox.novel.api.pay;

import com.baidu.searchbox.novel.api.NoProGuard;

public interface OnPayResultCallback extends NoProGuard {

  int PAY_STATUS_SUCCESS = 0;
  int PAY_STATUS_PAYING = 1;
  int PAY_STATUS_CANCEL = 2;
  int PAY_STATUS_NOSUPPORT = 3;
  int PAY_STATUS_TOKEN_INVALID = 4;
  int PAY_STATUS_LOGIN_ERROR = 5;
  int PAY_STATUS_ERROR = 6;

  void onPayResult(final int statusCode, final String msg);
}
