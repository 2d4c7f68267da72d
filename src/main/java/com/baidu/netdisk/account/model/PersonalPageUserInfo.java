package com.baidu.netdisk.account.model;

/**
 * uk is a String here, while CloudUserInfoBean stores mUK as a long.
 */
public class PersonalPageUserInfo {

    //用户名字
    public String name;

    //用户头像
    public String avatarURL;

    //用户签名
    public String intro;

    //粉丝数
    public int fansCount;

    //关注数
    public int followCount;

    //分享数
    public int pubshareCount;

    //是否为 VIP 用户
    public int isVIP;

    //用户身份标示
    public String uk;

    //用户等级
    public int userType;
}
