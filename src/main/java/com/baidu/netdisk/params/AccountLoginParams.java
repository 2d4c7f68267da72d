package com.baidu.netdisk.params;

/**
 * What a finished sign-in hands the login callbacks (LoginRegisterCallBack.onSuccess). The
 * callbacks read none of its members.
 */
public class AccountLoginParams {
}
