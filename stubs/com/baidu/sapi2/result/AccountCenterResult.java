package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) account center result.
 */
public class AccountCenterResult {
}
