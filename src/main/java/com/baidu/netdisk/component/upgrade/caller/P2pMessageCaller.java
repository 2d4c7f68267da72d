/*
 * Wraps message operations of MCloudp2pApiGen as static methods: handling a close prompt, building
 * or starting activities for messages, listing messages, and reading message-type values. Each
 * method looks the implementation up through the CommunicationManager proxy on every call, and
 * list requests return nothing directly because their results arrive on the ResultReceiver the
 * caller supplies. When the lookup is null, the void methods do nothing, the object getters return
 * null and the two int getters return -1.
 */
package com.baidu.netdisk.component.upgrade.caller;

/**
 * Forwards calls to the {@link MCloudp2pApiGen} component; returns a default value when it is not available.
 */
public final class P2pMessageCaller {
    public final static void handleClosePromptFunction(android.app.Activity activity) {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            api.handleClosePromptFunction(activity);
        }

    }

    /**
     * The returned Intent may be null, so it must be checked before it is passed to startActivity.
     */
    public final static android.content.Intent getRichMediaStartIntent(android.content.Context context,
            java.lang.String data) {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            return api.getRichMediaStartIntent(context,data);
        }
        return null;
    }

    /**
     * All eight arguments, including the msgType and saveMode ints, are passed on without checks,
     * and their meaning is left entirely to the implementation.
     */
    public final static void startMboxMsgFileDetailActivityBySaveMode(android.content.Context context, android.net.Uri uri,
            java.lang.String msgId, java.lang.String fromId, int msgType, int saveMode,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, com.baidu.netdisk.wpfile.model.TransferParam transferParam) {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            api.startMboxMsgFileDetailActivityBySaveMode(context,uri,msgId,fromId,msgType,saveMode,cloudFile,transferParam);
        }

    }

    /**
     * The timestamp is a primitive long here, while listAllMsgs takes a boxed Long lastTime, which
     * can therefore reach the implementation as null.
     */
    public final static void listNewFollowMsg(android.content.Context context, android.os.ResultReceiver receiver, long timestamp) {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            api.listNewFollowMsg(context,receiver,timestamp);
        }

    }

    public final static java.lang.Class<?> getNewFollowRecommendActivityClass() {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            return api.getNewFollowRecommendActivityClass();
        }
        return null;
    }

    /**
     * The refresh flag, pullType string and lastTime value are forwarded as given; if the lookup
     * is null the receiver gets no reply.
     */
    public final static void listAllMsgs(android.content.Context context, android.os.ResultReceiver receiver, boolean refresh,
            java.lang.String pullType, java.lang.Long lastTime) {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            api.listAllMsgs(context,receiver,refresh,pullType,lastTime);
        }

    }

    /**
     * A null result from this getter, if then passed to listAllMsgs as pullType, is forwarded
     * there without any check.
     */
    public final static java.lang.String getMessagePullTypePush() {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            return api.getMessagePullTypePush();
        }
        return null;
    }

    public final static int getMsgTypePeople() {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            return api.getMsgTypePeople();
        }
        // With no implementation the result is -1, so a check such as type == getMsgTypePeople()
        // then matches only a message whose type is -1.
        return -1;
    }

    public final static int getMsgTypeGroup() {
        MCloudp2pApiGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (api != null) {
            return api.getMsgTypeGroup();
        }
        // This returns the same -1 as getMsgTypePeople when the lookup is null, so both getters
        // then give equal values and people and group types cannot be told apart.
        return -1;
    }
}
