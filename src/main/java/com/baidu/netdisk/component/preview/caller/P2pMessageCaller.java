/*
 * Gives this module access to messaging features through an MCloudp2pApiGen from the
 * CommunicationManager proxy. These include building a rich-media intent, opening a message file
 * detail screen, listing follow and general messages, and reading message type constants. Each
 * method repeats the lookup and forwards its arguments unchanged. The list calls return nothing
 * directly and hand a ResultReceiver to the provider, so results arrive only through that
 * receiver. With no provider, actions are skipped and queries return null or -1.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

/**
 * 消息相关接口
 */
public final class P2pMessageCaller {

    public static void handleClosePromptFunction(Activity activity) {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            router.handleClosePromptFunction(activity);
        }
    }

    /**
     * Returns null when no provider exists, so the caller must null-check the intent before
     * starting it.
     */
    public static Intent getRichMediaStartIntent(Context context, String str) {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            return router.getRichMediaStartIntent(context, str);
        }
        return null;
    }

    /**
     * Eight positional arguments, with two Strings and two ints side by side. Swapping either pair
     * still compiles, so keep the provider method's order.
     */
    public static void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri uri, String str, String str2, int i,
                                                                                  int i2, CloudFile cloudFile, TransferParam transferParam) {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            router.startMboxMsgFileDetailActivityBySaveMode(context, uri, str, str2, i, i2, cloudFile, transferParam);
        }
    }

    /**
     * Results come back only through resultReceiver. If no provider exists, it is never sent
     * anything, so a caller waiting on it gets no reply.
     */
    public static void listNewFollowMsg(Context context, ResultReceiver resultReceiver, long j) {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            router.listNewFollowMsg(context, resultReceiver, j);
        }
    }

    /**
     * Returns a Class rather than an instance, so callers build their own Intent; null when no
     * provider exists.
     */
    public static Class<?> getNewFollowRecommendActivityClass() {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            return router.getNewFollowRecommendActivityClass();
        }
        return null;
    }

    /**
     * l is a boxed Long that is passed on without unboxing, so a null value reaches the provider
     * as is.
     */
    public static void listAllMsgs(Context context, ResultReceiver resultReceiver, boolean isNearby, String str, Long l) {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            router.listAllMsgs(context, resultReceiver, isNearby, str, l);
        }
    }

    public static String getMessagePullTypePush() {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            return router.getMessagePullTypePush();
        }
        return null;
    }

    /**
     * getMsgTypePeople and getMsgTypeGroup both return -1 with no provider. Their results then
     * compare equal and cannot separate a person message from a group message.
     */
    public static int getMsgTypePeople() {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            return router.getMsgTypePeople();
        }
        return -1;
    }

    public static int getMsgTypeGroup() {
        MCloudp2pApiGen router = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (router != null) {
            return router.getMsgTypeGroup();
        }
        return -1;
    }
}
