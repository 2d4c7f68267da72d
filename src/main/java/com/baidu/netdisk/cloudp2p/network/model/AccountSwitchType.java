package com.baidu.netdisk.cloudp2p.network.model;

/**
 * 开关类型
 *
 */
public interface AccountSwitchType {

    /**
     * 陌生人联系开关值 256.
     */
    public static final int STRANGER_NOTIFY_FORBID = 256;

    /**
     * 通过手机号搜索到我功能状态值 512.
     */
    public static final int SEARCH_ME_BY_PHONE_NUMBER = 512;

    /**
     * 按用户手机通讯录数据获取推荐好友值 33554432.
     */
    public static final int RECOMMEND_FRIENDS = 33554432;

    /**
     * 陌生人禁止将用户加入群 65536.
     */
    public static final int STRANGER_FORBID_ADD_GROUP = 65536;

    /**
     * 显示或隐藏个人认证卡包. 131072.
     */
    public static final int SHOW_CARD_PACKAGE = 131072;

    /**
     * 个人主页显示“书城”功能. 262144.
     */
    public static final int SHOW_NOVEL = 262144;

    /**
     * 个人主页显示“安全星球”功能. 524288.
     */
    public static final int SHOW_SAFE_BOX = 524288;

    /**
     * 允许使用人脸识别进行网盘身份验证 1048576.
     */
    public static final int USE_FACE_ID = 1048576;

    /**
     * 分类提示语显示状态. 2097152.
     */
    public static final int SHOW_CLASSIFICATION_REMINDER = 2097152;

    /**
     * 个人主页显示“已购”. 4194304.
     */
    public static final int SHOW_PURCHASED = 4194304;

    /**
     * 首页故事模块动态显示状态. 8388608.
     */
    public static final int DISPLAY_HOME_PAGE_STORY = 8388608;

    /**
     * 作者新上传故事、更新连载通知是否推送. 16777216.
     */
    public static final int CREATOR_NEW_STORIES = 16777216;

    /**
     * 禁止好友动态和新好友添加网盘好友通知. 67108864.
     */
    public static final int NEW_FRIEND_NOTIFICATION = 67108864;

    /**
     * 是否开启分享反馈接收 134217728.
     */
    public static final int SHARE_FEEDBACK_NOTIFICATION = 134217728;

    /**
     * 开启或关闭定向广告 冠名定向 268435456.
     */
    public static final int ADVERTISEMENT_DIRECTIONAL_FLAG = 268435456;

    /**
     * 开启或关闭定向广告 运营定向 536870912.
     */
    public static final int ACTIVITY_DIRECTIONAL_FLAG = 536870912;

    /**
     * 保存成功提醒通知.
     */
    public static final int SAVE_SUCCESS_REMIND_NOTIFICATION = 8;

    /**
     * 开关组合: 陌生人联系、陌生人禁止加群、首页故事、作者新故事、推荐好友和两种定向广告开关.
     */
    public static final int COMBINED_FLAGS_864092416 = 864092416;

    /**
     * 开关组合: 卡包、书城、安全星球、人脸识别和已购开关.
     */
    public static final int COMBINED_FLAGS_6160384 = 6160384;

}
