package com.baidu.netdisk.params;

/**
 * What a finished sign-in hands to its LoginRegisterCallBack.
 */
public class AccountLoginParams {
}
