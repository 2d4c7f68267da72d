package com.baidu.sapi2;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) signed-in account: its session token and uid.
 */
public class SapiAccount {

    public String bduss;

    public String uid;

    public SapiAccount(String bduss, String uid) {
        this.bduss = bduss;
        this.uid = uid;
    }
}
