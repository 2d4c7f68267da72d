// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2;

import com.baidu.sapi2.utils.enums.SocialType;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) signed-in account: its session token, uid,
 * name and passport token; the social platform it came from, when it came from one.
 */
public class SapiAccount {

    public String bduss;

    public String uid;

    public String displayname;

    public String ptoken;

    public SocialType socialType;

    public String socialPortrait;

    public SapiAccount(String bduss, String uid) {
        this.bduss = bduss;
        this.uid = uid;
    }

    public String getPtoken() {
        return ptoken;
    }

    public boolean isSocialAccount() {
        return socialType != null;
    }

    public SocialType getSocialType() {
        return socialType;
    }

    public String getSocialPortrait() {
        return socialPortrait;
    }
}
