/*
 * Exposes message, follow and rich-media operations to other modules through a proxy for
 * MCloudp2pApiGen, which CommunicationManager supplies on each call. Each method forwards its
 * arguments unchanged. Without a proxy, void methods return silently and value methods return null
 * or -1. The message-type and pull-type getters let callers read those values without linking to
 * the implementing module.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

/**
 * Cloud P2p 向外提供的接口调用类
 */

public final class CloudP2pCaller {

    public static void handleClosePromptFunction(android.app.Activity activity) {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            apiGen.handleClosePromptFunction(activity);
        }
    }

    /**
     * Returns null without a proxy, so callers must check the Intent before starting it.
     */
    public static android.content.Intent getRichMediaStartIntent(android.content.Context context, final java.lang.String value) {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            return apiGen.getRichMediaStartIntent(context, value);
        }
        return null;
    }

    /**
     * Every argument, including the TransferParam and the CloudFile, is forwarded unchanged to the
     * implementation.
     */
    public static void startMboxMsgFileDetailActivityBySaveMode(android.content.Context context, android.net.Uri uri, final java.lang.String value, final java.lang.String userId, int msgType, int position, CloudFile cloudFile, TransferParam transferParam) {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            apiGen.startMboxMsgFileDetailActivityBySaveMode(context, uri, value, userId, msgType, position, cloudFile, transferParam);
        }
    }
    /**
     * The from value is forwarded as a primitive long; results are meant to come back through
     * transCallBack.
     */
    public static void listNewFollowMsg(android.content.Context context, android.os.ResultReceiver transCallBack, long from) {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            apiGen.listNewFollowMsg(context, transCallBack, from);
        }
    }

    /**
     * Returns a Class reference, not an instance, and null when no proxy exists.
     */
    public static java.lang.Class<?> getNewFollowRecommendActivityClass() {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            return apiGen.getNewFollowRecommendActivityClass();
        }
        return null;
    }

    /**
     * lastMsgId is a boxed Long and is forwarded as is, including when it is null.
     */
    public static void listAllMsgs(android.content.Context context, android.os.ResultReceiver transCallBack, boolean isFromHomeRefresh, final java.lang.String pullType, java.lang.Long lastMsgId) {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            apiGen.listAllMsgs(context, transCallBack, isFromHomeRefresh, pullType, lastMsgId);
        }
    }
    /**
     * The pull-type value comes from the module and can be passed as pullType to listAllMsgs;
     * without a proxy it is null.
     */
    public static java.lang.String getMessagePullTypePush() {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            return apiGen.getMessagePullTypePush();
        }
        return null;
    }
    /**
     * Returns -1 without a proxy. Since getMsgTypeGroup uses the same fallback, both getters
     * return -1 when the module is absent.
     */
    public static int getMsgTypePeople() {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            return apiGen.getMsgTypePeople();
        }
        return -1;
    }
    /**
     * Group counterpart of getMsgTypePeople, with the same -1 fallback.
     */
    public static int getMsgTypeGroup() {
        MCloudp2pApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (apiGen != null) {
            return apiGen.getMsgTypeGroup();
        }
        return -1;
    }
}
