/*
 * Declares messaging calls routed to the provider named in @Caller. The two list calls deliver
 * their data asynchronously through a ResultReceiver. Several getters hand back constants, an
 * Intent or a Class, so the caller can compare types or start screens itself.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.wpfile.model.TransferParam;

@Caller(value = "com.baidu.netdisk.main.provider.MCloudp2pApi")
public interface MCloudp2pApiGen {

    /**
     * commonGid is a boxed Long, unlike the primitive longs used elsewhere, so the signature
     * allows null.
     */
    void listAllMsgs(Context context,
                                        ResultReceiver resultReceiver,
                                        boolean clear,
                                        String pullType,
                                        Long commonGid);

    /**
     * Takes a long timestamp, and the results come back through the ResultReceiver.
     */
    void listNewFollowMsg(Context context,
                                            ResultReceiver resultReceiver,
                                            long timestamp);

    /**
     * Returns an Intent for the caller to start, built from the Context and a source-page string.
     */
    Intent getRichMediaStartIntent(Context context, String fromPage);

    String getMessagePullTypePush();

    /**
     * Message type codes are plain ints obtained at runtime, so compare results against these
     * getters instead of fixed numbers.
     */
    int getMsgTypeGroup();

    int getMsgTypePeople();

    /**
     * Returns a Class object rather than an instance, so the caller can build its own Intent from
     * it.
     */
    Class<?> getNewFollowRecommendActivityClass();

    void handleClosePromptFunction(Activity activity);

    /**
     * Takes eight arguments: a Uri, two origin strings, two int codes, a flag, the CloudFile and
     * its TransferParam.
     */
    void startMboxMsgFileDetailActivityBySaveMode(Context context,
                                                             Uri uri,
                                                             String originFrom,
                                                             String fileFrom,
                                                             int startFrom,
                                                             int flag,
                                                             CloudFile cloudFile,
                                                             TransferParam transferParam);
}
