/*
 * Declares message and follow calls routed to the provider named in @Caller. The two list methods
 * return void and take a ResultReceiver, the only output path their signatures offer.
 * getMsgTypePeople and getMsgTypeGroup return int type values.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.wpfile.model.TransferParam;

@Caller("com.baidu.netdisk.main.provider.MCloudp2pApi")
public interface MCloudp2pApiGen {

    public void listNewFollowMsg(Context context, ResultReceiver receiver, long timestamp);

    public void handleClosePromptFunction(Activity activity);

    public String getMessagePullTypePush();

    public Class<?> getNewFollowRecommendActivityClass();

    /**
     * msgId is a boxed Long, so null is accepted here where a primitive long would not allow it.
     */
    public void listAllMsgs(Context context, ResultReceiver receiver, boolean unReadMsg,  String verifyToken,  Long msgId);

    public Intent getRichMediaStartIntent(Context context, String extraString);

    public void startMboxMsgFileDetailActivityBySaveMode(Context context, Uri msgDetailUri,  String groupName,  String msgCategory, int isShow, int uk,  CloudFile cloudFile, TransferParam transferParam);

    public int getMsgTypePeople();

    public int getMsgTypeGroup();
}
