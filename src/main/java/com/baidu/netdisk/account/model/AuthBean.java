/*
 * Holds the fields of a login or authorization result: tokens such as bduss, stoken and pToken,
 * third-party profile data, and an error code with its description. It is Serializable with
 * serialVersionUID fixed at 1.
 */
package com.baidu.netdisk.account.model;

import java.io.Serializable;

public class AuthBean implements Serializable {

    /**
     * These are marker values where 0 means not a first login and 1 means a first login.
     * firstLogin below is a String, so this class never compares it with these ints.
     */
    public static final int NOTFRISTLOGIN = 0;
    public static final int FRISTLOGIN = 1;
    private static final long serialVersionUID = 1L;

    public String client;
    public String page;
    public String data;
    // 是否绑定账号
    public int isBinded;
    // 服务接口访问的凭证
    public String bduss;
    // 用户的唯一标识
    public String bduid;
    public String phoenixToken;
    // 用户名
    public String passportUname;
    // 第三方用户名
    public String osUsername;
    // 第三方性别
    public String osSex;
    // 第三方头像
    public String osHeadurl;
    // 帐号类型
    public String accountType;
    // 是否是第一次登录（对于第三方）
    public String firstLogin;
    // 三方的类型
    public String osType;
    public int errorCode;
    public String errorDescription;
    // 登录来源
    public String from;
    public String pToken;
    public String stoken;

    /**
     * Includes bduss, phoenixToken and pToken in the output, but not stoken. The label for
     * firstLogin is printed as fristLogin.
     */
    @Override
    public String toString() {
        return "AuthBean [client=" + client + ", page=" + page + ", data=" + data + ", isBinded=" + isBinded
                + ", bduss=" + bduss + ", bduid=" + bduid + ", phoenixToken=" + phoenixToken + ", passportUname="
                + passportUname + ", osUsername=" + osUsername + ", osSex=" + osSex + ", osHeadurl=" + osHeadurl
                + ", accountType=" + accountType + ", fristLogin=" + firstLogin + ", osType=" + osType + ", errorCode="
                + errorCode + ", errorDescription=" + errorDescription + ", from=" + from
                +", pToken="+pToken
                + "]";
    }

}
