/*
 * Payment status codes numbered 0 to 6, one for each outcome named by a constant.
 */
package com.baidu.searchbox.novel.payadapter.constant;

public interface PaymentConstant {
    int PAY_STATUS_SUCCESS = 0;

    int PAY_STATUS_PAYING = 1;

    int PAY_STATUS_CANCEL = 2;

    int PAY_STATUS_NOSUPPORT = 3;

    int PAY_STATUS_TOKEN_INVALID = 4;

    int PAY_STATUS_LOGIN_ERROR = 5;

    int PAY_STATUS_ERROR = 6;
}
