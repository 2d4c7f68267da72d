package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) one-key (operator) login result: whether it
 * is offered, the operator's sign and code and the masked phone number.
 */
public class OneKeyLoginResult {

    public boolean enable;

    public String sign;

    public String operator;

    public String encryptPhoneNum;
}
