/*
 * Forwards cloud messaging requests to an MCloudp2pApiGen proxy from CommunicationManager. These
 * cover screen launches, message list queries answered through a ResultReceiver, and lookups of
 * message type and pull-type values. Each call fetches the proxy afresh, and nothing is cached or
 * shared. When no proxy exists, void methods do nothing, object-returning methods return null and
 * int lookups return -1.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.wpfile.model.TransferParam;

/**
 * 云端消息相关
 */
public final class CloudP2pCaller {

    public static void handleClosePromptFunction(Activity activity) {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            proxy.handleClosePromptFunction(activity);
        }
    }

    /**
     * A null Intent means no proxy was available, so the result must be checked before it is used
     * to start an activity.
     */
    public static Intent getRichMediaStartIntent(Context context, String msgID) {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            return proxy.getRichMediaStartIntent(context, msgID);
        }

        return null;
    }

    /**
     * All eight arguments go to the proxy as they are; this wrapper does not check
     * loginRequestCode, action, source or param.
     */
    public static void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri webUri, String webTitle, String subservice,
                                                                int loginRequestCode, int action, CloudFile source, TransferParam param) {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            proxy.startMboxMsgFileDetailActivityBySaveMode(context, webUri, webTitle, subservice, loginRequestCode, action, source, param);
        }
    }


    public static void listNewFollowMsg(Context context, ResultReceiver receiver, long lastId) {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            proxy.listNewFollowMsg(context, receiver, lastId);
        }
    }

    /**
     * Returns a Class rather than an Intent, so the caller builds its own Intent; null means no
     * proxy was available.
     */
    public static Class<?> getNewFollowRecommendActivityClass() {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            return proxy.getNewFollowRecommendActivityClass();
        }

        return null;
    }


    /**
     * expectPageSize is a boxed Long, so a null page size is passed straight through to the proxy
     * without a check here.
     */
    public static void listAllMsgs(Context context, ResultReceiver receiver, boolean isAll, String mclass, Long expectPageSize) {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            proxy.listAllMsgs(context, receiver, isAll, mclass, expectPageSize);
        }
    }


    public static String getMessagePullTypePush() {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            return proxy.getMessagePullTypePush();
        }

        return null;
    }


    /**
     * getMsgTypePeople and getMsgTypeGroup share the -1 fallback, so without a proxy both return
     * the same value and cannot be told apart.
     */
    public static int getMsgTypePeople() {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            return proxy.getMsgTypePeople();
        }

        return -1;
    }


    public static int getMsgTypeGroup() {
        MCloudp2pApiGen proxy = CommunicationManager.getInstance().getProxy().create(MCloudp2pApiGen.class);
        if (proxy != null) {
            return proxy.getMsgTypeGroup();
        }

        return -1;
    }
}
