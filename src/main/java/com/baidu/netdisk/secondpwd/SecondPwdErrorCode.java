/*
 * Integer error codes that result receivers compare against the errorCode of a failed request. In
 * SecondPwdCheckHelper.onFailed, ERROR_BIND_PHONE_REQUIRED sends the user to the bind-phone screen
 * before any other handling.
 */
package com.baidu.netdisk.secondpwd;

/**
 *  二次验证errorcode.
 */
public interface SecondPwdErrorCode {

    //需要绑定手机或邮箱
    int ERROR_BIND_PHONE_REQUIRED = 22;

    int ERROR_CODE_NEG_19 = -19;

    int ERROR_CODE_NEG_20 = -20;

    int ERROR_CODE_21 = 21;

    int ERROR_CODE_26 = 26;

    int ERROR_CODE_27 = 27;

    int ERROR_CODE_28 = 28;
    int ERROR_CODE_29 = 29;
    int ERROR_CODE_30 = 30;

    int ERROR_CODE_31 = 31;

    int ERROR_CODE_10010 = 10010;

    int ERROR_CODE_10011 = 10011;

    int ERROR_CODE_10012 = 10012;

    int ERROR_CODE_10013 = 10013;

    int ERROR_CODE_10014 = 10014;

    int ERROR_CODE_10015 = 10015;

    int ERROR_CODE_10016 = 10016;

    int ERROR_CODE_10017 = 10017;

    int ERROR_CODE_10018 = 10018;

    int ERROR_CODE_10019 = 10019;

    int ERROR_CODE_10020 = 10020;
}
