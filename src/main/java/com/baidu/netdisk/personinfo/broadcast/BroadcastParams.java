/*
 * Intent action strings that senders and receivers of the self-info, new-message notification and
 * share-tips broadcasts must both use.
 */
package com.baidu.netdisk.personinfo.broadcast;

public interface BroadcastParams {

    /**
     * 获取个人信息
     */
    String GET_SELF_INFO_ACTION = "com.baidu.netdisk.ACTION_GET_SELF_INFO";

    /**
     * 消息通知广播（获取消息列表）
     */
    String CLOUDP2P_NEW_MESSAGES_ACTION = "com.baidu.netdisk.ACTION_CLOUDP2P_NEW_MESSAGES_NOTIFICATION";

    /**
     * 分享提示广播
     */
    String SHARE_TIPS_ACTION = "com.baidu.netdisk.action.share_tips";
}
