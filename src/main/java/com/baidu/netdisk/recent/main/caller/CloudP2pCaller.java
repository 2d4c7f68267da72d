/*
 * Delegates message-box and follow-message features to MCloudp2pApiGen, obtained from the
 * CommunicationManager proxy on every call. Without a provider, the launch and list methods return
 * silently. The getters then fall back to null for objects and strings and to -1 for the two
 * message-type ints. Asynchronous list results travel back only through the supplied
 * ResultReceiver.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

/**
 * 跨模块调用->MCloudp2pApiGen
 */
public final class CloudP2pCaller {

    public static void handleClosePromptFunction(Activity activity) {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            provider.handleClosePromptFunction(activity);
        }
    }

    public static Intent getRichMediaStartIntent(Context context, String data) {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            return provider.getRichMediaStartIntent(context, data);
        }
        // Callers get null when no provider exists and must check for it before starting an
        // Activity with the result.
        return null;
    }

    public static void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri uri, String title, String extra, int position, int type, CloudFile cloudFile, TransferParam transferParam) {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            provider.startMboxMsgFileDetailActivityBySaveMode(context, uri, title, extra, position, type, cloudFile, transferParam);
        }
    }

    /**
     * The time is forwarded as a primitive long, whereas listAllMsgs takes a boxed Long that may
     * be null and is passed on as it is.
     */
    public static void listNewFollowMsg(Context context, ResultReceiver receiver, long time) {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            provider.listNewFollowMsg(context, receiver, time);
        }
    }

    public static Class<?> getNewFollowRecommendActivityClass() {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            return provider.getNewFollowRecommendActivityClass();
        }
        return null;
    }

    public static void listAllMsgs(Context context, ResultReceiver receiver, boolean flag, String type, Long time) {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            provider.listAllMsgs(context, receiver, flag, type, time);
        }
    }

    /**
     * Without a provider this returns null, so calling a method on the result would throw a
     * NullPointerException.
     */
    public static String getMessagePullTypePush() {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            return provider.getMessagePullTypePush();
        }
        return null;
    }

    public static int getMsgTypePeople() {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            return provider.getMsgTypePeople();
        }
        // The value -1 marks a missing provider, so compare against it before treating the value
        // as a message type. getMsgTypeGroup uses the same fallback, so the two types cannot be
        // told apart in that case.
        return -1;
    }

    public static int getMsgTypeGroup() {
        MCloudp2pApiGen provider = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (provider != null) {
            return provider.getMsgTypeGroup();
        }
        return -1;
    }

}
