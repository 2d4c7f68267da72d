/*
 * getShareCover passes the request to ShareServiceHelper and sends results to the caller's
 * ResultReceiver. The two getters return fixed extra-key strings.
 */
package com.baidu.netdisk.share.component.provider;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.share.service.ShareServiceHelper;

public class ShareCoverApi {

    public void getShareCover(Context context, ResultReceiver resultReceiver) {
        ShareServiceHelper.getChainShareCover(context, resultReceiver);
    }

    /**
     * The two keys differ only in the THUMBNAIL suffix.
     */
    public String getSharePathString() {
        return "com.baidu.netdisk.share.extra.SHARE_COVER";
    }

    public String getShareUrlString() {
        return "com.baidu.netdisk.share.extra.SHARE_COVER_THUMBNAIL";
    }

}
