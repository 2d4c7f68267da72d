package com.baidu.sapi2.utils.enums;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) social platforms, with the numbers the app
 * records (2 Weibo, 15 QQ, 42 WeChat).
 */
public enum SocialType {
    SINA_WEIBO_SSO(2),
    QQ_SSO(15),
    WEIXIN(42);

    private final int type;

    SocialType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
